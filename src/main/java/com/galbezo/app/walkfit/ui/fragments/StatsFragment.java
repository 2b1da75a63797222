/*
 * Shows today's, this week's, this month's and all-time walking totals, adding live steps from the
 * running walk session on top of stored values. onCreateView loads the stored aggregates once from
 * RecordRepository and puts default objects in place of missing rows. It then observes
 * CurrentWalkSession's step count and active flag, so bind and the day chronometer refresh as the
 * session changes. onViewCreated links the three cards to chart screens and draws the day, week
 * and month bar charts. The stored fields must be loaded before the observers are registered,
 * because bind and the chronometer read them.
 */
package com.galbezo.app.walkfit.ui.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbezo.app.walkfit.CurrentWalkSession;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.FragmentStatisticsBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.AggrLog;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.ChartActivity;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.GraphUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@SuppressWarnings("ConstantConditions")
@AndroidEntryPoint
public class StatsFragment extends Hilt_StatsFragment {

    @Inject CurrentWalkSession currentWalkSession;

    /**
     * Prefix for the week and month step labels.
     */
    static String ST_TOTAL_STEPS = "Total steps: ";

    /**
     * Snapshots read once in onCreateView; bind adds live steps to them when displaying but never
     * changes them.
     */
    AggrLog totalAggrLog, thisMonthLog, thisWeekLog;
    LogEntity firstLog, todayLog;

    FragmentStatisticsBinding binding;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public StatsFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        binding = FragmentStatisticsBinding.bind(view);
        Calendar calendar  = Calendar.getInstance();
        // Weeks start on Sunday for the aggregate week query that receives this calendar.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        RecordRepository repo = RecordRepository.getInstance(getContext());

        // nonNull puts a freshly constructed object in place of a missing row, so later field
        // reads do not hit null; for example, a day with no stored log yields a new LogEntity.
        todayLog = nonNull(repo.getToday(), LogEntity.class);
        thisWeekLog  = nonNull(repo.getLogDao().getAggregatedWeekLog(calendar), AggrLog.class);
        // The week query leaves calendar at the week's end, which may lie in the next month.
        calendar.setTimeInMillis(now);
        thisMonthLog = nonNull(repo.getLogDao().getAggregatedMonthLog(calendar), AggrLog.class);
        firstLog = nonNull(repo.getLogDao().getFirstLog() , LogEntity.class);

        totalAggrLog = nonNull(repo.getLogDao().getTotalAggregatedLog() , AggrLog.class);

        // The observer is tied to the view lifecycle, so it stops with the view; live steps count
        // only while the session is active, otherwise the stored totals are shown alone.
        currentWalkSession.stepCount.observe(getViewLifecycleOwner(), count ->
                {
                    if(currentWalkSession.isActive()) bind(count);
                    else bind(0);
                }
        );
        currentWalkSession.isActiveLive.observe(getViewLifecycleOwner(), isActive -> {
           if(isActive){
               // Example: the session started 90 s ago and today stores 600 s, so total is 690000
               // ms; moving the base back by that much makes the chronometer read 11:30 and keep
               // counting.
               long diffMillis = System.currentTimeMillis() - currentWalkSession.getStartedAtMillis();
               long recordedMillis = todayLog.durationSec * 1000L;
               long total = diffMillis + recordedMillis;
               binding.dayDuration.setBase(SystemClock.elapsedRealtime() - total);
               binding.dayDuration.start();
               // Pads the text right away so it is in HH:MM:SS form before the first tick.
               updateDayChronoValue();
           }else {
               // When inactive, only the stored duration is shown and the clock is stopped.
               long total = todayLog.durationSec * 1000L;
               binding.dayDuration.setBase(SystemClock.elapsedRealtime() - total);
               binding.dayDuration.stop();
               updateDayChronoValue();
           }
        });
        // The chronometer rewrites its text on every tick, so the padding must be applied again
        // each time.
        binding.dayDuration.setOnChronometerTickListener(cmt -> {
            updateDayChronoValue();
        });


