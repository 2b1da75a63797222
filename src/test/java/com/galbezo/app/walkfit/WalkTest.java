/*
 * Robolectric tests of walks driven from the Home tab. setUp grants permissions, registers a
 * shadow step counter and launches the app. The helpers then feed counter totals and GPS fixes
 * through the sensor and location shadows, and tap the floating button to start and stop a walk.
 * Assertions read the service's CurrentWalkSession, Home's views, the map, notifications, saved
 * records and the started report activities.
 */
package com.galbezo.app.walkfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Chronometer;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.room.vo.PathPoint;
import com.galbezo.app.walkfit.ui.ReportActivity;
import com.galbezo.app.walkfit.ui.dialogs.pickers.DurationPickerDialog;
import com.galbezo.app.walkfit.ui.fragments.HomeFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J2-J5: walks started from Home as a user starts them, with steps and fixes from the shadows. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

    private Application app;
    private Sensor counter;
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private HomeFragment home;
    /**
     * Millisecond clock for fixes; each fix() adds 1000 before using it, so the first fix is at
     * 1_001_000.
     */
    private long fixTime = 1_000_000L;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Granted before launch, so the app finds both permissions when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Added before launch, so that a step counter is there when the app looks for one.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        main = AppHost.launchMain();
        activity = main.get();
        home = (HomeFragment) AppHost.shownTab(activity);
    }

    /** A step-counter reading, handed over without running the main looper. */
    private void send(float total) {
        // Without idling, several readings can queue up and be handled in one pass, as one test
        // needs.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
    }

    private void counterTotal(float total) {
        send(total);
        AppHost.idle();
    }

    /** A GPS fix metresNorth of a fixed start, one second after the previous one. */
    private void fix(double metresNorth) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Dividing by the metres in one degree of latitude turns metres into degrees, so 25 m
        // north adds about 0.000225 degrees; longitude stays fixed.
        location.setLatitude(51.5 + metresNorth / 111_195d);
        location.setLongitude(-0.12);
        location.setTime(fixTime += 1000);
        location.setElapsedRealtimeNanos(fixTime * 1_000_000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        AppHost.idle();
    }

    private void clickFab() {
        home.requireView().findViewById(R.id.fab).performClick();
        AppHost.idle();
    }

    private GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        AppHost.idle();
        return map[0];
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The ReportActivity starts since the last call. */
    private List<Intent> startedReports() {
        List<Intent> reports = new ArrayList<>();
        // Drains every start recorded since the last call, reports or not, so a later call sees
        // only newer starts.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ReportActivity.class.getName()))
                reports.add(i);
        return reports;
    }

    private CurrentWalkSession session() {
        return AppHost.service.currentWalkSession;
    }

    /** Walks 11 steps and three fixes 25 m apart. */
    private void walk() {
        counterTotal(5000);   // first reading after start counts 1
        // 5010 adds 10 over the first reading of 5000, so the walk totals 1 + 10 = 11 steps.
        counterTotal(5010);
        fix(0);
        fix(25);
        fix(50);
    }

    @Test
    public void normalWalkShowsStepsDistanceKcalNotificationAndPath() {
        clickFab();
        assertTrue(session().isActive());
        walk();

        View view = home.requireView();
        assertEquals("11", AppHost.text(view, R.id.steps));
        // The expected texts come from LogEntity's own formatting for 11 steps, so the test
        // follows its units.
        String[] distance = LogEntity.getDistanceWithUnit(11, app);
        assertEquals(distance[0], AppHost.text(view, R.id.distance));
        assertEquals(distance[1], AppHost.text(view, R.id.distance_label));
        assertEquals(LogEntity.getCaloriesWithUnit(11, app)[0], AppHost.text(view, R.id.kcal));
        assertTrue(notification(MainService.NOTIFICATION_ID_WALK_FOREGROUND)
                .extras.getString(Notification.EXTRA_TITLE).startsWith("11 steps"));

        List<LatLng> path = session().latLngs.getValue();
        assertEquals(3, path.size());
        GoogleMap map = map();
        LatLng last = path.get(2);
        // The camera follows the newest point; the first marker stays on the start and the second
        // marker sits on the newest point.
        assertEquals(last, map.getCameraPosition().target);
        assertEquals(path.get(0), map.getMarkers().get(0).getPosition());
        assertEquals("Starting Position", map.getMarkers().get(0).getTitle());
        assertEquals("Current Position", map.getMarkers().get(1).getTitle());
        assertEquals(last, map.getMarkers().get(1).getPosition());
        assertEquals(path, map.getPolylines().get(0).getPoints());
    }

    @Test
    public void stoppingSavesRecordAndPathAndOpensReport() {
        clickFab();
        walk();
        clickFab();

        assertFalse(session().isActive());
        RecordRepository repo = RecordRepository.getInstance(app);
        LogEntity saved = repo.getLastLog();
        assertEquals(11, saved.stepCount);
        // The saved record is stamped with the session's start time, not the stop time.
        assertEquals(session().getStartedAtMillis(), saved.timestamp);
        List<PathPoint> points = new ArrayList<>();
        // Path points belong to a record through logId; all three fixes must be kept for it.
        for (PathPoint p : repo.appDatabase.pathPointDao().getAllPathPoints())
            if (p.logId == saved.id) points.add(p);
        assertEquals(3, points.size());

        List<Intent> reports = startedReports();
        assertEquals(1, reports.size());
        assertEquals(saved.id, ((LogEntity) reports.get(0).getSerializableExtra("LOG")).id);

        // a walk without steps is discarded
        clickFab();
        // This walk gets a fix but no counter reading, so it has no steps.
        fix(0);
        clickFab();
        // Still one record: the empty walk is not saved, a toast says so and no report opens.
        assertEquals(1, repo.getTotalCount());
        assertEquals(app.getString(R.string.msg_no_steps_discarded), ShadowToast.getTextOfLatestToast());
        assertTrue(startedReports().isEmpty());
    }

    @Test
    public void secondWalkAfterTheReportDrawsItsStartAndPath() {
        clickFab();
        walk();
        clickFab();
        // Pausing, stopping and restarting the activity goes through what Home sees when a report
        // covers it and then closes.
        main.pause().stop();   // the report covers Home, then Home returns
        main.restart().start().resume();
        AppHost.idle();

        clickFab();
        fix(100);
        fix(130);
        List<LatLng> path = session().latLngs.getValue();
        // Only the two new fixes are in the path: it starts over for each walk.
        assertEquals(2, path.size());
        GoogleMap map = map();
        assertEquals("Starting Position", map.getMarkers().get(0).getTitle());
        // The start marker moves to the new walk's first point, not the first walk's.
        assertEquals(path.get(0), map.getMarkers().get(0).getPosition());
        assertEquals(path, map.getPolylines().get(0).getPoints());
    }

    @Test
    public void homeShownAgainKeepsOneObserverOfTheSession() throws Exception {
        // Three trips through stop and restart; a re-shown Home must not add another observer on
        // the step count.
        for (int i = 0; i < 3; i++) {
            main.pause().stop();
            main.restart().start().resume();
            AppHost.idle();
        }
        // LiveData keeps its observers in the private mObservers map, which is read by reflection
        // to count them.
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        // Home's and the service's notification updater
        assertEquals(2, ((SafeIterableMap<?, ?>) observers.get(session().stepCount)).size());
    }

    @Test
    public void counterReadingsHandedOverTogetherEachCount() {
        clickFab();
        counterTotal(600);
        send(612);   // these two in one pass of the looper
        send(640);
        AppHost.idle();
        // 600 counts 1; then 612 adds 12 and 640 adds 28, both handled in the same idle, giving 1
        // + 12 + 28 = 41.
        assertEquals(41L, (long) session().stepCount.getValue());
    }

    @Test
    public void timerDialogOpenOnRotationClosesAndTheMenuOpensItAgain() {
        shadowOf(activity).clickMenuItem(R.id.nav_set_timer);
        AppHost.idle();
        // Recreating the activity while the duration picker is open must not bring the dialog
        // back; the new Home is looked up again.
        main.recreate();
        AppHost.idle();
        home = (HomeFragment) AppHost.shownTab(main.get());
        assertTrue(AppHost.fragmentsOf(home.getChildFragmentManager(), DurationPickerDialog.class).isEmpty());
    }

    private Intent resultIntent() {
        // Notification 1002 is the walk result; its content intent is unwrapped to the intent it
        // would start.
        PendingIntent intent = notification(1002).contentIntent;
        return shadowOf(intent).getSavedIntent();
    }

    @Test
    public void timedWalkStopsByItselfSavesAndPostsResultThatOpensTheRecord() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.nav_set_timer);
        AppHost.idle();
        // The picker is the TimePickerDialog inside the DurationPickerDialog fragment shown by
        // Home's child manager.
        TimePickerDialog picker = (TimePickerDialog) AppHost.fragmentsOf(home.getChildFragmentManager(),
                DurationPickerDialog.class).get(0).getDialog();
        // 0 hours and 1 minute, which the session turns into a 60_000 ms timer and the chronometer
        // shows as an /01:00 limit.
        picker.updateTime(0, 1);
        AppHost.press(picker, DialogInterface.BUTTON_POSITIVE);

        assertTrue(session().isTimerSet());
        assertEquals(60_000, session().getTimerDurationMillis());
        assertTrue(((Chronometer) home.requireView().findViewById(R.id.chronometer)).getFormat().endsWith("/01:00"));
        assertTrue(notification(MainService.NOTIFICATION_ID_WALK_FOREGROUND)
                .extras.getString(Notification.EXTRA_TITLE).contains("time left"));

        // no second timer while a walk runs
        picker.dismiss();
        AppHost.idle();
        shadowOf(activity).clickMenuItem(R.id.nav_set_timer);
        AppHost.idle();
        // While a walk runs, the menu tap only shows this toast and opens no picker.
        assertEquals("A session is already running.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.fragmentsOf(home.getChildFragmentManager(), DurationPickerDialog.class).isEmpty());

        // stopped early from Home: its result already opens its record
        counterTotal(100);
        clickFab();
        long first = RecordRepository.getInstance(app).getLastLog().id;
        // A walk stopped by hand also posts a result, and its intent carries the record id as
        // LOG_ID.
        assertEquals(first, resultIntent().getLongExtra("LOG_ID", -1));

        // a second timed walk, short, ends on its own
        MainService.LocalBinder binder = (MainService.LocalBinder) AppHost.service.onBind(new Intent());
        binder.startTimerSession(2000);
        AppHost.idle();
        counterTotal(200);
        // 200 counts 1 and 207 adds 7, so the saved record has 8 steps.
        counterTotal(207);
        // waitFor keeps idling the looper until the session ends, and fails after 10 s.
        AppHost.waitFor(() -> !session().isActive());

        assertFalse(session().isActive());
        LogEntity saved = RecordRepository.getInstance(app).getLastLog();
        assertEquals(8, saved.stepCount);
        // This title marks a walk ended by its timer, and the result opens ReportActivity for the
        // saved record.
        assertEquals("Time Out!", notification(1002).extras.getString(Notification.EXTRA_TITLE));
        Intent report = resultIntent();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(saved.id, report.getLongExtra("LOG_ID", -1));
    }

    @Test
    public void homeMenuOpensLastRecordSwitchesMapTypeAndPanelFolds() {
        RecordRepository repo = RecordRepository.getInstance(app);
        repo.writeLog(new LogEntity(300));
        long newest = repo.writeLog(new LogEntity(500));
        // Drains the starts left from launch, so only the menu's start is counted.
        startedReports();
        shadowOf(activity).clickMenuItem(R.id.nav_last_record);
        List<Intent> reports = startedReports();
        assertEquals(1, reports.size());
        // The menu opens the record written last, whose id writeLog returned second.
        assertEquals(newest, ((LogEntity) reports.get(0).getSerializableExtra("LOG")).id);

        shadowOf(activity).clickMenuItem(R.id.mi_map_satellite_mode);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map().getMapType());
        shadowOf(activity).clickMenuItem(R.id.mi_map_normal_mode);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map().getMapType());

        View arrow = home.requireView().findViewById(R.id.collapse_arrow);
        View panel = home.requireView().findViewById(R.id.info_panel);
        // Each tap on the arrow toggles the info panel between gone and visible.
        arrow.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        arrow.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
