/*
 * Gives typed access to the views of the fragment_statistics_backup layout: cards for the day,
 * week, month and total, with their labels, counts, bar charts, a progress bar and a chronometer.
 * A binding comes either from inflate, which builds the view tree from the layout resource and
 * passes it to bind, or from bind on a tree that already exists. bind looks up all 30 child IDs in
 * turn inside a single labeled block and returns only if each one is found; the first absent ID
 * ends the search and is reported by its resource name. Every field is final and set once, so the
 * references never change after binding.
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
 * Field names follow the layout IDs in camel case, so day_card becomes dayCard and today_bar_chart
 * becomes todayBarChart. IDs already in camel case, such as textView363 or totalCard, keep their
 * spelling.
 */
public final class FragmentStatisticsBackupBinding implements ViewBinding {
  /**
   * Unlike the child views, the root is private and reached only through getRoot, which returns it
   * typed as NestedScrollView.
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

  @NonNull
  public final MaterialCardView dayCard;

  /**
   * This is a Chronometer rather than a TextView, so it is driven by setting its base and starting
   * or stopping it instead of by writing text into it.
   */
  @NonNull
  public final Chronometer dayDuration;

  /**
   * Range and current value are not set here; this class only finds the bar and sets nothing on
   * it.
   */
  @NonNull
  public final ProgressBar dayProgressBar;

  @NonNull
  public final TextView dayProgressText;

  @NonNull
  public final MaterialCardView monthCard;

  /**
   * BarChart is the MPAndroidChart chart view; this class attaches no data or styling to any of
   * the three charts.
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
  public final TextView thisMonthCount;

  @NonNull
  public final TextView thisWeek;

  @NonNull
  public final TextView thisWeekCount;

  @NonNull
  public final TextView today;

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
  public final BarChart weeklyBarChart;

  /**
   * Private, so instances come only from bind after every view has been found. The 31 parameters
   * are the root followed by the 30 children, in the order bind searches for them.
   */
  private FragmentStatisticsBackupBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView activeMonthDays, @NonNull TextView activeTotalDays,
      @NonNull TextView activeWeekDays, @NonNull TextView currentDayLabel,
      @NonNull TextView currentMonthLabel, @NonNull TextView currentWeekLabel,
      @NonNull MaterialCardView dayCard, @NonNull Chronometer dayDuration,
      @NonNull ProgressBar dayProgressBar, @NonNull TextView dayProgressText,
      @NonNull MaterialCardView monthCard, @NonNull BarChart monthlyBarChart,
      @NonNull TextView textView3, @NonNull TextView textView36, @NonNull TextView textView363,
      @NonNull TextView thisMonth, @NonNull TextView thisMonthCount, @NonNull TextView thisWeek,
      @NonNull TextView thisWeekCount, @NonNull TextView today, @NonNull BarChart todayBarChart,
      @NonNull TextView todayCount, @NonNull TextView total, @NonNull MaterialCardView totalCard,
      @NonNull TextView totalDistance, @NonNull TextView totalKcal, @NonNull TextView totalSteps,
      @NonNull TextView totalTimeRangeLabel, @NonNull MaterialCardView weekCard,
      @NonNull BarChart weeklyBarChart) {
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
    this.monthlyBarChart = monthlyBarChart;
    this.textView3 = textView3;
    this.textView36 = textView36;
    this.textView363 = textView363;
    this.thisMonth = thisMonth;
    this.thisMonthCount = thisMonthCount;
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
    this.weeklyBarChart = weeklyBarChart;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching; the root is added only in the next step. With attachToParent true and a null
    // parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_statistics_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so when break leaves the block it still holds the ID
    // that failed and the later lookups never run. For example, if currentWeekLabel is missing,
    // the five earlier lookups have succeeded and id equals R.id.currentWeekLabel when control
    // reaches getResourceName.
    missingId: {
      id = R.id.activeMonthDays;
      // ViewBindings.findChildViewById searches the views below rootView and returns null, rather
      // than throwing, when no view has the ID; that null is what triggers each break.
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
      MaterialCardView dayCard = ViewBindings.findChildViewById(rootView, id);
      if (dayCard == null) {
        break missingId;
      }

      id = R.id.dayDuration;
      // The result is cast to the type of the variable it is assigned to. If the view under this
      // ID were not a Chronometer, a ClassCastException would be thrown here instead of the
      // missing-view message.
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

      id = R.id.monthlyBarChart;
      BarChart monthlyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBarChart == null) {
        break missingId;
      }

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

      id = R.id.thisMonthCount;
      TextView thisMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthCount == null) {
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
      // Each BarChart lookup, like every other one, only checks presence and type; nothing checks
      // that the three charts are distinct views.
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

      id = R.id.weeklyBarChart;
      BarChart weeklyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (weeklyBarChart == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed. The cast requires the layout root to be a
      // NestedScrollView and throws ClassCastException otherwise, with no missing-ID message.
      return new FragmentStatisticsBackupBinding((NestedScrollView) rootView, activeMonthDays,
          activeTotalDays, activeWeekDays, currentDayLabel, currentMonthLabel, currentWeekLabel,
          dayCard, dayDuration, dayProgressBar, dayProgressText, monthCard, monthlyBarChart,
          textView3, textView36, textView363, thisMonth, thisMonthCount, thisWeek, thisWeekCount,
          today, todayBarChart, todayCount, total, totalCard, totalDistance, totalKcal, totalSteps,
          totalTimeRangeLabel, weekCard, weeklyBarChart);
    }
    // getResourceName yields "package:type/entry", e.g. "com.galbezo.app.walkfit:id/week_card"
    // when the week card is absent. The exception type stays NullPointerException even though
    // nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads end in bind, so callers that inflate see this same exception when the
    // layout lacks one of the 30 IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