        Date nowDate = new Date(System.currentTimeMillis());
        // This separate calendar keeps the locale's default first day of week, unlike the
        // Sunday-based one above.
        Calendar weekCalendar = Calendar.getInstance();
        binding.currentDayLabel.setText(new SimpleDateFormat("EEE, MMM d", Locale.ENGLISH).format(nowDate));
        String msg = String.format("%s - %s",
                DateTime.formatTime(DateTime.getWeekStartMillis(weekCalendar), "MMM d"),
                DateTime.formatTime(DateTime.getWeekEndMillis(weekCalendar), "MMM d"));
        binding.currentWeekLabel.setText(msg);
        //Aug
        binding.currentMonthLabel.setText(new SimpleDateFormat("MMM", Locale.ENGLISH).format(nowDate));
        binding.totalTimeRangeLabel.setText(new SimpleDateFormat("'Since' MMM d, yyyy",
                Locale.ENGLISH).format(new Date(firstLog.timestamp)));
        // Active days: 5
        binding.activeWeekDays.setText("Active days: " + thisWeekLog.activeDays);
        binding.activeMonthDays.setText("Active days: " + thisMonthLog.activeDays);
        binding.activeTotalDays.setText("Active days: " + totalAggrLog.activeDays);
        return view;
    }

    <T> T nonNull(T t, Class<T> cls){
        // Returns t unchanged when present; otherwise builds an instance through the no-argument
        // constructor, and if that reflective call fails the null is returned.
        if(t == null){
            try{
                return cls.newInstance();
            }catch (java.lang.InstantiationException | IllegalAccessException ignored){
            }
        }
        return t;
    }

    void updateDayChronoValue(){

        // Chronometer text is MM:SS below an hour and H:MM:SS below ten hours, so 05:12 becomes
        // 00:05:12 and 1:05:12 becomes 01:05:12; any other length is left alone.
        CharSequence cronoText = binding.dayDuration.getText();
        if(cronoText.length() == 5){
            binding.dayDuration.setText("00:" + cronoText);
        }else if(cronoText.length() == 7){
            binding.dayDuration.setText("0" + cronoText);
        }
    }

    /**
     * Adds liveSteps to each stored total; with 4000 stored today and 250 live, today shows 4250
     * and the same 250 is added to the week, month and all-time figures.
     */
    void bind(long liveSteps){
        binding.todayCount.setText(LogEntity.getFormattedStepCount(todayLog.stepCount + liveSteps));
        binding.weekTotalSteps.setText(ST_TOTAL_STEPS + LogEntity.getFormattedStepCount(thisWeekLog.stepCount + liveSteps));
        binding.monthTotalSteps.setText(ST_TOTAL_STEPS + LogEntity.getFormattedStepCount(thisMonthLog.stepCount + liveSteps));
        binding.dayProgressBar.setProgress((int) (todayLog.stepCount + liveSteps));
        //32,452
        long totalSteps = totalAggrLog.stepCount + liveSteps;
        binding.totalSteps.setText(LogEntity.getFormattedStepCount(totalSteps));
        // getCaloriesWithUnit returns an array, and only its first element is shown here.
        binding.totalKcal.setText(LogEntity.getCaloriesWithUnit(totalSteps, getContext())[0]);
        binding.totalDistance.setText(LogEntity.getDistanceWithUnitShort(totalSteps, getContext()));

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each card click opens the chart screen for the matching period.
        binding.dayCard.setOnClickListener(v ->  ChartActivity.startDaily( getContext()));
        binding.weekCard.setOnClickListener(v -> ChartActivity.startWeekly(getContext()));
        binding.monthCard.setOnClickListener(v -> ChartActivity.startMonthly(getContext()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // All three charts get the same calendar set to now, and each plots step data.
        GraphUtil.setupDayChart(binding.todayBarChart, calendar, GraphUtil.GraphData.STEPS);
        GraphUtil.setupWeeklyChart(binding.weeklyBarChart, calendar, GraphUtil.GraphData.STEPS);
        GraphUtil.setupChartMonthly(binding.monthlyBarChart, calendar, GraphUtil.GraphData.STEPS);
    }


}
