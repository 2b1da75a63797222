/*
 * Defines the app's two notification channels and the ids its notifications are posted under, and
 * hands out builders already bound to a channel and tinted with the app color. Channels exist only
 * from Android O, so both create methods do nothing on older releases, where NotificationCompat
 * ignores the channel id. registerAllNotificationChannels creates both channels. The daily
 * receiver also recreates the default channel before each post; creating a channel whose id
 * already exists does not add a duplicate.
 */
package com.galbezo.app.walkfit.ui.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galbezo.app.walkfit.R;

public class NotificationChannels {

    /**
     * User settings for a channel are kept under its id. Changing an id therefore produces a new
     * channel and leaves the old one in place.
     */
    public static final String NOTIFICATION_CHANNEL_ID_APP_DEFAULT = "Go_For_A_Walk";
    public static final String NOTIFICATION_CHANNEL_ID_FOREGROUND = "Foreground_Notification";

    /**
     * Posting with an id already on screen replaces that notification. Distinct ids keep the
     * tracker, time-lap report and daily reminder from overwriting each other.
     */
    public static final int NOTIFICATION_ID_TRACKER  = 1000;
    public static final int NOTIFICATION_ID_TIME_LAP_REPORT  = 1002;
    public static final int NOTIFICATION_ID_DAILY_REMINDER  = 1003;

    public static void createNotificationChannelAppDefault(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance plays a sound but does not show as a heads-up popup.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_APP_DEFAULT,
                    "WalkFit Notifications", importance);
            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(context);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Creates a notification channel for the foreground service which is quiet, with no vibrations or lights.
     */
    public static void createNotificationChannelForeground(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound, suiting a notification that
            // stays on screen while tracking.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_FOREGROUND,
                    "WalkFit Progress Notifications", importance);

            // Disables vibrations and lights
            channel.enableVibration(false);
            channel.setVibrationPattern(null);
            channel.enableLights(false);

            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(context);
            // Both the vibration settings and the light settings must be applied before this call.
            notificationManager.createNotificationChannel(channel);}
    }

    public static void registerAllNotificationChannels(Context context) {
        createNotificationChannelForeground(context);
        createNotificationChannelAppDefault(context);
    }

    public static NotificationCompat.Builder getAppDefaultNotificationCompatBuilder(Context context) {
        // Notifications built from here, the daily reminder and the time-lap result, go to the
        // default channel.
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_APP_DEFAULT)
                .setColor(ResourcesCompat.getColor(context.getResources(), R.color.blue, null));
    }

    public static NotificationCompat.Builder getForegroundNotificationBuilder(Context context) {
        // The two tracker notifications build from here, so they land on the quiet foreground
        // channel.
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_FOREGROUND)
                .setColor(ResourcesCompat.getColor(context.getResources(), R.color.blue, null));
    }
}
