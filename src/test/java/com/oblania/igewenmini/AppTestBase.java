package com.oblania.igewenmini;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.oblania.igewenmini.bean.UserBean;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.oss.OSSUtil;

import org.junit.After;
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
 * Starts a fresh replacement server for each test and points the app and the NIM stand-in at it, the
 * way the launcher's setting does; clears the app's static state between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ReplacementServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = ReplacementServer.start(0);
        Finals.httpUrl = server.url();
        Finals.IMAGE_URL = server.url() + "igewen/";
        OSSUtil.endpoint = server.url().replaceAll("/$", "");
        NIMClient.setServer(server.url());
        resetStatic(SPUtils.class, "sharedPreferences");
        resetStatic(com.oblania.igewenmini.utils.ActivityManager.class, "activityManager");
    }

    @After
    public void stopServer() {
        server.stop();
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

    /**
     * Logs in at the server as the app does and saves what it saves, so a screen behind the
     * login can be opened directly.
     */
    protected static void loginAs(String phone, String password) throws Exception {
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "slogin/slogin")
                .post(new okhttp3.FormBody.Builder().add("phone", phone).add("pwd", password).build())
                .build()).execute();
        UserBean user = new com.google.gson.Gson().fromJson(response.body().string(), UserBean.class);
        saveLogin(phone, password);
        SPUtils.saveString(SPUtils.token, user.data.usertoken);
        SPUtils.saveString(SPUtils.accid, user.data.accid);
        SPUtils.saveString(SPUtils.yunToken, user.data.yuntoken);
        SPUtils.saveString(SPUtils.teachPhone, user.data.teachphone);
        SPUtils.saveString(SPUtils.stuName, user.data.userinfor.stuname);
    }

    /**
     * loginAs, then the app's NIM login (LoginBiz), as the login screen does.
     */
    protected static void loginWithNim(String phone, String password) throws Exception {
        loginAs(phone, password);
        final boolean[] done = new boolean[1];
        new com.oblania.igewenmini.ui.login.LoginBiz().login(SPUtils.getString(SPUtils.accid), SPUtils.getString(SPUtils.yunToken),
                new com.oblania.igewenmini.ui.login.OnLoginListener() {
                    @Override
                    public void loginSuccess(com.oblania.igewenmini.ui.login.room.LoginEntity loginEntity) {
                        done[0] = true;
                    }

                    @Override
                    public void loginFailed() {
                    }
                });
        waitFor(() -> done[0]);
    }

    /**
     * Another client: teacher 1 (or any account and its NIM token) sends a text through the server.
     */
    protected static void say(String from, String token, String to, String text) throws Exception {
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "nim/send")
                .post(new okhttp3.FormBody.Builder().add("accid", from).add("token", token).add("to", to)
                        .add("type", "text").add("content", text).build())
                .build()).execute().close();
    }

    /**
     * The same student on another device: posts to the backend with the session the app saved.
     */
    protected static void postAsStudent(String path, String key, String value) throws Exception {
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + path)
                .header("Cookie", "JSESSIONID=" + SPUtils.getString(SPUtils.token))
                .post(new okhttp3.FormBody.Builder().add(key, value).build())
                .build()).execute().close();
    }

    /**
     * The device's media store: answers each query with the cursor the test makes for its URI.
     */
    protected static void mediaStore(java.util.function.Function<android.net.Uri, android.database.Cursor> answer) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                return answer.apply(uri);
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return null;
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * The item view at this adapter position, after laying the list out.
     */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger on the screen at the middle of this view: the window picks the view that gets it, so
     * one that has no size, is hidden or is covered is not reached.
     */
    protected static void tap(View view) throws Exception {
        touch(view, 0, 0);
    }

    protected static void longPress(View view) throws Exception {
        touch(view, android.view.ViewConfiguration.getLongPressTimeout() + 100, 0);
    }

    /**
     * A finger put down on this view and drawn down the screen (pull to refresh).
     */
    protected static void pull(View view) throws Exception {
        touch(view, 0, 400);
    }

    /**
     * Lays the window out again at its own size, down to this view (item() lays a list out on its
     * own), and gives where the view now stands in the window.
     */
    private static int[] layOut(View view) {
        View root = view.getRootView();
        view.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /**
     * The text drawn uppermost at the middle of this view on the laid-out screen: the word over a
     * placeholder image. Null where no text is there.
     */
    protected static String wordOn(View view) {
        int[] at = layOut(view);
        View top = uppermost(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        return top instanceof TextView ? ((TextView) top).getText().toString() : null;
    }

    private static View uppermost(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View top = uppermost(((ViewGroup) view).getChildAt(i), x, y);
            if (top != null) return top;
        }
        return view;
    }

    /**
     * Whether this text is anywhere on the laid-out screen, as the start command reads it.
     */
    protected static boolean onScreen(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        layOut(root);
        StringBuilder texts = new StringBuilder();
        AppLauncher.collectTexts(root, texts);
        return texts.toString().contains("[" + text + "]");
    }

    private static void touch(View view, long holdMillis, int drag) throws Exception {
        View root = view.getRootView();
        int[] at = layOut(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + (drag == 0 ? view.getHeight() / 2f : 1);
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMillis));
        for (int step = 1; step <= 10 && drag > 0; step++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y + drag * step / 10f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y + drag, 0));
        shadowOf(Looper.getMainLooper()).idle();
        if (drag > 0 && view.getParent() instanceof android.support.v4.widget.SwipeRefreshLayout) {
            // The refresh layout calls its listener when its spinner's animation ends as a frame is
            // drawn; Robolectric draws no frames, so the end is called here.
            ViewGroup refreshLayout = (ViewGroup) view.getParent();
            View spinner = refreshLayout.getChildAt(refreshLayout.getChildAt(0) == view ? 1 : 0);
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        }
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void saveLogin(String phone, String password) {
        SPUtils.saveString(SPUtils.phone, phone);
        SPUtils.saveString(SPUtils.password, password);
    }
}
