/*
 * Injects a ReportActivity by setting its package-private recordRepository field from a provider.
 * injectMembers calls the provider's get once per injection and hands the value to the static
 * injectRecordRepository, which can also be called directly with a repository already obtained.
 */
package com.galbezo.app.walkfit.ui;

import com.galbezo.app.walkfit.repos.RecordRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<RecordRepository> recordRepositoryProvider;

  public ReportActivity_MembersInjector(Provider<RecordRepository> recordRepositoryProvider) {
    this.recordRepositoryProvider = recordRepositoryProvider;
  }

  public static MembersInjector<ReportActivity> create(
      Provider<RecordRepository> recordRepositoryProvider) {
    return new ReportActivity_MembersInjector(recordRepositoryProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    injectRecordRepository(instance, recordRepositoryProvider.get());
  }

  public static void injectRecordRepository(ReportActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }
}
