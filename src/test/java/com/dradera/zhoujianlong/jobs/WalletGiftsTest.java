/*
 * Robolectric tests of the gift-card exchange, received gifts, given rewards and the gift-giving
 * screen, run against the stub server. The click helper idles the main looper around a click and
 * returns the intent it started. waitFor waits until every given text is on screen. convert fills
 * in the card form and waits for the result dialog that holds a given view id. subscribes reads a
 * user's subscribed book ids from the store, and tests compare it before and after an exchange.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BreadRechargeActivity;
import com.dradera.zhoujianlong.activity.CashGiftRecordActivity;
import com.dradera.zhoujianlong.activity.ExchangeMallActivity;
import com.dradera.zhoujianlong.activity.GiftGivingActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.MyGiftActivity;
import com.dradera.zhoujianlong.activity.UserRewardActivity;
import com.dradera.zhoujianlong.bean.TimeLineBean;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dradera.zhoujianlong.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gifts, rewards and gift cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletGiftsTest {

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    private static Intent click(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void waitFor(Activity screen, String... texts) throws Exception {
        // Returns false on the first text that is not yet shown. With no texts passed, it is true
        // at once.
        AppDriver.idleUntil(() -> {
            String shown = AppDriver.visibleText(screen.getWindow().getDecorView());
            for (String text : texts) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }

    private static Dialog convert(ExchangeMallActivity mall, String card, String password, int shownId) throws Exception {
        ((EditText) mall.findViewById(R.id.edit_cardNum)).setText(card);
        ((EditText) mall.findViewById(R.id.edit_cardPassword)).setText(password);
        click(mall, R.id.tv_go_convert);
        // The outcome is told apart by shownId: the success dialog has tv_go_bookcase and the
        // failure dialog has tv_status. Passing one of these ids waits for that result.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(shownId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static List<Integer> subscribes(StubServer server, String userId) {
        List<Integer> ids = new ArrayList<>();
        // Reads while holding the store object's lock, so the read does not overlap other code
        // that synchronizes on the same store.
        synchronized (server.store()) {
            JsonObject user = server.store().user(userId);
            // A user without a subscribes array gives an empty list.
            if (user.has("subscribes")) {
                for (JsonElement id : user.getAsJsonArray("subscribes")) {
                    ids.add(id.getAsInt());
                }
            }
        }
        return ids;
    }

    @Test
    public void giftCardFromTheMyTabFillsTheBookcaseAndTheRecord() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        // Book 104 is absent before the exchange, so finding it afterwards shows the card added
        // it.
        assertTrue(!subscribes(server, "1001").contains(104));
        HomeActivity home = AppHost.startFromLauncher(false);
        click(home, R.id.index_bottom_bar_me);
        Intent next = click(home, R.id.rl_exchange_mall);
        assertEquals(ExchangeMallActivity.class.getName(), next.getComponent().getClassName());
        ExchangeMallActivity mall = Robolectric.buildActivity(ExchangeMallActivity.class, next).setup().get();
        Dialog done = convert(mall, "ZJL2022001", "834521", R.id.tv_go_bookcase);
        // The go-to-bookcase button finishes the mall and moves HomeActivity's top pager to page
        // 1.
        done.findViewById(R.id.tv_go_bookcase).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(mall.isFinishing());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem());
        assertTrue(subscribes(server, "1001").contains(104) && subscribes(server, "1001").contains(102));

        // Nothing in the app opens the exchange record: the screen is started directly.
        CashGiftRecordActivity record = Robolectric.buildActivity(CashGiftRecordActivity.class).setup().get();
        // The exchange record screen lists the card with an x2 quantity.
        waitFor(record, "评书礼品卡", "x2");
    }

    @Test
    public void giftsReceivedAndRewardsGivenAreListed() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        waitFor(gifts, "醒木", "茶水", "x1");
        login(server, "1001");
        UserRewardActivity rewards = Robolectric.buildActivity(UserRewardActivity.class).setup().get();
        waitFor(rewards, "周建龙", "醒木 20分贝", "2022-03-05 21:10:00");
    }

    @Test
    public void rewardAndExchangeChecks() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1003");
        // A minimal post with id 1 and author 1002 is parsed from JSON, then passed as the
        // resultBean extra.
        TimeLineBean.ResultBean post = new Gson().fromJson("{\"id\":1,\"user_id\":\"1002\"}", TimeLineBean.ResultBean.class);
        GiftGivingActivity giving = Robolectric.buildActivity(GiftGivingActivity.class,
                new Intent().putExtra("type", "timeLineReward").putExtra("resultBean", post)).setup().get();
        GridView grid = giving.findViewById(R.id.gift_grid);
        // More than 3 items must be loaded so that position 3 exists.
        AppDriver.idleUntil(() -> grid.getAdapter().getCount() > 3);
        click(giving, R.id.tv_give);
        assertEquals("请先选择要赠送的礼物", ShadowToast.getTextOfLatestToast());
        // Item 3 is clicked with a null view. Its selected state is then read from a freshly built
        // view for that position, which must carry a bitmap background.
        grid.performItemClick(null, 3, 3);
        View chosen = grid.getAdapter().getView(3, null, grid).findViewById(R.id.ll_gift_bg);
        assertTrue(chosen.findViewById(R.id.gift_name) != null && chosen.getBackground() instanceof BitmapDrawable);
        click(giving, R.id.tv_give);
        // With a gift chosen, the next refusal is the low-balance toast.
        assertEquals("账户分贝不足，请充值！", ShadowToast.getTextOfLatestToast());
        assertEquals(BreadRechargeActivity.class.getName(), click(giving, R.id.ll_recharge).getComponent().getClassName());

        List<Integer> before = subscribes(server, "1003");
        ExchangeMallActivity mall = Robolectric.buildActivity(ExchangeMallActivity.class).setup().get();
        click(mall, R.id.tv_go_convert);
        assertEquals("请输入兑换卡号", ShadowToast.getTextOfLatestToast());
        // A wrong password yields the failure dialog and leaves 1003's subscriptions exactly as
        // they were before.
        Dialog failed = convert(mall, "ZJL2022001", "000000", R.id.tv_status);
        assertTrue(AppDriver.visibleText(failed.getWindow().getDecorView()).contains("卡号或密码错误"));
        assertEquals(before, subscribes(server, "1003"));
    }
}
