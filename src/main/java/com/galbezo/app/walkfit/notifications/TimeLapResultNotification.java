/*
 * Builds the notification shown when a timed walk ends, summarising the finished log entry. A
 * non-null entry yields a result title, a step, calorie and distance summary, and a tap that opens
 * ReportActivity for that log's ID. A null entry falls back to a discarded-run message with no tap
 * target.
 */
package com.galbezo.app.walkfit.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.ReportActivity;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Locale;

public class TimeLapResultNotification {

  public static Notification make(Context context, LogEntity logEntity) {
    String title;
    // This text is the default for the null case and is replaced when a log entry is given.
    String statusText = context.getString(R.string.msg_no_steps_discarded); // body
    PendingIntent intent = null;
    if (logEntity != null) {
      // Compares the target in whole seconds with the seconds actually walked: with a 600-second
      // target, 599 seconds leaves 1 and gives "Time Out!", while 590 seconds leaves 10 and gives
      // "Unfinished!"; integer division drops any leftover milliseconds from the target.
      title = logEntity.targetDurationMillis / DateTime.SEC_MILLIS - logEntity.durationSec < 2 ? "Time Out!"
          : "Unfinished!";
      statusText = String.format(Locale.ENGLISH, "Total steps: %d; Cal. %s; Dist. %s",
          logEntity.stepCount, logEntity.getCaloriesWithUnitShort(context),
          logEntity.getDistanceWithUnitShort(context));

      // Extras are not part of PendingIntent matching, so with the same request code and target
      // activity the earlier entry is reused; FLAG_UPDATE_CURRENT swaps in the new LOG_ID so an
      // older report is not opened.
      intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
          .getActivity(context, 0,
              new Intent(context, ReportActivity.class)
                  .putExtra("LOG_ID", logEntity.id),
              PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
          : PendingIntent
              .getActivity(context, 0,
                  new Intent(context, ReportActivity.class)
                      .putExtra("LOG_ID", logEntity.id), PendingIntent.FLAG_UPDATE_CURRENT);
    } else {
      title = "No activity!?";
    }

    // With a null entry the content intent is null, so a tap only dismisses the notification
    // through auto-cancel.
    return NotificationChannels.getAppDefaultNotificationCompatBuilder(context)
        .setSmallIcon(R.drawable.ic_notification_icon)
        .setContentTitle(title)
        .setContentText(statusText)
        .setAutoCancel(true)
        .setContentIntent(intent)
        .build();
  }
}
