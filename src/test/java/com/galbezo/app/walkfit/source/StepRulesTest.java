/*
 * Covers step counting by GetSteps, sensor release by MainService and the path rule of
 * CurrentWalkSession. Sensor readings are pushed straight to the registered listeners through the
 * shadow SensorManager in send(). GetSteps passes each batch of steps to a callback that appends
 * it to a list. Which sensor GetSteps uses depends on whether a step counter is registered and
 * ACTIVITY_RECOGNITION is granted. setUp registers only the accelerometer; tests that need the
 * counter add it themselves.
 */
package com.galbezo.app.walkfit.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.CurrentWalkSession;
import com.galbezo.app.walkfit.MainService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/** The rules walks rest on: step sources and the 20 m path rule. */
@RunWith(RobolectricTestRunner.class)
public class StepRulesTest {

    private Application app;
    private ShadowSensorManager sensors;
    private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * Every step delta reported by the GetSteps under test, in arrival order.
     */
    private final List<Long> steps = new ArrayList<>();

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
    }

    private void send(Sensor sensor, float... values) {
        // Builds one event with the given values and delivers it to listeners at once; with no
        // listener on that sensor, nothing is recorded.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    /** Ten strides: gravity on z with a swing of +-4 m/s2, eight samples a stride. */
    private void walkingSignal() {
        // sin(π·i/4) repeats every 8 samples, so i = 0..80 gives ten full cycles. z swings between
        // 5.81 and 13.81 m/s².
        for (int i = 0; i <= 80; i++) send(accelerometer, 0f, 0f, 9.81f + 4f * (float) Math.sin(Math.PI * i / 4));
    }

    private long total() {
        // Sums all reported deltas, so totals can be compared however the steps were batched.
        long sum = 0;
        for (long s : steps) sum += s;
        return sum;
    }

    @Test
    public void stepCounterTotalsBecomePerEventSteps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        sensors.addSensor(counter);
        // The callback records each delta GetSteps reports.
        GetSteps getSteps = new GetSteps(app, steps::add);

        send(counter, 1200);          // before start: dropped
        getSteps.start();
        // The first reading after start counts as a single step, not as the raw total.
        send(counter, 1200);
        send(counter, 1203);
        send(counter, 1210);
        walkingSignal();              // the accelerometer is not listened to
        getSteps.stop();
        getSteps.start();
        send(counter, 1300);          // first reading after a restart
        send(counter, 1302);
        // After the first reading of each start, each later reading reports its difference from
        // the one before: 1203 − 1200 = 3 and 1210 − 1203 = 7. After the restart, 1300 gives 1 and
        // 1302 − 1300 = 2. The jump from 1210 to 1300 across the stop is not counted.
        assertEquals(List.of(1L, 3L, 7L, 1L, 2L), steps);
    }

    @Test
    public void withoutCounterOrPermissionTheAccelerometerCountsStrides() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        List<Long> noCounter = new ArrayList<>();
        // Started while no counter is registered, so this instance must fall back to the
        // accelerometer.
        new GetSteps(app, noCounter::add).start();

        // counter present but permission denied
        sensors.addSensor(counter);
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        new GetSteps(app, steps::add).start();
        send(counter, 500);
        send(counter, 520);
        // With the permission denied, the counter readings produce nothing; the total of 10 below
        // shows this instance counts from the accelerometer instead.
        assertEquals(List.of(), steps);
        List<Long> notStarted = new ArrayList<>();
        // Constructed but never started, so it must not react to any sensor.
        new GetSteps(app, notStarted::add);

        walkingSignal();
        // one step a stride
        assertEquals(10, noCounter.size());
        assertEquals(10, total());
        assertEquals(List.of(), notStarted);

        // standing still: small swings are no steps
        steps.clear();
        // The same 8-sample cycle with amplitude 0.5, so z only moves between 9.31 and 10.31 m/s².
        for (int i = 0; i <= 80; i++) send(accelerometer, 0f, 0f, 9.81f + 0.5f * (float) Math.sin(Math.PI * i / 4));
        assertEquals(0, total());
    }

    @Test
    public void serviceReleasesTheStepSensorWhenDestroyed() {
        // create() is expected to register at least one sensor listener, and destroy() must
        // unregister every one.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        assertFalse(sensors.getListeners().isEmpty());
        service.destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void fixesCloserThan20mToTheLastPathPointAddNoPoint() {
        CurrentWalkSession session = new CurrentWalkSession();
        session.startNormal();
        // fixes every 12 m (then 6 m) north: each is close to the one before it
        for (double metres : new double[]{0, 12, 24, 30, 36, 48}) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // About 111,195 m make one degree of latitude, so dividing by it moves the fix that
            // many metres north; the longitude stays fixed.
            fix.setLatitude(48.85 + metres / 111_195d);
            fix.setLongitude(2.35);
            session.addLocation(fix);
            // The main looper is drained after each fix so any posted update lands before the next
            // fix is judged.
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Double> kept = new ArrayList<>();
        // Each kept latitude is turned back into whole metres north of the base, so floating error
        // cannot affect the comparison.
        session.latLngs.getValue().forEach(p -> kept.add((double) Math.round((p.latitude - 48.85) * 111_195d)));
        // Distances are taken to the last kept point. 12 is within 20 m of 0; 24 is 24 m from 0
        // and kept; 30 and 36 are within 20 m of 24; 48 is 24 m from 24 and kept. Measured from
        // the previous fix instead, 24 would be only 12 m away and dropped.
        assertEquals(List.of(0d, 24d, 48d), kept);
    }
}
