/*
 * Gives typed access to the seven labelled values of content_report. inflate creates a standalone
 * copy, while bind attaches to an existing tree, such as the included one in activity_report, and
 * checks every id before any field is set. The root must be a LinearLayout and each of the seven
 * ids a TextView; any lookup that comes back empty aborts bind with the missing resource name.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbezo.app.walkfit.R;

/**
 * Views of content_report, the record figures that activity_report includes under the id report.
 */
public final class ContentReportBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView expText;

  @NonNull
  public final TextView valCalories;

  @NonNull
  public final TextView valDistance;

  @NonNull
  public final TextView valDuration;

  @NonNull
  public final TextView valStepView;

  @NonNull
  public final TextView valTime;

  private ContentReportBinding(@NonNull LinearLayout rootView, @NonNull TextView distanceLabel,
      @NonNull TextView expText, @NonNull TextView valCalories, @NonNull TextView valDistance,
      @NonNull TextView valDuration, @NonNull TextView valStepView, @NonNull TextView valTime) {
    this.rootView = rootView;
    this.distanceLabel = distanceLabel;
    this.expText = expText;
    this.valCalories = valCalories;
    this.valDistance = valDistance;
    this.valDuration = valDuration;
    this.valStepView = valStepView;
    this.valTime = valTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as in the one-argument inflate, leaves the root without LayoutParams from any
    // container.
    View root = inflater.inflate(R.layout.content_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id just tried, so after a break it points at the first absent TextView;
    // for example, with val_calories gone the lookups stop there, and val_distance and later ids
    // are never searched.
    missingId: {
      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.exp_text;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      id = R.id.val_calories;
      TextView valCalories = ViewBindings.findChildViewById(rootView, id);
      if (valCalories == null) {
        break missingId;
      }

      id = R.id.val_distance;
      TextView valDistance = ViewBindings.findChildViewById(rootView, id);
      if (valDistance == null) {
        break missingId;
      }

      id = R.id.val_duration;
      TextView valDuration = ViewBindings.findChildViewById(rootView, id);
      if (valDuration == null) {
        break missingId;
      }

      id = R.id.val_step_view;
      TextView valStepView = ViewBindings.findChildViewById(rootView, id);
      if (valStepView == null) {
        break missingId;
      }

      id = R.id.val_time;
      TextView valTime = ViewBindings.findChildViewById(rootView, id);
      if (valTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so every field of the new object is
      // non-null.
      return new ContentReportBinding((LinearLayout) rootView, distanceLabel, expText, valCalories,
          valDistance, valDuration, valStepView, valTime);
    }
    // The message names the absent id in package:id/name form, for example ending in
    // :id/val_calories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
