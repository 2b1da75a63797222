/*
 * Declares the one method through which a HomeFragment gets its members injected.
 */
package com.galbezo.app.walkfit.ui.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
