/*
 * Shows a bottom sheet listing the walk logs of one day or one month. The date string, in the
 * database format, and the grouping type arrive as arguments. onCreateView parses the date for the
 * title, picks a LiveData query (a date match for a day, a millisecond range for a month) and
 * gives it to the inner adapter. The adapter observes that query and redraws all rows on each
 * change. onViewCreated makes the sheet open fully expanded, and tapping a row opens
 * ReportActivity with its log and hides the sheet.
 */
package com.galbezo.app.walkfit.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.ReportActivity;
import com.galbezo.app.walkfit.util.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpandedRecordsFragment extends BottomSheetDialogFragment {

    /**
     * Argument keys. Without a group type the sheet falls back to GROUP_TYPE_DAY, which is what
     * getInstance(date) gives.
     */
    public static final String KEY_DATE="date";
    private static final String KEY_GROUP_TYPE = "group_type";
    public static final String GROUP_TYPE_DAY  = "type_day";
    public static final String GROUP_TYPE_MONTH  = "type_month";
    public static ExpandedRecordsFragment getInstance(String date){
        ExpandedRecordsFragment fragment=new ExpandedRecordsFragment();
        Bundle b=new Bundle();
        b.putString(KEY_DATE,date);
        fragment.setArguments(b);
        return fragment;
    }
    public static ExpandedRecordsFragment getInstance(String date, String groupType){
        ExpandedRecordsFragment fragment=new ExpandedRecordsFragment();
        Bundle b=new Bundle();
        b.putString(KEY_DATE,date);
        b.putString(KEY_GROUP_TYPE, groupType);
        fragment.setArguments(b);
        return fragment;
    }

    AppCompatImageView closeImgBtn;
    TextView dateTxt;
    RecyclerView recyclerView;
    /**
     * Set only once the dialog is shown; the row click listener hides the sheet through it.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Also read by the adapter, which shows the day on month rows.
     */
    String groupingType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view=inflater.inflate(R.layout.fragment_explore, container);

        // Arguments come from getInstance, which always puts the date key.
        Bundle args = getArguments();
        String date = args.getString(KEY_DATE);
        groupingType = args.getString(KEY_GROUP_TYPE, GROUP_TYPE_DAY);
        //init close btn
        closeImgBtn=view.findViewById(R.id.close);
        closeImgBtn.setOnClickListener(v->dismiss());

        // init date textview
        dateTxt=view.findViewById(R.id.date);

        // Fallback if the date does not parse: the title is then left unset, and a month query
        // covers the current month.
        long millis = System.currentTimeMillis();
        try {
            millis = DateTime.getDatabaseDateFormatter().parse(date).getTime();
            if(GROUP_TYPE_DAY.equals(groupingType)){
                dateTxt.setText(DateTime.formatTime(millis, "MMM d, yyyy"));
            } else if(GROUP_TYPE_MONTH.equals(groupingType)){
                dateTxt.setText(DateTime.formatTime(millis, "MMM yyyy"));
            }
        } catch (ParseException ignore) {
        }

        // Only the month branch uses this calendar, to get its month's start and end.
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTimeInMillis(millis);
        LiveData<List<LogEntity>> logs = null;
        if(GROUP_TYPE_MONTH.equals(groupingType)){
            logs = RecordRepository.getInstance(getActivity().getApplicationContext()).getLogDao().findInBetween(DateTime.getMonthStartMillis(monthCalendar), DateTime.getMonthEndMillis(monthCalendar));
        } else{
            // The day query matches the raw date string, not the parsed millis.
            logs = RecordRepository.getInstance(getActivity().getApplicationContext()).findLogsByDateLive(date);
        }

        recyclerView=view.findViewById(R.id.recycler_view);
        // The adapter observes with this sheet's view as lifecycle owner, so updates stop once the
        // sheet is dismissed.
        recyclerView.setAdapter(new ExpandedRecordsRecyclerViewAdapter((AppCompatActivity)getActivity(), logs, false));

        MaterialDividerItemDecoration itemDecoration= new MaterialDividerItemDecoration(requireContext(), RecyclerView.VERTICAL);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // turn this dialogue into expanded state
        getDialog().setOnShowListener((dialogInterface -> {
            BottomSheetDialog dialog=(BottomSheetDialog) dialogInterface;
            // design_bottom_sheet is the material library's container view for a
            // BottomSheetDialog's content.
            bottomSheetBehavior= BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // hide the collapsed state for this dilogue
            bottomSheetBehavior.setSkipCollapsed(true);
        }));
    }

    public class ExpandedRecordsRecyclerViewAdapter
            extends RecyclerView.Adapter<EachRecordViewHolder> {
        /**
         * Empty until the query's first value arrives, so getItemCount is 0 in the meantime; each
         * value replaces the list whole.
         */
        private List<LogEntity> mValues = new ArrayList<>();
        private final boolean mTwoPane;
        private Activity activity;

        public ExpandedRecordsRecyclerViewAdapter(AppCompatActivity activity, LiveData<List<LogEntity>> items, boolean twoPane) {
            super();
            // Each emission redraws all rows through notifyDataSetChanged, with no per-item
            // diffing.
            items.observe(getViewLifecycleOwner(), logEntities -> {
                this.mValues = logEntities;
                notifyDataSetChanged();
            });
            mTwoPane = twoPane;
            this.activity = activity;
        }

        @Override
        public EachRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_log_each, parent, false);
            return new EachRecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final EachRecordViewHolder holder, int position) {
            LogEntity entity = mValues.get(position);
            holder.bindTo(entity, activity.getApplicationContext());
            // Row and card both carry the log as tag, because the shared click listener reads it
            // from whichever view was tapped.
            holder.itemView.setTag(mValues.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);
            // Month rows replace bindTo's time-only text with one that includes the day.
            if(GROUP_TYPE_MONTH.equals(groupingType)){
                holder.time.setText(DateTime.formatTime(entity.timestamp, "d MMM h:mm a"));
            }
            holder.card.setOnClickListener(mOnClickListener);
            holder.card.setTag(mValues.get(position));
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * One listener serves all rows; the LogEntity comes from the tapped view's tag.
         */
        View.OnClickListener mOnClickListener = view -> {

            Intent intent = new Intent(view.getContext(), ReportActivity.class);
            intent.putExtra("LOG", (LogEntity) view.getTag());
            view.getContext().startActivity(intent);

            //since dialogue is at fully expanded state, we have to collapse it
            // to view new background activity and also not give futile touch event to the dialogue
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        };
    }
    public static class EachRecordViewHolder extends RecyclerView.ViewHolder {
        /**
         * Id of the log last bound; 0 until bindTo runs.
         */
        long boundLogId=0;
        final TextView  distance,
                time,
                steps;
        TextView note;

        final MaterialCardView card;
        final TextView duration, calories;

        EachRecordViewHolder(View view) {
            super(view);

            distance=view.findViewById(R.id.distance);
            time=view.findViewById(R.id.time);
            steps=view.findViewById(R.id.step_count);
            card=view.findViewById(R.id.card_view);
            duration=view.findViewById(R.id.duration);
            calories=view.findViewById(R.id.calories);

            note = view.findViewById(R.id.note);

        }

        public void bindTo(LogEntity log, Context context){

            // SimpleDateFormat here uses the default locale and time zone.
            time.setText(new SimpleDateFormat("h:mm a").format(new Date(log.timestamp)));
            steps.setText(log.getFormattedStepCount());
            duration.setText(log.getDurationFormatted());
            calories.setText(log.getCaloriesWithUnitShort(context));
            distance.setText(log.getDistanceWithUnitShort(context));

            // The note is shown or hidden on every bind, so a recycled holder never keeps an
            // earlier log's note.
            if(log.experienceText != null && !log.experienceText.isEmpty()) {
                note.setText(log.experienceText);
                note.setVisibility(View.VISIBLE);
            }
            else note.setVisibility(View.GONE);

            boundLogId =log.id;
        }
    }

}
