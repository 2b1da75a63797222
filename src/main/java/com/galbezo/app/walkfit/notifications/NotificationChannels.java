/*
 * Declares the app's two notification channels and the notification IDs used across the app, and
 * supplies builders preset to each channel. The channels must be registered, for example through
 * registerAllNotificationChannels, before notifications are posted on Android O and later; on
 * older versions the create methods do nothing and the channel ID given to a builder has no
 * effect. Both builders set the same accent color so all notifications look alike.
 */
package com.galbezo.app.walkfit.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galbezo.app.walkfit.R;

public class NotificationChannels {

  public static final String NOTIFICATION_CHANNEL_ID_APP_DEFAULT =
      "Go_For_A_Walk";

  /**
   * Distinct IDs keep the tracker, lap report and daily reminder from replacing one another;
   * posting again with the same ID updates the existing notification.
   */
  public static final int NOTIFICATION_ID_TIME_LAP_REPORT = 1002;
  public static final int NOTIFICATION_ID_DAILY_REMINDER = 1003;

  public static final int NOTIFICATION_ID_TRACKER = 1000;
  public static final String NOTIFICATION_CHANNEL_ID_FOREGROUND =
      "Foreground_Notification";


  public static void createNotificationChannelAppDefault(Context context) {
    // Channels exist only from Android O, so older versions skip creation entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create the NotificationChannel
      String channelName = "WalkFit Notifications";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      // Default importance lets reminders and lap reports make a sound, unlike the low-importance
      // foreground channel.
      NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_APP_DEFAULT,
          channelName, importance); // For Default

      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      // Creating a channel whose ID already exists does not add a second channel, so this can be
      // called every time before notifying.
      notificationManager.createNotificationChannel(channel);
    }
  }

  public static void createNotificationChannelForeground(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create the NotificationChannel
      String channelName = "WalkFit Progress Notifications";
      // Low importance keeps the frequently refreshed tracking notification silent; vibration and
      // lights are turned off below for the same reason.
      int importance = NotificationManager.IMPORTANCE_LOW;
      NotificationChannel channel =
          new NotificationChannel(NOTIFICATION_CHANNEL_ID_FOREGROUND, channelName, importance);

      channel.enableVibration(false);
      channel.setVibrationPattern(null);
      channel.enableLights(false);

      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      notificationManager.createNotificationChannel(channel);
    }
  }


  public static void registerAllNotificationChannels(Context context) {
    createNotificationChannelForeground(context);

    createNotificationChannelAppDefault(context);
  }

  public static NotificationCompat.Builder getAppDefaultNotificationCompatBuilder(Context context) {
    // The null theme argument resolves the color without theme attributes, which is enough for a
    // plain color resource.
    return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_APP_DEFAULT).setColor(
        ResourcesCompat
            .getColor(context.getResources(), R.color.blue, null));
  }


  public static NotificationCompat.Builder getForegroundNotificationBuilder(Context context) {
    return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_FOREGROUND).setColor(
        ResourcesCompat
            .getColor(context.getResources(), R.color.blue, null));
  }

}
