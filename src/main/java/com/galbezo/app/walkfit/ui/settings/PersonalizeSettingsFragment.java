/*
 * Hosts the personalization preference screen and, matching preferences by key strings from
 * resources, swaps in custom picker dialogs for height, weight and step length. Any other
 * preference falls through to the default dialog handling.
 */
package com.galbezo.app.walkfit.ui.settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.galbezo.app.walkfit.R;

public class PersonalizeSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.personalization_preferences, rootKey);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

        // Each branch returns right after showing its dialog, so the superclass does not also open
        // its default dialog.
        if (getString(R.string.key_pref_user_height).equals(preference.getKey())) {
            showFloatPickerDialog(new HeightPickerPreferenceDialog(preference.getKey()));
            return;
        } else if (getString(R.string.key_pref_user_weight).equals(preference.getKey())) {
            showFloatPickerDialog(new WeightPickerPreferenceDialog(preference.getKey()));
            return;
        } else if (getString(R.string.key_pref_step_length).equals(preference.getKey())) {
            showFloatPickerDialog(new FloatPickerPreferenceDialog(preference.getKey()));
            return;
        }

        super.onDisplayPreferenceDialog(preference);
    }

    private void showFloatPickerDialog(FloatPickerPreferenceDialog dialogFragmentCompat) {
        // PreferenceDialogFragmentCompat finds its preference by key through the target fragment,
        // so the target must be set before show.
        dialogFragmentCompat.setTargetFragment(this, 0);
        dialogFragmentCompat.show(getParentFragmentManager(), null);
    }
}
