/*
 * Announces a new achievement in a dialog that has a close button and a button leading to the
 * achievements screen. That button acts only when the host activity is MainActivity: it dismisses
 * the dialog and then asks the activity to navigate. Under any other host a tap does nothing.
 */
package com.galbezo.app.walkfit.ui.achievements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.databinding.DialogAchievementNotificationBinding;

public class NotifyAchievementDialogFragment extends DialogFragment {
    DialogAchievementNotificationBinding binding;

    public NotifyAchievementDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DialogAchievementNotificationBinding.inflate(inflater,container,false);
        binding.close.setOnClickListener(view -> dismiss());

        binding.viewAchievementsBtn.setOnClickListener(view -> {
            if(getActivity() instanceof MainActivity){
                dismiss();
                ((MainActivity) getActivity()).navigateToAchievements();
            }
        });

        // The transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return binding.getRoot();
    }
}
