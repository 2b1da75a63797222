/*
 * Dagger members injector that fills StatsFragment's CurrentWalkSession field from a provider. The
 * constructor, also reached through create, stores the provider. injectMembers asks the provider
 * for an instance on each call and passes it to the static injectCurrentWalkSession, which assigns
 * the package-visible field directly.
 */
package com.galbezo.app.walkfit.ui.fragments;

import com.galbezo.app.walkfit.CurrentWalkSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<CurrentWalkSession> currentWalkSessionProvider;

  public StatsFragment_MembersInjector(Provider<CurrentWalkSession> currentWalkSessionProvider) {
    this.currentWalkSessionProvider = currentWalkSessionProvider;
  }

  public static MembersInjector<StatsFragment> create(
      Provider<CurrentWalkSession> currentWalkSessionProvider) {
    return new StatsFragment_MembersInjector(currentWalkSessionProvider);
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    // get is called on every injection, so the provider's scoping decides whether fragments share
    // one session object.
    injectCurrentWalkSession(instance, currentWalkSessionProvider.get());
  }

  public static void injectCurrentWalkSession(StatsFragment instance,
      CurrentWalkSession currentWalkSession) {
    instance.currentWalkSession = currentWalkSession;
  }
}
