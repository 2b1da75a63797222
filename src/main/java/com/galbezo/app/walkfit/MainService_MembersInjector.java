/*
 * Assigns the CurrentWalkSession and RecordRepository fields of a MainService from two providers.
 * injectMembers takes one value from each provider and writes it straight into the service's
 * package-private fields; the static inject methods do the same assignment for a value supplied
 * directly. The session comes from its provider, so service and activity share it when the
 * provider returns one scoped instance.
 */
package com.galbezo.app.walkfit;

import com.galbezo.app.walkfit.repos.RecordRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainService_MembersInjector implements MembersInjector<MainService> {
  private final Provider<CurrentWalkSession> currentWalkSessionProvider;

  private final Provider<RecordRepository> recordRepoProvider;

  public MainService_MembersInjector(Provider<CurrentWalkSession> currentWalkSessionProvider,
      Provider<RecordRepository> recordRepoProvider) {
    this.currentWalkSessionProvider = currentWalkSessionProvider;
    this.recordRepoProvider = recordRepoProvider;
  }

  public static MembersInjector<MainService> create(
      Provider<CurrentWalkSession> currentWalkSessionProvider,
      Provider<RecordRepository> recordRepoProvider) {
    return new MainService_MembersInjector(currentWalkSessionProvider, recordRepoProvider);
  }

  @Override
  public void injectMembers(MainService instance) {
    injectCurrentWalkSession(instance, currentWalkSessionProvider.get());
    injectRecordRepo(instance, recordRepoProvider.get());
  }

  public static void injectCurrentWalkSession(MainService instance,
      CurrentWalkSession currentWalkSession) {
    instance.currentWalkSession = currentWalkSession;
  }

  public static void injectRecordRepo(MainService instance, RecordRepository recordRepo) {
    instance.recordRepo = recordRepo;
  }
}
