/*
 * Binds fragment_achievements, whose three cards reuse one card layout. For each card, bind finds
 * the included root by its include id and passes it to IncludeAchievementCardBinding.bind, so each
 * card's inner views are resolved within that card only, and the identical ids inside the three
 * copies never clash. A missing card id aborts with its resource name, and nothing thrown from a
 * nested bind is caught here.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbezo.app.walkfit.R;

/**
 * The three achievement cards of fragment_achievements, each an included include_achievement_card
 * held as its own binding.
 */
public final class FragmentAchievementsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IncludeAchievementCardBinding calorieAchievements;

  @NonNull
  public final IncludeAchievementCardBinding distanceAchievements;

  @NonNull
  public final IncludeAchievementCardBinding stepAchievements;

  private FragmentAchievementsBinding(@NonNull NestedScrollView rootView,
      @NonNull IncludeAchievementCardBinding calorieAchievements,
      @NonNull IncludeAchievementCardBinding distanceAchievements,
      @NonNull IncludeAchievementCardBinding stepAchievements) {
    this.rootView = rootView;
    this.calorieAchievements = calorieAchievements;
    this.distanceAchievements = distanceAchievements;
    this.stepAchievements = stepAchievements;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // An id set on an include tag replaces the id of the included root, so this lookup returns
      // the card's root view itself.
      id = R.id.calorie_achievements;
      // Typed as a plain View, so this class does not depend on the class of the card's root.
      View calorieAchievements = ViewBindings.findChildViewById(rootView, id);
      if (calorieAchievements == null) {
        break missingId;
      }
      // Built right after its own lookup, so any failure inside the card binding happens before
      // the next card is searched.
      IncludeAchievementCardBinding binding_calorieAchievements = IncludeAchievementCardBinding.bind(calorieAchievements);

      id = R.id.distance_achievements;
      View distanceAchievements = ViewBindings.findChildViewById(rootView, id);
      if (distanceAchievements == null) {
        break missingId;
      }
      IncludeAchievementCardBinding binding_distanceAchievements = IncludeAchievementCardBinding.bind(distanceAchievements);

      id = R.id.step_achievements;
      View stepAchievements = ViewBindings.findChildViewById(rootView, id);
      if (stepAchievements == null) {
        break missingId;
      }
      IncludeAchievementCardBinding binding_stepAchievements = IncludeAchievementCardBinding.bind(stepAchievements);

      // Only the nested bindings are kept, not the card views found above.
      return new FragmentAchievementsBinding((NestedScrollView) rootView,
          binding_calorieAchievements, binding_distanceAchievements, binding_stepAchievements);
    }
    // Reached only when a card id is missing; id then holds calorie_achievements,
    // distance_achievements or step_achievements, whichever was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
