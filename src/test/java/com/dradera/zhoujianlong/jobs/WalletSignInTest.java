/*
 * Checks the daily sign-in screen and the points mall against a stub server started per test and
 * stopped in tearDown. The click helper drains the main looper on both sides of each tap. signins
 * counts the stored sign-in rows for user 1001, which start at two. The marked days are read both
 * from text views and, by reflection, from the calendar view's private records list. The tests
 * cover a first sign-in that adds 5 points and marks today, a refused second sign-in on the same
 * day, and a tap after an empty info reply.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.DailySignInActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.IntegralMallActivity;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.dradera.zhoujianlong.widget.dataSignView.BaseDateEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import static com.dradera.zhoujianlong.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily sign-in and the points mall. */
@RunWith(RobolectricTestRunner.class)
public class WalletSignInTest {

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * Idling first runs anything posted by earlier steps, so the view is ready; idling after runs
     * what the click itself posted, so callers see its effects.
     */
    private static void click(android.app.Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int signins(StubServer server) {
        synchronized (server.store()) {
            // Only rows whose user_id is 1001 count; the seeded data holds two, so a successful
            // sign-in makes three.
            return server.store().filter("signins", "user_id", "1001").size();
        }
    }

    @Test
    public void signInFromTheMyTabMarksTodayAndAddsPoints() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        click(home, R.id.index_bottom_bar_me);
        click(home, R.id.layout_sign_in);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DailySignInActivity.class.getName(), next.getComponent().getClassName());
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class, next).setup().get();
        TextView core = screen.findViewById(R.id.tv_my_core);
        TextView running = screen.findViewById(R.id.tv_running_days);
        // 0 points before signing in, with 5积分 shown as the next reward.
        AppDriver.idleUntil(() -> "0".equals(core.getText().toString()));
        assertEquals("5积分", ((TextView) screen.findViewById(R.id.tv_next_core)).getText().toString());
        // records is a private field of the calendar view, read by reflection; two days are marked
        // before today's sign-in.
        List<BaseDateEntity> marked = ReflectionHelpers.getField(screen.findViewById(R.id.recycle_view), "records");
        assertEquals(2, marked.size());

        click(screen, R.id.iv_immediately_sign_in);
        // Waits until the reward dialog is showing and its layout holds tv_core, so the lookup
        // below cannot return null.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_core) != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        TextView tvCore = reward.findViewById(R.id.tv_core);
        assertEquals("恭喜您获得 5 积分奖励", tvCore.getText().toString());
        ((ViewGroup) tvCore.getParent().getParent()).getChildAt(1).performClick();
        AppDriver.idleUntil(() -> "5".equals(core.getText().toString()) && "1天".equals(running.getText().toString()));
        marked = ReflectionHelpers.getField(screen.findViewById(R.id.recycle_view), "records");
        // Calendar.MONTH counts from 0, so 1 is added before comparing with the third, newest
        // marked entry, which must be today.
        Calendar today = Calendar.getInstance();
        assertEquals(3, marked.size());
        assertTrue(marked.get(2).isSameDay(new BaseDateEntity(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))));

        // The mall screen, built from the sign-in screen's start intent, must show the same 5
        // points.
        click(screen, R.id.iv_integral_mall);
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView mallCore = mall.findViewById(R.id.tv_my_core);
        AppDriver.idleUntil(() -> "5".equals(mallCore.getText().toString()));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        TextView core = screen.findViewById(R.id.tv_my_core);
        AppDriver.idleUntil(() -> "0".equals(core.getText().toString()));
        click(screen, R.id.iv_immediately_sign_in);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_core) != null);
        // Two seeded rows plus this sign-in.
        assertEquals(3, signins(server));
        click(screen, R.id.iv_immediately_sign_in);
        // The second tap gets the 今日已签到 toast and writes no row.
        AppDriver.idleUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, signins(server));
    }

    // Tapping sign-in after an empty sign-in info reply does nothing instead of crashing.
    @Test
    public void signInTapAfterAnEmptyInfoReplyDoesNothing() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        click(home, R.id.index_bottom_bar_me);
        // Set after the Me tab is shown, so only requests made from here on, such as the sign-in
        // screen's info request, get an empty body.
        server.route("app_user_signin_info", (req, store) -> "");
        click(home, R.id.layout_sign_in);
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppDriver.settle();
        click(screen, R.id.iv_immediately_sign_in);
        AppDriver.settle();
        // Still the two seeded rows: the tap wrote nothing.
        assertEquals(2, signins(server));
    }
}
