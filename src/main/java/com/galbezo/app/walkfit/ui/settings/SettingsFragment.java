/*
 * Wires the preference screen loaded from R.xml.root_preferences to actions: in-app navigation, a
 * text share chooser, a reset dialog, a feedback dialog, rating, activity intents, and the daily
 * reminder notification. onCreatePreferences loads the XML first, then the two setup methods look
 * preferences up by key and attach listeners or intents. No lookup is checked for null, so every
 * key used here must exist in the XML. The reminder switch schedules or cancels the notification,
 * and the time preference reschedules it at the chosen time.
 */
package com.galbezo.app.walkfit.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.ui.customviews.TimePreference;
import com.galbezo.app.walkfit.ui.notifications.DailyReminderNotification;
import com.galbezo.app.walkfit.util.App;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Calendar;

public class SettingsFragment extends PreferenceFragmentCompat {





    public static final String TAG = SettingsFragment.class.getName();
    public static final String KEY_DAILY_NT_TIME = "daily_reminder_time";


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // This must run before any findPreference call below, because each lookup result is
        // dereferenced at once.
        setPreferencesFromResource(R.xml.root_preferences, rootKey);

        setupAppPreferences();
        setupNotificationPreferences();


        final Preference locationAccessPref = findPreference("location_settings");
        // A preference that carries an intent starts it on tap, so no click listener is needed to
        // open the system location settings.
        locationAccessPref.setIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));


        findPreference("personalize").setOnPreferenceClickListener(preference -> {
            // The nav controller comes from the fragment's view, which exists by the time a
            // preference can be clicked.
            Navigation.findNavController(getView()).navigate(R.id.action_settings_to_personalize);
            return true;
        });

        findPreference("invite_friends").setOnPreferenceClickListener(preference -> {
            String shareBody = "Hey, let's stay fit! I love using the WalkFit app. It is a great app to track walking activity. You can get it at " + "https://app-link.example/get";

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser makes the system show an app picker for the plain-text share every
            // time.
            getContext().startActivity(Intent.createChooser(sharingIntent, "Invite friends ..."));

            return true;
        });
    }



    private void setupAppPreferences() {


        findPreference("reset_data").setOnPreferenceClickListener(preference -> {
            dialogResetDatabase().show();
            return true;
        });


        findPreference("send_feedback").setOnPreferenceClickListener(preference -> {
            new FeedbackDialog().show(getFragmentManager(), null);
            return true;
        });




        findPreference("rate_us").setOnPreferenceClickListener(preference -> {
            App.goForRating(getContext());
            return true;
        });






        SwitchPreferenceCompat pref_dailyReminder = findPreference(getString(R.string.key_pref_daily_reminder));

        // The new value is a Boolean because this is a SwitchPreferenceCompat; returning true lets
        // the switch keep that value.
        pref_dailyReminder.setOnPreferenceChangeListener((preference, newValue) -> {
            Boolean value = (Boolean) newValue;

            if (value) {
                // Turning the reminder on schedules it at the time from getEightThirtyMillis, not
                // at the daily_reminder_time value.
                DailyReminderNotification.schedule(getContext(), DateTime.getEightThirtyMillis());
            } else {
                DailyReminderNotification.cancelScheduleDailyNotification(getContext());
            }

            return true;
        });





        final Preference version = findPreference("version");
        version.setSummary("v" + "5.0");





        Preference about = findPreference("about");
        // These three entries open activities through intents alone, with no listeners.
        about.setIntent(new Intent(getContext(), AboutActivity.class));

        Preference privacyP = findPreference("privacy_policy");
        privacyP.setIntent(new Intent(getContext(), PrivacyPolicyActivity.class));

        Preference faq = findPreference("faq");
        faq.setIntent(new Intent(getContext(), FAQActivity.class));

    }


    private void setupNotificationPreferences() {

        // This key literal is the same string as KEY_DAILY_NT_TIME.
        TimePreference pref_dailyReminderTime = findPreference("daily_reminder_time");
        pref_dailyReminderTime.setSummaryProvider(TimePreference.SimpleSummaryProvider.getInstance());

        pref_dailyReminderTime.setOnPreferenceChangeListener((preference, newValue) -> {
            // newValue is the new time: TimePreference persists it only after this listener
            // returns.
            DailyReminderNotification.schedule(getContext(), (long) newValue);

            return true;
        });
    }





    /**
     * Only builds the dialog; the caller shows it. DELETE resets the database through
     * RecordRepository, and CANCEL just dismisses.
     */
    AlertDialog dialogResetDatabase() {
        return new AlertDialog.Builder(getContext())
                .setTitle("Warning!")
                .setMessage("Entire data will be deleted.")
                .setPositiveButton("DELETE", (dialog, which) -> {
                    // The repository lookup runs when DELETE is pressed, using the fragment's
                    // context at that moment.
                    RecordRepository.getInstance(getContext())
                            .resetDatabase();
                })
                .setNegativeButton("CANCEL", (dialog, which) -> {})
                .create();
    }


}
