/*
 * Binds one log-entry list item to its views, for a layout whose root is a MaterialCardView
 * holding four text fields, a note, an image and a nested LinearLayout. The two inflate overloads
 * build the view tree from the layout and pass it to bind, and bind can also take a root that was
 * inflated elsewhere, such as a recycled list row. bind checks each required child in a fixed
 * order and stops at the first one it cannot find, then reports that view's resource name. Because
 * the constructor is private, every public field of a returned binding is guaranteed to be
 * non-null.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galbezo.app.walkfit.R;

public final class ListItemLogEachBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView calories;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView stepCount;

  @NonNull
  public final TextView time;

  private ListItemLogEachBinding(@NonNull MaterialCardView rootView, @NonNull TextView calories,
      @NonNull MaterialCardView cardView, @NonNull TextView distance, @NonNull TextView duration,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout5, @NonNull TextView note,
      @NonNull TextView stepCount, @NonNull TextView time) {
    this.rootView = rootView;
    this.calories = calories;
    this.cardView = cardView;
    this.distance = distance;
    this.duration = duration;
    this.imageView = imageView;
    this.linearLayout5 = linearLayout5;
    this.note = note;
    this.stepCount = stepCount;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLogEachBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no parent: no layout params are taken from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLogEachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can work out layout params; attaching is done by
    // hand below, and only when asked for, so callers that set attachToParent to true must supply
    // a parent.
    View root = inflater.inflate(R.layout.list_item_log_each, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLogEachBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so after any break the shared error path knows which
    // view was missing; the order here only affects which ID is reported when several are absent.
    missingId: {
      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      // The root doubles as the card field; bind expects a MaterialCardView root and throws
      // ClassCastException if it gets any other view.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      // This nested layout is a required child as well, so a layout variant without it fails here
      // even though it holds no text.
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.step_count;
      TextView stepCount = ViewBindings.findChildViewById(rootView, id);
      if (stepCount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ListItemLogEachBinding((MaterialCardView) rootView, calories, cardView, distance,
          duration, imageView, linearLayout5, note, stepCount, time);
    }
    // getResourceName converts the integer ID into its package-qualified name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
