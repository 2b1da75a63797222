/*
 * Shows one card per month of aggregated walking data, paged from an AggrLog source. Each bind
 * fills a RecordViewHolder from an AggrLog and puts it in the row's tag. A tap reads the tag and
 * opens ExpandedRecordsFragment in month mode with that month's date string. The DiffUtil callback
 * matches rows by date string when a new paged list is submitted.
 */
package com.galbezo.app.walkfit.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.room.AggrLog;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.util.DateTime;

/**
 * The FragmentManager passed in is used to show the month sheet, so HistoryFragment hands over its
 * child fragment manager.
 */
public class MonthPagedListRcyAdapter extends PagedListAdapter<AggrLog, MonthPagedListRcyAdapter.RecordViewHolder> {

    Context ctx;
    LayoutInflater layoutInflater;
    FragmentManager fragmentManager;

    public MonthPagedListRcyAdapter(Context context, FragmentManager fragmentManager) {
        super(diffCallback);

        this.ctx = context;
        this.fragmentManager = fragmentManager;
        this.layoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public MonthPagedListRcyAdapter.RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(ctx)
                .inflate(R.layout.list_item_log_daywise, parent, false);

        return new RecordViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {

        // getItem returns null for a row whose page is not loaded yet; bindTo then returns early
        // and the tag is set to null.
        AggrLog aggrLog = getItem(position);

        holder.bindTo(aggrLog, ctx);

        holder.itemView.setTag(aggrLog);
        holder.itemView.setOnClickListener(onClickListener);

    }

    /**
     * The tag holds the AggrLog. Its date string is passed on and parsed with the database date
     * format. A placeholder row has no AggrLog, so a tap on it does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getTag() == null) return;

            ExpandedRecordsFragment.getInstance(((AggrLog) v.getTag()).date,
                    ExpandedRecordsFragment.GROUP_TYPE_MONTH)
                    .show(fragmentManager, null);

        }
    };

    /**
     * Static, so one callback object is shared by every instance of this adapter.
     */
    private static DiffUtil.ItemCallback<AggrLog> diffCallback = new DiffUtil.ItemCallback<AggrLog>() {
        @Override
        public boolean areItemsTheSame(@NonNull AggrLog oldItem, @NonNull AggrLog newItem) {

            // Two rows count as the same month when their date strings are equal.
            return oldItem.date.equals(newItem.date);

        }

        @Override
        public boolean areContentsTheSame(@NonNull AggrLog oldItem, @NonNull AggrLog newItem) {
            // Always reports changed contents, so a matching month is rebound on every new list
            // even if its totals are unchanged.
            return false;
        }
    };

    /**
     * Reuses the day-wise row layout, so the month label goes into the view whose id is time.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        final TextView date, steps;

        final MaterialCardView card;

        final TextView duration, calories;

        TextView sessions, distance;

        ExpandableListView expandableListView;

        RecordViewHolder(View view) {

            super(view);

            sessions = view.findViewById(R.id.session_count);
            date = view.findViewById(R.id.time);
            steps = view.findViewById(R.id.step_count);
            card = view.findViewById(R.id.card_view);
            duration = view.findViewById(R.id.duration);
            calories = view.findViewById(R.id.calories);
            distance = view.findViewById(R.id.distance);
            expandableListView = view.findViewById(R.id.log_list);

        }

        /**
         * Distance and calories are both derived from the step count alone, through LogEntity's
         * static helpers, not from stored values.
         */
        public void bindTo(AggrLog log, Context context) {

            if (log == null) return;

            date.setText(DateTime.formatTime(log.timestamp, "MMMM ''yy"));// July '20
            // Concatenating with "" turns the int into text; passing the int straight to setText
            // would be read as a string resource id.
            steps.setText("" + log.stepCount);
            calories.setText(LogEntity.getCaloriesWithUnitShort(log.stepCount, context));
            sessions.setText("" + log.logCount);
            distance.setText(LogEntity.getDistanceWithUnitShort(log.stepCount, context));

        }

    }

}
