/*
 * Builds the settings screen from the root preference XML and wires each row to an action.
 * onCreatePreferences inflates the hierarchy first. After that, the two setup helpers and its own
 * code look up rows by key and attach intents or click and change listeners. Every key used must
 * exist in that XML, because findPreference returns null for a missing key and the next call on it
 * would throw. The reset row opens a confirmation dialog that clears the repository's database.
 * The reminder switch and the time row schedule or cancel the daily notification through
 * DailyReminderNotification.
 */
package com.galbezo.app.walkfit.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.notifications.DailyReminderNotification;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.ui.AboutActivity;
import com.galbezo.app.walkfit.ui.FAQActivity;
import com.galbezo.app.walkfit.ui.PrivacyPolicyActivity;
import com.galbezo.app.walkfit.ui.customviews.TimePreference;
import com.galbezo.app.walkfit.ui.dialogs.FeedbackDialog;
import com.galbezo.app.walkfit.util.App;
import com.galbezo.app.walkfit.util.DateTime;

/**
 * ConstantConditions is suppressed because findPreference, getContext and getView results are used
 * without null checks, which relies on the fragment being attached and on the XML holding every
 * key.
 */
@SuppressWarnings("ConstantConditions")
public class SettingsFragment extends PreferenceFragmentCompat {

    public static final String TAG = SettingsFragment.class.getName();

    /**
     * Key of the TimePreference row for the daily reminder time; it must match the key used in
     * root_preferences.
     */
    public final static String KEY_DAILY_NT_TIME = "daily_reminder_time";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before any findPreference call, since every lookup below searches the hierarchy
        // this inflates.
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        setupAppPreferences();
        setupNotificationPreferences();

        Preference locationEnable = findPreference("location_settings");
        // With an intent set, a click on this row opens the system location settings screen
        // without needing a listener.
        locationEnable.setIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        Preference inviteFriend = findPreference("invite_friends");
        Preference personalize = findPreference("personalize");

        personalize.setOnPreferenceClickListener(preference -> {

            // The NavController is found from this fragment's view, so the action id must start at
            // this fragment's destination in the navigation graph.
            Navigation.findNavController(getView()).navigate(R.id.action_settings_to_personalize);
            return true;
        });
        inviteFriend.setOnPreferenceClickListener(preference -> {
            String message = "Hey, let's stay fit! I " +
                    "love using the WalkFit app. It is a great app to track walking activity. " +
                    "You can get it at " + "https://invite.example/app";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            Context context = getContext();
            // Wrapping the send intent in a chooser lets the user pick the sharing app; returning
            // true marks the click as handled.
            context.startActivity(Intent.createChooser(intent, "Invite friends ..." ));
            return true;
        });
    }

    /**
     * Attaches handlers to the general rows: reset, feedback, rating, the reminder switch, the
     * version summary and three info screens.
     */
    private void setupAppPreferences(){
        Preference resetPref = findPreference("reset_data");
        resetPref.setOnPreferenceClickListener(preference -> {
            dialogResetDatabase().show();
            return true;
        });


        Preference feedbackPref = findPreference("send_feedback");
        feedbackPref.setOnPreferenceClickListener(preference -> {
            FeedbackDialog feedbackDialog = new FeedbackDialog();
            // The dialog is added to the fragment manager with a null tag, so it cannot later be
            // looked up by tag.
            feedbackDialog.show(getFragmentManager(),null);
            return true;
        });


        Preference rateUsPref = findPreference("rate_us");
        rateUsPref.setOnPreferenceClickListener(preference -> {
            App.goForRating(getContext());
            return true;
        });

        SwitchPreferenceCompat dailyNtPref = findPreference(getString(R.string.key_pref_daily_reminder));
        // newValue is the switch state the user just chose; returning true lets the preference
        // store it.
        dailyNtPref.setOnPreferenceChangeListener((preference, newValue) -> {
            if((boolean)newValue){
                // Turning the switch on schedules at the time from DateTime.getEightThirtyMillis,
                // not at the value held by the time row.
                long millis = DateTime.getEightThirtyMillis();
                DailyReminderNotification.schedule(getContext(),millis);
            }else {
                DailyReminderNotification.cancelScheduleDailyNotification(getContext());
            }
            return true;
        });

        Preference version = findPreference("version");
        version.setSummary("v5.2.0");

        // Each of these three rows opens an activity in the app through a plain explicit intent,
        // so no click listener is needed.
        findPreference("about").setIntent(new Intent(getContext(), AboutActivity.class));
        findPreference("privacy_policy").setIntent(new Intent(getContext(), PrivacyPolicyActivity.class));
        findPreference("faq").setIntent(new Intent(getContext(), FAQActivity.class));
    }

    /**
     * Wires the reminder time row so that its summary shows the chosen time and each change
     * reschedules the notification.
     */
    private void setupNotificationPreferences() {
        TimePreference timePref = findPreference(KEY_DAILY_NT_TIME);
        // Uses the shared summary provider instance from TimePreference to fill in this row's
        // summary text.
        timePref.setSummaryProvider(TimePreference.SimpleSummaryProvider.getInstance());
        timePref.setOnPreferenceChangeListener((preference, newValue) -> {
            // newValue is the new time: TimePreference persists it only after this listener
            // returns.
            DailyReminderNotification.schedule(getContext(),(long) newValue);
            // Returning true accepts the new time so TimePreference stores it; returning false
            // would keep the old value.
            return true;
        });
    }

    /**
     * Builds the dialog but does not show it; the caller calls show. Only DELETE clears data, and
     * the empty CANCEL lambda just lets the dialog close.
     */
    AlertDialog dialogResetDatabase(){
        return new AlertDialog.Builder(getContext())
                .setTitle("Warning!")
                .setMessage("Entire data will be deleted.")
                .setPositiveButton("DELETE", (dialog, which) ->
                        RecordRepository.getInstance(getContext()).resetDatabase())
                .setNegativeButton("CANCEL", (dialog, which) -> {})
                .create();
    }
}
