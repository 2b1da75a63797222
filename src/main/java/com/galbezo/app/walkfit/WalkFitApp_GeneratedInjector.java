/*
 * Declares one method that injects dependencies into a WalkFitApp instance.
 */
package com.galbezo.app.walkfit;

public interface WalkFitApp_GeneratedInjector {
  void injectWalkFitApp(WalkFitApp walkFitApp);
}
