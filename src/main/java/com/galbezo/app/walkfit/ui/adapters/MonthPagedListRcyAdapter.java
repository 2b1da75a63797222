/*
 * Shows a paged list of AggrLog month summaries, using the same row layout and binding as the
 * daily list, and opens ExpandedRecordsFragment with month grouping for a tapped row. The flow
 * mirrors the daily adapter. The PagedListAdapter base calls onBindViewHolder, which takes the
 * AggrLog from getItem, has RecordViewHolder.bindTo fill the views, and puts the item in the row
 * tag for the shared listener. Calories and distance come from LogEntity's static helpers, applied
 * to the month's total step count.
 */
package com.galbezo.app.walkfit.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.ListItemLogDaywiseBinding;
import com.galbezo.app.walkfit.room.vo.AggrLog;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.fragments.ExpandedRecordsFragment;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Locale;

public class MonthPagedListRcyAdapter extends PagedListAdapter<AggrLog, MonthPagedListRcyAdapter.RecordViewHolder> {
    private static final DiffUtil.ItemCallback<AggrLog> diffCallback = new DiffUtil.ItemCallback<AggrLog>() {
        @Override
        public boolean areItemsTheSame(@NonNull AggrLog oldItem, @NonNull AggrLog newItem) {
            // Rows are matched with equals on date, so oldItem.date must not be null or this
            // throws NullPointerException. Matched rows always count as changed, because
            // areContentsTheSame returns false.
            return oldItem.date.equals(newItem.date);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AggrLog oldItem, @NonNull AggrLog newItem) {
            return false;
        }
    };

    LayoutInflater layoutInflater;
    FragmentManager fragmentManager;
    Context ctx;

    /**
     * One shared listener reads the AggrLog from the row tag. Unlike the day list, it also passes
     * "type_month" along with the date. A placeholder row has no AggrLog, so a tap on it does
     * nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) return;
            ExpandedRecordsFragment.getInstance(((AggrLog) v.getTag()).date, ExpandedRecordsFragment.GROUP_TYPE_MONTH)
                    .show(fragmentManager, null);
        }
    };

    public MonthPagedListRcyAdapter(Context ctx, FragmentManager fragmentManager) {
        super(diffCallback);
        this.ctx = ctx;
        this.fragmentManager = fragmentManager;
        layoutInflater = LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.list_item_log_daywise, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // A placeholder whose page has not loaded gives null here. bindTo skips it, and the null
        // tag turns off the click.
        AggrLog aggrLog = getItem(position);
        holder.bindTo(aggrLog, ctx);
        holder.itemView.setTag(aggrLog);
        holder.itemView.setOnClickListener(onClickListener);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        ListItemLogDaywiseBinding binding;

        RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ListItemLogDaywiseBinding.bind(itemView);
        }

        public void bindTo(AggrLog entity, Context ctx) {
            if (entity == null) return;
            // The label comes from timestamp, not from date. In date-format patterns, two single
            // quotes give a literal apostrophe, so the label is an abbreviated month, an
            // apostrophe and a two-digit year.
            binding.time.setText(DateTime.formatTime(entity.timestamp, "MMM ''yy"));
            binding.stepCount.setText(LogEntity.getFormattedStepCount(entity.stepCount));
            binding.sessionCount.setText("Entries: " + entity.logCount);

            // Calories and distance are worked out again from the summed step count, not read from
            // stored totals. Index 0 holds the figure and index 1 the unit.
            String[] calories = LogEntity.getCaloriesWithUnit(entity.stepCount, ctx);
            String[] distances = LogEntity.getDistanceWithUnit(entity.stepCount, ctx);

            binding.calories.setText(calories[0]);
            // Locale.ROOT makes the lowercase unit the same whatever the device language.
            binding.calorieLabel.setText(calories[1].toLowerCase(Locale.ROOT));

            binding.distance.setText(distances[0]);
            binding.distanceLabel.setText(distances[1].toLowerCase(Locale.ROOT));
        }


    }
}
