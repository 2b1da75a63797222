/*
 * Dagger members injector for StatsFragment: it holds a Provider of CurrentWalkSession and, in
 * injectMembers, takes an instance from that provider and writes it straight into the fragment's
 * package-visible currentWalkSession field.
 */
package com.galbezo.app.walkfit.ui.stats;

import com.galbezo.app.walkfit.CurrentWalkSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    // get() is called once per injection; whether it yields a new session or a shared one depends
    // on the provider's binding.
    injectCurrentWalkSession(instance, currentWalkSessionProvider.get());
  }

  // Records the target field's fully qualified name for Dagger.
  @InjectedFieldSignature("com.galbezo.app.walkfit.ui.stats.StatsFragment.currentWalkSession")
  public static void injectCurrentWalkSession(StatsFragment instance,
      CurrentWalkSession currentWalkSession) {
    instance.currentWalkSession = currentWalkSession;
  }
}
