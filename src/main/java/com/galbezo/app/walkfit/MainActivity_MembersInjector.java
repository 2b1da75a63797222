/*
 * Sets the Prefs, RecordRepository and Metrics fields of a MainActivity from the providers it was
 * built with. injectMembers takes one value from each provider per call and assigns it straight to
 * the package-private field, so it must run before startupSequence reads them.
 */
package com.galbezo.app.walkfit;

import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.util.Metrics;
import com.galbezo.app.walkfit.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<RecordRepository> repoProvider;

  private final Provider<Metrics> metricsProvider;

  public MainActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<RecordRepository> repoProvider, Provider<Metrics> metricsProvider) {
    this.prefsProvider = prefsProvider;
    this.repoProvider = repoProvider;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Prefs> prefsProvider,
      Provider<RecordRepository> repoProvider, Provider<Metrics> metricsProvider) {
    return new MainActivity_MembersInjector(prefsProvider, repoProvider, metricsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks its provider again, so whether the same object comes back depends on the
    // provider's scope.
    injectPrefs(instance, prefsProvider.get());
    injectRepo(instance, repoProvider.get());
    injectMetrics(instance, metricsProvider.get());
  }

  public static void injectPrefs(MainActivity instance, Prefs prefs) {
    // Works only because MainActivity's field is package-private and this class is in the same
    // package.
    instance.prefs = prefs;
  }

  public static void injectRepo(MainActivity instance, RecordRepository repo) {
    instance.repo = repo;
  }

  public static void injectMetrics(MainActivity instance, Metrics metrics) {
    instance.metrics = metrics;
  }
}
