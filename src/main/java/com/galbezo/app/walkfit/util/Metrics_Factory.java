/*
 * Dagger Factory for Metrics: get builds a new Metrics from the provider's context on each call,
 * and newInstance does the same from a given context.
 */
package com.galbezo.app.walkfit.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Metrics_Factory implements Factory<Metrics> {
  private final Provider<Context> appContextProvider;

  public Metrics_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Metrics get() {
    return newInstance(appContextProvider.get());
  }

  public static Metrics_Factory create(Provider<Context> appContextProvider) {
    return new Metrics_Factory(appContextProvider);
  }

  public static Metrics newInstance(Context appContext) {
    return new Metrics(appContext);
  }
}
