/*
 * Schedules, checks and cancels a repeating, roughly daily alarm that broadcasts to the nested
 * receiver, which then posts a reminder with a randomly chosen message. schedule, isAlarmSet and
 * cancelScheduleDailyNotification all build the PendingIntent from getAlarmIntent and
 * PENDING_INTENT_REQ_CODE, so they all address the same system-held intent. The receiver makes
 * sure the default channel exists, then posts make's result under the daily-reminder id, so a new
 * reminder replaces any earlier one still shown.
 */
package com.galbezo.app.walkfit.ui.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;

import java.util.Random;

public class DailyReminderNotification {

    static String TAG = DailyReminderNotification.class.getSimpleName();

    public static final int PENDING_INTENT_REQ_CODE = 2;

    /**
     * Pool that make picks from uniformly. Because the pick uses the array length, adding or
     * removing entries needs no other change.
     */
    private static final ReminderMessage[] reminderMessages = new ReminderMessage[]{
            new ReminderMessage(
                    "Take a walk!",
                    "Walk through the corridors with a smile rather than a scowl"),
            new ReminderMessage(
                    "Today is a great day!",
                    "Get down the road! Walk with the knowledge that you are never alone"),
            new ReminderMessage(
                 "Health is wealth!",
                    ""),
            new ReminderMessage(
                    "Stretch your legs",
                    "Your legs need a run"),
            new ReminderMessage(
                    "Get down the road!",
                    ""),
            new ReminderMessage(
                    "Don't forget to walk",
                    "We all walk in the dark and each of us must learn to turn on his or her own light")
    };

    public static void schedule(Context context, long triggerAtMillis) {
        final AlarmManager alarmMgr = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);
        // 24 × 60 × 60 × 1000 gives 86,400,000 ms, which is one day between repeats.
        long intervalMillis = 24 * 60 * 60 * 1000L;

        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with this request code and intent
        // before making a new one, so calling schedule again replaces the earlier alarm's intent.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(
                context,
                PENDING_INTENT_REQ_CODE,
                getAlarmIntent(context),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // The inexact repeat lets the system shift and batch deliveries, so a reminder arrives
        // near the requested time rather than exactly at it. RTC_WAKEUP reads triggerAtMillis as
        // wall-clock time and wakes the device.
        alarmMgr.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                intervalMillis,
                alarmIntent);
    }

    public static boolean isAlarmSet(Context context) {
        Intent intent = getAlarmIntent(context);
        // FLAG_NO_CREATE returns null instead of creating an intent when no match exists, so this
        // check has no side effect. A non-null result means the PendingIntent made by schedule has
        // not been cancelled.
        PendingIntent pi = PendingIntent.getBroadcast(
                context,
                PENDING_INTENT_REQ_CODE,
                intent,
                PendingIntent.FLAG_NO_CREATE);

        return pi != null;
    }

    public static Intent getAlarmIntent(Context context) {
        // This is an explicit intent to the nested receiver. Its equality across calls is what
        // lets the three alarm methods find the same PendingIntent.
        return new Intent(context, DailyReminderScheduleReceiver.class);
    }

    public static void cancelScheduleDailyNotification(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                PENDING_INTENT_REQ_CODE,
                getAlarmIntent(context),
                PendingIntent.FLAG_NO_CREATE);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // The method cancels both the alarm and the PendingIntent. Cancelling the PendingIntent is
        // what makes isAlarmSet report false afterwards. If nothing was scheduled, pendingIntent
        // is null and nothing happens.
        if (pendingIntent != null && am != null) {
            am.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Runs each time the alarm fires, and posts one reminder per delivery.
     */
    public static class DailyReminderScheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Make sure the notification channel exists before notifying
            NotificationChannels.createNotificationChannelAppDefault(context);
            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(context);
            notificationManager.notify(NotificationChannels.NOTIFICATION_ID_DAILY_REMINDER,
                    DailyReminderNotification.make(context));
        }
    }

    public static Notification make(Context context) {

        Random random = new Random();

        // nextInt(length) returns an index from 0 to length - 1, which is 0 to 5 for the six
        // messages.
        ReminderMessage message = reminderMessages[random.nextInt(reminderMessages.length)];

            // Intent to open app when tapped
            Intent resultIntent = new Intent(context, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task, removing any
            // activities already in that task.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    resultIntent,
                    0);

            // BigTextStyle shows the description when the notification is expanded. AutoCancel
            // removes the notification once it is tapped.
            NotificationCompat.Builder builder = NotificationChannels.getAppDefaultNotificationCompatBuilder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(message.title)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message.description))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true);

            return builder.build();
    }

    public static class ReminderMessage {
        public String title;
        public String description;

        public ReminderMessage(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }
}
