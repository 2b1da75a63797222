/*
 * Shows the personalization preference screen from an XML resource. For height, weight and
 * step-length preferences it swaps the default dialog for number-picker dialogs; every other
 * preference keeps the library's default dialog.
 */
package com.galbezo.app.walkfit.ui.fragments;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.dialogs.pickers.FloatPickerPreferenceDialog;
import com.galbezo.app.walkfit.ui.dialogs.pickers.HeightPickerPreferenceDialog;
import com.galbezo.app.walkfit.ui.dialogs.pickers.WeightPickerPreferenceDialog;

public class PersonalizeSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.personalization_preferences, rootKey);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Keys are matched against string resources with the resource string first, so a
        // preference with a null key falls through to the default dialog.
        if(getString(R.string.key_pref_user_height).equals(preference.getKey()))
        showFloatPickerDialog(new HeightPickerPreferenceDialog(preference.getKey()));
        else if(getString(R.string.key_pref_user_weight).equals(preference.getKey()))
        showFloatPickerDialog(new WeightPickerPreferenceDialog(preference.getKey()));
        else if(getString(R.string.key_pref_step_length).equals(preference.getKey()))
            showFloatPickerDialog(new FloatPickerPreferenceDialog(preference.getKey()));
        else
        super.onDisplayPreferenceDialog(preference);
    }

    /**
     * The target fragment links the dialog back to this fragment; it is shown on the parent
     * fragment manager with no tag.
     */
    private void showFloatPickerDialog(FloatPickerPreferenceDialog d) {
            d.setTargetFragment(this, 0);
            d.show(getParentFragmentManager(), null);

    }
}
