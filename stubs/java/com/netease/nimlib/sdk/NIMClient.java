/*
 * Stand-in for the NetEase NIM SDK's NIMClient (the real SDK only talks to NetEase's cloud).
 * It talks to the project's replacement server instead; the server's address is the system
 * property "nim.server" (default http://127.0.0.1:8090/) or setServer().
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static String server = System.getProperty("nim.server", "http://127.0.0.1:8090/");
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Handler mainHandler;
    private static String account;
    private static String token;
    private static String sid;
    private static volatile int generation;

    public static void init(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        services.clear();
        account = null;
        token = null;
        sid = null;
        generation++;
    }


    public static void setServer(String url) {
        server = url;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * The logged-in account (null: logged out); requests to the server carry it.
     */
    public static void setLoginInfo(String accid, String loginToken, String session) {
        account = accid;
        token = loginToken;
        sid = session;
    }

    /**
     * Runs step on a background thread every 300 ms (1 s after a failure) while this client is
     * not initialised again and step answers true.
     */
    public static void poll(String name, final java.util.concurrent.Callable<Boolean> step) {
        final int started = generation;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (started == generation) {
                    long pause = 300;
                    try {
                        if (!step.call()) return;
                    } catch (Exception e) {
                        pause = 1000;
                    }
                    try {
                        Thread.sleep(pause);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public static void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * Hands the event to each observer in the list. The list is copied under its lock first, so
     * an observer may unregister itself while it is notified.
     */
    public static <T> void dispatch(List<Observer<T>> observers, T event) {
        List<Observer<T>> current;
        synchronized (observers) {
            current = new ArrayList<>(observers);
        }
        for (Observer<T> observer : current) observer.onEvent(event);
    }

    /**
     * dispatch, later on the main thread.
     */
    public static <T> void dispatchOnMain(final List<Observer<T>> observers, final T event) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dispatch(observers, event);
            }
        });
    }

    /**
     * Form POST of the given fields (with the logged-in account, token and session) to the
     * server's path under nim/; answers the reply's JSON.
     */
    public static JSONObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        if (account != null) {
            body.append(form("accid", account, "token", token, "sid", sid)).append('&');
        }
        body.append(form(keysAndValues));
        return request(path, "application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
    }

    /**
     * Uploads a file's bytes to the server; the reply holds its url, md5 and size.
     */
    public static JSONObject upload(File file) throws Exception {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            for (int read = 0; read < bytes.length; ) read += in.read(bytes, read, bytes.length - read);
        }
        return request("upload?" + form("accid", account, "token", token, "sid", sid, "name", file.getName()),
                "application/octet-stream", bytes);
    }

    private static String form(String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] == null) continue;
            if (body.length() > 0) body.append('&');
            body.append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        return body.toString();
    }

    private static JSONObject request(String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "nim/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
