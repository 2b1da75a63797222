/*
 * Holds typed references to the fourteen id-bearing child views of activity_share, so callers need
 * no findViewById or casts. One of the inflate overloads builds the view tree, bind checks that
 * each child is present, and the private constructor stores them in final fields that never change
 * afterwards. bind throws at the first absent id, so a layout edit that drops or renames an id
 * fails when the screen is created, not when the view is first used.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galbezo.app.walkfit.R;

/**
 * Views of activity_share. shot is the card that is captured into the shared image; every child of
 * thumbnailContainer is an ImageView.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so
   * a layout whose root is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button blackText;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView kcal;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final FrameLayout shot;

  @NonNull
  public final TextView steps;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t4;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final Button whiteText;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull Button blackText, @NonNull ImageButton close,
      @NonNull TextView distance, @NonNull TextView distanceLabel, @NonNull TextView kcal,
      @NonNull MaterialButton shareBtn, @NonNull FrameLayout shot, @NonNull TextView steps,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t4,
      @NonNull LinearLayout thumbnailContainer, @NonNull Button whiteText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.blackText = blackText;
    this.close = close;
    this.distance = distance;
    this.distanceLabel = distanceLabel;
    this.kcal = kcal;
    this.shareBtn = shareBtn;
    this.shot = shot;
    this.steps = steps;
    this.t1 = t1;
    this.t2 = t2;
    this.t4 = t4;
    this.thumbnailContainer = thumbnailContainer;
    this.whiteText = whiteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until something
   * adds it to one.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build the root's LayoutParams
    // while the inflater still returns the inflated root; with true it would return the parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // A true flag requires a non-null parent, because the root is added to it right here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, and a null result breaks out of this block, so when
    // control reaches the code after it, id names the first absent view. Lookups run in field
    // order: with both black_text and close gone, only black_text is reported.
    missingId: {
      id = R.id.backgroundImage;
      // findChildViewById searches below the root, and its result is cast to the local's type, so
      // a view with this id but another class throws ClassCastException rather than breaking out.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.black_text;
      Button blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // distance, distance_label, kcal and steps also exist as ids in fragment_home, but each
      // lookup stays inside this root, so the two screens never pick up each other's views.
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

      id = R.id.kcal;
      TextView kcal = ViewBindings.findChildViewById(rootView, id);
      if (kcal == null) {
        break missingId;
      }

      id = R.id.share_btn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.shot;
      FrameLayout shot = ViewBindings.findChildViewById(rootView, id);
      if (shot == null) {
        break missingId;
      }

      id = R.id.steps;
      TextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      LinearLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.white_text;
      Button whiteText = ViewBindings.findChildViewById(rootView, id);
      if (whiteText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so no field of the new binding is
      // null.
      return new ActivityShareBinding((ConstraintLayout) rootView, backgroundImage, blackText,
          close, distance, distanceLabel, kcal, shareBtn, shot, steps, t1, t2, t4,
          thumbnailContainer, whiteText);
    }
    // getResourceName gives the full package:type/entry form, so a missing black_text produces a
    // message ending in :id/black_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception; no binding is ever built with a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
