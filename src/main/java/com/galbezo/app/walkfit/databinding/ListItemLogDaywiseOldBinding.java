/*
 * Binds one day-summary log list item to its child views, for a layout whose root is a
 * MaterialCardView holding six TextViews. Callers either inflate the layout through an inflate
 * overload or hand an already-inflated root to bind. Both paths end in bind, which resolves every
 * child by ID and fails with an exception naming the first ID it cannot find. The constructor is
 * private, so a binding exists only once every view has been found.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galbezo.app.walkfit.R;

/**
 * Each public field holds a view that bind has already checked is present, so callers can read the
 * fields without null checks.
 */
public final class ListItemLogDaywiseOldBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView calories;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView sessionCount;

  @NonNull
  public final TextView stepCount;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView time;

  private ListItemLogDaywiseOldBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView calories, @NonNull MaterialCardView cardView, @NonNull TextView distance,
      @NonNull TextView sessionCount, @NonNull TextView stepCount, @NonNull TextView textView14,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.calories = calories;
    this.cardView = cardView;
    this.distance = distance;
    this.sessionCount = sessionCount;
    this.stepCount = stepCount;
    this.textView14 = textView14;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLogDaywiseOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree with no parent, so the root gets no layout params derived from a parent
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLogDaywiseOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for that parent type, while false
    // keeps it from attaching so the attach step below controls it; attachToParent set to true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_log_daywise_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLogDaywiseOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, and id is always
    // assigned before each lookup so it names the view that was missing when the block is left.
    missingId: {
      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      // The card is the root itself, so cardView and getRoot() return the same object; a root of
      // any other type throws ClassCastException here.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.session_count;
      TextView sessionCount = ViewBindings.findChildViewById(rootView, id);
      if (sessionCount == null) {
        break missingId;
      }

      id = R.id.step_count;
      TextView stepCount = ViewBindings.findChildViewById(rootView, id);
      if (stepCount == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ListItemLogDaywiseOldBinding((MaterialCardView) rootView, calories, cardView,
          distance, sessionCount, stepCount, textView14, time);
    }
    // Turns the numeric ID left in id into its resource name, so the message names the missing
    // view in the layout instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
