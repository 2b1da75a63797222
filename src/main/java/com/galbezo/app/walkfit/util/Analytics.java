/*
 * Sends app usage events to Firebase Analytics, each as an event name plus a Bundle of parameters
 * keyed by the constants below. One lazily created instance wraps the FirebaseAnalytics client.
 * The inner MapAnalytics, reached through the maps field, logs map events through that same
 * client. Some methods leave out optional data: a zero target duration is not sent, and
 * unrecognized bottom sheet states send no event at all.
 */
package com.galbezo.app.walkfit.util;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class Analytics {

    public static final String EVENT_FITNESS_SESSION_START = "fitness_session_start";
    public static final String EVENT_FITNESS_SESSION_STOP = "fitness_session_stop";
    public static final String EVENT_RECORD_ADD = "record_add";
    public static final String EVENT_RECORD_DELETE = "record_delete";
    public static final String EVENT_RECORD_WRITE_EXPERIENCE = "record_write_experience";
    public static final String EVENT_MENU_CLICK = "menu_click";
    public static final String EVENT_FEEDBACK_SENT = "feedback_sent";
    public static final String EVENT_SURVEY_SHOWN = "survey_shown";
    public static final String EVENT_HOME_BOTTOMSHEET_STATE_CHANGE = "home_bottomsheet_state_change";

    public static final String START_TYPE_NORMAL = "normal";
    public static final String START_TYPE_TIMER =  "timer";

    public static final String PARAM_TYPE = "type";
    public static final String PARAM_STEP_COUNT = "step_count";
    public static final String PARAM_DURATION_SEC = "duration";
    public static final String PARAM_TARGET_DURATION = "target_duration";
    public static final String PARAM_SURVEY_SATISFIED = "survey_satisfied";
    public static final String PARAM_ITEM = "item";
    public static final String PARAM_NEW_STATE = "new_state";


    private final FirebaseAnalytics mFirebaseAnalytics;
    private static Analytics INSTANCE;
    /**
     * Inner (non-static) class instance, so its methods log through this instance's Firebase
     * client.
     */
    public final MapAnalytics maps;

    /**
     * Returns the one shared instance, creating it on the first call; contexts passed on later
     * calls are not used.
     */
    public static Analytics getInstance(Context context) {
        // The application context is kept because the instance lives in a static field for the
        // life of the process.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }

        if (INSTANCE == null) {
            INSTANCE = new Analytics(context);
        }

        return INSTANCE;
    }

    private Analytics(Context applicationContext) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
        maps = new MapAnalytics();
    }

    public void logFeedbackSent() {
        mFirebaseAnalytics.logEvent(EVENT_FEEDBACK_SENT, null);
    }

    /**
     * The flag is sent as the string "true" or "false" rather than as a boolean value.
     */
    public void logSurveyShown(boolean surveySatisfied) {
        Bundle bundle = new Bundle();
        if (surveySatisfied) {
            bundle.putString(PARAM_SURVEY_SATISFIED, "true");
        } else {
            bundle.putString(PARAM_SURVEY_SATISFIED, "false");
        }

        mFirebaseAnalytics.logEvent(EVENT_SURVEY_SHOWN, bundle);
    }

    public void logFragmentScreenView(Fragment fragment) {
        Bundle bundle = new Bundle();
        // Screen name and screen class both carry the same simple class name of the fragment.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, fragment.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, fragment.getClass().getSimpleName());

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void logFitnessSessionStart(String type, long target_duration) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE, type);
        // A zero target duration is left out of the bundle instead of being sent as 0.
        if (target_duration != 0) {
            bundle.putLong(PARAM_TARGET_DURATION, target_duration);
        }

        mFirebaseAnalytics.logEvent(EVENT_FITNESS_SESSION_START, bundle);
    }

    /**
     * Step count and duration are sent as given, with no unit conversion; the duration goes under
     * the key "duration".
     */
    public void logFitnessSessionEnd(String type, long stepCount, long duration, long target_duration) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE, type);
        bundle.putLong(PARAM_STEP_COUNT, stepCount);
        bundle.putLong(PARAM_DURATION_SEC, duration);

        // Same rule as at session start: the target is attached only when it is nonzero.
        if (target_duration != 0) {
            bundle.putLong(PARAM_TARGET_DURATION, target_duration);
        }

        mFirebaseAnalytics.logEvent(EVENT_FITNESS_SESSION_STOP, bundle);
    }

    public void logRecordAdd(long stepCount, long duration) {
        Bundle bundle = new Bundle();
        bundle.putLong(PARAM_STEP_COUNT, stepCount);
        bundle.putLong(PARAM_DURATION_SEC, duration);
        mFirebaseAnalytics.logEvent(EVENT_RECORD_ADD, bundle);
    }

    public void logRecordDelete(long stepCount, long duration) {
        Bundle bundle = new Bundle();
        bundle.putLong(PARAM_STEP_COUNT, stepCount);
        bundle.putLong(PARAM_DURATION_SEC, duration);
        mFirebaseAnalytics.logEvent(EVENT_RECORD_DELETE, bundle);
    }

    public void logRecordWriteExperience(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE, type);

        mFirebaseAnalytics.logEvent(EVENT_RECORD_WRITE_EXPERIENCE, bundle);
    }

    public void logMenuClick(String menu, String item) {
        Bundle bundle = new Bundle();
        // Joins menu and item into one value, so menu "main" and item "share" give "main: share";
        // the English locale keeps the formatting independent of the device language.
        String logValue = String.format(Locale.ENGLISH, "%s: %s", menu, item);
        bundle.putString(PARAM_ITEM, logValue);

        mFirebaseAnalytics.logEvent(EVENT_MENU_CLICK, bundle);
    }

    public void logHomeBottomSheetStateChange(int newState) {
        // Stays null for any state other than hidden, collapsed or expanded, such as dragging or
        // settling.
        String logValue = null;
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            logValue = "hidden";
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            logValue = "collapsed";
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            logValue = "expanded";
        }

        Bundle b = new Bundle();
        b.putString(PARAM_NEW_STATE, logValue);
        // The bundle is built either way, but the event is sent only when the state was mapped, so
        // transient states produce no log.
        if (logValue != null) {
            mFirebaseAnalytics.logEvent(EVENT_HOME_BOTTOMSHEET_STATE_CHANGE, b);
        }
    }

    /**
     * Map event helpers; as an inner class it needs an outer instance, so callers reach it through
     * the maps field.
     */
    public class MapAnalytics {
        public static final String EVENT_MAP_INTERACTION = "map_interaction";
        public static final String EVENT_MAP_FULL_EXPOSE = "map_full_expose";
        public static final String EVENT_MAP_RECORD_VIEW = "map_record_view";

        public static final String INTERACTION_TYPE_CLICK = "click";
        public static final String INTERACTION_TYPE_CAMERA_MOVE = "camera_move";
        public static final String INTERACTION_TYPE_MARKER_CLICK = "marker_click";

        /**
         * Meant for the INTERACTION_TYPE constants, but any string is passed through unchanged.
         */
        public void logMapInteraction(String interactionType) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_TYPE, interactionType);
            mFirebaseAnalytics.logEvent(EVENT_MAP_INTERACTION, bundle);
        }

        /**
         * Sends the event with no parameters, as logMapRecordView and logFeedbackSent do.
         */
        public void logMapFullExpose() {
            mFirebaseAnalytics.logEvent(EVENT_MAP_FULL_EXPOSE, null);
        }

        public void logMapRecordView() {
            mFirebaseAnalytics.logEvent(EVENT_MAP_RECORD_VIEW, null);
        }
    }
}
