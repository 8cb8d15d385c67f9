/*
 * Runs the whole app under Robolectric from one test method. It rewrites the app's static server
 * addresses and optionally stores login values, then builds the launcher activity. It then idles
 * the main looper and follows each newly started activity until none starts for three seconds.
 * collectTexts walks the final view tree depth-first and gathers visible texts or hints.
 * AppTestBase.onScreen reuses it, so tests match the same bracketed form that is printed.
 */
package com.oblania.igewenmini;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.oss.OSSUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for the start command (not a test: surefire runs it only when named with
 * -Dtest=AppLauncher). Points the app at the replacement server given by -Dserver.url, may save a
 * login (-Dlogin.phone, -Dlogin.password) as an earlier session would have, launches the
 * manifest's launcher activity, follows the screens it opens until the app settles, then prints
 * the screen and, under -Drobolectric.graphicsMode=NATIVE, saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+xxhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Every address set below is derived from this one value.
        String url = System.getProperty("server.url", "http://127.0.0.1:8090/");
        Finals.httpUrl = url;
        Finals.IMAGE_URL = url + "igewen/";
        OSSUtil.endpoint = url.replaceAll("/$", "");
        NIMClient.setServer(url);
        if (System.getProperty("login.phone") != null) {
            // The login values are stored only when login.phone is set. The password defaults to
            // empty, and the guide flag to "ok".
            SPUtils.saveString(SPUtils.phone, System.getProperty("login.phone"));
            SPUtils.saveString(SPUtils.password, System.getProperty("login.password", ""));
            SPUtils.saveString(SPUtils.GuidePage, System.getProperty("login.guideSeen", "ok"));
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, as a real launch would.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        long quietSince = System.currentTimeMillis();
        // The app counts as settled after 3000 ms with no new activity. Each new activity resets
        // the clock, so a chain of screens keeps the loop going.
        while (System.currentTimeMillis() - quietSince < 3000) {
            Thread.sleep(50);
            // Runs the tasks posted to the main looper, including results that other threads
            // posted back.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Activities started from the application context are recorded on the application's
            // shadow, so that shadow is checked as well.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are skipped. Earlier screens are left running; only the
            // newest is read afterwards.
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN: " + screen.getClass().getName());
        System.out.println("TEXTS:" + texts);
        // Renders pixels only under native graphics mode.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // The phone's screen: the tests' 360x640 window at three pixels a dp.
            int width = root.getResources().getDisplayMetrics().widthPixels;
            int height = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png.getAbsolutePath());
        }
    }

    static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE or has no width or height is skipped together with its
        // children.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field shows its hint instead, so the hint is collected.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            // Each text is wrapped in brackets, giving for example " [Login] [Password]".
            if (text != null && text.length() > 0) texts.append(" [").append(text).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
