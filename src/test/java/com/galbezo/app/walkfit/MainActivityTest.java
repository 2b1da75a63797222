/*
 * Robolectric tests that launch MainActivity through AppHost.launchMain, which creates and binds
 * MainService first. They check the startup side effects, reminder scheduling, bottom-tab
 * navigation, the stats chart menu and the two-step back exit.
 */
package com.galbezo.app.walkfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.ui.ChartActivity;
import com.galbezo.app.walkfit.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Under Robolectric this is the application named in the manifest, which the first test checks
     * is WalkFitApp.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void startRunsTheStartupSequence() {
        MainActivity activity = AppHost.launchMain().get();

        assertTrue(app instanceof WalkFitApp);
        // preference defaults of both preference screens
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("daily_reminder_time"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("user_height"));
        // MainService started
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
        // notification channels
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // At least two, so that channels added later do not break the test.
        assertTrue(nm.getNotificationChannels().size() >= 2);
        // achievements v1 populated once
        RecordRepository repo = RecordRepository.getInstance(app);
        assertNotNull(repo.appDatabase.achievementDao().getStepAchievements());
        assertNotNull(repo.appDatabase.achievementDao().getCalorieAchievements());
        assertTrue(Prefs.getInstance(app).app.hasPopulatedAchievementsWithVersion(1));
        // both missing runtime permissions asked in one request, as a second one would be dropped
        List<String> asked = Arrays.asList(shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // getNextStartedActivityForResult returns the permission request Robolectric recorded;
        // both permissions must sit in its single names array.
        assertTrue(asked.contains(Manifest.permission.ACTIVITY_RECOGNITION));
        assertTrue(asked.contains(Manifest.permission.POST_NOTIFICATIONS));
    }

    @Test
    public void reminderIsRescheduledWhenOnAndMissing() {
        // commit() writes synchronously, unlike apply(), so the preference is already set when
        // launchMain runs the startup code.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("daily_reminder", true).commit();
        AppHost.launchMain();
        // Only checks that some alarm is pending; its time is not checked.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void tabsMoveAndTitleFollows() {
        MainActivity activity = AppHost.launchMain().get();
        View statButton = activity.findViewById(R.id.stat_button);
        // Ends on Home, so the loop also covers going back to the start tab; titles lines up with
        // tabs by index.
        int[] tabs = {R.id.historyFragment, R.id.statOverviewFragment, R.id.achievementsFragment, R.id.settingsFragment, R.id.homeFragment};
        String[] titles = {"History", "Stats", "Achievements", "Settings", "Home"};
        for (int i = 0; i < tabs.length; i++) {
            AppHost.openTab(activity, tabs[i]);
            assertEquals(tabs[i], activity.navController.getCurrentDestination().getId());
            assertEquals(titles[i], String.valueOf(activity.getSupportActionBar().getTitle()));
            // The stats chart button must be visible only while the stats tab is shown.
            assertEquals(tabs[i] == R.id.statOverviewFragment, statButton.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void statsPopupOpensCharts() {
        MainActivity activity = AppHost.launchMain().get();
        AppHost.openTab(activity, R.id.statOverviewFragment);
        int[] items = {R.id.mi_chart_daily, R.id.mi_chart_weekly, R.id.mi_chart_monthly};
        String[] actions = {ChartActivity.ACTION_DAILY, ChartActivity.ACTION_WEEKLY, ChartActivity.ACTION_MONTHLY};
        for (int i = 0; i < items.length; i++) {
            // Each tap opens the popup menu again; its content is read from the latest popup
            // window.
            activity.findViewById(R.id.stat_button).performClick();
            AppHost.idle();
            ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
            for (int j = 0; j < list.getAdapter().getCount(); j++) {
                // Scans the adapter for the row whose menu item has the wanted id, so the order of
                // the rows is not assumed.
                if (((MenuItem) list.getAdapter().getItem(j)).getItemId() == items[i]) list.performItemClick(null, j, 0);
            }
            // Each pass consumes one started intent, so the next pass sees only its own chart
            // start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChartActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(actions[i], started.getAction());
        }
    }

    @Test
    public void backOnHomeFirstWarnsThenFinishes() {
        MainActivity activity = AppHost.launchMain().get();
        activity.onBackPressed();
        // Idling lets the snackbar be shown before isShown is checked.
        AppHost.idle();
        assertTrue(activity.exitSnack.isShown());
        assertFalse(activity.isFinishing());
        // The second press comes while the snackbar is still shown, and it finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
