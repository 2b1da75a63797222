/*
 * Shows walking history as a horizontally paged bar chart for one kind of period (day, week or
 * month), chosen by the launching intent's action and defaulting to weekly. onCreate reads the
 * oldest log to bound the range, then builds a ViewPager2 whose adapter maps page positions to
 * periods counted back from now, with the current period on the last page. Selecting a page loads
 * that day's record or the aggregated week or month into the summary card and the date header,
 * while the prev/next buttons and the picker dialogs move the pager. The chip group publishes the
 * chosen metric through the shared LiveHelper gdType value, which each page fragment observes to
 * redraw its chart.
 */
package com.galbezo.app.walkfit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.chip.ChipGroup;
import com.galbezo.app.walkfit.LiveHelper;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.ActivityChartBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.AggrLog;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.dialogs.pickers.DatePickerDialog;
import com.galbezo.app.walkfit.ui.dialogs.pickers.MonthPickerDialog;
import com.galbezo.app.walkfit.ui.dialogs.pickers.WeekPickerDialog;
import com.galbezo.app.walkfit.ui.interfaces.OnSetListener;
import com.galbezo.app.walkfit.ui.viewholders.GlanceViewHolder;
import com.galbezo.app.walkfit.util.Ads;
import com.galbezo.app.walkfit.util.CalendarHelper;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.GraphUtil;
import com.galbezo.app.walkfit.util.UiHelper;

import java.util.Calendar;

public class ChartActivity extends AppCompatActivity {

    /**
     * These action strings are also the mode switch: the activity, the adapter and the fragment
     * all compare against these same constants to pick their branch.
     */
    public static final String ACTION_DAILY = "daily";
    public static final String ACTION_WEEKLY = "weekly";
    public static final String ACTION_MONTHLY = "monthly";
    /**
     * Optional extra holding a time to open on; initViewPager treats 0 as absent and then opens
     * the newest page.
     */
    public static final String EXTRA_SEEK_MILLIS = "seek_millis";
    ActivityChartBinding binding;
    ChipGroup chipGroup;

    String action;
    /**
     * Bounds of the browsable range, from the oldest log's timestamp to the moment onCreate ran;
     * both stay at now when no log exists.
     */
    long minMillis, maxMillis;
    TextView dateTxt;
    Button nextBtn, prevBtn;
    GlanceViewHolder glanceViewHolder;
    TextView activeDays;

