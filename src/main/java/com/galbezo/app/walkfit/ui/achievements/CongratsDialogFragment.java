/*
 * Shows a congratulation dialog for one reached threshold. newInstance turns an achievement type
 * and threshold into a message, a short value label, an icon and a background colour, and stores
 * them as arguments. onCreateView reads all four back, so the dialog is rebuilt from its arguments
 * alone and has to be created through newInstance.
 */
package com.galbezo.app.walkfit.ui.achievements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.DialogAchievementCongratsBinding;

public class CongratsDialogFragment extends DialogFragment {

    public static final String KEY_TEXT = "text";
    public static final String KEY_ICON_RES_ID = "icon_res_id";
    public static final String KEY_VALUE_STR = "value_str";
    public static final String KEY_BG_COLOR_ID = "bg_color_id";
    DialogAchievementCongratsBinding binding;

    public static CongratsDialogFragment newInstance(String achievementType,long predefinedValue){
        String valueStr;
        // Millions are checked before thousands, so 2,000,000 reads 2Million rather than 2000K,
        // 5,000 reads 5K, and 750 stays 750.
        if(predefinedValue % 1_000_000 == 0){
            valueStr = predefinedValue / 1_000_000 + "Million";
        }else if (predefinedValue % 1_000 == 0){
            valueStr = predefinedValue / 1_000 + "K";
        }else{
            valueStr = "" + predefinedValue;
        }

        int iconRes = R.drawable.ic_steps;
        String valueText;
        int bgColorRes = R.color.blue;

        // Types other than calorie and distance fall to the default case and keep the blue steps
        // styling set above.
        switch (achievementType){
            case "calorie":
                bgColorRes = R.color.yellow_a500;
                iconRes = R.drawable.ic_fire_alt;
                valueText = "Congrats! You have burned "+valueStr+" calories.";
                break;
            case "distance":
                bgColorRes = R.color.green;
                iconRes = R.drawable.ic_distance_alt;
                valueText = "Congrats! You've walked " + valueStr +" kilometers.";
                // The unit is added after the message is built, so for 5,000 the message says 5K
                // kilometers while the large label shows 5K KM.
                valueStr += " KM";
                break;
            default:
                valueText = "Congrats! You took "+valueStr+" steps.";
                break;
        }

        Bundle data = new Bundle();
        data.putString(KEY_TEXT,valueText);
        data.putString(KEY_VALUE_STR,valueStr);
        data.putInt(KEY_ICON_RES_ID,iconRes);
        data.putInt(KEY_BG_COLOR_ID,bgColorRes);

        CongratsDialogFragment fragment = new CongratsDialogFragment();
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DialogAchievementCongratsBinding.inflate(inflater,container,false);

        binding.icon.setImageResource(getArguments().getInt(KEY_ICON_RES_ID));
        binding.text.setText(getArguments().getString(KEY_TEXT));
        binding.value.setText(getArguments().getString(KEY_VALUE_STR));
        // The Bundle holds a colour resource id, which is resolved to an actual colour value here.
        binding.card.setCardBackgroundColor(getResources().getColor(getArguments().getInt(KEY_BG_COLOR_ID)));

        binding.closeIcon.setOnClickListener(view -> dismiss());

        // A transparent window background lets only the card's own shape and colour show.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return binding.getRoot();
    }
}
