/*
 * Supplies CurrentWalkSession instances: get() and newInstance() build a new object on every call,
 * while create() returns one shared factory kept in a lazily loaded holder class.
 */
package com.galbezo.app.walkfit;

import dagger.internal.Factory;

public final class CurrentWalkSession_Factory implements Factory<CurrentWalkSession> {
  @Override
  public CurrentWalkSession get() {
    return newInstance();
  }

  public static CurrentWalkSession_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentWalkSession newInstance() {
    return new CurrentWalkSession();
  }

  private static final class InstanceHolder {
    private static final CurrentWalkSession_Factory INSTANCE = new CurrentWalkSession_Factory();
  }
}