    /**
     * Overloads without seekMillis open on the newest page.
     */
    public static void startDaily(Context context) {
        Intent intent = new Intent(context, ChartActivity.class).setAction(ACTION_DAILY);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * @param context    Activity context
     * @param seekMillis time in milliseconds
     */
    public static void startDaily(Context context, long seekMillis) {
        // The time travels as an extra and is turned into a page index by getPositionFromTime once
        // the pager exists.
        Intent intent = new Intent(context, ChartActivity.class).putExtra(EXTRA_SEEK_MILLIS, seekMillis).setAction(ACTION_DAILY);
        ContextCompat.startActivity(context, intent, null);
    }

    public static void startWeekly(Context context) {
        Intent intent = new Intent(context, ChartActivity.class).setAction(ACTION_WEEKLY);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * @param context    Activity context
     * @param seekMillis time in milliseconds
     */
    public static void startWeekly(Context context, long seekMillis) {
        Intent intent = new Intent(context, ChartActivity.class).putExtra(EXTRA_SEEK_MILLIS, seekMillis).setAction(ACTION_WEEKLY);
        ContextCompat.startActivity(context, intent, null);
    }

    public static void startMonthly(Context context) {
        Intent intent = new Intent(context, ChartActivity.class).setAction(ACTION_MONTHLY);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * @param context    Activity context
     * @param seekMillis time in milliseconds
     */
    public static void startMonthly(Context context, long seekMillis) {
        Intent intent = new Intent(context, ChartActivity.class).putExtra(EXTRA_SEEK_MILLIS, seekMillis).setAction(ACTION_MONTHLY);
        ContextCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        RecordRepository repository = RecordRepository.getInstance(getApplicationContext());
        // Read once here; a null result means no history, which leaves minMillis at now.
        LogEntity firstLog = repository.getLogDao().getOldestLog();
        long now = System.currentTimeMillis();
        maxMillis = now;
        minMillis = now;

        // Seeds the pickers' initial selection until onPageSelected replaces it with the visible
        // page's time.
        currentMillis = now;

        if (firstLog != null) {
            minMillis = firstLog.timestamp;
        }
        UiHelper.showHomeAsUp(this);


        action = getIntent().getAction();
        // An intent without an action, such as a plain launch, falls back to weekly mode.
        if (action == null) action = ACTION_WEEKLY;

        switch (action) {
            case ACTION_DAILY:
                setTitle(getString(R.string.title_activity_daily_chart));
                break;
            case ACTION_WEEKLY:
                setTitle(getString(R.string.title_activity_weekly_chart));
                break;

            case ACTION_MONTHLY:
                setTitle(getString(R.string.title_activity_monthly_chart));
                break;
        }

        glanceViewHolder = new GlanceViewHolder(binding.topCard);


        dateTxt = findViewById(R.id.start_date);
        activeDays=findViewById(R.id.activeDays);
        prevBtn = findViewById(R.id.prev_btn);
        dateTxt.setOnClickListener(v -> openPicker());

        // Positions run from the oldest period at 0 to the newest at getItemCount() - 1, so prev
        // moves toward older periods and stops at 0.
        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewPager2.getCurrentItem();
                if (pos != 0) {
                    viewPager2.setCurrentItem(pos - 1);
                }

            }
        });

        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewPager2.getCurrentItem();
                // Stops at the last page, which is the period containing the current time.
                if (pos != (bAdapter.getItemCount() - 1)) {
                    viewPager2.setCurrentItem(pos + 1);
                }
            }
        });

        // The metric is reset to steps before the pager exists so the fragments built by
        // initViewPager read STEPS on their first draw rather than a value left over from an
        // earlier visit.
        LiveHelper.getInstance().gdType.setValue(GraphUtil.GraphData.STEPS);
        // initViewPager relies on action, minMillis and maxMillis set above; it also assigns
        // viewPager2 and bAdapter, which the click listeners above only read once a click happens.
        initViewPager();

        chipGroup = findViewById(R.id.chipGroup);
        chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {

                // An id that matches no chip, including the one reported when the selection is
                // cleared, leaves gd null, and the fragments' observer ignores null.
                GraphUtil.GraphData gd = null;
                switch (checkedId) {
                    case R.id.steps_chip:
                        gd = GraphUtil.GraphData.STEPS;
                        break;
                    case R.id.dist_chip:
                        gd = GraphUtil.GraphData.DISTANCE;
                        break;
                    case R.id.cal_chip:
                        gd = GraphUtil.GraphData.CALORIES;
                        break;
                    case R.id.time_chip:
                        gd = GraphUtil.GraphData.TIME;
                        break;
                }
                LiveHelper.getInstance().gdType.setValue(gd);
            }
        });

        // The interstitial prepared here is the one shown on back or up navigation.
        Ads.getChartActivityInterstitial(this);
    }

    BarChartScrollAdapter bAdapter;
    long currentMillis;

    void initViewPager() {
        bAdapter = new BarChartScrollAdapter(this, action, minMillis, maxMillis);

        viewPager2 = findViewById(R.id.view_pager2);
        viewPager2.setAdapter(bAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Maps the page to a time counted back from now; in weekly mode with 10 pages,
                // position 7 gives i = 10 - 8 = 2, so two weeks before now.
                currentMillis = bAdapter.getMillis(position);
                Calendar calendar = Calendar.getInstance();
                // Sunday as first day keeps week boundaries the same as in the adapter and the
                // fragment calendars.
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.setTimeInMillis(currentMillis);

                RecordRepository repository = RecordRepository.getInstance(getApplicationContext());

                LogEntity log = null;
                AggrLog aggrLog = null;

                if (ACTION_DAILY.equals(action)) {
                    // Daily mode fills log and the other modes fill aggrLog; whichever stays null
                    // is replaced below by an empty object so the field reads that follow need no
                    // null checks.
                    log = repository.findDayByDate(calendar.getTimeInMillis());
                    dateTxt.setText(DateTime.formatTime(calendar.getTimeInMillis(), "EEE, MMM d"));
                } else if (ACTION_WEEKLY.equals(action)) {
                    aggrLog = repository.getLogDao().getAggregatedWeekLog(calendar);
                    dateTxt.setText(DateTime.formatTime(DateTime.getWeekStartMillis(calendar), "MMM d") + " - " + DateTime.formatTime(DateTime.getWeekEndMillis(calendar), "MMM d"));
                } else if (ACTION_MONTHLY.equals(action)) {
                    aggrLog = repository.getLogDao().getAggregatedMonthLog(calendar);
                    dateTxt.setText(DateTime.formatTime(DateTime.getMonthStartMillis(calendar), "MMMM"));
                }

                if (log == null) {
                    log = new LogEntity();
                }

                if (aggrLog == null) {
                    aggrLog = new AggrLog();
                }

                // The daily log is bound first (empty in week and month modes); for those modes
                // the second bindTo then overwrites the card with the aggregated totals.
                glanceViewHolder.bindTo(log, getApplicationContext());

                if (!ACTION_DAILY.equals(action)) {
                    glanceViewHolder.bindTo(aggrLog.stepCount, getApplicationContext(), aggrLog.durationSec);
                    activeDays.setText( aggrLog.activeDays + " Active Days");
                    activeDays.setVisibility(View.VISIBLE);
                }

                // The no-data card replaces the glance view when neither the day record nor the
                // aggregate has any steps, which includes a period with no record at all.
                if (log.stepCount == 0 && aggrLog.stepCount == 0) {
                    binding.glance.getRoot().setVisibility(View.INVISIBLE);
                    binding.cardNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.glance.getRoot().setVisibility(View.VISIBLE);
                    binding.cardNoData.setVisibility(View.INVISIBLE);
                }

                // Buttons are disabled at either end of the range so their clicks cannot leave it,
                // and re-enabled only when they are currently off.
                if (position == 0) {
                    prevBtn.setEnabled(false);
                } else if (!prevBtn.isEnabled()) {
                    prevBtn.setEnabled(true);
                }

                if (position == (bAdapter.getItemCount() - 1)) {
                    nextBtn.setEnabled(false);
                } else if (!nextBtn.isEnabled()) {
                    nextBtn.setEnabled(true);
                }
            }
        });

        // A non-zero seek time jumps straight to its page without animation; otherwise the pager
        // opens on the newest period. Either way onPageSelected runs and fills the header and
        // card.
        if (getIntent().getLongExtra(EXTRA_SEEK_MILLIS, 0) != 0){
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getIntent().getLongExtra(EXTRA_SEEK_MILLIS, 0));
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
            viewPager2.setCurrentItem(bAdapter.getPositionFromTime(cal), false);
        }else{
            viewPager2.setCurrentItem(bAdapter.getItemCount() - 1, false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back both show any pending interstitial first, then finish through the default
        // back handling.
        Ads.showCurrentInterstitial(this);
        super.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Ads.showCurrentInterstitial(this);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_chart_menu, menu);
        return true;
    }

    ViewPager2 viewPager2;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.mi_save:

                return true;

            case R.id.mi_calendar:

                openPicker();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the date picked in any of the three dialogs; the pager animates to that period and
     * onPageSelected refreshes the header and card.
     */
    OnSetListener onSetListener = new OnSetListener() {
        @Override
        public void onSet(Calendar c) {
            viewPager2.setCurrentItem(bAdapter.getPositionFromTime(c));


        }
    };

    /**
     * Each picker receives the logged range and the visible page's time, and reports its choice to
     * onSetListener.
     */
    private void openPicker() {
        if (ACTION_DAILY.equals(action)) {
            new DatePickerDialog(minMillis, maxMillis, currentMillis, onSetListener).show(getSupportFragmentManager(), null);
        } else if (ACTION_WEEKLY.equals(action)) {
            new WeekPickerDialog(minMillis, maxMillis, currentMillis, onSetListener).show(getSupportFragmentManager(), null);
        } else if (ACTION_MONTHLY.equals(action)) {
            new MonthPickerDialog(minMillis, maxMillis, currentMillis, onSetListener).show(getSupportFragmentManager(), null);
        }
    }


    /**
     * Builds one chart fragment per period. The page count is fixed once in the constructor, and
     * positions are converted to and from times relative to the current clock, so the last page is
     * always the period containing now.
     */
    public static class BarChartScrollAdapter extends FragmentStateAdapter {

        String action;
        long oldestMillis;
        long latestMillis;
        int length;
        long weekMillis;

        public BarChartScrollAdapter(@NonNull FragmentActivity fragmentActivity, String action, long oldestMillis, long latestMillis) {
            super(fragmentActivity);
            this.action = action;

            this.latestMillis = latestMillis;
            this.oldestMillis = oldestMillis;
            // One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
            this.weekMillis = 7 * 24 * 60 * 60 * 1000L;

            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(this.oldestMillis);
            // end keeps the current time, so the day and week counts span the oldest log to now,
            // while the month count uses latestMillis.
            Calendar end = Calendar.getInstance();

            start.setFirstDayOfWeek(Calendar.SUNDAY);
            end.setFirstDayOfWeek(Calendar.SUNDAY);

            // All three counts are computed, but only the one matching action becomes length.
            int monthsCount = CalendarHelper.monthCount(this.oldestMillis, this.latestMillis);

            int daysCount = CalendarHelper.daysCount(start, end);

            int weeksCount = CalendarHelper.weekCount(start, end);

            if (ACTION_WEEKLY.equals(action)) {
                length = weeksCount;
            } else if (ACTION_MONTHLY.equals(action)) {
                length = monthsCount;
            } else if (ACTION_DAILY.equals(action)) {
                length = daysCount;
            }

        }

        @Override
        public int getItemCount() {
            return length;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets its own period's time plus the mode; the fragment copies both into
            // its arguments so a recreated page shows the same period.
            return new BarChartFragment(getMillis(position), action);
        }

        public long getMillis(int position) {
            // i is how many periods back from now this page is: the last position gives 0 and
            // position 0 gives length - 1. For example, monthly with length 5, position 0 gives i
            // = 4, four months before now.
            int i = length - (position + 1);

            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.setLenient(true);

            if (ACTION_WEEKLY.equals(action)) {
                cal.add(Calendar.WEEK_OF_YEAR, i * -1);
            } else if (ACTION_MONTHLY.equals(action)) {
                cal.add(Calendar.MONTH, i * -1);
            } else if (ACTION_DAILY.equals(action)) {
                cal.add(Calendar.DAY_OF_YEAR, i * -1);
            }

            return cal.getTimeInMillis();
        }

        /**
         * Inverse of getMillis: it counts the periods between cal and now with the same
         * CalendarHelper counts used for length and subtracts that from length. It also sets
         * Sunday as first day on the caller's calendar so week counts match.
         */
        public int getPositionFromTime(Calendar cal) {
            cal.setFirstDayOfWeek(Calendar.SUNDAY);

            // Used as is, the last page, when action matches none of the three modes.
            int currentPos = length - 1;

            Calendar now = Calendar.getInstance();
            now.setFirstDayOfWeek(Calendar.SUNDAY);
            now.setTimeInMillis(System.currentTimeMillis());
            now.setLenient(true);
            if (ACTION_WEEKLY.equals(action)) {
                int pos = CalendarHelper.weekCount(cal, now);
                currentPos = length - pos;
            } else if (ACTION_MONTHLY.equals(action)) {
                int pos = CalendarHelper.monthCount(cal.getTimeInMillis(), now.getTimeInMillis());
                currentPos = length - pos;
            } else if (ACTION_DAILY.equals(action)) {
                int pos = CalendarHelper.daysCount(cal, now);
                currentPos = length - pos;
            }

            return currentPos;
        }
    }

    /**
     * One page of the pager: a bar chart for a single period that redraws whenever the shared
     * metric changes.
     */
    public static class BarChartFragment extends Fragment {

        String action;

        /**
         * The system needs a no-argument constructor to recreate a fragment (rotation, process
         * restore). On that path action and date come back from the arguments in onCreateView.
         */
        public BarChartFragment() {
            // The calendar must exist before onCreateView, which sets its time from the arguments.
            calendar = Calendar.getInstance();
        }

        public BarChartFragment(long millis, @NonNull String action) {
            this.calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            calendar.setTimeInMillis(millis);
            this.action = action;
            // Stored as arguments so that recreation through the no-argument constructor can
            // restore the same action and date.
            Bundle args = new Bundle();
            args.putLong("millis", millis);
            args.putString("action", action);
            setArguments(args);
        }

        BarChart barChart;
        GraphUtil.GraphData gd;
        Calendar calendar;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            barChart = new BarChart(getContext());
            // Both construction paths read action and date from the arguments, so a recreated
            // fragment behaves like a new one.
            action = requireArguments().getString("action");
            calendar.setTimeInMillis(requireArguments().getLong("millis"));

            // The starting metric comes from the shared value, falling back to steps while it is
            // unset.
            gd = LiveHelper.getInstance().gdType.getValue();
            if (gd == null) gd = GraphUtil.GraphData.STEPS;

            // Observing with the view's lifecycle owner ends the subscription when this view is
            // destroyed; LiveData also delivers the current value once the view becomes active,
            // which runs setupWithType and draws the chart again.
            LiveHelper.getInstance().gdType.observe(getViewLifecycleOwner(), new Observer<GraphUtil.GraphData>() {
                @Override
                public void onChanged(GraphUtil.GraphData graphData) {
                    if (graphData != null) setupWithType(graphData);
                }
            });

            setupBarChart();

            return barChart;
        }

        /**
         * The old data is cleared and the view invalidated before the chart is rebuilt for the new
         * metric.
         */
        void setupWithType(GraphUtil.GraphData gd) {
            this.gd = gd;
            barChart.clear();
            barChart.invalidate();
            setupBarChart();
        }

        /**
         * Picks the GraphUtil builder for the mode; an action matching none of the three leaves
         * the chart empty.
         */
        void setupBarChart() {
            if (ACTION_WEEKLY.equals(action)) {
                GraphUtil.setupWeeklyChart(barChart, calendar, gd);
            } else if (ACTION_MONTHLY.equals(action)) {
                GraphUtil.setupChartMonthly(barChart, calendar, gd);
            } else if (ACTION_DAILY.equals(action)) {
                GraphUtil.setupDayChart(barChart, calendar, gd);
            }
        }
    }

}
