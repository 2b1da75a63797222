/*
 * Shows a paged list of daily LogEntity records, one row each in the list_item_log_daywise layout,
 * and opens an ExpandedRecordsFragment dialog for a row's date when the row is tapped. Pages reach
 * the PagedListAdapter base, which calls onBindViewHolder. That method takes the entry from
 * getItem, has DayRecordViewHolder.bindTo fill the row, and stores the entry as the row tag for
 * the shared click listener. The constructor's Context is used for inflation and unit strings, and
 * its FragmentManager hosts the dialog.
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
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.fragments.ExpandedRecordsFragment;

import java.util.Locale;

/**
 * Single created for daily step count records following
 * --> step count, sessions count, calories, distance(km).
 * --> total entries for the day
 */

public class DayPagedListRcyAdapter extends PagedListAdapter<LogEntity, DayPagedListRcyAdapter.DayRecordViewHolder> {

    /**
     * Rows are matched by the id field. Because areContentsTheSame returns false for every pair,
     * each matched row counts as changed and is bound again whenever a new list arrives.
     */
    private static DiffUtil.ItemCallback<LogEntity> diffCallback = new DiffUtil.ItemCallback<LogEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull LogEntity oldItem, @NonNull LogEntity newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull LogEntity oldItem, @NonNull LogEntity newItem) {
            return false;
        }
    };

    LayoutInflater layoutInflater;
    FragmentManager fragmentManager;
    Context ctx;

    /**
     * One listener is shared by all rows. It reads the row's LogEntity from the view tag, so
     * onBindViewHolder must set the tag before the listener is attached. The dialog opens for that
     * entry's date. A placeholder row has no LogEntity, so a tap on it does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) return;
            ExpandedRecordsFragment.getInstance(((LogEntity) v.getTag()).date)
                    .show(fragmentManager, null);
        }
    };

    public DayPagedListRcyAdapter(Context ctx, FragmentManager fragmentManager) {
        // PagedListAdapter needs this item callback to work out the changes between successive
        // lists.
        super(diffCallback);
        this.ctx = ctx;
        this.fragmentManager = fragmentManager;
        layoutInflater = LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public DayRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.list_item_log_daywise, parent, false);
        return new DayRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayRecordViewHolder holder, int position) {
        // With placeholders enabled, getItem returns null for a row whose page has not loaded yet.
        // bindTo then leaves the views as they are, and the null tag makes a tap do nothing.
        LogEntity logEntity = getItem(position);
        holder.bindTo(logEntity, ctx);
        holder.itemView.setTag(logEntity);
        holder.itemView.setOnClickListener(onClickListener);
    }

    public static class DayRecordViewHolder extends RecyclerView.ViewHolder {
        ListItemLogDaywiseBinding binding;

        DayRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ListItemLogDaywiseBinding.bind(itemView);
        }

        public void bindTo(LogEntity logEntity, Context ctx) {
            if (logEntity == null) return;
            binding.time.setText(logEntity.getDateMMMd());
            binding.stepCount.setText(logEntity.getFormattedStepCount());
            binding.sessionCount.setText("Entries: " + logEntity.id);
            // Each helper returns a pair: index 0 is the figure shown and index 1 is its unit
            // label.
            String[] calories = logEntity.getCaloriesWithUnit(ctx);
            String[] distances = logEntity.getDistanceWithUnit(ctx);

            binding.calories.setText(calories[0]);
            binding.calorieLabel.setText(calories[1].toLowerCase(Locale.ROOT));

            binding.distance.setText(distances[0]);
            binding.distanceLabel.setText(distances[1].toLowerCase(Locale.ROOT));
        }


    }
}
