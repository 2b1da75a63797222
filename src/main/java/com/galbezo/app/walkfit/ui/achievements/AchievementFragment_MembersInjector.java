/*
 * Fills an AchievementFragment's repo and metrics fields from two providers. injectMembers asks
 * each provider for an instance and assigns it through the static helpers, which write the fields
 * directly. This must run before onCreateView reads repo and metrics.
 */
package com.galbezo.app.walkfit.ui.achievements;

import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AchievementFragment_MembersInjector implements MembersInjector<AchievementFragment> {
  private final Provider<RecordRepository> repoProvider;

  private final Provider<Metrics> metricsProvider;

  public AchievementFragment_MembersInjector(Provider<RecordRepository> repoProvider,
      Provider<Metrics> metricsProvider) {
    this.repoProvider = repoProvider;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<AchievementFragment> create(
      Provider<RecordRepository> repoProvider, Provider<Metrics> metricsProvider) {
    return new AchievementFragment_MembersInjector(repoProvider, metricsProvider);
  }

  @Override
  public void injectMembers(AchievementFragment instance) {
    // Each injection calls get() once per provider, and the provider's binding decides whether
    // that returns a shared instance.
    injectRepo(instance, repoProvider.get());
    injectMetrics(instance, metricsProvider.get());
  }

  // The helper writes the field directly from the same package, which is why the fragment's
  // injected fields cannot be private.
  public static void injectRepo(AchievementFragment instance, RecordRepository repo) {
    instance.repo = repo;
  }

  public static void injectMetrics(AchievementFragment instance, Metrics metrics) {
    instance.metrics = metrics;
  }
}
