/*
 * Runs walk tracking in the background: it owns the step and location sources, feeds their
 * readings into the shared CurrentWalkSession only while a session is active, and keeps a
 * foreground notification in sync with the step count. Bound clients get a LocalBinder that starts
 * a normal or timed session and stops it; timed sessions also run a one-second notification ticker
 * and a stopper timer. Stopping saves the session as a LogEntity when it has steps, and timed
 * sessions also post a result notification.
 */
package com.galbezo.app.walkfit;

import android.app.Notification;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;

import com.galbezo.app.walkfit.notifications.NormalTrackerNotification;
import com.galbezo.app.walkfit.notifications.NotificationChannels;
import com.galbezo.app.walkfit.notifications.TimeLapResultNotification;
import com.galbezo.app.walkfit.notifications.TimeLapTrackerNotification;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.source.GetLocation;
import com.galbezo.app.walkfit.source.GetSteps;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/*
 * Remains as is whole time that the app is executing.
 * IS NOT stop()ed when the MainActivity is destroyed().
 */
@AndroidEntryPoint
public class MainService extends Hilt_MainService {

    /**
     * Both startForeground and every notify use this id, so each update replaces the foreground
     * notification instead of adding another one.
     */
    public static final int NOTIFICATION_ID_WALK_FOREGROUND = 35;

    @Inject CurrentWalkSession currentWalkSession;
    @Inject RecordRepository recordRepo;

    NotificationManagerCompat notificationManager;


    GetSteps getSteps;
    GetLocation getLocation;
    Observer<Long> notificationUpdater;



    /* ---------- ---------- ---------- ---------- ---------- */


    public MainService() { }



    @Override
    public void onCreate() {
        super.onCreate();


        notificationManager = NotificationManagerCompat.from(this);


        // Sensor callbacks stay registered outside sessions, and the isActive check drops readings
        // that arrive before a start or after a stop.
        getSteps = new GetSteps(this, result -> {
            if (currentWalkSession.isActive()) {
                currentWalkSession.stepUp(result);
            }
        });

        getLocation = new GetLocation(this, location -> {
            if (currentWalkSession.isActive()) {
                currentWalkSession.addLocation(location);
            }
        });


        // observeForever has no lifecycle owner, so this observer stays until onDestroy removes it.
        // It refreshes the notification on each step-count change, but only while a session is
        // active.
        currentWalkSession.stepCount.observeForever(notificationUpdater = steps -> {
            if (currentWalkSession.isActive()) {

                if (currentWalkSession.isTimerSet()) {
                    notificationManager.notify(NOTIFICATION_ID_WALK_FOREGROUND,
                            getTimerSessionNotification());
                } else {
                    notificationManager.notify(NOTIFICATION_ID_WALK_FOREGROUND,
                            getNormalSessionNotification());
                }
            }
        });


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate set up.
        getSteps.unregister(this);
        getLocation.unregister();
        currentWalkSession.stepCount.removeObserver(notificationUpdater);
    }

