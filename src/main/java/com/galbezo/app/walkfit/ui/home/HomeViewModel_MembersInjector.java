/*
 * Fills a HomeViewModel's currentWalkSession field. The static create wraps a provider, and
 * injectMembers asks it for a session on each call and passes it to injectCurrentWalkSession.
 */
package com.galbezo.app.walkfit.ui.home;

import com.galbezo.app.walkfit.CurrentWalkSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<CurrentWalkSession> currentWalkSessionProvider;

  public HomeViewModel_MembersInjector(Provider<CurrentWalkSession> currentWalkSessionProvider) {
    this.currentWalkSessionProvider = currentWalkSessionProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<CurrentWalkSession> currentWalkSessionProvider) {
    return new HomeViewModel_MembersInjector(currentWalkSessionProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // Each call fetches the value from the provider again rather than reusing an earlier one.
    injectCurrentWalkSession(instance, currentWalkSessionProvider.get());
  }

  public static void injectCurrentWalkSession(HomeViewModel instance,
      CurrentWalkSession currentWalkSession) {
    // A direct field write, so the field must not be private.
    instance.currentWalkSession = currentWalkSession;
  }
}
