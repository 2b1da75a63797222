/*
 * Builds the ongoing notification shown while steps are being tracked without a time limit. make
 * turns the step count into a temporary LogEntity only to format calories and distance, then fills
 * a foreground-channel builder. Tapping it brings MainActivity forward. getLocationString formats
 * coordinates as degrees, minutes and seconds.
 */
package com.galbezo.app.walkfit.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.util.Metrics;

public class NormalTrackerNotification {

  public static Notification make(Context context, long steps) {
    // SINGLE_TOP reuses the MainActivity instance when it is already on top instead of stacking
    // another one each time the notification is tapped.
    Intent it = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    PendingIntent pIntent =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
            .getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            : PendingIntent
                .getActivity(context, 0, it, 0);

    LogEntity logEntity = new LogEntity(steps);
    // For example, 1200 steps gives the title "1200 steps & counting"; the same string is used as
    // the ticker.
    String title = steps + " steps & counting";
    String subTitle =
        "Calories: " + logEntity.getCaloriesWithUnitShort(context) +
        "; "  + "Distance: " + logEntity.getDistanceWithUnitShort(context);

    return NotificationChannels.getForegroundNotificationBuilder(context)
        .setSmallIcon(R.drawable.ic_notification_icon) // Small Icon

        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_3))
        .setContentTitle(title) //big title
        .setContentText(subTitle) // small sub-title
        .setTicker(title)
        .setContentIntent(pIntent)
        .setOngoing(true)
        .setSubText("Keep walking!")
        .setShowWhen(false)
        .build();
  }

  /**
   * Any exception while formatting, including a null location failing at getLatitude, leaves loc
   * null, so the result reads "Current location: Unavailable" instead of throwing.
   */
  private static String getLocationString(Location location) {
    String loc = null;
    try {
      loc = Metrics.LatLngUtil.getLatitudeAsDMS(location.getLatitude(), 4)
          + ", " + Metrics.LatLngUtil.getLongitudeAsDMS(location.getLongitude(), 4);
    } catch (Exception e) {
    }
    return "Current location: " + (loc == null ? "Unavailable" : loc);
  }
}
