/*
 * Robolectric tests that drive the first-run welcome screen and the in-app survey dialogs,
 * checking their results through the activity shadows, the Prefs singleton and the Firebase
 * database. The first test walks the location-permission path twice: once answering the request by
 * hand, and once with the permission already granted. The second test runs one MainActivity
 * through several dialogs in a row. Stored ratings and the feedback count carry over from one step
 * to the next, so the order of the steps matters. The helpers snackbarAction, sendFeedback and
 * feedbacks stand for the user's taps and for reading back what was saved.
 */
package com.galbezo.app.walkfit.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.AppHost;
import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.dialogs.AppSatisfactionDialog;
import com.galbezo.app.walkfit.ui.dialogs.FeedbackDialog;
import com.galbezo.app.walkfit.ui.survey.AskForRatingDialog;
import com.galbezo.app.walkfit.util.Prefs;
import com.galbezo.app.walkfit.util.RemoteConfig;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WelcomeSurveyTest {

    /**
     * Shared by both tests: Prefs is read through it, and its shadow records started intents and
     * granted permissions.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Data URI expected from the intent that a satisfied rating starts.
     */
    private final String market = "market://details?id=com.galbezo.app.walkfit";

    /** Taps the snackbar's action, then lets the snackbar go. */
    private static void snackbarAction(Activity activity) {
        // Idling first runs pending main-thread work so that the snackbar and its action view
        // exist before the click.
        AppHost.idle();
        activity.findViewById(R.id.snackbar_action).performClick();
        // Advancing the main looper clock by two seconds runs delayed work posted by the click or
        // the snackbar before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void getStartedAsksForLocationThenFinishesOk() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back must not leave the welcome screen before the user has finished it.
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());

        welcome.findViewById(R.id.btn_get_started).performClick();
        // The shadow only records the request, so the test answers it itself with the same request
        // code.
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        assertFalse(welcome.isFinishing());
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        // The granted path also clears the first-run flag.
        assertFalse(Prefs.getInstance(app).app.isFirstRun());

        // With the permission already held, a single click finishes with RESULT_OK and no
        // permission result has to be fed back.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_get_started).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, FeedbackDialog.UserFeedback.Feedback> feedbacks() {
        Object stored = FirebaseDatabase.getInstance().getReference("feedbacks/hdfr56mksw1").getValue();
        // An empty path gives an empty map, so the size checks work on a fresh database; otherwise
        // the stored value is cast to a map keyed by string.
        return stored == null ? Map.of() : (Map<String, FeedbackDialog.UserFeedback.Feedback>) stored;
    }

    private static void sendFeedback(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.feedback)).setText(text);
        AppHost.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void surveyOffersRatingOrFeedbackAndFeedbackIsStored() {
        // The test depends on the remote survey flag being on and stops here otherwise.
        assertTrue(RemoteConfig.getShouldShowSurveyDialog());
        MainActivity main = AppHost.launchMain().get();

        // Idling commits the fragment transaction so that getLatestDialog returns this dialog.
        new AppSatisfactionDialog().show(main.getSupportFragmentManager(), null);
        AppHost.idle();
        AppHost.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Prefs.Rating.YES, Prefs.getInstance(app).rating.getSatisfied());
        snackbarAction(main);
        // getNextStartedActivity takes the intent that the snackbar action started.
        assertEquals(market, shadowOf(app).getNextStartedActivity().getDataString());

        new AppSatisfactionDialog().show(main.getSupportFragmentManager(), null);
        AppHost.idle();
        AppHost.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Prefs.Rating.NO, Prefs.getInstance(app).rating.getSatisfied());
        // After a NO answer, the snackbar action leads to the feedback dialog that sendFeedback
        // fills in.
        snackbarAction(main);
        // Counting first means feedback left earlier in the same database does not break the
        // comparisons.
        int before = feedbacks().size();
        sendFeedback("  More charts please ");
        assertEquals(before + 1, feedbacks().size());
        // The padded text is found trimmed in a stored entry.
        assertTrue(feedbacks().values().stream().anyMatch(f -> "More charts please".equals(f.feedback)));

        new FeedbackDialog().show(main.getSupportFragmentManager(), null);
        AppHost.idle();
        // Whitespace-only feedback adds nothing, so the count stays at before + 1.
        sendFeedback("   ");
        assertEquals(before + 1, feedbacks().size());

        // no store app: rating falls back to the store's web page
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.galbezo.app.walkfit"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        new AskForRatingDialog().show(main.getSupportFragmentManager(), null);
        AppHost.idle();
        AppHost.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Only the data URIs are compared: the dialog fell back to the store's web page.
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
