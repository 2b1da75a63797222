/*
 * Fills the recordRepository field of a ReportActivity. injectMembers asks the provider for a
 * repository on each call and hands it to the static injectRecordRepository.
 */
package com.galbezo.app.walkfit.ui.history;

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
    // The field is written directly, so it must stay non-private and visible from this package.
    instance.recordRepository = recordRepository;
  }
}
