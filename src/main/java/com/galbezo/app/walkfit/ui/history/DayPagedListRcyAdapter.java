/*
 * Shows pages of LogEntity rows from a PagedList as cards with date, steps, calories, distance and
 * a sessions field, and opens ExpandedRecordsFragment for a card's date when the card is tapped.
 * PagedListAdapter compares each new list using diffCallback to decide which rows to rebind.
 * onBindViewHolder passes the entity to the holder's bindTo and stores it as the card's tag, which
 * is how the single shared click listener knows which row was tapped.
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
import com.galbezo.app.walkfit.room.LogEntity;

public class DayPagedListRcyAdapter extends PagedListAdapter<LogEntity, DayPagedListRcyAdapter.DayRecordViewHolder> {

    /*
 * Diff util compares new item with current one
 *`areItemsTheSame` compares newItem id and oldItem id
 * `areContentsTheSame` compares newItem and oldItem
 * Latter one if false, rebinds the view to the updated data
 * */
    private static DiffUtil.ItemCallback<LogEntity> diffCallback = new DiffUtil.ItemCallback<LogEntity>() {
        @Override
        public boolean areItemsTheSame(LogEntity oldItem, LogEntity newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(LogEntity oldItem, LogEntity newItem) {
            // Returning false reports every matched item as changed, so each one is rebound
            // whenever a new list arrives, even if its content is equal.
            return false;
        }
    };

    Context ctx;
    FragmentManager fragmentManager;
    LayoutInflater layoutInflater;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag set in onBindViewHolder carries the row's entity, so one shared listener can
            // serve every row. A placeholder row has no entity, so a tap on it does nothing.
            LogEntity entity = (LogEntity) view.getTag();
            if (entity == null) return;
            ExpandedRecordsFragment fragment = ExpandedRecordsFragment.getInstance(entity.date);
            fragment.show(fragmentManager,null);
        }
    };

    /**
     * The fragment manager is kept so that taps can show the day's ExpandedRecordsFragment.
     */
    public DayPagedListRcyAdapter(Context context, FragmentManager fragmentManager) {
        super(diffCallback);

        this.ctx = context;
        this.fragmentManager = fragmentManager;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DayRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated without attaching it, since RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.list_item_log_daywise, parent, false);
        return new DayRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayRecordViewHolder holder, int position) {
        // getItem returns null for a row whose page is not loaded yet. bindTo then skips setting
        // the text, and the null tag makes taps on the row do nothing.
        LogEntity entity = getItem(position);
        holder.bindTo(entity,ctx);
        holder.itemView.setTag(entity);
        holder.itemView.setOnClickListener(onClickListener);
    }

    public static class DayRecordViewHolder extends RecyclerView.ViewHolder {

        final TextView date, steps, calories,sessions;
        TextView duration,distance;
        ExpandableListView expandableListView;

        final MaterialCardView card;

        /**
         * Views are looked up once per holder and reused each time RecyclerView rebinds the holder
         * to another row.
         */
        DayRecordViewHolder(View itemView) {
            super(itemView);

            sessions = itemView.findViewById(R.id.session_count);
            date = itemView.findViewById(R.id.time);
            steps = itemView.findViewById(R.id.step_count);
            card = itemView.findViewById(R.id.card_view);
            duration = itemView.findViewById(R.id.duration);
            calories = itemView.findViewById(R.id.calories);
            distance = itemView.findViewById(R.id.distance);
            expandableListView = itemView.findViewById(R.id.log_list);
        }

        public void bindTo(LogEntity entity, Context context) {
            if(entity == null){
                return;
            }
            date.setText(entity.getDateFormatted());
            steps.setText(entity.getStepCount());
            calories.setText(entity.getCaloriesWithUnitShort(context));
            // The sessions field is filled with the row's id.
            sessions.setText(entity.id + "");
            distance.setText(entity.getDistanceWithUnitShort(context));
        }
    }
}
