/*
 * Builds the ongoing notification for a timed walk on the foreground channel. The title shows
 * steps and remaining time, and the text shows calories and distance derived from the step count.
 * Remaining time is computed from the wall clock when make runs, so the countdown moves only when
 * a caller rebuilds and reposts the notification.
 */
package com.galbezo.app.walkfit.ui.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Locale;

/**
 * Shows a notification on a part of status bar to track foreground service.
 */
public class TimeLapTrackerNotification {

    /**
     * Makes the ongoing notification showing the step count and the time left.
     */
    public static Notification make(
            Context context,
            long totalStepCount,
            long targetDurationMillis,
            long startTimeMillis) {

        // Example: a target of 600000 ms, started 120000 ms ago, leaves 480000 ms. Once elapsed
        // time passes the target, the value goes negative and is passed to getChronoTime as is.
        long timeLeftMillis = targetDurationMillis - (System.currentTimeMillis() - startTimeMillis);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                0);

        // This LogEntity comes only from the step total, and is used just to format calories and
        // distance with short units.
        LogEntity logEntity = new LogEntity(totalStepCount);
        String title = String.format(
                Locale.ENGLISH,
                "%d steps & time left %s",
                totalStepCount,
                DateTime.getChronoTime(timeLeftMillis));
        String subTitle = String.format(
                Locale.ENGLISH,
                "Calories: %s; Distance: %s",
                logEntity.getCaloriesWithUnitShort(context),
                logEntity.getDistanceWithUnitShort(context));

        // CATEGORY_SERVICE marks the notification as belonging to a running service. setOngoing
        // keeps it from being swiped away while tracking runs.
        return NotificationChannels.getForegroundNotificationBuilder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(subTitle)
                .setTicker(title)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOngoing(true)
                .setSubText("Keep walking!")
                .setShowWhen(false)
                .build();
    }
}
