/*
 * showMessage may be called from any thread: off the main thread it posts show to a main-looper
 * Handler, and show creates the single Toast on first use, then only changes its text and
 * duration.
 */
package com.dradera.zhoujianlong.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dradera.zhoujianlong.SXJLApplication;

/**
 * Short toasts on the application context. One Toast is reused, so a new message replaces the one
 * still showing.
 */
public class TXToastUtil {
    private static TXToastUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily in show and kept by the singleton; it is only touched on the main thread.
     */
    private Toast toast;

    private TXToastUtil() {
    }

    public static synchronized TXToastUtil getInstatnce() {
        if (instance == null) {
            instance = new TXToastUtil();
        }
        return instance;
    }

    public void showMessage(final String msg) {
        // On the main thread the toast shows at once, with no post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }

    private void show(String msg) {
        if (toast == null) {
            toast = Toast.makeText(SXJLApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
