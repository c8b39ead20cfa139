/*
 * Drives the app under Robolectric from the guide screen to HomeActivity the way a user taps
 * through it. Each step builds or taps an activity, then AppDriver.settle lets the stub server's
 * replies reach the screen before the next step. launch returns the main screen's controller so
 * callers can send it further intents. With show set, it prints each screen's text and tries to
 * save a PNG. The static helpers find views and dialogs by depth-first search.
 */
package com.dradera.zhoujianlong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.zhoujianlong.activity.GuideActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (start.sh): with the replacement backend running, it launches the
 * launcher, walks the guide to the main screen and prints what each screen shows (a PNG of each goes to
 * target/screens/ where native graphics load). Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        AppDriver.startServer();
        try {
            startFromLauncher(true);
        } finally {
            // Stopping in finally also clears the API base property when the walk fails.
            AppDriver.stopServer();
        }
    }

    /** Launcher → guide pages → HomeActivity, as a person taps through it. */
    public static HomeActivity startFromLauncher(boolean show) throws Exception {
        return launch(show).get();
    }

    /** As startFromLauncher, with the main screen's controller (to hand it a new Intent). */
    public static ActivityController<HomeActivity> launch(boolean show) throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        AppDriver.settle();
        if (show) {
            show(guide, "01-guide");
        }
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        // Jumps straight to the last guide page with no smooth scroll, which would need animation
        // frames.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppDriver.settle();
        // ViewPager's child order need not match page order. The page whose left edge equals the
        // scroll offset is the one on screen, with the last child as the fallback.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        clickFirstClickable(page);
        // The intent the guide fired when it was tapped; HomeActivity is built from it so it
        // receives that same intent.
        Intent next = shadowOf(guide).getNextStartedActivity();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
        HomeActivity home = controller.get();
        AppDriver.settle();
        // The agreement dialog may be absent, so null is handled.
        Dialog agreement = showingDialogWith(R.id.tv_agree);
        if (agreement != null) {
            if (show) {
                System.out.println("==== first-run agreement ====");
                System.out.print(AppDriver.visibleText(agreement.getWindow().getDecorView()));
            }
            agreement.findViewById(R.id.tv_agree).performClick();
            AppDriver.settle();
        }
        if (show) {
            show(home, "02-home");
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Printed only when a different dialog is still showing.
            if (dialog != null && dialog != agreement && dialog.isShowing()) {
                System.out.println("==== dialog ====");
                System.out.print(AppDriver.visibleText(dialog.getWindow().getDecorView()));
            }
        }
        return controller;
    }

    /** The showing dialog that holds the view id (the agreement sits under the progress dialogs of start-up). */
    static Dialog showingDialogWith(int id) {
        // Returns the first showing match in the order ShadowDialog gives, or null when no dialog
        // holds the id.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static void show(Activity activity, String name) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        System.out.print(AppDriver.visibleText(activity.getWindow().getDecorView()));
        try {
            File file = new File("target/screens/" + name + ".png");
            AppDriver.screenshot(activity, file);
            System.out.println("(screen saved as " + file.getPath() + ")");
        } catch (Throwable e) {
            System.out.println("(no picture: " + e + ")");
        }
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns null when no
     * view in the tree has the type.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean clickFirstClickable(View view) {
        // Goes by attached click listeners, not the clickable flag. A true result from
        // performClick ends the search; otherwise later siblings are tried.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
