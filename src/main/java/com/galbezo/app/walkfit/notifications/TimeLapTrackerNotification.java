/*
 * Builds the ongoing notification for a timed walk, showing the step count and remaining time.
 * make works out the time left from the start time and the target duration, formats calories and
 * distance through a temporary LogEntity, and fills a foreground-channel builder whose tap brings
 * MainActivity forward.
 */
package com.galbezo.app.walkfit.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Locale;

public class TimeLapTrackerNotification {

  public static Notification make(Context context, long steps, long targetTime, long startTime) {

    // elapsed is measured from the wall clock, so time left is the target minus elapsed: a 600000
    // ms target started 90000 ms ago leaves 510000 ms.
    long elapsedMillis = System.currentTimeMillis() - startTime;
    long timeLeftMillis = targetTime - elapsedMillis;
    // SINGLE_TOP reuses the current MainActivity when it is already on top rather than launching
    // another copy.
    Intent it =
        new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    PendingIntent pIntent =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
            .getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            : PendingIntent
                .getActivity(context, 0, it, 0);

    LogEntity logEntity = new LogEntity(steps);
    // Locale.ENGLISH keeps the digits in Western form whatever the device language.
    String title = String.format(Locale.ENGLISH, "%d steps & time left %s", steps,
        DateTime.getChronoTime(timeLeftMillis));
    String subTitle = String.format(Locale.ENGLISH, "Calories: %s; Distance: %s",
        logEntity.getCaloriesWithUnitShort(context),
        logEntity.getDistanceWithUnitShort(context));

    return NotificationChannels.getForegroundNotificationBuilder(context)
        .setSmallIcon(R.drawable.ic_notification_icon) // Small Icon

        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_3))
        .setContentTitle(title) //big title
        .setContentText(subTitle) // small sub-title
        .setTicker(title)
        .setContentIntent(pIntent)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(NotificationCompat.CATEGORY_SERVICE)
        .setOngoing(true)
        .setSubText("Keep walking!")
        .setShowWhen(false)
        .build();
  }

}
