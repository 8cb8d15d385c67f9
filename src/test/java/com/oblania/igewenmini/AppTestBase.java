package com.oblania.igewenmini;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.ReplacementServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server once per JVM and points the app and the NIM stand-in at it, the
 * way the launcher's setting does; clears the app's static state between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ReplacementServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) server = ReplacementServer.start(0);
        Finals.httpUrl = server.url();
        Finals.IMAGE_URL = server.url() + "files/";
        NIMClient.setServer(server.url());
        resetStatic(SPUtils.class, "sharedPreferences");
        resetStatic(com.oblania.igewenmini.utils.ActivityManager.class, "activityManager");
    }

    private static void resetStatic(Class<?> clazz, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds (work from other threads comes back to it).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent);
        return controller.setup().get();
    }

    /**
     * The next activity started from this activity or from the application context.
     */
    protected static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    protected static void saveLogin(String phone, String password) {
        SPUtils.saveString(SPUtils.phone, phone);
        SPUtils.saveString(SPUtils.password, password);
    }
}