    /* ---------- ---------- ---------- ---------- ---------- */


    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned on every bind, and each holds its own timers, so a timed
        // session must be stopped through the binder that started it for cancelSchedules to reach
        // them.
        return new LocalBinder();
    }


    /* ---------- ---------- ---------- ---------- ---------- */

    private Notification getNormalSessionNotification() {
        // stepCount starts at 0 and reset posts 0, so the value read here is not null.
        return NormalTrackerNotification.make(this, currentWalkSession.stepCount.getValue());
    }

    /**  a live notif */
    private Notification getTimerSessionNotification() {
        return TimeLapTrackerNotification.make(this,
                currentWalkSession.stepCount.getValue(),
                currentWalkSession.getTimerDurationMillis(),
                currentWalkSession.getStartedAtMillis()
        );
    }

    /* ---------- ---------- ---------- ---------- ---------- */


    // Write to database - IF and ONLY IF - there's data to be written.
    LogEntity persist(CurrentWalkSession currentWalkSession) {
        // A session with 0 steps writes nothing and returns null; otherwise the row id returned by
        // writeLog is stored on the entity before returning it.
        if (currentWalkSession.stepCount.getValue() > 0) {
            LogEntity le = LogEntity.makeLogEntity(currentWalkSession);
            le.id = recordRepo.writeLog(le);
            return le;
        }
        return null;
    }



    /* ---------- ---------- ---------- ---------- ---------- */


    public class LocalBinder extends Binder {

        private Timer ticker;
        private Timer stopper;


        /** START 0.NORMAL @MainService */
        public void startNormalSession() {

            // The session is marked active before the sensors start, so their first readings pass
            // the isActive check; startNormal also clears the previous session's data.
            MainService.this.currentWalkSession.startNormal();


            // Start sensors:
            getSteps.start();
            getLocation.register();


            // Moves the service to the foreground with the initial notification; the step observer
            // keeps it updated afterwards.
            MainService.this.startForeground(NOTIFICATION_ID_WALK_FOREGROUND,
                    getNormalSessionNotification());
        }


        /* ---------- ---------- ---------- ---------- ---------- */


        /** START 0.TIMER @MainService */
        public void startTimerSession(long durationMillis) {

            // Sets the timer flag and duration that the notifications, persist and stop read
            // later.
            MainService.this.currentWalkSession.startWithTimer(durationMillis);


            // Start sensors:
            getSteps.start();
            getLocation.register();


            MainService.this.startForeground(NOTIFICATION_ID_WALK_FOREGROUND,
                    getTimerSessionNotification());


            // Schedules:
            scheduleTimerStopper();
            scheduleSecondTicker(); // sec-to-sec ticker, for the live notification
        }







        /* ---------- ---------- ---------- ---------- ---------- */


        /** STOP .@MainService */
        public void stop() {

            // Saving comes first while the session still holds its final counts; stop() below only
            // clears the active flag.
            final LogEntity le = MainService.this.persist(MainService.this.currentWalkSession);

            // The timer flag is still set here because stop() does not clear it; le is null if the
            // session counted no steps.
            if (MainService.this.currentWalkSession.isTimerSet()) {

                MainService.this.notificationManager
                        .notify(NotificationChannels.NOTIFICATION_ID_TIME_LAP_REPORT,
                                TimeLapResultNotification.make(MainService.this, le));


                // When stop runs from the stopper's own task, cancelling that Timer lets the
                // running task finish and ends its thread.
                cancelSchedules();
            }



            MainService.this.currentWalkSession.stop();


            getSteps.stop();
            getLocation.unregister();


            // Passing true also removes the ongoing notification.
            MainService.this.stopForeground(true);
        }







        /* ---------- ---------- ---------- ---------- ---------- */


        public CurrentWalkSession getSessionData() {
            return MainService.this.currentWalkSession;
        }

        /* ---------- ---------- ---------- ---------- ---------- */


        private void scheduleSecondTicker() {
            ticker = new Timer();
            // The first run time is the session start, which has already passed, so the task fires
            // at once and then every SEC_MILLIS on the Timer's own thread, independent of step
            // changes.
            ticker.schedule(new TimerTask() {
                @Override
                public void run() {
                    MainService.this.notificationManager.notify(
                            NOTIFICATION_ID_WALK_FOREGROUND,
                            MainService.this.getTimerSessionNotification());
                }
            }, new Date(MainService.this.currentWalkSession.getStartedAtMillis()), DateTime.SEC_MILLIS);
        }

        private void scheduleTimerStopper() {
            stopper = new Timer();
            // The delay counts from this call, not from startedAtMillis; a duration of 600000 ms
            // stops the session ten minutes later.
            stopper.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the stopper's thread, so the whole stop sequence, including the
                    // database write, happens there.
                    LocalBinder.this.stop();
                }
            }, MainService.this.currentWalkSession.getTimerDurationMillis());
        }

        private void cancelSchedules() {
            // The null checks cover a binder that has never started a timed session.
            if (ticker != null) ticker.cancel();
            if (stopper != null) stopper.cancel();
        }
    }
}
