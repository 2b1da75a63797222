/*
 * Drives the History tab, the add-record form, the report screen and the share screen through
 * their real activities and fragments. Records are seeded with AppHost.store or
 * RecordRepository.writeLog before MainActivity is launched. Screens are opened by clicking menu
 * items or rows. Each started activity is taken from the shadow's queue and built from that
 * intent, so it gets exactly what the app sent. Lists load asynchronously and are awaited with
 * AppHost.waitFor on child counts or texts, and dialogs are read back through
 * ShadowDialog.getLatestDialog.
 */
package com.galbezo.app.walkfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.AppHost;
import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.notifications.TimeLapResultNotification;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.room.vo.PathPoint;
import com.galbezo.app.walkfit.ui.adapters.MonthPagedListRcyAdapter;
import com.galbezo.app.walkfit.ui.fragments.ExpandedRecordsFragment;
import com.galbezo.app.walkfit.ui.fragments.HistoryFragment;
import com.galbezo.app.walkfit.util.DateTime;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** J6-J9: History, adding a record, the report and sharing, started as a user starts them. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private final Context app = ApplicationProvider.getApplicationContext();
    private RecordRepository repo;
    /**
     * The action Android uses for a runtime permission request; a started activity with it shows
     * that a request was made.
     */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Before
    public void setUp() {
        repo = RecordRepository.getInstance(app);
    }

    private static RecyclerView expandedList(HistoryFragment history) {
        // The expanded sheet is taken to be the history tab's only child fragment, so index 0 is
        // it.
        ExpandedRecordsFragment expanded = (ExpandedRecordsFragment) history.getChildFragmentManager().getFragments().get(0);
        return expanded.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void historyListsDaysAndMonthsAndOpensReport() throws Exception {
        // Two records one month back, at 9:00 and at 17:00 on the same day, plus one today at
        // midnight. That gives two day rows, and the older one sums 1000 + 500 = 1500 steps over
        // two entries.
        Calendar old = AppHost.daysAgo(0, 9);
        old.add(Calendar.MONTH, -1);
        AppHost.store(old.getTimeInMillis(), 1000, 600);
        Calendar old2 = (Calendar) old.clone();
        old2.set(Calendar.HOUR_OF_DAY, 17);
        AppHost.store(old2.getTimeInMillis(), 500, 300);
        AppHost.store(AppHost.daysAgo(0, 0).getTimeInMillis(), 2000, 1200);

        MainActivity activity = AppHost.launchMain().get();
        HistoryFragment history = (HistoryFragment) AppHost.openTab(activity, R.id.historyFragment);
        RecyclerView list = history.getView().findViewById(R.id.log_list);
        // Rows arrive asynchronously; both must be laid out before they are read.
        AppHost.waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // The newest day comes first.
        assertEquals(DateTime.formatTime(System.currentTimeMillis(), "MMM d"), AppHost.text(first, R.id.time));
        assertEquals("2,000", AppHost.text(first, R.id.step_count));
        assertEquals(DateTime.formatTime(old.getTimeInMillis(), "MMM d"), AppHost.text(second, R.id.time));
        assertEquals("1,500", AppHost.text(second, R.id.step_count));
        assertEquals("Entries: 2", AppHost.text(second, R.id.session_count));
        // Distance and calories are formatted by the same helpers the screen uses, so the expected
        // text follows the unit settings.
        assertEquals(LogEntity.getDistanceWithUnit(1500, app)[0], AppHost.text(second, R.id.distance));
        assertEquals(LogEntity.getCaloriesWithUnit(1500, app)[0], AppHost.text(second, R.id.calories));

        // Grouping by month still gives two rows, because the records fall in two different
        // months.
        shadowOf(activity).clickMenuItem(R.id.mi_group_by_month);
        AppHost.waitFor(() -> list.getChildCount() == 2 && AppHost.text(list.getChildAt(1), R.id.session_count).equals("Entries: 2"));
        // In the month pattern, '' is a literal apostrophe before the two-digit year.
        assertEquals(DateTime.formatTime(System.currentTimeMillis(), "MMM ''yy"), AppHost.text(list.getChildAt(0), R.id.time));
        assertEquals(DateTime.formatTime(old.getTimeInMillis(), "MMM ''yy"), AppHost.text(list.getChildAt(1), R.id.time));

        shadowOf(activity).clickMenuItem(R.id.mi_group_by_day);
        AppHost.waitFor(() -> list.getChildCount() == 2 && AppHost.text(list.getChildAt(1), R.id.session_count).equals("Entries: 2"));
        // Tapping the older day opens the expanded sheet for that day's two records.
        list.getChildAt(1).performClick();
        AppHost.idle();
        RecyclerView records = expandedList(history);
        AppHost.waitFor(() -> records.getChildCount() == 2);
        // The sheet is titled with the full date of the day it shows.
        assertEquals(DateTime.formatTime(old.getTimeInMillis(), "MMM d, yyyy"), AppHost.text((View) records.getParent(), R.id.date));
        // Within a day the 17:00 record comes before the 9:00 one.
        assertEquals("500", AppHost.text(records.getChildAt(0), R.id.step_count));
        assertEquals("1,000", AppHost.text(records.getChildAt(1), R.id.step_count));
        // Tapping a record starts ReportActivity with the record serialised in the intent under
        // KEY_EXTRA_LOG.
        records.getChildAt(1).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1000, ((LogEntity) report.getSerializableExtra(LogEntity.KEY_EXTRA_LOG)).stepCount);
    }

    @Test
    public void emptyHistoryShowsMessageUntilRecordsComeAndMonthRowListsTheMonth() throws Exception {
        MainActivity activity = AppHost.launchMain().get();
        HistoryFragment history = (HistoryFragment) AppHost.openTab(activity, R.id.historyFragment);
        RecyclerView list = history.getView().findViewById(R.id.log_list);
        View message = history.getView().findViewById(R.id.msg_no_data);
        // With no records the message shows and the list is hidden.
        AppHost.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        Calendar day1 = AppHost.daysAgo(0, 9);
        day1.add(Calendar.MONTH, -1);
        // The 1st and 2nd of the previous month: two day rows, but one month row.
        day1.set(Calendar.DAY_OF_MONTH, 1);
        Calendar day2 = (Calendar) day1.clone();
        day2.set(Calendar.DAY_OF_MONTH, 2);
        AppHost.store(day1.getTimeInMillis(), 1000, 600);
        AppHost.store(day2.getTimeInMillis(), 500, 300);
        AppHost.waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, message.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.mi_group_by_month);
        // One month row holds both records.
        AppHost.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        AppHost.idle();
        RecyclerView records = expandedList(history);
        AppHost.waitFor(() -> records.getChildCount() == 2);
        // A month sheet is titled with month and year rather than a single day.
        assertEquals(DateTime.formatTime(day1.getTimeInMillis(), "MMM yyyy"), AppHost.text((View) records.getParent(), R.id.date));
        // Records in a month sheet are labelled with day and time, newest first.
        assertEquals(DateTime.formatTime(day2.getTimeInMillis(), "d MMM h:mm a"), AppHost.text(records.getChildAt(0), R.id.time));
        assertEquals(DateTime.formatTime(day1.getTimeInMillis(), "d MMM h:mm a"), AppHost.text(records.getChildAt(1), R.id.time));
    }

    @Test
    public void tapOnRowsStillLoadingDoesNothing() throws Exception {
        Calendar month = AppHost.daysAgo(0, 9);
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Each record sits in its own month, so every row is both a separate day and a separate
        // month.
        for (int i = 0; i < 160; i++) { // more days and months than the first load of 3 pages of 50
            AppHost.store(month.getTimeInMillis(), 100, 60);
            month.add(Calendar.MONTH, -1);
        }
        MainActivity activity = AppHost.launchMain().get();
        HistoryFragment history = (HistoryFragment) AppHost.openTab(activity, R.id.historyFragment);
        RecyclerView list = history.getView().findViewById(R.id.log_list);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        // A tap on a row whose item has not loaded yet must open no sheet.
        tapLastRowBeforeItLoads(list);
        assertTrue(history.getChildFragmentManager().getFragments().isEmpty());

        shadowOf(activity).clickMenuItem(R.id.mi_group_by_month);
        // The adapter type check makes sure the month adapter is in place before the tap.
        AppHost.waitFor(() -> list.getAdapter() instanceof MonthPagedListRcyAdapter && list.getChildCount() > 0);
        tapLastRowBeforeItLoads(list);
        assertTrue(history.getChildFragmentManager().getFragments().isEmpty());
    }

    /** Scrolls to the last row and taps it in the same frame, while its page is still loading. */
    private static void tapLastRowBeforeItLoads(RecyclerView list) {
        // The last position the adapter reports, which the first load has not reached.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // Measuring and laying out by hand gives the scrolled-to row a view holder at once, before
        // the looper can deliver its page.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        // The row has no tag yet, meaning no item has been bound to it.
        assertNull(row.getTag());
        row.performClick();
        AppHost.idle();
    }

    @Test
    public void dismissedRecordsSheetStopsFollowingItsDay() throws Exception {
        long day = AppHost.daysAgo(1, 9).getTimeInMillis();
        AppHost.store(day, 1000, 600);
        MainActivity activity = AppHost.launchMain().get();
        HistoryFragment history = (HistoryFragment) AppHost.openTab(activity, R.id.historyFragment);
        RecyclerView list = history.getView().findViewById(R.id.log_list);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        AppHost.idle();
        ExpandedRecordsFragment sheet = (ExpandedRecordsFragment) history.getChildFragmentManager().getFragments().get(0);
        // The first sheet's adapter is kept so its count can be checked after the sheet is closed.
        RecyclerView.Adapter<?> dismissed = expandedList(history).getAdapter();
        AppHost.waitFor(() -> dismissed.getItemCount() == 1);
        sheet.getView().findViewById(R.id.close).performClick();
        AppHost.idle();
        // Closing removes the sheet from the child fragment manager.
        assertTrue(history.getChildFragmentManager().getFragments().isEmpty());

        // A second record a minute later on the same day.
        AppHost.store(day + 60000, 500, 300);
        // The day row updates to two entries while no sheet is open.
        AppHost.waitFor(() -> AppHost.text(list.getChildAt(0), R.id.session_count).equals("Entries: 2"));
        list.getChildAt(0).performClick();
        AppHost.idle();
        RecyclerView reopened = expandedList(history);
        AppHost.waitFor(() -> reopened.getChildCount() == 2);
        // The reopened sheet shows both records while the dismissed adapter still holds one, so a
        // closed sheet stops receiving its day's updates.
        assertEquals(1, dismissed.getItemCount());
    }

    @Test
    public void addRecordValidatesAndSaves() throws Exception {
        MainActivity main = AppHost.launchMain().get();
        HistoryFragment history = (HistoryFragment) AppHost.openTab(main, R.id.historyFragment);
        shadowOf(main).clickMenuItem(R.id.mi_add_record);
        // The form is built from the intent the menu item started.
        AddRecordActivity form = Robolectric.buildActivity(AddRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextInputLayout steps = form.findViewById(R.id.til_steps), time = form.findViewById(R.id.til_time),
                duration = form.findViewById(R.id.til_duration);
        View save = form.findViewById(R.id.fab);

        // Saving an empty form flags all three fields; steps gets a different message from the two
        // required pickers.
        save.performClick();
        assertEquals("Please put valid input here.", String.valueOf(steps.getError()));
        assertEquals("This field is required.", String.valueOf(time.getError()));
        assertEquals("This field is required.", String.valueOf(duration.getError()));
        Calendar day = AppHost.daysAgo(1, 0);
        // The time field opens a date picker first; confirming it opens a time picker.
        time.getEditText().performClick();
        AppHost.idle();
        android.app.DatePickerDialog datePicker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppHost.press(datePicker, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(10, 15);
        AppHost.press(timePicker, DialogInterface.BUTTON_POSITIVE);
        duration.getEditText().performClick();
        TimePickerDialog durationPicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The duration picker is a time picker: 1 hour and 30 minutes, stored as 5400 s.
        durationPicker.updateTime(1, 30);
        AppHost.press(durationPicker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1 Hours & 30 Minutes", duration.getEditText().getText().toString());
        steps.getEditText().setText("0");
        // With steps 0, only the step field is flagged: the picked time and duration pass, and the
        // form stays open.
        save.performClick();
        assertEquals("Step count can't be zero.", String.valueOf(steps.getError()));
        assertNull(time.getError());
        assertNull(duration.getError());
        assertFalse(form.isFinishing());
        steps.getEditText().setText("3456");
        save.performClick();
        // A valid save finishes the form.
        assertTrue(form.isFinishing());

        LogEntity saved = repo.getLastLog();
        assertEquals(3456, saved.stepCount);
        assertEquals(5400, saved.durationSec);
        day.set(Calendar.HOUR_OF_DAY, 10);
        day.set(Calendar.MINUTE, 15);
        // Compared in whole minutes, the precision the pickers set.
        assertEquals(day.getTimeInMillis() / 60000, saved.timestamp / 60000);
        RecyclerView list = history.getView().findViewById(R.id.log_list);
        // The history tab, still attached to the first MainActivity, shows the new record.
        AppHost.waitFor(() -> list.getChildCount() == 1);
        assertEquals("3,456", AppHost.text(list.getChildAt(0), R.id.step_count));
    }

    private ReportActivity openLastRecord() {
        // Each call launches a fresh MainActivity, so the report shows the record as stored, which
        // is how the saved note is checked.
        MainActivity main = AppHost.launchMain().get();
        shadowOf(main).clickMenuItem(R.id.nav_last_record);
        // The menu item starts ReportActivity, and the report is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        AppHost.idle();
        return report;
    }

    private static GoogleMap mapOf(ReportActivity report) {
        // getMapAsync hands the map to a callback; the one-element array lets the lambda pass it
        // out once idling runs it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) report.getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        AppHost.idle();
        return map[0];
    }

    @Test
    public void reportShowsRecordKeepsNoteAndDeletes() throws Exception {
        LogEntity log = new LogEntity(2000);
        // Two days ago at 8:00, with date derived from the timestamp by the database formatter.
        log.timestamp = AppHost.daysAgo(2, 8).getTimeInMillis();
        log.date = DateTime.getDatabaseDateFormatter().format(log.timestamp);
        // 1500 s shows as 0h 25m.
        log.durationSec = 1500;
        log.pathPoints = new ArrayList<>();
        // The two path points become the report's polyline, in this order.
        log.pathPoints.add(new PathPoint(new LatLng(10, 20)));
        log.pathPoints.add(new PathPoint(new LatLng(10.001, 20.001)));
        // The id is kept on the entity, which is later read back through findLogById.
        log.id = repo.writeLog(log);

        ReportActivity report = openLastRecord();
        View content = report.findViewById(R.id.report);
        assertEquals(log.getTimestampFormatted(), AppHost.text(content, R.id.val_time));
        String[] distance = LogEntity.getDistanceWithUnit(2000, app);
        assertEquals(distance[0], AppHost.text(content, R.id.val_distance));
        assertEquals("KM", AppHost.text(content, R.id.distance_label));
        assertEquals("2,000", AppHost.text(content, R.id.val_step_view));
        assertEquals(LogEntity.getCaloriesWithUnit(2000, app)[0], AppHost.text(content, R.id.val_calories));
        assertEquals("0h 25m", AppHost.text(content, R.id.val_duration));
        GoogleMap map = mapOf(report);
        // The polyline is drawn only after the points load, so the check waits for it.
        AppHost.waitFor(() -> !map.getPolylines().isEmpty());
        assertEquals(Arrays.asList(new LatLng(10, 20), new LatLng(10.001, 20.001)), map.getPolylines().get(0).getPoints());

        content.findViewById(R.id.exp_text).performClick();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) note.findViewById(R.id.textInputLayout)).getEditText().setText(" Nice walk ");
        // The note was entered with spaces around it.
        AppHost.press(note, DialogInterface.BUTTON_POSITIVE);
        // Saved trimmed: the text shows on this report and on a new one opened from a fresh
        // launch.
        assertEquals("Nice walk", AppHost.text(content, R.id.exp_text));
        assertEquals("Nice walk", AppHost.text(openLastRecord().findViewById(R.id.report), R.id.exp_text));

        // share and the charts at this record's date are followed in shareCardColoursAndSharesPng and StatsTest
        shadowOf(report).clickMenuItem(R.id.mi_add_record);
        // The report's add menu item opens the add-record form.
        assertEquals(AddRecordActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

        shadowOf(report).clickMenuItem(R.id.delete);
        // Cancelling the confirmation keeps the record.
        AppHost.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, repo.getTotalCount());
        shadowOf(report).clickMenuItem(R.id.delete);
        // Confirming deletes the record and closes the report.
        AppHost.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(report.isFinishing());
        assertEquals(0, repo.getTotalCount());
    }

    @Test
    public void timedRecordFromResultNotificationShowsTargetAndBlankNoteClears() throws Exception {
        LogEntity log = new LogEntity(800);
        log.timestamp = AppHost.daysAgo(0, 0).getTimeInMillis();
        // 590 s shows as 0h 9m because partial minutes are dropped; the 600000 ms target shows as
        // 0h 10m after the slash.
        log.durationSec = 590;
        log.targetDurationMillis = 600000L;
        log.experienceText = "Old note";
        log.id = repo.writeLog(log);
        // The result notification's content intent carries the record; getSavedIntent recovers it
        // to build the report.
        PendingIntent tap = TimeLapResultNotification.make(app, log).contentIntent;
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(tap).getSavedIntent()).setup().get();
        View content = report.findViewById(R.id.report);
        assertEquals("0h 9m/0h 10m", AppHost.text(content, R.id.val_duration));
        assertEquals("800", AppHost.text(content, R.id.val_step_view));
        assertEquals("Old note", AppHost.text(content, R.id.exp_text));

        content.findViewById(R.id.exp_text).performClick();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = ((TextInputLayout) note.findViewById(R.id.textInputLayout)).getEditText();
        // The note dialog opens with the existing text.
        assertEquals("Old note", input.getText().toString());
        // A note of only spaces clears it: the placeholder text shows, and the stored
        // experienceText becomes null, not an empty string.
        input.setText("   ");
        AppHost.press(note, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Write something here...", AppHost.text(content, R.id.exp_text));
        assertNull(repo.getLogDao().findLogById(log.id).experienceText);
    }

    @Test
    public void shareCardColoursAndSharesPng() throws Exception {
        AppHost.store(AppHost.daysAgo(0, 0).getTimeInMillis(), 4321, 900);
        ReportActivity report = openLastRecord();
        shadowOf(report).clickMenuItem(R.id.mi_share);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        // The share card shows steps without a thousands separator, unlike the report.
        assertEquals("4321", AppHost.text(share.binding.getRoot(), R.id.steps));
        assertEquals(LogEntity.getDistanceWithUnit(4321, app)[0], AppHost.text(share.binding.getRoot(), R.id.distance));
        assertEquals(LogEntity.getCaloriesWithUnit(4321, app)[0], AppHost.text(share.binding.getRoot(), R.id.kcal));

        // Each colour button recolours every text on the card, checked on steps, t1 and kcal.
        share.binding.blackText.performClick();
        assertEquals(Color.BLACK, share.binding.steps.getCurrentTextColor());
        assertEquals(Color.BLACK, share.binding.t1.getCurrentTextColor());
        share.binding.whiteText.performClick();
        assertEquals(Color.WHITE, share.binding.kcal.getCurrentTextColor());
        ImageView thumb = (ImageView) share.binding.thumbnailContainer.getChildAt(2);
        // Picking a thumbnail sets it as the card background.
        thumb.performClick();
        assertEquals(thumb.getDrawable(), share.binding.backgroundImage.getDrawable());

        // Without storage permission, a tap asks for WRITE_EXTERNAL_STORAGE; the request shows up
        // as a started activity.
        share.binding.shareBtn.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(share).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PERMISSION_REQUEST, shadowOf(share).getNextStartedActivity().getAction());

        // Both storage permissions are granted, so the next tap tries to save the image.
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Walk for Fitness");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the folder goes: the image can't be saved
        // The permission request is cleared from the queue, so only a chooser could appear next.
        shadowOf(share).clearNextStartedActivities();
        share.binding.shareBtn.performClick();
        // The image could not be saved, so no chooser is started.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertTrue(folder.delete());
        // With the blocking file removed, sharing goes through a chooser.
        share.binding.shareBtn.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's content provider rather than as a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.galbezo.app.walkfit.provider", uri.getAuthority());
        byte[] head = new byte[4];
        // The saved file is named by the URI's last segment inside the folder.
        try (FileInputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory(),
                "Pictures/Walk for Fitness/" + uri.getLastPathSegment()))) {
            assertEquals(4, in.read(head));
        }
        // A PNG file starts with a byte followed by the ASCII letters PNG, so bytes 1 to 3 show
        // the image was written as PNG.
        assertEquals("PNG", new String(head, 1, 3, StandardCharsets.US_ASCII));
    }
}
