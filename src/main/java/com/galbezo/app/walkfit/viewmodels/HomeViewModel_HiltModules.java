/*
 * Registers HomeViewModel with Hilt's view model machinery: BindsModule puts the instance into a
 * map of ViewModel keyed by its class name, and KeyModule adds the same name to a string set.
 */
package com.galbezo.app.walkfit.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galbezo.app.walkfit.viewmodels.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule so that both bindings name the same view
      // model.
      return "com.galbezo.app.walkfit.viewmodels.HomeViewModel";
    }
  }
}
