/*
 * Covers the listener side of a live: finding it, watching it and giving gifts, checked against
 * the stub server's stored balances and rewards. setUp logs in user 1001 and starts the app, then
 * waits until Constants.userInfoBean holds the sender's info. watchFoundLive narrows a three-row
 * search to one live and opens the watch screen from the intent the search started. openGifts
 * opens the gift panel and returns its view only once it shows the opening balance of 120. The
 * tests choose gifts by grid position and compare what the panel accepts or refuses with what the
 * server stores, including cases where the two balances differ.
 */
package com.dradera.zhoujianlong.jobs;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BreadRechargeActivity;
import com.dradera.zhoujianlong.activity.SearchLiveActivity;
import com.dradera.zhoujianlong.activity.WatchLivingActivity;
import com.dradera.zhoujianlong.adapter.LiveMessageAdapter;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A listener finds a running live, watches it and gives gifts within the balance. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.login(server, "1001");
        Constants.userInfoBean = null; // an earlier test's, in this JVM
        // the app loads the user's own info (the gift's sender) at start, on the 我的 tab
        AppHost.startFromLauncher(false);
        // Blocks until the start-up load has filled the static field, so each test begins with
        // this user's info rather than the null set just above.
        AppDriver.idleUntil(() -> Constants.userInfoBean != null);
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    private WatchLivingActivity watchFoundLive() throws Exception {
        SearchLiveActivity search = Robolectric.buildActivity(SearchLiveActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waiting for the unfiltered three rows first means the count of one below can only come
        // from the 童话 search.
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) search.findViewById(R.id.searchEdit)).setText("童话");
        LivePublishTest.click(search.findViewById(R.id.iv_search));
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        LivePublishTest.click(LivePublishTest.row(list, 0));
        return Robolectric.buildActivity(WatchLivingActivity.class,
                LivePublishTest.started(search, WatchLivingActivity.class)).setup().get();
    }

    /**
     * Waits for the GiftFragment to exist, for its view to be created, and for the balance to read
     * 120. The view is then looked up again because the lambda cannot hand back its local.
     */
    private static View openGifts(WatchLivingActivity watch) throws Exception {
        LivePublishTest.click(watch.findViewById(R.id.tv_gift));
        AppDriver.idleUntil(() -> {
            DialogFragment gifts = (DialogFragment) watch.getSupportFragmentManager().findFragmentByTag("GiftFragment");
            return gifts != null && gifts.getView() != null
                    && "120".equals(((TextView) gifts.getView().findViewById(R.id.tv_bread_count)).getText().toString());
        });
        return watch.getSupportFragmentManager().findFragmentByTag("GiftFragment").getView();
    }

    /**
     * Passes no row view; the grid's item-click listener gets the index as both position and id,
     * the same as for a tap.
     */
    private static void choose(View gifts, int position) {
        GridView grid = gifts.findViewById(R.id.gift_grid);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void listenerWatchesALiveAndGivesAGift() throws Exception {
        WatchLivingActivity watch = watchFoundLive();
        AppDriver.idleUntil(() -> "小周".equals(((TextView) watch.findViewById(R.id.tv_anchor_name)).getText().toString()));
        JsonObject live = server.store().find("lives", "id", 3);
        // Opening the watch screen counted one visit on live 3.
        assertEquals(1, live.get("visit_count").getAsInt());

        View gifts = openGifts(watch);
        // Position 4 is the gift whose message reads 送出了一个耳机, and giving it moves the gift count
        // to 礼物 7.
        choose(gifts, 4);
        LivePublishTest.click(gifts.findViewById(R.id.tv_give));
        LiveMessageAdapter messages = (LiveMessageAdapter) ((RecyclerView) watch.findViewById(R.id.recyclerview_message)).getAdapter();
        AppDriver.idleUntil(() -> "礼物 7".equals(((TextView) watch.findViewById(R.id.tv_gift_count)).getText().toString()));
        assertEquals("送出了一个耳机", messages.getData().get(messages.getData().size() - 1).getContent());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.flashview).getVisibility());
        // the giver paid the anchor (user 1004): 2.00 of its earnings
        assertEquals(100, server.store().user("1001").get("fenbei").getAsInt());
        assertEquals(20, server.store().filter("rewards", "to_user_id", "1004").get(0).get("fenbei").getAsInt());

        // the open panel shows the balance after each gift, and its own check uses it: at 50 it refuses
        // 金话筒 (100), which the opening 120 allowed, though the backend (now holding more) would take it
        TextView balance = gifts.findViewById(R.id.tv_bread_count);
        AppDriver.idleUntil(() -> "100".equals(balance.getText().toString()));
        // the re-listed gifts keep the choice: 耳机 alone is still highlighted
        GridView grid = gifts.findViewById(R.id.gift_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View bg = grid.getAdapter().getView(i, null, grid).findViewById(R.id.ll_gift_bg);
            // Only the chosen cell has a BitmapDrawable background, so the loop proves position 4
            // alone is highlighted after the list is rebuilt.
            assertEquals(i == 4, bg.getBackground() instanceof BitmapDrawable);
        }
        // Position 5 costs 50 here: the panel goes from 100 to 50.
        choose(gifts, 5);
        LivePublishTest.click(gifts.findViewById(R.id.tv_give));
        AppDriver.idleUntil(() -> "50".equals(balance.getText().toString()));
        // The server now holds 500 while the panel still shows 50. The refusal of position 6 must
        // therefore come from the panel's own check, and the toast is read right after the click
        // with no idling.
        server.store().user("1001").addProperty("fenbei", 500);
        choose(gifts, 6);
        LivePublishTest.click(gifts.findViewById(R.id.tv_give));
        assertEquals("账户分贝不足，请充值！", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        // After settling, the server still holds 500, so no gift request reached it.
        assertEquals(500, server.store().user("1001").get("fenbei").getAsInt());
    }

    @Test
    public void giftsNeedAChoiceAndEnoughFenbeiAndTopUpOpens() throws Exception {
        WatchLivingActivity watch = watchFoundLive();
        View gifts = openGifts(watch);
        // With nothing chosen yet, the give button is refused before any balance check.
        LivePublishTest.click(gifts.findViewById(R.id.tv_give));
        assertEquals("请先选择要赠送的礼物", ShadowToast.getTextOfLatestToast());
        // Position 7 costs more than the 120 shown, so the panel refuses it locally.
        choose(gifts, 7);
        LivePublishTest.click(gifts.findViewById(R.id.tv_give));
        assertEquals("账户分贝不足，请充值！", ShadowToast.getTextOfLatestToast());
        // the panel's balance is older than the server's: the server refuses
        server.store().user("1001").addProperty("fenbei", 5);
        // Position 4 costs 20, which the panel's 120 allows. The server's 5 does not, so this
        // refusal comes back from the server.
        choose(gifts, 4);
        // Clears the earlier identical toast, so the wait below can only pass on the server's
        // refusal.
        ShadowToast.reset();
        LivePublishTest.click(gifts.findViewById(R.id.tv_give));
        AppDriver.idleUntil(() -> "账户分贝不足，请充值！".equals(ShadowToast.getTextOfLatestToast()));
        // The message list still holds a single entry, so the refused gift added no message.
        assertEquals(1, ((LiveMessageAdapter) ((RecyclerView) watch.findViewById(R.id.recyclerview_message)).getAdapter()).getData().size());
        LivePublishTest.click(gifts.findViewById(R.id.ll_recharge));
        assertTrue(LivePublishTest.started(watch, BreadRechargeActivity.class) != null);
    }
}
