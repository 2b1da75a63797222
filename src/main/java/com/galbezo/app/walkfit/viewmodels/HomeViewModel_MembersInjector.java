/*
 * Sets HomeViewModel's injected walk session field, either on a given instance via injectMembers,
 * which pulls a value from the stored provider, or directly through the static
 * injectCurrentWalkSession that the factory also calls.
 */
package com.galbezo.app.walkfit.viewmodels;

import com.galbezo.app.walkfit.CurrentWalkSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<CurrentWalkSession> currentWalkSessionProvider;

  public HomeViewModel_MembersInjector(
      Provider<CurrentWalkSession> currentWalkSessionProvider) {
    this.currentWalkSessionProvider = currentWalkSessionProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<CurrentWalkSession> currentWalkSessionProvider) {
    return new HomeViewModel_MembersInjector(currentWalkSessionProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    injectCurrentWalkSession(instance, currentWalkSessionProvider.get());
  }

  /**
   * Plain field assignment with no checks, so a null session is stored as is and any earlier value
   * is overwritten.
   */
  public static void injectCurrentWalkSession(HomeViewModel instance,
      CurrentWalkSession currentWalkSession) {
    instance.currentWalkSession = currentWalkSession;
  }
}
