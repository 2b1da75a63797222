/*
 * Reads a survey-dialog switch from Firebase Remote Config, which is configured once when the
 * class is first used.
 */
package com.galbezo.app.walkfit.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galbezo.app.walkfit.R;

public class RemoteConfig {

    public static final String KEY_SHOULD_SHOW_SURVEY_DIALOG = "should_show_survey_dialog";

    static {
        // Limits fetches to one per 43200 seconds (12 hours) and installs the bundled XML
        // defaults, which reads return until a fetch is activated.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43200)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static boolean getShouldShowSurveyDialog() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getBoolean(KEY_SHOULD_SHOW_SURVEY_DIALOG);
    }

    /**
     * Starts an asynchronous fetch and activation without waiting for it, so a new value appears
     * only in reads made after it completes.
     */
    public static void fetchAndActivate() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate();
    }
}
