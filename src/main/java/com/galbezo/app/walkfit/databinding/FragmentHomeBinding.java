/*
 * Gives typed access to the eight id-bearing child views of fragment_home: a Chronometer, the
 * collapse arrow, the info panel, the distance, distance label, kcal and steps texts, and a
 * floating action button. bind resolves them in field order below the ConstraintLayout root and
 * stops at the first id that finds nothing, reporting its resource name. Each binding is tied to
 * one inflated tree, so a fresh inflate yields fresh views and a fresh binding.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galbezo.app.walkfit.R;

/**
 * Views of fragment_home. The map is a child fragment in the layout and is found by HomeFragment
 * through its child fragment manager.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Chronometer counts from its base time; this class only hands out the widget and sets neither
   * the base nor a start.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView collapseArrow;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * infoPanel is bound as a LinearLayout alongside the TextViews, so it can be handled as one
   * view.
   */
  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final TextView kcal;

  @NonNull
  public final TextView steps;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Chronometer chronometer,
      @NonNull ImageView collapseArrow, @NonNull TextView distance, @NonNull TextView distanceLabel,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout infoPanel, @NonNull TextView kcal,
      @NonNull TextView steps) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.collapseArrow = collapseArrow;
    this.distance = distance;
    this.distanceLabel = distanceLabel;
    this.fab = fab;
    this.infoPanel = infoPanel;
    this.kcal = kcal;
    this.steps = steps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent with attachToRoot false; only the flag decides whether the root
    // is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id set to that view's id; for example, if info_panel is
    // missing, chronometer through fab were already found, and kcal and steps are never looked up.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.collapse_arrow;
      ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

      // The same distance and kcal ids exist in activity_share, but findChildViewById only
      // searches under this root, so each binding finds its own copies.
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.kcal;
      TextView kcal = ViewBindings.findChildViewById(rootView, id);
      if (kcal == null) {
        break missingId;
      }

      id = R.id.steps;
      TextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root cast requires a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, chronometer, collapseArrow,
          distance, distanceLabel, fab, infoPanel, kcal, steps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
