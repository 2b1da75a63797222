/*
 * Gives typed access to the 14 child views of the fragment_pager_chart layout, so callers do not
 * repeat findViewById lookups. A binding comes either from inflate, which builds the view tree
 * from the layout resource and passes it to bind, or from bind alone on a tree that already
 * exists. bind looks up each ID in a fixed order and stops at the first one absent, so a returned
 * binding never holds a null field. The included glance section is found as a plain View and
 * wrapped in its own IncludeGlanceBinding.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galbezo.app.walkfit.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so the
 * references never change after binding.
 */
public final class FragmentPagerChartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activeDays;

  @NonNull
  public final Chip calChip;

  @NonNull
  public final TextView cardNoData;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip distChip;

  /**
   * Holds a nested binding, not the View found under R.id.glance, so that section's contents are
   * reached through this object's own fields.
   */
  @NonNull
  public final IncludeGlanceBinding glance;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button prevBtn;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final Chip stepsChip;

  @NonNull
  public final Chip timeChip;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so every instance has passed bind's lookups; the arguments arrive in the same order
   * bind searches for them.
   */
  private FragmentPagerChartBinding(@NonNull ScrollView rootView, @NonNull TextView activeDays,
      @NonNull Chip calChip, @NonNull TextView cardNoData, @NonNull ChipGroup chipGroup,
      @NonNull Chip distChip, @NonNull IncludeGlanceBinding glance,
      @NonNull LinearLayout linearLayout, @NonNull Button nextBtn, @NonNull Button prevBtn,
      @NonNull TextView startDate, @NonNull Chip stepsChip, @NonNull Chip timeChip,
      @NonNull MaterialCardView topCard, @NonNull ViewPager2 viewPager2) {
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
    this.topCard = topCard;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent still supplies layout params; the root
    // joins parent only in the next step. With attachToParent true and a null parent,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pager_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPagerChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a search returns null, break skips the return with id
    // still naming that view. For example, if cal_chip is missing, activeDays was found, id equals
    // R.id.cal_chip and no later view is searched.
    missingId: {
      id = R.id.activeDays;
      TextView activeDays = ViewBindings.findChildViewById(rootView, id);
      if (activeDays == null) {
        break missingId;
      }

      id = R.id.cal_chip;
      Chip calChip = ViewBindings.findChildViewById(rootView, id);
      if (calChip == null) {
        break missingId;
      }

      id = R.id.card_no_data;
      TextView cardNoData = ViewBindings.findChildViewById(rootView, id);
      if (cardNoData == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.dist_chip;
      Chip distChip = ViewBindings.findChildViewById(rootView, id);
      if (distChip == null) {
        break missingId;
      }

      id = R.id.glance;
      // Found as a plain View because only its presence is checked here; IncludeGlanceBinding.bind
      // then builds the nested binding from it.
      View glance = ViewBindings.findChildViewById(rootView, id);
      if (glance == null) {
        break missingId;
      }
      IncludeGlanceBinding binding_glance = IncludeGlanceBinding.bind(glance);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      Button prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.steps_chip;
      Chip stepsChip = ViewBindings.findChildViewById(rootView, id);
      if (stepsChip == null) {
        break missingId;
      }

      id = R.id.time_chip;
      Chip timeChip = ViewBindings.findChildViewById(rootView, id);
      if (timeChip == null) {
        break missingId;
      }

      id = R.id.top_card;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new FragmentPagerChartBinding((ScrollView) rootView, activeDays, calChip, cardNoData,
          chipGroup, distChip, binding_glance, linearLayout, nextBtn, prevBtn, startDate, stepsChip,
          timeChip, topCard, viewPager2);
    }
    // getResourceName gives "package:type/entry", e.g. "com.galbezo.app.walkfit:id/next_btn" when
    // the next button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
