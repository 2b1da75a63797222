package com.galbezo.app.walkfit.ui;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.galbezo.app.walkfit.util.Prefs;
import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettScratchTest {
    static Object last;
    void check() throws Exception {
        Field f = FirebaseInitProvider.class.getDeclaredField("applicationContext");
        f.setAccessible(true);
        Context app = ApplicationProvider.getApplicationContext();
        System.out.println("SCRATCH provider ctx=" + f.get(null) + " app=" + app);
        Object p = Prefs.getInstance(app);
        System.out.println("SCRATCH prefs same as previous test: " + (p == last) + " " + p);
        last = p;
    }
    @Test public void a() throws Exception { check(); }
    @Test public void b() throws Exception { check(); }
}
