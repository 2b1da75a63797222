/*
 * Turns step-sensor events into step increments for an OnStep callback. The constructor picks one
 * of two inner listeners and registers it. Both listeners read the outer isStarted flag, so events
 * are dropped until start() and after stop(). The hardware-counter listener also shares the outer
 * stepCount, which stop() zeroes so the next run takes a new baseline. The accelerometer listener
 * instead reports single steps, found from alternating peaks and valleys of the averaged
 * acceleration.
 */
package com.galbezo.app.walkfit.source;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.core.content.ContextCompat;

/**
 * The step source is chosen once, in the constructor. The hardware step counter is used only when
 * it exists and ACTIVITY_RECOGNITION is granted; otherwise accelerometer peak detection is used.
 * The listener is registered at once, before start() is called, and stays until unregister().
 */
public class GetSteps {

    private SensorEventListener stepListener;
    /**
     * Package-private and read by both inner listeners on every event; it gates reporting, not
     * registration.
     */
    boolean isStarted = false;

    public interface OnStep{
        void onStep(long steps);
    }

    private OnStep onStepCallback;

    public GetSteps(Context context, OnStep onStep) {
        this.onStepCallback = onStep;

        if (SensorUtil.isSensorAvailable(context, Sensor.TYPE_STEP_COUNTER) &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            stepListener = new StepcounterStepListener(onStepCallback);
            SensorUtil.registerStepCounterStepListener(context, stepListener);
        } else {
            stepListener = new AccelerometerStepListener(onStepCallback);
            // The cast is needed because this register method accepts only the accelerometer
            // listener type, while the field is typed as SensorEventListener.
            SensorUtil.registerAccelerometerStepListener(context, (AccelerometerStepListener) stepListener);
        }
    }

    public void start(){
        isStarted = true;
    }

    public void stop(){
        isStarted = false;
        stepCount = 0;
    }


    /** Releases the listener the constructor registered, once its owner is done with it. */
    public void unregister(Context context) {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(stepListener);
    }


    /**
     * Last cumulative total seen from the step counter; 0 means no baseline yet, so the next event
     * is treated as the first of a run.
     */
    long stepCount = 0;

    public class StepcounterStepListener implements SensorEventListener {

        OnStep onStep;

        public StepcounterStepListener(OnStep onStep) {
            this.onStep = onStep;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(!isStarted){
                return;
            }
            // values[0] is a running total. The first event after a zero baseline reports 1 and
            // later events report the difference: totals 5000 then 5003 give 1 and then 3.
            long count = (long) event.values[0];
            if (stepCount == 0) {
                count = 1;
            } else {
                count -= stepCount;
            }
            onStep.onStep(count);

            stepCount = (long) event.values[0];

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    }


    public class AccelerometerStepListener implements SensorEventListener {

        private static final String TAG = "StepDetector";
        private float mLimit = 10;

        private float mLastValues[] = new float[3*2];
        private float mScale[] = new float[2];
        private float mYOffset;

        private float mLastDirections[] = new float[3*2];
        private float mLastExtremes[][] = { new float[3*2], new float[3*2] };
        private float mLastDiff[] = new float[3*2];
        /**
         * Extreme type that last produced a step (0 minimum, 1 maximum), or -1 after a rejected
         * swing. A step on the opposite type right after a match is refused.
         */
        private int mLastMatch = -1;

        OnStep mOnStep;

        public AccelerometerStepListener(OnStep onStep) {
            this.mOnStep = onStep;

            int h = 480;
            mYOffset = h * 0.5f;
            // With h = 480 the offset is 240 and the accelerometer scale is about -12.24. An axis
            // reading of 9.81 therefore maps to roughly 240 - 120 = 120, and stronger acceleration
            // moves the value down.
            mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
            mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));
        }



        /**
         * Sets the threshold
         *
         * @param v The new threshold.
         */
        public void setSensitivity(float v) {
            mLimit = v;
        }

        public final void onSensorChanged(SensorEvent event) {
            // Like counter events, swings before start() or after stop() are dropped.
            if (!isStarted) {
                return;
            }
            float vSum = 0;
            Sensor sensor = event.sensor;
            synchronized (this) {

                if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    // Do nothing
                } else {
                    int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
                    if (j == 1) {
                        for (int i=0 ; i<3 ; i++) {
                            vSum += (mYOffset + event.values[i] * mScale[j]);
                        }
                        // Averaging the three scaled axes gives one value per event, and its rises
                        // and falls are what gets tracked.
                        vSum /= 3;

                        float direction = (vSum > mLastValues[0] ? 1 : (vSum < mLastValues[0] ? -1 : 0));

                        // A reversal means the previous value was an extreme: turning upward marks
                        // it a minimum (extType 0), turning downward marks it a maximum (extType
                        // 1).
                        if (direction == -mLastDirections[0]) {
                            // Direction changed
                            int extType = (direction > 0 ? 0 : 1); // minimum or maximum?
                            mLastExtremes[extType][0] = mLastValues[0];
                            // Swing height is the distance from this extreme to the most recent
                            // extreme of the other type.
                            float diff = Math.abs(mLastExtremes[extType][0] - mLastExtremes[1 - extType][0]);

                            if (diff > mLimit) {

                                boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[0] * 2 / 3);
                                boolean isPreviousLargeEnough = mLastDiff[0] > (diff / 3);
                                boolean isNotContra = (mLastMatch != 1 - extType);

                                // A step needs this swing to be more than two thirds of the
                                // previous one, the previous swing to exceed a third of this one,
                                // and no step just counted on the opposite extreme. For example, a
                                // previous swing of 15 and a new one of 12 passes both size tests
                                // (12 > 10 and 15 > 4).
                                if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                                    mOnStep.onStep(1);
                                    mLastMatch = extType;
                                } else {
                                    mLastMatch = -1;
                                }
                            }
                            // Stored on every reversal, including swings under the limit, so the
                            // next comparison is always against the latest swing.
                            mLastDiff[0] = diff;
                        }
                        mLastDirections[0] = direction;
                        mLastValues[0] = vSum;
                    }
                }
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    }
}
