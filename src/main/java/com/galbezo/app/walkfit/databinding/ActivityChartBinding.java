/*
 * Binds activity_chart, whose root is a ScrollView, to fifteen typed fields: text views, four
 * chips and a chip group, previous and next buttons, a date button, a toolbar, a card, a linear
 * layout, a ViewPager2, and the included glance layout bound through IncludeGlanceBinding. bind
 * checks each id in turn and throws NullPointerException naming the first one it cannot find. Only
 * a complete set of views reaches the private constructor.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galbezo.app.walkfit.R;

public final class ActivityChartBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ScrollView.
   */
  private final ScrollView rootView;

  public final TextView activeDays;

  public final Chip calChip;

  public final TextView cardNoData;

  public final ChipGroup chipGroup;

  public final Chip distChip;

  /**
   * Nested binding built by IncludeGlanceBinding.bind from the glance view, so the included
   * layout's views are reached through this object.
   */
  public final IncludeGlanceBinding glance;

  public final LinearLayout linearLayout;

  public final Button nextBtn;

  public final Button prevBtn;

  public final MaterialButton startDate;

  public final Chip stepsChip;

  public final Chip timeChip;

  public final MaterialToolbar toolbar;

  public final MaterialCardView topCard;

  public final ViewPager2 viewPager2;

  private ActivityChartBinding(ScrollView rootView, TextView activeDays,
      Chip calChip, TextView cardNoData, ChipGroup chipGroup,
      Chip distChip, IncludeGlanceBinding glance,
      LinearLayout linearLayout, Button nextBtn, Button prevBtn,
      MaterialButton startDate, Chip stepsChip, Chip timeChip,
      MaterialToolbar toolbar, MaterialCardView topCard,
      ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.activeDays = activeDays;
    this.calChip = calChip;
    this.cardNoData = cardNoData;
    this.chipGroup = chipGroup;
    this.distChip = distChip;
    this.glance = glance;
    this.linearLayout = linearLayout;
    this.nextBtn = nextBtn;
    this.prevBtn = prevBtn;
    this.startDate = startDate;
    this.stepsChip = stepsChip;
    this.timeChip = timeChip;
    this.toolbar = toolbar;
    this.topCard = topCard;
    this.viewPager2 = viewPager2;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityChartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, parent supplies the layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order written below. If activeDays, cal_chip, card_no_data and
   * chipGroup resolve but dist_chip does not, missingId becomes R.id.dist_chip, the glance include
   * is never bound, and the exception names dist_chip.
   */
  public static ActivityChartBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    int missingId;

    missingId: {
      id = R.id.activeDays;
      TextView activeDays = ViewBindings.findChildViewById(rootView, id);
      if (activeDays == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.cal_chip;
      Chip calChip = ViewBindings.findChildViewById(rootView, id);
      if (calChip == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.card_no_data;
      TextView cardNoData = ViewBindings.findChildViewById(rootView, id);
      if (cardNoData == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.dist_chip;
      Chip distChip = ViewBindings.findChildViewById(rootView, id);
      if (distChip == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.glance;
      View glance = ViewBindings.findChildViewById(rootView, id);
      if (glance == null) {
        missingId = id;
        break missingId;
      }
      // The include is bound as soon as its container is found, before the remaining lookups run.
      // If a later lookup fails, this nested binding is discarded along with everything else,
      // because nothing is returned.
      IncludeGlanceBinding binding_glance = IncludeGlanceBinding.bind(glance);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.prev_btn;
      Button prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.start_date;
      MaterialButton startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.steps_chip;
      Chip stepsChip = ViewBindings.findChildViewById(rootView, id);
      if (stepsChip == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.time_chip;
      Chip timeChip = ViewBindings.findChildViewById(rootView, id);
      if (timeChip == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.top_card;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        missingId = id;
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityChartBinding((ScrollView) rootView, activeDays, calChip, cardNoData,
          chipGroup, distChip, binding_glance, linearLayout, nextBtn, prevBtn, startDate, stepsChip,
          timeChip, toolbar, topCard, viewPager2);
    }
    // getResourceName converts missingId into its resource name, so the error reports a readable
    // id instead of a raw number.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
