/*
 * Binds the views of the statistics layout to typed, non-null fields so callers can reach them
 * without repeated id lookups. Callers get an instance in one of two ways: an inflate method
 * inflates R.layout.fragment_statistics and passes the root to bind, or they call bind directly on
 * a view inflated elsewhere. bind looks up every required view in a fixed order and throws at the
 * first one that is absent, naming it. Only when all are found does it call the private
 * constructor, so every public field of a returned binding is set. The layout root must be a
 * NestedScrollView, because bind casts it to that class.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.galbezo.app.walkfit.R;

/**
 * The binding holds only final references, set once by the private constructor, so the same view
 * objects are returned for as long as the binding is kept.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView activeMonthDays;

  @NonNull
  public final TextView activeTotalDays;

  @NonNull
  public final TextView activeWeekDays;

  @NonNull
  public final TextView currentDayLabel;

  @NonNull
  public final TextView currentMonthLabel;

  @NonNull
  public final TextView currentWeekLabel;

  /**
   * Filled from the resource id day_card, not dayCard, so searching the layout for the field name
   * will not find it.
   */
  @NonNull
  public final MaterialCardView dayCard;

  @NonNull
  public final Chronometer dayDuration;

  @NonNull
  public final ProgressBar dayProgressBar;

  @NonNull
  public final TextView dayProgressText;

  @NonNull
  public final MaterialCardView monthCard;

  @NonNull
  public final TextView monthTotalSteps;

  /**
   * BarChart is the MPAndroidChart view class; the binding only hands the chart over and does no
   * chart setup of its own.
   */
  @NonNull
  public final BarChart monthlyBarChart;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView363;

  @NonNull
  public final TextView thisMonth;

  @NonNull
  public final TextView thisWeek;

  @NonNull
  public final TextView thisWeekCount;

  @NonNull
  public final TextView today;

  /**
   * Filled from the resource id today_bar_chart, which uses underscores unlike the field name.
   */
  @NonNull
  public final BarChart todayBarChart;

  @NonNull
  public final TextView todayCount;

  @NonNull
  public final TextView total;

  @NonNull
  public final MaterialCardView totalCard;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TextView totalKcal;

  @NonNull
  public final TextView totalSteps;

  @NonNull
  public final TextView totalTimeRangeLabel;

  @NonNull
  public final MaterialCardView weekCard;

  @NonNull
  public final TextView weekTotalSteps;

  @NonNull
  public final BarChart weeklyBarChart;

  /**
   * Arguments are positional, and long runs of them share the type TextView. A swapped argument in
   * bind therefore still compiles, but it wires, for example, totalKcal to the totalDistance view.
   * The order here must match the call in bind exactly.
   */
  private FragmentStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView activeMonthDays, @NonNull TextView activeTotalDays,
      @NonNull TextView activeWeekDays, @NonNull TextView currentDayLabel,
      @NonNull TextView currentMonthLabel, @NonNull TextView currentWeekLabel,
      @NonNull MaterialCardView dayCard, @NonNull Chronometer dayDuration,
      @NonNull ProgressBar dayProgressBar, @NonNull TextView dayProgressText,
      @NonNull MaterialCardView monthCard, @NonNull TextView monthTotalSteps,
      @NonNull BarChart monthlyBarChart, @NonNull TextView textView3, @NonNull TextView textView36,
      @NonNull TextView textView363, @NonNull TextView thisMonth, @NonNull TextView thisWeek,
      @NonNull TextView thisWeekCount, @NonNull TextView today, @NonNull BarChart todayBarChart,
      @NonNull TextView todayCount, @NonNull TextView total, @NonNull MaterialCardView totalCard,
      @NonNull TextView totalDistance, @NonNull TextView totalKcal, @NonNull TextView totalSteps,
      @NonNull TextView totalTimeRangeLabel, @NonNull MaterialCardView weekCard,
      @NonNull TextView weekTotalSteps, @NonNull BarChart weeklyBarChart) {
    // Plain assignments with no checks: bind is the only caller, and it passes a value only after
    // its null check has passed.
    this.rootView = rootView;
    this.activeMonthDays = activeMonthDays;
    this.activeTotalDays = activeTotalDays;
    this.activeWeekDays = activeWeekDays;
    this.currentDayLabel = currentDayLabel;
    this.currentMonthLabel = currentMonthLabel;
    this.currentWeekLabel = currentWeekLabel;
    this.dayCard = dayCard;
    this.dayDuration = dayDuration;
    this.dayProgressBar = dayProgressBar;
    this.dayProgressText = dayProgressText;
    this.monthCard = monthCard;
    this.monthTotalSteps = monthTotalSteps;
    this.monthlyBarChart = monthlyBarChart;
    this.textView3 = textView3;
    this.textView36 = textView36;
    this.textView363 = textView363;
    this.thisMonth = thisMonth;
    this.thisWeek = thisWeek;
    this.thisWeekCount = thisWeekCount;
    this.today = today;
    this.todayBarChart = todayBarChart;
    this.todayCount = todayCount;
    this.total = total;
    this.totalCard = totalCard;
    this.totalDistance = totalDistance;
    this.totalKcal = totalKcal;
    this.totalSteps = totalSteps;
    this.totalTimeRangeLabel = totalTimeRangeLabel;
    this.weekCard = weekCard;
    this.weekTotalSteps = weekTotalSteps;
    this.weeklyBarChart = weeklyBarChart;
  }

  /**
   * Returning NestedScrollView instead of View is a covariant override, so callers can use scroll
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the inflated root even when attachToParent is
   * false.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout root rather than the parent;
    // attaching is done by hand below, so bind still receives the root.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated by any means, as long as its tree holds every id looked up below;
   * lookups search the descendants of rootView.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The labeled block lets every failed lookup jump to the one error path with a single break,
    // instead of repeating the throw at each lookup.
    missingId: {
      id = R.id.activeMonthDays;
      // The result is typed by the assignment target, so a view of an incompatible class under
      // this id fails with ClassCastException here rather than with the missing-view error.
      TextView activeMonthDays = ViewBindings.findChildViewById(rootView, id);
      if (activeMonthDays == null) {
        break missingId;
      }

      id = R.id.activeTotalDays;
      TextView activeTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (activeTotalDays == null) {
        break missingId;
      }

      id = R.id.activeWeekDays;
      TextView activeWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (activeWeekDays == null) {
        break missingId;
      }

      id = R.id.currentDayLabel;
      TextView currentDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentDayLabel == null) {
        break missingId;
      }

      id = R.id.currentMonthLabel;
      TextView currentMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthLabel == null) {
        break missingId;
      }

      id = R.id.currentWeekLabel;
      TextView currentWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentWeekLabel == null) {
        break missingId;
      }

      id = R.id.day_card;
      // Card views are looked up and bound like any other view; any views nested inside a card are
      // reached by their own lookups, not through the card.
      MaterialCardView dayCard = ViewBindings.findChildViewById(rootView, id);
      if (dayCard == null) {
        break missingId;
      }

      id = R.id.dayDuration;
      Chronometer dayDuration = ViewBindings.findChildViewById(rootView, id);
      if (dayDuration == null) {
        break missingId;
      }

      id = R.id.dayProgressBar;
      ProgressBar dayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dayProgressBar == null) {
        break missingId;
      }

      id = R.id.dayProgressText;
      TextView dayProgressText = ViewBindings.findChildViewById(rootView, id);
      if (dayProgressText == null) {
        break missingId;
      }

      id = R.id.month_card;
      MaterialCardView monthCard = ViewBindings.findChildViewById(rootView, id);
      if (monthCard == null) {
        break missingId;
      }

      id = R.id.monthTotalSteps;
      TextView monthTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (monthTotalSteps == null) {
        break missingId;
      }

      id = R.id.monthlyBarChart;
      // Like todayBarChart and weeklyBarChart, this chart is only found and checked for null here;
      // it is not configured.
      BarChart monthlyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBarChart == null) {
        break missingId;
      }

      // These three fields keep their layout ids unchanged as names, so any rename must be made in
      // both the layout and here.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView363;
      TextView textView363 = ViewBindings.findChildViewById(rootView, id);
      if (textView363 == null) {
        break missingId;
      }

      id = R.id.thisMonth;
      TextView thisMonth = ViewBindings.findChildViewById(rootView, id);
      if (thisMonth == null) {
        break missingId;
      }

      id = R.id.thisWeek;
      TextView thisWeek = ViewBindings.findChildViewById(rootView, id);
      if (thisWeek == null) {
        break missingId;
      }

      id = R.id.thisWeekCount;
      TextView thisWeekCount = ViewBindings.findChildViewById(rootView, id);
      if (thisWeekCount == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.today_bar_chart;
      BarChart todayBarChart = ViewBindings.findChildViewById(rootView, id);
      if (todayBarChart == null) {
        break missingId;
      }

      id = R.id.todayCount;
      TextView todayCount = ViewBindings.findChildViewById(rootView, id);
      if (todayCount == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalCard;
      MaterialCardView totalCard = ViewBindings.findChildViewById(rootView, id);
      if (totalCard == null) {
        break missingId;
      }

      id = R.id.totalDistance;
      TextView totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.totalKcal;
      TextView totalKcal = ViewBindings.findChildViewById(rootView, id);
      if (totalKcal == null) {
        break missingId;
      }

      id = R.id.totalSteps;
      TextView totalSteps = ViewBindings.findChildViewById(rootView, id);
      if (totalSteps == null) {
        break missingId;
      }

      id = R.id.totalTimeRangeLabel;
      TextView totalTimeRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeRangeLabel == null) {
        break missingId;
      }

      id = R.id.week_card;
      MaterialCardView weekCard = ViewBindings.findChildViewById(rootView, id);
      if (weekCard == null) {
        break missingId;
      }

      id = R.id.weekTotalSteps;
      TextView weekTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (weekTotalSteps == null) {
        break missingId;
      }

      id = R.id.weeklyBarChart;
      BarChart weeklyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (weeklyBarChart == null) {
        break missingId;
      }

      // This cast runs only after every lookup has passed. A root of another class throws
      // ClassCastException here, not the missing-view error.
      return new FragmentStatisticsBinding((NestedScrollView) rootView, activeMonthDays,
          activeTotalDays, activeWeekDays, currentDayLabel, currentMonthLabel, currentWeekLabel,
          dayCard, dayDuration, dayProgressBar, dayProgressText, monthCard, monthTotalSteps,
          monthlyBarChart, textView3, textView36, textView363, thisMonth, thisWeek, thisWeekCount,
          today, todayBarChart, todayCount, total, totalCard, totalDistance, totalKcal, totalSteps,
          totalTimeRangeLabel, weekCard, weekTotalSteps, weeklyBarChart);
    }
    // This is reached only through a break, with id still holding the lookup that failed.
    // getResourceName gives the full name, such as com.galbezo.app.walkfit:id/weeklyBarChart, so
    // the message names the view rather than a raw integer. Only the first missing view in lookup
    // order is reported. If several are absent, the rest surface one at a time as each is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
