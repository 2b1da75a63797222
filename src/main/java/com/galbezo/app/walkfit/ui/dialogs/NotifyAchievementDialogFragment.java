/*
 * Shows a dialog announcing a new achievement, with a close button and a button that opens the
 * achievements screen.
 */
package com.galbezo.app.walkfit.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.databinding.DialogAchievementNotificationBinding;

public class NotifyAchievementDialogFragment extends DialogFragment {

        DialogAchievementNotificationBinding binding;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogAchievementNotificationBinding.inflate(inflater, container, false);
            binding.close.setOnClickListener(v -> {
                dismiss();
            });
            binding.viewAchievementsBtn.setOnClickListener(v -> {
                // The button only acts when the host is MainActivity; under any other activity it
                // does nothing and the dialog stays open. The dialog is dismissed before
                // navigating.
                if (getActivity() instanceof MainActivity) {
                    dismiss();
                    ((MainActivity) getActivity()).navigateToAchievements();
                }
            });
            // A transparent window background lets only the layout's own card show.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return binding.getRoot();
        }
    }
