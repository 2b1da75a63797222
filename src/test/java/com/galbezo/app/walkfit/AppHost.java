package com.galbezo.app.walkfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.AppDatabase;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.Metrics;
import com.galbezo.app.walkfit.util.Prefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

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

    /** Idles the main looper until done holds, for up to 10 s, while background executors and timers run. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("not done after 10 s");
    }

    /** Taps the tab in the bottom navigation; returns the fragment it shows. */
    public static Fragment openTab(MainActivity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(id);
        idle();
        return shownTab(activity);
    }

    public static Fragment shownTab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The fragments of that type the manager holds (dialogs shown through it among them). */
    public static <T> List<T> fragmentsOf(FragmentManager fm, Class<T> type) {
        return fm.getFragments().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    public static void press(Dialog dialog, int button) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** What a fling of the wheel ends in: the value is set and the change listener told. */
    public static void scroll(NumberPicker picker, int value) {
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(picker, value, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** That many days back, at that whole hour, local time. */
    public static Calendar daysAgo(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Writes a record of that many steps at that time. */
    public static LogEntity store(long timestamp, long steps, long durationSec) {
        LogEntity log = new LogEntity(steps);
        log.timestamp = timestamp;
        log.date = DateTime.getDatabaseDateFormatter().format(log.timestamp);
        log.durationSec = durationSec;
        log.id = RecordRepository.getInstance(ApplicationProvider.getApplicationContext()).writeLog(log);
        return log;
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
