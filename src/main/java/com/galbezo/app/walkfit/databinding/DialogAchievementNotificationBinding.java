/*
 * Binds dialog_achievement_notification, a MaterialCardView root holding a close ImageView and a
 * MaterialButton. bind checks close first, then view_achievements_btn, and throws naming the first
 * one missing; the fields are final and filled once by the private constructor.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galbezo.app.walkfit.R;

/**
 * Views of dialog_achievement_notification: the close icon and the button leading to the
 * achievements.
 */
public final class DialogAchievementNotificationBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so that callers of getRoot get the card's methods without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton viewAchievementsBtn;

  private DialogAchievementNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView close, @NonNull MaterialButton viewAchievementsBtn) {
    this.rootView = rootView;
    this.close = close;
    this.viewAchievementsBtn = viewAchievementsBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAchievementNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAchievementNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the card gets LayoutParams suited to that
    // parent while bind still receives the card itself.
    View root = inflater.inflate(R.layout.dialog_achievement_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAchievementNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If close is absent the block exits at once and view_achievements_btn is never searched; the
    // message then names close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.view_achievements_btn;
      MaterialButton viewAchievementsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAchievementsBtn == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a MaterialCardView; any other root class
      // throws ClassCastException here.
      return new DialogAchievementNotificationBinding((MaterialCardView) rootView, close,
          viewAchievementsBtn);
    }
    // getResources on the root reads the name from the same resources that inflated the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
