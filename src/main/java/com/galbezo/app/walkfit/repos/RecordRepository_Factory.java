/*
 * Builds RecordRepository objects for Dagger from a Context provider. Each get() call pulls a
 * Context and constructs a new repository. That constructor also replaces the static instance that
 * RecordRepository.getInstance returns.
 */
package com.galbezo.app.walkfit.repos;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordRepository_Factory implements Factory<RecordRepository> {
  private final Provider<Context> contextProvider;

  public RecordRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecordRepository get() {
    return newInstance(contextProvider.get());
  }

  public static RecordRepository_Factory create(Provider<Context> contextProvider) {
    return new RecordRepository_Factory(contextProvider);
  }

  public static RecordRepository newInstance(Context context) {
    return new RecordRepository(context);
  }
}
