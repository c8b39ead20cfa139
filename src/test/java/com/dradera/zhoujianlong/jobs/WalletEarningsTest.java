/*
 * Robolectric tests of the anchor's earnings, withdrawal and earnings-detail screens against the
 * stub server. The click helper presses a view with the main looper idled on both sides and
 * returns the activity that the click started, if any. The open helper checks that intent's class
 * and builds that activity from it. Tests chain screens this way and wait for the texts that the
 * replies fill in. They then check toasts, balances and the store's withdrawals table.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.FenbeiEarningsActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.MyEarningsActivity;
import com.dradera.zhoujianlong.activity.WithdrawalActivity;
import com.dradera.zhoujianlong.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dradera.zhoujianlong.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's earnings and withdrawal screens. */
@RunWith(RobolectricTestRunner.class)
public class WalletEarningsTest {

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * Idling before the click runs pending work first, and idling after lets the click handler
     * start its activity. The result is null when nothing was started.
     */
    private static Intent click(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // A click that started a different screen fails here with both class names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        return screen;
    }

    private static void waitFor(Activity screen, String text) throws Exception {
        // Matches against all visible text of the window, so the text may come from any view on
        // the screen.
        AppDriver.idleUntil(() -> AppDriver.visibleText(screen.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void anchorSeesEarningsFromTheMyTabAndWithdraws() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        // Settling after switching to the "me" tab gives that tab time to set up ll_reward_count
        // before it is clicked.
        AppDriver.settle();
        MyEarningsActivity earnings = open(MyEarningsActivity.class, click(home, R.id.ll_reward_count));
        TextView unsettled = earnings.findViewById(R.id.tv_user_unsettled);
        // User 1002 starts with 2.50 unsettled and 0.00 settled.
        AppDriver.idleUntil(() -> "2.50".equals(unsettled.getText().toString()));
        assertEquals("0.00", ((TextView) earnings.findViewById(R.id.tv_settled_money)).getText().toString());

        WithdrawalActivity withdrawal = open(WithdrawalActivity.class, click(earnings, R.id.tv_withdrawal));
        waitFor(withdrawal, "可提现金额：2.50");
        waitFor(withdrawal, "提现账户：已设置");
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_amount)).setText("1.20");
        // 1.20 out of 2.50 is accepted. The details screen then shows 1.20 settled and 2.50 - 1.20
        // = 1.30 still withdrawable.
        click(withdrawal, R.id.tv_withdrawal);
        AppDriver.idleUntil(withdrawal::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The earnings screen is still open after the withdrawal screen finishes, so its details
        // button can be clicked.
        FenbeiEarningsActivity details = open(FenbeiEarningsActivity.class, click(earnings, R.id.tv_check_details));
        waitFor(details, "累计收到分贝：25");
        waitFor(details, "已结算：1.20");
        waitFor(details, "可提现：1.30");
    }

    @Test
    public void withdrawalRefusesAnEmptyOrTooLargeAmountAndNoAccount() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        Intent intent = new Intent().putExtra("anchor_id", "399");
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        waitFor(withdrawal, "可提现金额：2.50");
        // The checks come in this order: empty amount, then an amount above the balance (2.60 >
        // 2.50), then no account set.
        click(withdrawal, R.id.tv_withdrawal);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_amount)).setText("2.60");
        click(withdrawal, R.id.tv_withdrawal);
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        // An empty withdraw_account makes the rebuilt screen report that no account is set.
        server.store().user("1002").addProperty("withdraw_account", "");
        withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        waitFor(withdrawal, "提现账户：未设置");
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_amount)).setText("1");
        click(withdrawal, R.id.tv_withdrawal);
        assertEquals("请先设置提现账户", ShadowToast.getTextOfLatestToast());
        // None of the three refusals added a row to the withdrawals table.
        assertTrue(server.store().table("withdrawals").isEmpty());
    }

    @Test
    public void withdrawalStaysBlockedWithoutBalanceOrForNonAnchors() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1004");
        // User 1004 opening anchor 401 sees a 0.00 balance, so the withdraw click starts nothing
        // and shows a toast.
        MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class,
                new Intent().putExtra("anchor_id", "401")).setup().get();
        TextView unsettled = earnings.findViewById(R.id.tv_user_unsettled);
        AppDriver.idleUntil(() -> "0.00".equals(unsettled.getText().toString()));
        assertNull(click(earnings, R.id.tv_withdrawal));
        assertEquals("暂无提现余额", ShadowToast.getTextOfLatestToast());

        login(server, "1001");
        earnings = Robolectric.buildActivity(MyEarningsActivity.class, new Intent().putExtra("anchor_id", "399")).setup().get();
        // User 1001 gets a toast on load saying they are not an anchor, and withdrawing still
        // starts nothing.
        AppDriver.idleUntil(() -> "您还不是主播".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(click(earnings, R.id.tv_withdrawal));
    }

    // An empty settle-home reply leaves the earnings screen up, with withdrawal still blocked.
    @Test
    public void earningsScreenSurvivesAnEmptyReply() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        AppDriver.settle();
        // The route is replaced only after the "me" tab has loaded, so only the earnings screen
        // receives the empty app_settle_home body.
        server.route("app_settle_home", (req, store) -> "");
        MyEarningsActivity earnings = open(MyEarningsActivity.class, click(home, R.id.ll_reward_count));
        AppDriver.settle();
        click(earnings, R.id.tv_withdrawal);
        assertEquals("暂无提现余额", ShadowToast.getTextOfLatestToast());
    }
}
