package com.galbezo.app.walkfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.AppDatabase;
import com.galbezo.app.walkfit.util.Metrics;
import com.galbezo.app.walkfit.util.Prefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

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

    /**
     * Each test is a new process: the app's static singletons from the test before are let go
     * (registered in META-INF/services for Robolectric).
     */
    public static final class NewProcess implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            try {
                AppDatabase db = (AppDatabase) clear(AppDatabase.class, "ourInstance");
                if (db != null) db.close();
                clear(RecordRepository.class, "instance");
                clear(Prefs.class, "instance");
                clear(Metrics.class, "instance");
                clear(LiveHelper.class, "instance");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object clear(Class<?> owner, String name) throws ReflectiveOperationException {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object old = field.get(null);
            field.set(null, null);
            return old;
        }
    }
}
