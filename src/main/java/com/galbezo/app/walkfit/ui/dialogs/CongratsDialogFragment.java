/*
 * Builds and shows a congratulation card for a reached milestone. newInstance turns a type and a
 * value into display text, a short value label, an icon and a background colour, and stores them
 * in the fragment arguments. onCreateView reads those arguments back into the bound layout, so a
 * recreated card shows the same content.
 */
package com.galbezo.app.walkfit.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.DialogAchievementCongratsBinding;

public  class CongratsDialogFragment extends DialogFragment {

        public static final String KEY_TEXT = "text";
        public static final String KEY_VALUE_STR = "value_str";
        public static final String KEY_BG_COLOR_ID = "bg_color_id";
        public static final String KEY_ICON_RES_ID = "icon_res_id";

        /**
         * type selects "distance", "calorie", or anything else as steps; it must not be null, as a
         * switch on a null string throws NullPointerException.
         */
        public static CongratsDialogFragment newInstance(String type, long achievedValue) {
            String text;
            String valStr;
            int iconRes;
            int bgColorId;

            // Whole millions and whole thousands are shortened: 2000000 gives "2Million", 5000
            // gives "5K", and 1500 stays "1500".
            if (achievedValue % 1000000 == 0) {
                valStr = achievedValue / 1000000 + "Million";
            } else if (achievedValue % 1000 == 0) {
                valStr = achievedValue / 1000 + "K";
            } else {
                valStr = achievedValue + "";
            }

            switch (type) {
                case "distance":
                    iconRes = R.drawable.ic_distance_alt;
                    text = "Congrats! You've walked " + valStr + " kilometers.";
                    // Only distance adds a unit to the label: 5000 gives the text "Congrats!
                    // You've walked 5K kilometers." and the label "5K KM".
                    valStr = valStr+" KM";
                    bgColorId = R.color.green;
                    break;
                case "calorie":
                    iconRes = R.drawable.ic_fire_alt;
                    text = "Congrats! You have burned " + valStr + " calories.";
                    bgColorId = R.color.yellow_a500;
                    break;
                default:
                    iconRes = R.drawable.ic_steps;
                    text = "Congrats! You took " + valStr + " steps.";
                    bgColorId = R.color.blue;
                    break;
            }


            Bundle arguments = new Bundle();
            arguments.putString(KEY_TEXT, text);
            arguments.putString(KEY_VALUE_STR, valStr);
            arguments.putInt(KEY_ICON_RES_ID, iconRes);
            arguments.putInt(KEY_BG_COLOR_ID, bgColorId);

            CongratsDialogFragment cdf = new CongratsDialogFragment();
            cdf.setArguments(arguments);
            return cdf;

        }


        DialogAchievementCongratsBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogAchievementCongratsBinding.inflate(inflater, container, false);
            binding.icon.setImageResource(getArguments().getInt(KEY_ICON_RES_ID));
            binding.text.setText(getArguments().getString(KEY_TEXT));
            binding.value.setText(getArguments().getString(KEY_VALUE_STR));
            // The argument holds a colour resource id, so it is resolved to a colour value here.
            binding.card.setCardBackgroundColor(getResources().getColor(getArguments().getInt(KEY_BG_COLOR_ID)));

            binding.closeIcon.setOnClickListener(v -> {
                dismiss();
            });
            // A transparent window background lets the card's own shape show instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return binding.getRoot();
        }
    }
