/*
 * Sets the Prefs field of a HomeFragment from a provider. create wraps the provider, and each
 * injectMembers call pulls one Prefs from it and assigns it through injectPrefs.
 */
package com.galbezo.app.walkfit.ui.fragments;

import com.galbezo.app.walkfit.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Prefs> prefsProvider;

  public HomeFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Prefs> prefsProvider) {
    return new HomeFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(HomeFragment instance, Prefs prefs) {
    // Writes the package-private field directly, which works only because this class shares
    // HomeFragment's package.
    instance.prefs = prefs;
  }
}
