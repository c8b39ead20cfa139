/*
 * Robolectric tests that walk a learner from the learning center to the course lists, into a live
 * course and a video class, and on to the learning history. Under Robolectric a startActivity call
 * only records an intent, so each step takes that intent through LivePublishTest.started and
 * builds the next activity from it. The row and click helpers also come from LivePublishTest. The
 * second test opens the iv_change dialog in portrait, then changes the configuration to landscape
 * on the same controller and checks that the layout switches without the activity being rebuilt.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.CoursePlayerActivity;
import com.dradera.zhoujianlong.activity.HistoryLearnActivity;
import com.dradera.zhoujianlong.activity.LearnCenterActivity;
import com.dradera.zhoujianlong.activity.LiveCourseListActivity;
import com.dradera.zhoujianlong.activity.StudentWatchCourseActivity;
import com.dradera.zhoujianlong.fragment.CourseListLiveFragment;
import com.dradera.zhoujianlong.fragment.CourseListVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the learning center to a course list, a live course, a video class with its chat, and the history. */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseTest {

    /**
     * Both tests start the stub server themselves, so stopping it here after each test covers
     * both.
     */
    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * Returns the recyclerView of the first attached fragment of the given class, and fails the
     * test with an AssertionError when no fragment matches. It relies on that fragment's view
     * already existing, which holds once the activity has been set up.
     */
    private static RecyclerView listOf(LiveCourseListActivity courses, Class<? extends Fragment> type) {
        for (Fragment f : courses.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The tap on row 1 only records an intent on the center activity; the list screen is built
     * from that intent, and settle runs before the caller reads its fragments.
     */
    private static LiveCourseListActivity openCourses(LearnCenterActivity center) throws Exception {
        LivePublishTest.click(LivePublishTest.row(center.findViewById(R.id.recyclerView), 1));
        LiveCourseListActivity courses = Robolectric.buildActivity(LiveCourseListActivity.class,
                LivePublishTest.started(center, LiveCourseListActivity.class)).setup().get();
        AppDriver.settle();
        return courses;
    }

    /**
     * Returns the controller rather than the activity so that a caller can later drive a
     * configurationChange on this same instance.
     */
    private static ActivityController<StudentWatchCourseActivity> openVideoClass(LiveCourseListActivity courses) throws Exception {
        // The tap goes to the row's itemView child, not to the row root that row returns.
        LivePublishTest.click(LivePublishTest.row(listOf(courses, CourseListVideoFragment.class), 1).findViewById(R.id.itemView));
        ActivityController<StudentWatchCourseActivity> watch = Robolectric.buildActivity(StudentWatchCourseActivity.class,
                LivePublishTest.started(courses, StudentWatchCourseActivity.class)).setup();
        AppDriver.settle();
        return watch;
    }

    /**
     * Idling the main looper first lets pending layout run, so that the location and size read
     * below are current. The button must be shown and have a height, and its whole rectangle must
     * lie inside the root view. For example, at = {900, 40} with a width of 200 in a window 1080
     * wide gives 1100 > 1080, and the check fails.
     */
    private static void assertInWindow(View button) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        button.getLocationInWindow(at);
        View window = button.getRootView();
        assertTrue(button.isShown() && button.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + button.getWidth() <= window.getWidth() && at[1] + button.getHeight() <= window.getHeight());
    }

    @Test
    public void learnerOpensACourseClassAndChats() throws Exception {
        AppDriver.startServer();
        LearnCenterActivity center = Robolectric.buildActivity(LearnCenterActivity.class).setup().get();
        View titleBar = center.findViewById(R.id.topBar);
        // The back button and the title are direct children of topBar, and topBar is the first
        // child of its own parent.
        assertSame(titleBar, center.findViewById(R.id.iv_back).getParent());
        assertSame(titleBar, center.findViewById(R.id.titleBarText).getParent());
        assertEquals(0, ((ViewGroup) titleBar.getParent()).indexOfChild(titleBar));
        LiveCourseListActivity courses = openCourses(center);

        View liveRow = LivePublishTest.row(listOf(courses, CourseListLiveFragment.class), 0);
        LivePublishTest.click(liveRow.findViewById(R.id.tv_course_profile));
        // Tapping tv_course_profile shows a dialog; its guanbi view is then tapped from the latest
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LivePublishTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.guanbi));
        LivePublishTest.click(liveRow.findViewById(R.id.itemView));
        // The player activity is only built from its intent; the test asserts nothing on it beyond
        // setup completing.
        Robolectric.buildActivity(CoursePlayerActivity.class, LivePublishTest.started(courses, CoursePlayerActivity.class)).setup();

        StudentWatchCourseActivity watch = openVideoClass(courses).get();
        assertEquals(1, ((FrameLayout) watch.findViewById(R.id.fl_student_view)).getChildCount());
        RecyclerView chat = watch.findViewById(R.id.recyclerView);
        // The first tap comes while the box is still empty, and the later wait for a count of
        // exactly 1 shows that this tap adds nothing.
        LivePublishTest.click(watch.findViewById(R.id.tv_send_msg));
        ((EditText) watch.findViewById(R.id.editText_msg)).setText("老师好");
        LivePublishTest.click(watch.findViewById(R.id.tv_send_msg));
        AppDriver.idleUntil(() -> chat.getAdapter().getItemCount() == 1);
        assertTrue(AppDriver.visibleText(chat).contains("老师好"));
        // After a successful send the input box is cleared.
        assertEquals("", ((EditText) watch.findViewById(R.id.editText_msg)).getText().toString());

        // The history tap goes back to the center activity, so its intent is taken from center's
        // record, not from the watch screen's.
        LivePublishTest.click(center.findViewById(R.id.rl_history_learn));
        HistoryLearnActivity history = Robolectric.buildActivity(HistoryLearnActivity.class,
                LivePublishTest.started(center, HistoryLearnActivity.class)).setup().get();
        assertFalse(history.isFinishing());
    }

    /** 连麦 (iv_change) opens the call dialog; its hang-up closes it. 全屏 turns the screen itself: no rebuild. */
    @Test
    public void evenWheatOpensItsDialog() throws Exception {
        AppDriver.startServer();
        LearnCenterActivity center = Robolectric.buildActivity(LearnCenterActivity.class).setup().get();
        ActivityController<StudentWatchCourseActivity> controller = openVideoClass(openCourses(center));
        StudentWatchCourseActivity watch = controller.get();

        LivePublishTest.click(watch.findViewById(R.id.iv_change));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("接通", ((TextView) dialog.findViewById(R.id.tv_connect)).getText().toString());
        LivePublishTest.click(dialog.findViewById(R.id.tv_hang_up));
        assertFalse(dialog.isShowing());
        // The orientation is read after hang-up because the dismissed dialog still holds its
        // views.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) dialog.findViewById(R.id.tv_connect).getParent()).getOrientation());
        assertInWindow(watch.findViewById(R.id.tv_send_msg));
        assertInWindow(watch.findViewById(R.id.iv_full_screen));

        LivePublishTest.click(watch.findViewById(R.id.iv_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, watch.getRequestedOrientation());
        // Asking for landscape only sets the requested orientation; the qualifiers must change as
        // well before a configuration change picks the landscape resources.
        RuntimeEnvironment.setQualifiers("+land"); // the device turns as asked
        controller.configurationChange();
        // The same instance comes back, which shows the activity handled the change itself instead
        // of being recreated.
        assertSame(watch, controller.get());
        // In landscape the bottom bar is hidden, while iv_change and iv_full_screen must still lie
        // inside the window.
        assertEquals(View.GONE, watch.findViewById(R.id.ll_bottom_view).getVisibility());
        assertInWindow(watch.findViewById(R.id.iv_change));
        assertInWindow(watch.findViewById(R.id.iv_full_screen));
        LivePublishTest.click(watch.findViewById(R.id.iv_change));
        Dialog land = ShadowDialog.getLatestDialog();
        assertTrue(land.isShowing());
        // dialog_even_wheat_layout_land puts the call's views side by side
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) land.findViewById(R.id.tv_connect).getParent()).getOrientation());
    }
}
