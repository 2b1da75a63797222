/*
 * Drives the daily reminder from scheduling through to the notification. schedule registers a
 * repeating, device-waking broadcast; isAlarmSet and cancelScheduleDailyNotification look the same
 * broadcast back up without creating it. When the alarm fires, the nested receiver makes sure the
 * default channel exists and posts a notification built by make, which picks one message at
 * random. The single PendingIntent entry shared by these methods is the only state between them,
 * so scheduling again replaces the earlier alarm.
 */
package com.galbezo.app.walkfit.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;

import java.util.Random;

/**
 * Schedules, checks, cancels and builds the daily reminder. All PendingIntent lookups share
 * request code 2, the same receiver intent and the same flags, so they resolve to one entry.
 */
public class DailyReminderNotification {

  public static final int PENDING_INTENT_REQ_CODE = 2;
  static String TAG = DailyReminderNotification.class.getSimpleName();

  /**
   * Six fixed messages; some descriptions are empty, so the expanded text of those reminders is
   * blank and only the title carries content.
   */
  private static final ReminderMessage[] reminderMessages = new ReminderMessage[] {
      new ReminderMessage("Take a walk!", "Walk through the corridors with a smile rather " +
          "than a scowl"),
      new ReminderMessage("Today is a great day!", "Get down the road! Walk with the knowledge " +
          "that you are never alone"),
      new ReminderMessage("Health is wealth!", ""),
      new ReminderMessage("Stretch your legs", "Your legs need a run"),
      new ReminderMessage("Get down the road!", ""),
      new ReminderMessage("Don't forget to walk", "We all walk in the dark and each of us must " +
          "learn to turn on his or her own light")
  };

  /**
   * Schedules the alarm
   *
   * @param context The context
   * @param timeMillis Time of the first reminder, repeated daily afterwards
   */
  public static void schedule(Context context, long timeMillis) {

    AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // Inexact repeating lets the system batch the wakeup, so the reminder may arrive later than
    // timeMillis; FLAG_CANCEL_CURRENT discards any existing matching PendingIntent so only the
    // newest schedule stays active.
    alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
        timeMillis,
        AlarmManager.INTERVAL_DAY,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            PendingIntent
                .getBroadcast(context, PENDING_INTENT_REQ_CODE, getAlarmIntent(context),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)
            :
            PendingIntent
                .getBroadcast(context, PENDING_INTENT_REQ_CODE, getAlarmIntent(context),
                    PendingIntent.FLAG_CANCEL_CURRENT));
  }

  public static boolean isAlarmSet(Context context) {
    // FLAG_NO_CREATE returns null instead of creating an entry, so this only reports whether a
    // matching PendingIntent currently exists and never schedules anything itself.
    PendingIntent pendingIntent =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
            .getBroadcast(context, PENDING_INTENT_REQ_CODE, getAlarmIntent(context),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE)
            : PendingIntent
                .getBroadcast(context, PENDING_INTENT_REQ_CODE, getAlarmIntent(context),
                    PendingIntent.FLAG_NO_CREATE);
    return pendingIntent != null;
  }

  public static Intent getAlarmIntent(Context context) {
    return new Intent(context, DailyReminderNotification.DailyReminderScheduleReceiver.class);
  }

  public static void cancelScheduleDailyNotification(Context context) {
    PendingIntent pendingIntent =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
            .getBroadcast(context, PENDING_INTENT_REQ_CODE, getAlarmIntent(context),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE)
            : PendingIntent
                .getBroadcast(context, PENDING_INTENT_REQ_CODE, getAlarmIntent(context),
                    PendingIntent.FLAG_NO_CREATE);
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Both cancels are needed: am.cancel stops future alarms, and pendingIntent.cancel removes the
    // entry so a later isAlarmSet call finds nothing and returns false.
    if (pendingIntent != null && am != null) {
      am.cancel(pendingIntent);
      pendingIntent.cancel();
    }
  }

  public static Notification make(Context context) {
    // nextInt(length) yields 0 to 5 for six messages, so every index is valid and each message is
    // equally likely.
    ReminderMessage rm = reminderMessages[new Random().nextInt(reminderMessages.length)];
    Intent it = new Intent(context, MainActivity.class);
    // NEW_TASK lets the activity start from outside an activity context, and CLEAR_TASK clears the
    // existing task first so a tap opens MainActivity on a fresh stack.
    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // From Android S on, a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is
    // set there; older versions use no flags.
    PendingIntent pIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? PendingIntent.getActivity(context, 0, it,
        PendingIntent.FLAG_IMMUTABLE)
        :
        PendingIntent.getActivity(context, 0, it, 0);

    // Auto-cancel removes the reminder once it is tapped, and BigTextStyle shows the whole
    // description when the notification is expanded.
    return NotificationChannels.getAppDefaultNotificationCompatBuilder(context)
        .setSmallIcon(R.drawable.ic_notification_icon).setContentTitle(rm.title)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(rm.description))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(pIntent).setAutoCancel(true)
        .build();

  }

  /**
   * Posts the daily reminder notification when the scheduled alarm fires.
   */
  public static class DailyReminderScheduleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

      // The channel is created before notifying because on Android O and later a notification on a
      // channel that does not exist is not shown; the receiver cannot rely on the app having run
      // first.
      NotificationChannels.createNotificationChannelAppDefault(context);
      // A fixed notification ID means a new reminder replaces yesterday's if it is still showing,
      // rather than stacking up.
      NotificationManagerCompat.from(context)
          .notify(NotificationChannels.NOTIFICATION_ID_DAILY_REMINDER, make(context));
    }

  }

  public static class ReminderMessage {

    public String title, description;

    public ReminderMessage(String title, String desc) {
      this.title = title;
      this.description = desc;
    }
  }
}
