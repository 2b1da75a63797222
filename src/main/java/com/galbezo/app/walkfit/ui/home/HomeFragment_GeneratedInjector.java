/*
 * Declares the entry point used to inject a HomeFragment's fields.
 */
package com.galbezo.app.walkfit.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
