/*
 * Holds the four text views of a summary panel and fills them from a step count and a duration,
 * given either as a LogEntity or as raw values. The views come either from a lookup by ID or from
 * a generated binding. bindTo then writes the step count, calories, distance and an
 * hours-and-minutes time.
 */
package com.galbezo.app.walkfit.ui.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.IncludeGlanceBinding;
import com.galbezo.app.walkfit.room.vo.LogEntity;

public class GlanceViewHolder {

    public AppCompatTextView stepCount;

    public  AppCompatTextView calorieBurn;

    public AppCompatTextView distance;

    public AppCompatTextView time;

    /**
     * Finds each view by ID; an ID missing from the layout leaves that field null.
     */
    public GlanceViewHolder(View v ) {
        stepCount = v.findViewById(R.id.step_count);
        calorieBurn = v.findViewById(R.id.calorie_burn);
        distance = v.findViewById(R.id.distance_covered);
        time = v.findViewById(R.id.time);
    }

    public  GlanceViewHolder(IncludeGlanceBinding b) {
        stepCount = b.stepCount;
        calorieBurn = b.calorieBurn;
        distance = b.distanceCovered;
        time = b.time;
    }

    public void bindTo(LogEntity entity, Context context) {
            bindTo(entity.stepCount, context, entity.durationSec);
    }

    public void bindTo(long stepCountNumber, Context context, long duration) {
        // Uses the application context when there is one and otherwise keeps the given context.
        if (context.getApplicationContext() != null){
            context = context.getApplicationContext();
        }

        stepCount.setText(String.valueOf(stepCountNumber));


        String[] calorieBurnArr = LogEntity.getCaloriesWithUnit(stepCountNumber, context);
        // Only the first element is shown for calories, while distance below joins both elements
        // with no space between them.
        calorieBurn.setText(calorieBurnArr[0]);

        String[] distanceArr = LogEntity.getDistanceWithUnit(stepCountNumber, context);
        distance.setText(distanceArr[0] + distanceArr[1]);

        // The duration is in seconds: 3725 gives hour 1 and minute 2, shown as "1h 2m", and the
        // leftover seconds are dropped.
        long hour = duration /3600L;
        long minute = (duration % 3600L)/60L;
        String formattedTime = hour + "h" + " " + minute + "m";
        time.setText(formattedTime);
    }
}
