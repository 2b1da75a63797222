/*
 * Builds the dismissible summary posted on the default channel when a timed walk ends. With a log,
 * it chooses between a finished title and a cut-short title, lists totals, and adds a tap action
 * that opens ReportActivity for that log's id. With a null log, it shows a no-activity message and
 * has no tap action.
 */
package com.galbezo.app.walkfit.ui.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.ui.history.ReportActivity;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Locale;

public class TimeLapResultNotification {

    public static Notification make(Context context, LogEntity logEntity) {
        String title;
        String subTitle = "";

        PendingIntent resultPendingIntent = null;

        if (logEntity != null){
            // Less than 2 seconds left means the full duration was walked
            long secondsLeft = logEntity.targetDurationMillis / DateTime.SEC_MILLIS - logEntity.durationSec;
            title = secondsLeft < 2 ? "Time Out!" : "Unfinished!";
            subTitle = String.format(
                    Locale.ENGLISH,
                    "Total steps: %d; Cal. %s; Dist. %s",
                    logEntity.stepCount,
                    logEntity.getCaloriesWithUnitShort(context),
                    logEntity.getDistanceWithUnitShort(context));

            // Intent to open the report when tapped
            Intent resultIntent = new Intent(context, ReportActivity.class);
            resultIntent.putExtra("LOG_ID", logEntity.id);
            // With request code 0 and FLAG_UPDATE_CURRENT, a later result notification overwrites
            // this intent's LOG_ID extra, so the shared PendingIntent carries the newest log id.
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            title = "No activity!?";
            subTitle = context.getString(R.string.msg_no_steps_discarded);

        }

        // In the null-log branch, resultPendingIntent is still null here, so that notification has
        // no content intent.
        NotificationCompat.Builder builder = NotificationChannels.getAppDefaultNotificationCompatBuilder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        return builder.build();
    }
}
