/*
 * Shows one day's or one month's walking records in a bottom sheet that opens fully expanded. The
 * sheet is built by one of the two getInstance factories, which put a database-format date string
 * and an optional grouping type into the arguments. onCreateView parses that date for the header
 * and picks the query that feeds the list: a month range in the log DAO, or the repository's live
 * logs for that date. The inner adapter observes that LiveData and redraws its rows on each
 * emission. Tapping a row opens ReportActivity with the row's LogEntity.
 */
package com.galbezo.app.walkfit.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.util.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpandedRecordsFragment extends BottomSheetDialogFragment {

    /**
     * Read from the arguments in onCreateView and read again by the inner adapter on every bind,
     * so the adapter must only bind rows after onCreateView has set it.
     */
    String groupingType;
    private static final String KEY_GROUP_TYPE = "group_type";
    public static final String GROUP_TYPE_DAY = "type_day";
    public static final String GROUP_TYPE_MONTH = "type_month";

    public static final String KEY_DATE = "date";

    TextView dateTxt;
    RecyclerView recyclerView;
    AppCompatImageView closeImgBtn;

    /**
     * Leaves out the grouping type, so onCreateView falls back to GROUP_TYPE_DAY.
     */
    public static ExpandedRecordsFragment getInstance(String date) {

        ExpandedRecordsFragment fragment = new ExpandedRecordsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATE, date);

        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * groupType should be GROUP_TYPE_DAY or GROUP_TYPE_MONTH; any other value leaves the header
     * text unset and runs the day query.
     */
    public static ExpandedRecordsFragment getInstance(String date, String groupType) {

        ExpandedRecordsFragment fragment = new ExpandedRecordsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATE, date);
        bundle.putString(KEY_GROUP_TYPE, groupType);

        fragment.setArguments(bundle);

        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_explore, container);

        Bundle bundle = getArguments();

        String dateString = bundle.getString(KEY_DATE);
        // Day grouping is the default when the key is absent, as with the one-argument factory.
        groupingType = bundle.getString(KEY_GROUP_TYPE, GROUP_TYPE_DAY);

        closeImgBtn = view.findViewById(R.id.close);
        closeImgBtn.setOnClickListener((v) -> {
            this.dismiss();
        });

        dateTxt = view.findViewById(R.id.date);

        // Falls back to the current time, so if parsing fails the month query covers the current
        // month and the header is left as the layout set it.
        long dateMillis = System.currentTimeMillis();
        try {

            // The string must match the database date format, the same format
            // MonthPagedListRcyAdapter passes from AggrLog.date.
            Date date = DateTime.getDatabaseDateFormatter().parse(dateString);
            dateMillis = date.getTime();

            if (GROUP_TYPE_DAY.equals(groupingType)) {

                // The doubled quote prints a literal apostrophe, so the day header reads like
                // "July 5, '20".
                dateTxt.setText(DateTime.formatTime(dateMillis, "MMMM d, ''yy"));

            } else if (GROUP_TYPE_MONTH.equals(groupingType)) {
                dateTxt.setText(DateTime.formatTime(dateMillis, "MMMM yyyy"));
            }

        } catch (ParseException e) {

        }

        // The month bounds are taken from this calendar, so any date inside a month selects that
        // whole month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);

        //get Livedata
        LiveData<List<LogEntity>> liveData = null;
        if (GROUP_TYPE_MONTH.equals(groupingType)) {

            // Month grouping queries by a millisecond range from the first to the last moment of
            // the month, not by the date string.
            liveData = RecordRepository.getInstance(getActivity().getApplicationContext()).getLogDao().findInBetween(DateTime.getMonthStartMillis(calendar),
                    DateTime.getMonthEndMillis(calendar));

        } else {
            // Day grouping looks logs up by the raw date string from the arguments, so it must be
            // in the same format the logs are stored under.
            liveData = RecordRepository
                    .getInstance(getActivity().getApplicationContext())
                    .findLogsByDateLive(dateString);
        }


        //set recycler view
        recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter observes liveData with this sheet's view as owner, so list updates stop
        // once the sheet is dismissed.
        ExpandedRecordsRecyclerViewAdapter adapter =
                new ExpandedRecordsRecyclerViewAdapter((AppCompatActivity) getActivity(),
                        liveData,
                        false);
        recyclerView.setAdapter(adapter);

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expands the sheet fully when it is shown, so the list is not cut off at the dialog's
        // default collapsed height.
        getDialog().setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
            // design_bottom_sheet is the container the Material bottom sheet dialog puts the
            // content in; BottomSheetBehavior.from needs that view, not this fragment's root.
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

    }

    /**
     * An inner class, so it reads the fragment's groupingType and its view lifecycle owner.
     */
    public class ExpandedRecordsRecyclerViewAdapter
            extends RecyclerView.Adapter<EachRecordViewHolder> {

        /**
         * Starts empty so getItemCount returns 0 until the first emission; each emission replaces
         * the whole list.
         */
        private List<LogEntity> mValues = new ArrayList<>();

        private final boolean mTwoPane;
        /**
         * Each row's LogEntity is read back from the tapped view's tag and sent as the "LOG" extra
         * that ReportActivity reads first.
         */
        View.OnClickListener mOnClickListener = v -> {

            Intent intent = new Intent(v.getContext(), ReportActivity.class);
            intent.putExtra("LOG", (LogEntity) v.getTag());
            v.getContext().startActivity(intent);

        };

        private Activity activity;

        public ExpandedRecordsRecyclerViewAdapter(AppCompatActivity activity,
                                                  LiveData<List<LogEntity>> data, boolean twoPane) {

            // Each new list triggers a full redraw with notifyDataSetChanged, with no per-row
            // diffing.
            data.observe(getViewLifecycleOwner(), newData -> {
                mValues = newData;
                notifyDataSetChanged();
            });

            mTwoPane = twoPane;
            this.activity = activity;

        }

        @Override
        public EachRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_log_each, parent, false);

            return new EachRecordViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final EachRecordViewHolder holder, int position) {

            LogEntity entity = mValues.get(position);
            holder.bindTo(entity, activity.getApplicationContext());
            // The tag is what the click listener reads, so it must be set for each bind, since
            // holders are recycled across positions.
            holder.itemView.setTag(mValues.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);

            // A month list spans many days, so the time set by bindTo is replaced with one that
            // also shows the day and month, e.g. "5 Jul 2:17 PM".
            if (GROUP_TYPE_MONTH.equals(groupingType)) {
                holder.time.setText(DateTime.formatTime(entity.timestamp, "d MMM h:mm a"));
            }

            // The card gets the same listener and tag as the item view, so a tap on either opens
            // the report.
            holder.card.setOnClickListener(mOnClickListener);
            holder.card.setTag(mValues.get(position));

        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

    }

    public static class EachRecordViewHolder extends RecyclerView.ViewHolder {

        final TextView distance, time, steps,
                duration, calories;

        final MaterialCardView card;

        TextView note;

        long boundLogId = 0;

        EachRecordViewHolder(View view) {
            super(view);

            distance = view.findViewById(R.id.distance);
            time = view.findViewById(R.id.time);
            steps = view.findViewById(R.id.step_count);
            card = view.findViewById(R.id.card_view);
            duration = view.findViewById(R.id.duration);
            calories = view.findViewById(R.id.calories);
            note = view.findViewById(R.id.note);

        }

        public void bindTo(LogEntity logEntity, Context context) {

            // Shows only the clock time, which is enough when every row is from one day; month
            // rows overwrite it in onBindViewHolder.
            time.setText(new SimpleDateFormat("h:mm a").format(new Date(logEntity.timestamp)));// 2:17 AM
            steps.setText(logEntity.getStepCount());
            duration.setText(logEntity.getDurationFormatted());
            calories.setText(logEntity.getCaloriesWithUnitShort(context));
            distance.setText(logEntity.getDistanceWithUnitShort(context));

            // The note is hidden for both null and empty text, and visibility is set in both
            // branches so a recycled holder does not keep the previous row's note.
            if (logEntity.experienceText != null && !logEntity.experienceText.isEmpty()) {
                note.setText(logEntity.experienceText);
                note.setVisibility(View.VISIBLE);
            } else {
                note.setVisibility(View.GONE);
            }

            boundLogId = logEntity.id;

        }

    }

}
