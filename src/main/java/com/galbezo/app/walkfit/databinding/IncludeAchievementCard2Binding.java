/*
 * Binds the card layout R.layout.include_achievement_card2 to typed fields, including ten nested
 * IncludeAchievementShieldBinding objects, one for each included shield. The inflate methods
 * inflate the layout and pass its root to bind. bind finds each view by id and throws at the first
 * missing one, naming it. It wraps each included root with IncludeAchievementShieldBinding.bind
 * before moving on. Only when every lookup succeeds does the private constructor run, so every
 * field of a returned binding is set.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbezo.app.walkfit.R;

public final class IncludeAchievementCard2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completedText;

  /**
   * Each s field holds a binding object rather than a view, built in bind from the included root
   * that carries the same id.
   */
  @NonNull
  public final IncludeAchievementShieldBinding s1;

  @NonNull
  public final IncludeAchievementShieldBinding s10;

  @NonNull
  public final IncludeAchievementShieldBinding s2;

  @NonNull
  public final IncludeAchievementShieldBinding s3;

  @NonNull
  public final IncludeAchievementShieldBinding s4;

  @NonNull
  public final IncludeAchievementShieldBinding s5;

  @NonNull
  public final IncludeAchievementShieldBinding s6;

  @NonNull
  public final IncludeAchievementShieldBinding s7;

  @NonNull
  public final IncludeAchievementShieldBinding s8;

  @NonNull
  public final IncludeAchievementShieldBinding s9;

  /**
   * Holds the grid view itself; the shields are bound through the s fields, not through this grid.
   */
  @NonNull
  public final GridLayout shieldGrid;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalText;

  /**
   * Ten parameters share the type IncludeAchievementShieldBinding and come in the order s1, s10,
   * then s2 to s9. The call in bind must use that same order, because a swap compiles and silently
   * binds s2 to the view with id s10.
   */
  private IncludeAchievementCard2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView completedText, @NonNull IncludeAchievementShieldBinding s1,
      @NonNull IncludeAchievementShieldBinding s10, @NonNull IncludeAchievementShieldBinding s2,
      @NonNull IncludeAchievementShieldBinding s3, @NonNull IncludeAchievementShieldBinding s4,
      @NonNull IncludeAchievementShieldBinding s5, @NonNull IncludeAchievementShieldBinding s6,
      @NonNull IncludeAchievementShieldBinding s7, @NonNull IncludeAchievementShieldBinding s8,
      @NonNull IncludeAchievementShieldBinding s9, @NonNull GridLayout shieldGrid,
      @NonNull TextView title, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.completedText = completedText;
    this.s1 = s1;
    this.s10 = s10;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.s6 = s6;
    this.s7 = s7;
    this.s8 = s8;
    this.s9 = s9;
    this.shieldGrid = shieldGrid;
    this.title = title;
    this.totalText = totalText;
  }

  /**
   * Narrowed to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAchievementCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAchievementCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, so bind gets the card itself. Attaching
    // happens below, and when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_achievement_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAchievementCard2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.completedText;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      // The include is found by the id given to the include, then wrapped in the line after the
      // null check.
      id = R.id.s1;
      View s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method and no card binding is built.
      IncludeAchievementShieldBinding binding_s1 = IncludeAchievementShieldBinding.bind(s1);

      // s10 is looked up right after s1, so if both s10 and s2 are absent, the error names s10.
      id = R.id.s10;
      View s10 = ViewBindings.findChildViewById(rootView, id);
      if (s10 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s10 = IncludeAchievementShieldBinding.bind(s10);

      id = R.id.s2;
      View s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s2 = IncludeAchievementShieldBinding.bind(s2);

      id = R.id.s3;
      View s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s3 = IncludeAchievementShieldBinding.bind(s3);

      id = R.id.s4;
      View s4 = ViewBindings.findChildViewById(rootView, id);
      if (s4 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s4 = IncludeAchievementShieldBinding.bind(s4);

      id = R.id.s5;
      View s5 = ViewBindings.findChildViewById(rootView, id);
      if (s5 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s5 = IncludeAchievementShieldBinding.bind(s5);

      id = R.id.s6;
      View s6 = ViewBindings.findChildViewById(rootView, id);
      if (s6 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s6 = IncludeAchievementShieldBinding.bind(s6);

      id = R.id.s7;
      View s7 = ViewBindings.findChildViewById(rootView, id);
      if (s7 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s7 = IncludeAchievementShieldBinding.bind(s7);

      id = R.id.s8;
      View s8 = ViewBindings.findChildViewById(rootView, id);
      if (s8 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s8 = IncludeAchievementShieldBinding.bind(s8);

      id = R.id.s9;
      View s9 = ViewBindings.findChildViewById(rootView, id);
      if (s9 == null) {
        break missingId;
      }
      IncludeAchievementShieldBinding binding_s9 = IncludeAchievementShieldBinding.bind(s9);

      id = R.id.shieldGrid;
      GridLayout shieldGrid = ViewBindings.findChildViewById(rootView, id);
      if (shieldGrid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another class throws ClassCastException here, after all
      // lookups have passed.
      return new IncludeAchievementCard2Binding((LinearLayout) rootView, completedText, binding_s1,
          binding_s10, binding_s2, binding_s3, binding_s4, binding_s5, binding_s6, binding_s7,
          binding_s8, binding_s9, shieldGrid, title, totalText);
    }
    // Reached only through a break, with id still holding the lookup that failed. It is resolved
    // to its full resource name so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
