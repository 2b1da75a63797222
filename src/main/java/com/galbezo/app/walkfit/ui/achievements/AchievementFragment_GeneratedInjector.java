/*
 * Declares the hook through which Hilt injects an AchievementFragment's fields.
 */
package com.galbezo.app.walkfit.ui.achievements;

public interface AchievementFragment_GeneratedInjector {
  void injectAchievementFragment(AchievementFragment achievementFragment);
}
