/*
 * Declares the method that Hilt's component implements to inject a StatsFragment's fields.
 */
package com.galbezo.app.walkfit.ui.fragments;

public interface StatsFragment_GeneratedInjector {
    void injectStatsFragment(StatsFragment statsFragment);
}
