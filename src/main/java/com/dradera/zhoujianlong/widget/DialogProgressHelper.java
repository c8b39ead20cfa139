package com.dradera.zhoujianlong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.dradera.zhoujianlong.R;

/**
 * The "loading" dialog shown while a request runs. There is one helper for the process and at
 * most one dialog at a time: showing it for another screen first drops the old one, and a dismiss
 * drops the dialog so the helper holds no screen after it.
 */
public class DialogProgressHelper {

    private static DialogProgressHelper instance;

    private Dialog dialog;

    private DialogProgressHelper() {
    }

    public static synchronized DialogProgressHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DialogProgressHelper();
        }
        return instance;
    }

    /**
     * Shows the loading dialog over the given screen. Does nothing when that screen is finishing,
     * and does not stack a second dialog when one is already showing there.
     */
    public void showProgressDialog(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && findActivity(dialog.getContext()) != activity) {
            dismissProgressDialog();
        }
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.WidgetProgressDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.widget_progress_dialog, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Hides the loading dialog if one is showing; safe to call when none is.
     */
    public void dismissProgressDialog() {
        if (dialog == null) {
            return;
        }
        Activity owner = findActivity(dialog.getContext());
        if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
