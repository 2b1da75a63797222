/*
 * Builds HomeViewModel instances for dependency injection: get constructs one with the no-argument
 * constructor, then sets its walk session field through the members injector using a fresh value
 * from the provider.
 */
package com.galbezo.app.walkfit.viewmodels;

import com.galbezo.app.walkfit.CurrentWalkSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CurrentWalkSession> currentWalkSessionProvider;

  public HomeViewModel_Factory(Provider<CurrentWalkSession> currentWalkSessionProvider) {
    this.currentWalkSessionProvider = currentWalkSessionProvider;
  }

  @Override
  public HomeViewModel get() {
    HomeViewModel instance = newInstance();
    // The session is set only after newInstance returns, because HomeViewModel receives it as a
    // field rather than as a constructor argument.
    HomeViewModel_MembersInjector.injectCurrentWalkSession(instance, currentWalkSessionProvider.get());
    return instance;
  }

  public static HomeViewModel_Factory create(
      Provider<CurrentWalkSession> currentWalkSessionProvider) {
    return new HomeViewModel_Factory(currentWalkSessionProvider);
  }

  public static HomeViewModel newInstance() {
    return new HomeViewModel();
  }
}
