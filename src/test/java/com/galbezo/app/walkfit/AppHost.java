package com.galbezo.app.walkfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part that Robolectric leaves out: Android creates MainService when the app starts
 * or binds it; here it is created and its binder handed to bindService.
 */
public final class AppHost {

    private AppHost() {}

    public static MainService service;

    public static MainService startService() {
        Application app = ApplicationProvider.getApplicationContext();
        service = Robolectric.buildService(MainService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                service.onBind(new Intent(app, MainService.class)));
        return service;
    }

    /** Starts the app as the launcher does: MainService ready, MainActivity created and resumed. */
    public static ActivityController<MainActivity> launchMain() {
        startService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
