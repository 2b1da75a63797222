/*
 * Hook through which the dependency graph fills an AchievementFragment's injected fields.
 */
package com.galbezo.app.walkfit.ui.fragments;

public interface AchievementFragment_GeneratedInjector {
  void injectAchievementFragment(AchievementFragment achievementFragment);
}
