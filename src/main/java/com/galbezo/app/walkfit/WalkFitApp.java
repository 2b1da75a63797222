package com.galbezo.app.walkfit;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The Application: builds the Hilt component tree (through Hilt_WalkFitApp) that injects the
 * activities, fragments and the service. The startup jobs run in MainActivity.startupSequence.
 */
@HiltAndroidApp
public class WalkFitApp extends Hilt_WalkFitApp {
}
