/*
 * Builds the ongoing notification for open-ended tracking on the foreground channel. The title
 * carries the step total, and the text carries calories and distance, which LogEntity derives from
 * that total. Tapping it brings MainActivity forward. A helper formats a Location as latitude and
 * longitude strings through Metrics.LatLngUtil.
 */
package com.galbezo.app.walkfit.ui.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;

import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.util.Metrics;

/**
 * Shows a notification on a part of status bar to track foreground service.
 */
public class NormalTrackerNotification {

    /**
     * Makes the ongoing tracker notification showing the step count so far.
     */
    public static Notification make(
            Context context,
            long totalStepCount) {

        // SINGLE_TOP reuses MainActivity when it is already at the top of the stack instead of
        // starting a second copy.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                0);

        // This LogEntity is built only from the step count, and serves here just to produce short
        // calorie and distance strings. This method does not store it.
        LogEntity logEntity = new LogEntity(totalStepCount);
        String title = totalStepCount + " steps & counting";
        String subTitle = "Calories: " +
                logEntity.getCaloriesWithUnitShort(context) + "; Distance: " +
                logEntity.getDistanceWithUnitShort(context);

        // setOngoing stops the user from swiping the notification away. setShowWhen(false) hides
        // its timestamp.
        return NotificationChannels.getForegroundNotificationBuilder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(subTitle)
                .setTicker(title)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .setSubText("Keep walking!")
                .setShowWhen(false)
                .build();
    }

    /**
     * If formatting throws, for instance on a null location, latLng stays null and the result
     * falls back to "Current location: Unavailable" instead of propagating the exception.
     */
    private static String getLocationString(Location location) {
        String latLng = null;
        try {
            String latitude = Metrics.LatLngUtil.getLatitudeAsDMS(location.getLatitude(), 4);
            String longitude = Metrics.LatLngUtil.getLongitudeAsDMS(location.getLongitude(), 4);
            latLng = latitude + ", " + longitude;
        } catch (Exception e) {}
        return "Current location: " + (latLng == null ? "Unavailable" : latLng);
    }

}
