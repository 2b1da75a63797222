/*
 * Hilt entry point installed in the fragment component; its single method lets the component
 * inject StatsFragment's fields.
 */
package com.galbezo.app.walkfit.ui.stats;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StatsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StatsFragment_GeneratedInjector {
  void injectStatsFragment(StatsFragment statsFragment);
}
