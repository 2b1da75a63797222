/*
 * Fills a HomeFragment's prefs field. injectMembers asks the provider for a Prefs on each call and
 * passes it to injectPrefs.
 */
package com.galbezo.app.walkfit.ui.home;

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
    // A direct field write, so prefs must stay visible to this package.
    instance.prefs = prefs;
  }
}
