/*
 * Drives the top-up screens end to end in Robolectric against a stub server started per test and
 * stopped in tearDown. Each test logs a user in, taps through the screens, then checks both the
 * text shown and the rows the stub server stored. Two static helpers read the server's store under
 * its lock: one gets a user's fenbei balance and one gets a copy of the newest order. Payment
 * results hang on static testPaid flags on PayTask and WXAPIFactory, which tearDown resets. The
 * tests cover a paid Alipay top-up, an unpaid WeChat one, the login guards and an empty user-info
 * reply.
 */
package com.dradera.zhoujianlong.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BreadRechargeActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.RechargeActivity;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.dradera.zhoujianlong.stubserver.WalletEndpoints;
import com.dradera.zhoujianlong.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top up the balance (BreadRechargeActivity from the "My" tab, RechargeActivity). */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeTest {

    /**
     * Runs after every test, pass or fail; both flags are static, so a true left behind would
     * carry into later tests.
     */
    @After
    public void tearDown() {
        PayTask.testPaid = false;
        WXAPIFactory.testPaid = false;
        AppDriver.stopServer();
    }

    /** Logs userId in with a token the server issued (or with a token it never issued). */
    static void login(StubServer server, String userId, boolean validToken) {
        // validToken picks a token the stub server issued or the fixed string "stale", which it
        // never issued; loginChecksGuardTheTopUp uses the stale one to reach the expired-login
        // path.
        if (validToken) {
            AppDriver.login(server, userId);
        } else {
            AppDriver.login(userId, "stale");
        }
    }

    static int fenbei(StubServer server, String userId) {
        // Locks the store object so the read cannot interleave with other code that synchronizes
        // on the same store; a missing fenbei field makes getAsInt throw a NullPointerException.
        synchronized (server.store()) {
            return server.store().user(userId).get("fenbei").getAsInt();
        }
    }

    static JsonObject lastOrder(StubServer server) {
        synchronized (server.store()) {
            List<JsonObject> orders = server.store().table("orders");
            // Returns null for an empty orders table, else a deep copy of the last row, so the
            // returned object is detached from the store's row.
            return orders.isEmpty() ? null : orders.get(orders.size() - 1).deepCopy();
        }
    }

    @Test
    public void paidAlipayTopUpFromTheMyTabGrowsTheBalance() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001", true);
        // Set before the pay tap below; tearDown sets it back to false.
        PayTask.testPaid = true;
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        // Called after the tab switch and before tapping the recharge row that lives on that tab.
        AppDriver.settle();
        home.findViewById(R.id.rl_recharge_fenbei).performClick();
        // The tap only records the start intent; the test builds BreadRechargeActivity itself from
        // that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BreadRechargeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BreadRechargeActivity> controller = Robolectric.buildActivity(BreadRechargeActivity.class, next).setup();
        BreadRechargeActivity screen = controller.get();
        TextView balance = screen.findViewById(R.id.tv_price_bread);
        RecyclerView prices = screen.findViewById(R.id.recyclerView);
        // Waits for both the 120 starting balance and the price row at adapter position 1, which
        // is the row tapped below.
        AppDriver.idleUntil(() -> balance.getText().toString().equals("120面包币")
                && prices.findViewHolderForAdapterPosition(1) != null);
        assertTrue(AppDriver.visibleText(prices).contains("300面包币"));
        // Position 1 is the 300 option: the order checked below carries fenbei 300.
        prices.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.tv_recharge).performClick();
        AppDriver.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = lastOrder(server);
        assertEquals(300, order.get("fenbei").getAsInt());
        assertEquals("alipay", order.get("channel").getAsString());
        // the balances the app asks for at 支付成功 come back before the billing notice: the next one has it
        AppDriver.settle();
        // 120 before plus the 300 ordered gives the 420 expected below; pausing and resuming the
        // screen makes it show the balance again.
        assertTrue(WalletEndpoints.payNotify(server, order.get("order_no").getAsString()));
        controller.pause().resume();
        AppDriver.idleUntil(() -> balance.getText().toString().equals("420面包币"));
        assertEquals(420, fenbei(server, "1001"));
    }

    @Test
    public void unpaidWechatTopUpLeavesTheBalance() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001", true);
        // Started with no intent right after login, so no home screen is involved.
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.tv_balance_value);
        AppDriver.idleUntil(() -> balance.getText().toString().equals("余额 | 120 分贝"));
        GridView grid = screen.findViewById(R.id.fenbei_grid);
        // Picks grid position 3 (id 3); the order checked below carries 680 fenbei for it.
        grid.performItemClick(null, 3, 3);
        screen.findViewById(R.id.btn_pay_weixin).performClick();
        // Runs the main-thread work from the WeChat tap before pay is tapped.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_pay).performClick();
        // One-element array: the lambda may only capture effectively final locals, so it stores
        // the intent it finds in slot 0.
        Intent[] answer = new Intent[1];
        AppDriver.idleUntil(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // WXAPIFactory.testPaid stays false in this test, and the entry screen then shows the
        // 支付已取消 toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        AppDriver.idleUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = lastOrder(server);
        assertEquals(680, order.get("fenbei").getAsInt());
        // The order row exists but stays unpaid, and the stored balance stays at 120.
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(120, fenbei(server, "1001"));
        // Even after pending work drains, the shown balance has not changed.
        AppDriver.settle();
        assertEquals("余额 | 120 分贝", balance.getText().toString());
    }

    @Test
    public void loginChecksGuardTheTopUp() throws Exception {
        // No login yet: both screens must send the tap to LoginActivity.
        StubServer server = AppDriver.startServer();
        BreadRechargeActivity bread = Robolectric.buildActivity(BreadRechargeActivity.class).setup().get();
        bread.findViewById(R.id.tv_recharge).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(bread).getNextStartedActivity().getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.tv_pay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());

        // A token the server never issued: the screen loads, but the recharge tap gets the
        // 登录超时,请重新登录 toast and goes to LoginActivity.
        login(server, "1001", false);
        bread = Robolectric.buildActivity(BreadRechargeActivity.class).setup().get();
        AppDriver.settle();
        bread.findViewById(R.id.tv_recharge).performClick();
        AppDriver.idleUntil(() -> "登录超时,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(bread).getNextStartedActivity().getComponent().getClassName());
        // None of the refused taps wrote an order row.
        assertEquals(null, lastOrder(server));
    }

    // An empty user-info reply leaves the top-up screen up with its price list.
    @Test
    public void topUpScreenSurvivesAnEmptyBalanceReply() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001", true);
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        AppDriver.settle();
        // Replaced only after the Me tab has settled, so only requests made from here on, such as
        // the recharge screen's, get the empty body.
        server.route("fmapp_user", (req, store) -> "");
        home.findViewById(R.id.rl_recharge_fenbei).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        BreadRechargeActivity screen = Robolectric.buildActivity(BreadRechargeActivity.class, next).setup().get();
        RecyclerView prices = screen.findViewById(R.id.recyclerView);
        // Position 1 appearing shows the price list still fills after the empty reply; settle then
        // drains the rest before the text check.
        AppDriver.idleUntil(() -> prices.findViewHolderForAdapterPosition(1) != null);
        AppDriver.settle();
        assertTrue(AppDriver.visibleText(prices).contains("300面包币"));
    }
}
