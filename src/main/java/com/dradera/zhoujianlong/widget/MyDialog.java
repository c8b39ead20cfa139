package com.dradera.zhoujianlong.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;

/**
 * Centered alert in the iOS style: a message, then one or two buttons side by side under a thin
 * line. Built with {@code new MyDialog(context).builder()...show()}; a button runs only its own
 * listener, so the listener closes the dialog with {@link #dismiss()}.
 */
public class MyDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout layoutRoot;
    private TextView tvTitle;
    private TextView btnNeg;
    private TextView btnPos;
    private View lineButtons;
    private float widthFraction = 0.8f;
    private boolean showPos;
    private boolean showNeg;

    public MyDialog(Context context) {
        this.context = context;
    }

    /** Creates the dialog and its views; call it first. */
    public MyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_my_dialog, null);
        layoutRoot = view.findViewById(R.id.widget_dialog_root);
        tvTitle = view.findViewById(R.id.widget_dialog_title);
        btnNeg = view.findViewById(R.id.widget_dialog_neg);
        btnPos = view.findViewById(R.id.widget_dialog_pos);
        lineButtons = view.findViewById(R.id.widget_dialog_button_line);
        tvTitle.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        lineButtons.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    /** Back key closes the dialog when true. */
    public MyDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /** A touch outside the box closes the dialog when true. */
    public MyDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Width of the box as a part of the screen width, e.g. 0.75f. */
    public MyDialog setDialogWidth(float fraction) {
        widthFraction = fraction;
        return this;
    }

    public MyDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPos = true;
        btnPos.setText(text);
        btnPos.setOnClickListener(listener);
        return this;
    }

    public MyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNeg = true;
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        btnPos.setVisibility(showPos ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNeg ? View.VISIBLE : View.GONE);
        lineButtons.setVisibility(showPos && showNeg ? View.VISIBLE : View.GONE);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthFraction);
        layoutRoot.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
