/*
 * Robolectric tests that drive the Settings tab of MainActivity row by row and check what each row
 * does: scheduled alarms, dialogs, started intents, database contents, saved personalization
 * values and the metrics that follow from them. The helpers are used in a fixed order.
 * openSettings launches the activity and fills main, which started() and the tab helpers need, so
 * it must run before either of them. click scrolls a preference row into view and taps it. pick
 * builds on click for the number-picker dialogs and returns the string that OK saved to the
 * default SharedPreferences.
 */
package com.galbezo.app.walkfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.AppHost;
import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.MainService;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.notifications.DailyReminderNotification;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.fragments.PersonalizeSettingsFragment;
import com.galbezo.app.walkfit.ui.fragments.SettingsFragment;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context app = ApplicationProvider.getApplicationContext();
    /**
     * Stays null until openSettings runs, so started() and the tab calls must come after it.
     */
    private MainActivity main;

    /**
     * The cast fails if the settings tab id does not show a SettingsFragment.
     */
    private SettingsFragment openSettings() {
        main = AppHost.launchMain().get();
        return (SettingsFragment) AppHost.openTab(main, R.id.settingsFragment);
    }

    /** Taps the row of the preference, scrolled into view. */
    private static void click(PreferenceFragmentCompat fragment, String key) {
        RecyclerView list = fragment.getListView();
        // The adapter of a PreferenceFragmentCompat list implements PreferencePositionCallback, so
        // the key maps straight to the row's adapter position.
        int pos = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(pos);
        // Idling the main looper lets the RecyclerView lay out the scrolled-to row. Without it,
        // findViewHolderForAdapterPosition can return null for a row that started off screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppHost.idle();
    }

    private Intent started() {
        // Each call takes the next queued intent off the shadow, so every click that starts an
        // activity must be followed by exactly one read, or later reads get the wrong intent.
        return shadowOf(main).getNextStartedActivity();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Hour and minute are joined without padding in 24-hour form, so 8:30 gives "8:30", 21:15
     * gives "21:15", and 9:05 would give "9:5".
     */
    private static String at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    @Test
    public void settingsEntriesDoTheirJobs() {
        SettingsFragment settings = openSettings();

        // The first tap turns the reminder on, and the only scheduled alarm must land at the
        // default 8:30.
        click(settings, "daily_reminder");
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
        assertEquals(1, set.size());
        assertEquals("8:30", at(set.get(0).triggerAtTime));
        assertTrue(DailyReminderNotification.isAlarmSet(app));

        // Choosing 21:15 and pressing OK still leaves a single alarm, so the new time replaces the
        // old alarm instead of adding a second one.
        click(settings, SettingsFragment.KEY_DAILY_NT_TIME);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 15);
        AppHost.press(picker, DialogInterface.BUTTON_POSITIVE);
        set = alarms().getScheduledAlarms();
        assertEquals(1, set.size());
        assertEquals("21:15", at(set.get(0).triggerAtTime));
        // The summary shows the same time on a 12-hour clock, so it begins with "9:15" while at()
        // reports "21:15".
        assertTrue(settings.findPreference(SettingsFragment.KEY_DAILY_NT_TIME).getSummary().toString().startsWith("9:15"));
        // the next start finds the alarm and leaves it at the chosen time
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle();
        assertEquals("21:15", at(alarms().getScheduledAlarms().get(0).triggerAtTime));

        // A second tap on the same switch turns the reminder off, which cancels the alarm.
        click(settings, "daily_reminder");
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertFalse(DailyReminderNotification.isAlarmSet(app));
        // while the reminder is off, its time row takes no new time
        assertFalse(settings.findPreference(SettingsFragment.KEY_DAILY_NT_TIME).isEnabled());
        click(settings, SettingsFragment.KEY_DAILY_NT_TIME);
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        RecordRepository repo = RecordRepository.getInstance(app);
        // A 500-step log is written first so that the reset has a row to delete.
        repo.writeLog(new LogEntity(500));
        click(settings, "reset_data");
        AppHost.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(repo.getLogDao().getLastLog());
        // The reset must still leave the achievements query returning a value.
        assertNotNull(repo.appDatabase.achievementDao().getStepAchievements());

        click(settings, "send_feedback");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.feedback));

        click(settings, "rate_us");
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
        click(settings, "invite_friends");
        // The started intent wraps the share intent in EXTRA_INTENT, so the ACTION_SEND intent and
        // its text are read from that extra.
        Intent invite = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("WalkFit"));
        click(settings, "location_settings");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        click(settings, "personalize");
        assertTrue(AppHost.shownTab(main) instanceof PersonalizeSettingsFragment);
    }

    private NumberPicker picker(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Opens the picker dialog of key, lets change() turn its wheels, presses OK; returns the stored value. */
    private String pick(PersonalizeSettingsFragment personalize, String key, java.util.function.Consumer<Dialog> change) {
        click(personalize, key);
        Dialog dialog = ShadowDialog.getLatestDialog();
        change.accept(dialog);
        AppHost.press(dialog, DialogInterface.BUTTON_POSITIVE);
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
    }

    @Test
    public void personalizeSavesAndMetricsFollow() {
        openSettings();
        ((MainService.LocalBinder) AppHost.service.onBind(null)).getSessionData().stepUp(10000);
        AppHost.openTab(main, R.id.homeFragment);
        View screen = main.getWindow().getDecorView();
        assertEquals("7.62", AppHost.text(screen, R.id.distance));
        assertEquals("419.0", AppHost.text(screen, R.id.kcal));

        AppHost.openTab(main, R.id.settingsFragment);
        click((SettingsFragment) AppHost.shownTab(main), "personalize");
        PersonalizeSettingsFragment personalize = (PersonalizeSettingsFragment) AppHost.shownTab(main);

        // Moving the third wheel by one changes how the height is stored. Reopening and pressing
        // OK with no change must save the same string.
        assertEquals("66:1:1", pick(personalize, "user_height", d -> AppHost.scroll(d.findViewById(R.id.number_picker3), 1)));
        // the value saved in inches reopens as it was
        assertEquals("66:1:1", pick(personalize, "user_height", d -> {}));
        assertEquals("176:9:1", pick(personalize, "user_weight", d -> {
            AppHost.scroll(d.findViewById(R.id.number_picker3), 1);
            // Right after the third wheel moves, the first wheel must read 152, which shows that
            // the weight was converted before 176 is set.
            assertEquals(152, picker(d, R.id.number_picker).getValue());
            picker(d, R.id.number_picker).setValue(176);
        }));
        assertEquals("176:9:1", pick(personalize, "user_weight", d -> {}));
        assertEquals("80:2:0", pick(personalize, "step_length", d -> picker(d, R.id.number_picker).setValue(80)));

        click(personalize, "metric_system");
        ListView systems = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking list row 1 picks the second entry, which the preferences then report as "FPS".
        systems.performItemClick(systems.getChildAt(1), 1, 1);
        AppHost.idle();
        assertEquals("FPS", Prefs.getInstance(app).getMetricSystem());

        AppHost.openTab(main, R.id.homeFragment);
        // After the new step length, weight and unit system, the same 10000 session steps show as
        // 4.64 Miles and 479.0 kcal.
        assertEquals("4.64", AppHost.text(screen, R.id.distance));
        assertEquals("Miles", AppHost.text(screen, R.id.distance_label));
        assertEquals("479.0", AppHost.text(screen, R.id.kcal));

        RecordRepository.getInstance(app).writeLog(new LogEntity(10000));
        // showLastLog starts ReportActivity for the newest stored log. Building that activity from
        // the started intent must give the same distance and calories as the home tab.
        ReportActivity.showLastLog(main);
        View report = Robolectric.buildActivity(ReportActivity.class, started()).setup().get().findViewById(R.id.report);
        assertEquals("4.64", AppHost.text(report, R.id.val_distance));
        assertEquals("479.0", AppHost.text(report, R.id.val_calories));
    }

    @Test
    public void reminderAlarmPostsNotificationThatOpensMain() throws Exception {
        // The alarm must wake the device (RTC_WAKEUP) and repeat every 86400000 ms, which is 24
        // hours.
        DailyReminderNotification.schedule(app, DateTime.getEightThirtyMillis());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(86400000L, alarm.interval);

        alarms().fireAlarm(alarm);
        AppHost.idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1003);
        // A posted notification needs a registered channel, so the notification's channel id must
        // resolve.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        n.contentIntent.send();
        // The content intent is sent outside any activity, so the started intent is read from the
        // application's shadow.
        Intent open = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aboutFaqAndPrivacyPolicyOpenFromSettings() {
        SettingsFragment settings = openSettings();

        click(settings, "about");
        View about = Robolectric.buildActivity(AboutActivity.class, started()).setup().get().getWindow().getDecorView();
        assertEquals("WalkFit", AppHost.text(about, R.id.app_name));
        // The About screen built from the started intent must show the app name and version.
        assertEquals("v5.2.0", AppHost.text(about, R.id.version));

        click(settings, "faq");
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, started()).setup().get();
        ExpandableListView questions = faq.findViewById(R.id.expandable_list_view);
        // The FAQ list must hold seven question groups.
        assertEquals(7, questions.getExpandableListAdapter().getGroupCount());
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        assertTrue(questions.isGroupExpanded(0));
        // group 1 sits below group 0's answer
        questions.performItemClick(questions.getChildAt(2), 2, 0);
        assertTrue(questions.isGroupExpanded(1));
        // Expanding group 1 collapses group 0, so at most one answer is open at a time.
        assertFalse(questions.isGroupExpanded(0));

        click(settings, "privacy_policy");
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started()).setup().get();
        WebView web = privacy.findViewById(R.id.web_view);
        assertEquals("https://app-policy.example/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // The progress bar stays visible while the page loads. Calling the WebViewClient's
        // onPageFinished by hand hides it.
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.progress_bar).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, privacy.findViewById(R.id.progress_bar).getVisibility());
    }
}
