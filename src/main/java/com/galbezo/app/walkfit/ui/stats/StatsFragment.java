/*
 * Statistics screen showing step counts for today, this week, this month and all time, plus
 * today's walking time and three step charts. When the view is created it loads today's log, the
 * week, month and total aggregates and the first log from RecordRepository, using empty instances
 * where a query returns null. Two CurrentWalkSession LiveData observers keep the counts and a
 * Chronometer live: step totals get the running session's steps added, and the timer runs only
 * while a session is active. onViewCreated wires the cards to ChartActivity and fills the charts
 * through GraphUtil; the options menu opens the same charts.
 */
package com.galbezo.app.walkfit.ui.stats;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbezo.app.walkfit.CurrentWalkSession;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.FragmentStatisticsBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.AggrLog;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.util.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class StatsFragment extends Hilt_StatsFragment {

    LogEntity todayLog;
    AggrLog thisWeekLog, thisMonthLog, totalAggrLog;
    LogEntity firstLog;
    FragmentStatisticsBinding binding;

    @Inject
    CurrentWalkSession currentWalkSession;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_statistics, container, false);
        binding = FragmentStatisticsBinding.bind(v);

        // Sunday-first calendar for now, passed to the week and month aggregate queries.
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setTimeInMillis(System.currentTimeMillis());

        RecordRepository repo = RecordRepository.getInstance(getContext());

        // nonNull swaps a missing row for a new default instance, so the field reads in bind and
        // in the labels below do not meet null.
        todayLog = nonNull(repo.getToday(), LogEntity.class);
        thisWeekLog = nonNull(repo.getLogDao().getAggregatedWeekLog(cal), AggrLog.class);
        thisMonthLog = nonNull(repo.getLogDao().getAggregatedMonthLog(cal), AggrLog.class);
        firstLog = nonNull(repo.getLogDao().getFirstLog(), LogEntity.class);
        totalAggrLog = nonNull(repo.getLogDao().getTotalAggregatedLog(), AggrLog.class);

        // Stored totals exclude the running session, so its step count is added on top while
        // active and nothing is added otherwise.
        currentWalkSession.stepCount.observe(getViewLifecycleOwner(), sessionStepCount -> {
            if (currentWalkSession.isActive()) {
                bind(sessionStepCount);
            } else {
                bind(0);
            }
        });

        currentWalkSession.isActiveLive.observe(getViewLifecycleOwner(), isActive -> {
            if (isActive) {
                // set base today duration
                long base = System.currentTimeMillis() - currentWalkSession.getStartedAtMillis()
                        + (todayLog.durationSec * 1000L);
                // A Chronometer shows elapsedRealtime minus base, so this shows stored time plus
                // session time: with 600 s stored and a session begun 5 minutes ago, base lies
                // 900000 ms back and the display starts at 15:00, padded to 00:15:00.
                binding.dayDuration.setBase(SystemClock.elapsedRealtime() - base);
                binding.dayDuration.start();
                updateDayChronoValue();
            } else {
                // Without a session the display freezes at the stored duration only.
                long base =  (todayLog.durationSec * 1000L);
                binding.dayDuration.setBase(SystemClock.elapsedRealtime() - base);
                binding.dayDuration.stop();
                updateDayChronoValue();
            }
        });

        binding.dayDuration.setOnChronometerTickListener(chronometer -> {
            // Pads the text again on each tick.
            updateDayChronoValue();
        });

        Date now = new Date(System.currentTimeMillis());
        Calendar today = Calendar.getInstance();

        binding.currentDayLabel.setText(new SimpleDateFormat("EEEE, dd MMMM", Locale.ENGLISH).format(now));
        binding.currentWeekLabel.setText(String.format("%s - %s",
                DateTime.formatTime(DateTime.getWeekStartMillis(today), "MMM d"),
                DateTime.formatTime(DateTime.getWeekEndMillis(today), "MMM d")));
        binding.currentMonthLabel.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(now));

        binding.totalTimeRangeLabel.setText(new SimpleDateFormat("'Since' MMMM, yyyy", Locale.ENGLISH)
                .format(new Date(firstLog.timestamp)));

        binding.activeWeekDays.setText(thisWeekLog.activeDays + " Active Days");
        binding.activeMonthDays.setText(thisMonthLog.activeDays + " Active Days");
        binding.activeTotalDays.setText(totalAggrLog.activeDays + " Active Days");

        setHasOptionsMenu(true); // .. to tell the OS that this fragment provide the options menu
        return v;
    }

    <T> T nonNull (T value, Class type) {
        if (value == null)
            try {
                return (T) type.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {

            }
        return value;
    }

    /**
     * Pads Chronometer text to HH:MM:SS: "15:00" (5 chars) becomes "00:15:00" and "1:05:30" (7
     * chars) becomes "01:05:30"; other lengths stay as they are.
     */
    void updateDayChronoValue() {
        // show hours
        CharSequence s = binding.dayDuration.getText();
        if (s.length() == 5) {
            binding.dayDuration.setText("00:" + s);
        } else if (s.length() == 7) {
            binding.dayDuration.setText("0" + s);
        }
    }

    /**
     * Adds the session's steps to each stored total: with 4000 stored today and 1500 in the
     * session, today's count and progress read 5500 and the text reads "5500 steps out of 10000".
     * Total calories and distance are derived from total steps.
     */
    void bind(long sessionSteps) {
        binding.todayCount.setText("" + (todayLog.stepCount + sessionSteps));
        binding.thisWeekCount.setText("" + (thisWeekLog.stepCount + sessionSteps));
        binding.thisMonthCount.setText("" + (thisMonthLog.stepCount + sessionSteps));

        binding.dayProgressText.setText(String.format(Locale.ENGLISH,"%d steps out of 10000", (todayLog.stepCount + sessionSteps)));
        binding.dayProgressBar.setProgress((int) (todayLog.stepCount + sessionSteps));

        binding.totalSteps.setText("" + (totalAggrLog.stepCount + sessionSteps));
        binding.totalKcal.setText(LogEntity.getCaloriesWithUnit( (totalAggrLog.stepCount + sessionSteps), getContext())[0]);
        binding.totalDistance.setText(LogEntity.getDistanceWithUnitShort( (totalAggrLog.stepCount + sessionSteps), getContext()));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_stats_options, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.mi_chart_daily) {
            ChartActivity.startDaily(getContext());
        } else if (item.getItemId() == R.id.mi_chart_weekly) {
            ChartActivity.startWeekly(getContext());
        } else if (item.getItemId() == R.id.mi_chart_monthly) {
            ChartActivity.startMonthly(getContext());
        }
        // Returns true for any item, even one not matched above.
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.dayCard.setOnClickListener(v -> ChartActivity.startDaily(getContext()));
        binding.weekCard.setOnClickListener(v -> ChartActivity.startWeekly(getContext()));
        binding.monthCard.setOnClickListener(v -> ChartActivity.startMonthly(getContext()));

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        // All three charts show STEPS around the current moment; each setup method works on its
        // own copy of c.
        GraphUtil.setupDayChart(binding.todayBarChart, c, GraphUtil.GraphData.STEPS);
        GraphUtil.setupWeeklyChart(binding.weeklyBarChart, c, GraphUtil.GraphData.STEPS);
        GraphUtil.setupChartMonthly(binding.monthlyBarChart, c, GraphUtil.GraphData.STEPS);
    }
}
