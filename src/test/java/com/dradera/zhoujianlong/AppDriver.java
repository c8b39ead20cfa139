package com.dradera.zhoujianlong;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.zhoujianlong.bean.UseridTokenBean;
import com.dradera.zhoujianlong.httpRequest.HttpClient;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** Test helper: the replacement backend with the app pointed at it, waiting for replies, reading a screen. */
public final class AppDriver {

    private static StubServer server;

    private AppDriver() {
    }

    /** A fresh replacement backend (seeded anew) that the app's requests now reach; media plays for a minute. */
    public static StubServer startServer() throws IOException {
        stopServer();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        server = new StubServer();
        server.start();
        System.setProperty(HttpClient.API_BASE_PROPERTY, server.baseUrl());
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty(HttpClient.API_BASE_PROPERTY);
    }

    /** Logs userId in as the login screen does, with a token the server issued. */
    public static void login(StubServer server, String userId) {
        String apptoken;
        synchronized (server.store()) {
            apptoken = server.store().issueToken(server.store().user(userId));
        }
        login(userId, apptoken);
    }

    /** Leaves userId logged in with the given apptoken (e.g. one the server never issued). */
    public static void login(String userId, String apptoken) {
        UseridTokenBean bean = new UseridTokenBean();
        bean.setUserid(userId);
        bean.setApptoken(apptoken);
        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication());
        cache.setDataBean(bean);
        cache.save();
    }

    /**
     * Runs the main looper until the condition holds (replies come from other threads); a condition that throws
     * (a row not there yet) does not hold yet.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            RuntimeException notYet = null;
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (RuntimeException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the screen", notYet);
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending requests finish and their replies reach the screen, with the requests those replies make. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        idleUntil(AppDriver::requestsDone);
    }

    /**
     * No request of the app's (HttpClient's pool) is under way, nor one more 20 ms later (a request just handed
     * to a pool thread shows only once it runs), and the replies have reached the screen.
     */
    private static boolean requestsDone() throws Exception {
        Field executor = HttpClient.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(null);
        long sent = pool.getTaskCount();
        if (pool.getCompletedTaskCount() != sent) {
            return false;
        }
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
        return pool.getTaskCount() == sent && pool.getCompletedTaskCount() == sent;
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
