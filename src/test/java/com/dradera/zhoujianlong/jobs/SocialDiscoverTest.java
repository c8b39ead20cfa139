/*
 * Checks the Discover tab's lives, anchor dynamics and groups, and rewarding a dynamic. Each test
 * starts its own stub server, logs a user in and opens HomeActivity from the launcher. Fragments
 * are found with child, which searches nested fragment managers, and rows come from RecyclerViews
 * through row, which forces a tall layout so rows exist. Screen content is compared through text,
 * which flattens visible text. Results are checked both on screen and in the server's store
 * tables; row, child and text are reused by SocialDynamicsTest.
 */
package com.dradera.zhoujianlong.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.ApplyAddGroupActivity;
import com.dradera.zhoujianlong.activity.FenbeiEarningsActivity;
import com.dradera.zhoujianlong.activity.GiftGivingActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LiveOverActivity;
import com.dradera.zhoujianlong.activity.WatchLivingActivity;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.fragment.DiscoverAnchorDynamicFragment;
import com.dradera.zhoujianlong.fragment.DiscoverFragment;
import com.dradera.zhoujianlong.fragment.DiscoverGroupFragment;
import com.dradera.zhoujianlong.fragment.DiscoverLiveFragment;
import com.dradera.zhoujianlong.stubserver.Store;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dradera.zhoujianlong.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover tab: lives, anchors' dynamics and groups, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialDiscoverTest {

    @After
    public void tearDown() {
        // Only stopping is shared; each test starts the server itself before logging in.
        AppDriver.stopServer();
    }

    /** The list's row at position, laid out (tall enough for every row). */
    static View row(RecyclerView list, int position) {
        // Measured and laid out exactly at 1080 by 8000 pixels so rows are bound for the positions
        // the tests use; without a layout findViewHolderForAdapterPosition returns null and
        // itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Fragment> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // isInstance lets subclasses match, unlike the exact-class check used by the settings
            // tests.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Depth-first through each fragment's children: the first match in list order wins,
            // and null is returned when none exists, so callers can poll for fragments a pager has
            // yet to create.
            T found = child(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Fragment f) {
        // Gives empty text while the fragment has no view, so a polled condition simply stays
        // false instead of throwing.
        return f.getView() == null ? "" : AppDriver.visibleText(f.getView());
    }

    static String text(FragmentActivity a) {
        return AppDriver.visibleText(a.getWindow().getDecorView());
    }

    @Test
    public void discoverTabShowsLivesDynamicsAndGroups() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_discover).performClick();
        // The support manager's fragments are read after the tab switch; child searches everything
        // nested below them.
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        DiscoverLiveFragment lives = child(tabs, DiscoverLiveFragment.class);
        DiscoverAnchorDynamicFragment dynamics = child(tabs, DiscoverAnchorDynamicFragment.class);
        // the group-only live and dynamic show to a member of group 1
        AppDriver.idleUntil(() -> text(lives).contains("周末夜聊") && text(lives).contains("三国答疑")
                && text(dynamics).contains("书友群专享"));

        // a second resume replaces page 1 instead of adding it again
        lives.onResume();
        // After the looper settles, three rows, not six, show the repeated resume replaced page 1.
        AppDriver.settle();
        RecyclerView liveList = lives.getView().findViewById(R.id.recyclerView);
        // Three live rows: row 0 opens WatchLivingActivity and row 2 opens LiveOverActivity for
        // 三国答疑, as checked below.
        assertEquals(3, liveList.getAdapter().getItemCount());
        // a login reloads the lives from the first page, not from the offset the last page left
        EventBus.getDefault().post(new LoginEvent(true));
        AppDriver.settle();
        // The count must still be 3 after the login event.
        assertEquals(3, liveList.getAdapter().getItemCount());
        row(liveList, 0).performClick();
        assertEquals(WatchLivingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(liveList, 2).performClick();
        // Row 2's intent must name LiveOverActivity and carry the live's title in liveTitle.
        Intent over = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals("三国答疑", over.getStringExtra("liveTitle"));

        // praise the apprentice's dynamic, then hide all of his
        RecyclerView dynList = dynamics.getView().findViewById(R.id.recyclerView);
        // Praising row 1 must show 已赞 1 and add 1001 to the praises of timeline 2 in the store.
        row(dynList, 1).findViewById(R.id.layout_zan).performClick();
        AppDriver.idleUntil(() -> text(dynamics).contains("已赞 1"));
        JsonObject tl2 = server.store().find("timelines", "id", 2);
        assertTrue(Store.contains(tl2.getAsJsonArray("praises"), "1001"));
        // A second tap on the same praise is refused with the 已点赞 toast.
        row(dynList, 1).findViewById(R.id.layout_zan).performClick();
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());

        // the groups tab: an unjoined group opens the join application
        ((ViewPager) child(tabs, DiscoverFragment.class).getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 of Discover's pager holds the groups fragment, which may not exist until the
        // pager creates it, hence the null check before reading its text.
        AppDriver.idleUntil(() -> child(tabs, DiscoverGroupFragment.class) != null
                && text(child(tabs, DiscoverGroupFragment.class)).contains("武侠夜话"));
        DiscoverGroupFragment groups = child(tabs, DiscoverGroupFragment.class);
        // A joined group is labelled 已加入; row 1 is an unjoined group and must queue
        // ApplyAddGroupActivity with groupId "2" as a string.
        assertTrue(text(groups).contains("已加入"));
        RecyclerView groupList = groups.getView().findViewById(R.id.recyclerView);
        row(groupList, 1).performClick();
        Intent apply = shadowOf(home).getNextStartedActivity();
        assertEquals(ApplyAddGroupActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("2", apply.getStringExtra("groupId"));
    }

    @Test
    public void rewardOnAPostCostsTheGiverAndReachesItsAuthor() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        DiscoverAnchorDynamicFragment dynamics = child(home.getSupportFragmentManager().getFragments(),
                DiscoverAnchorDynamicFragment.class);
        // The list is waited for before its rows are used; row 1 carries the reward button tapped
        // below.
        AppDriver.idleUntil(() -> text(dynamics).contains("第一次录童话"));
        row(dynamics.getView().findViewById(R.id.recyclerView), 1).findViewById(R.id.layout_reward).performClick();
        GiftGivingActivity giving = Robolectric.buildActivity(GiftGivingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = giving.findViewById(R.id.gift_grid);
        // All 8 gifts must be loaded before position 4 is chosen; performItemClick takes no view,
        // position 4 and id 4.
        AppDriver.idleUntil(() -> grid.getAdapter().getCount() == 8);
        grid.performItemClick(null, 4, 4);
        giving.findViewById(R.id.tv_give).performClick();
        // After giving, both the balance label and user 1001's fenbei in the store must read 100.
        AppDriver.idleUntil(() -> "100".equals(((TextView) giving.findViewById(R.id.tv_bread_count)).getText().toString()));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, server.store().user("1001").get("fenbei").getAsInt());
        // the post's author, anchor 401, earned its 20 fenbei
        login(server, "1004");
        FenbeiEarningsActivity earnings = Robolectric.buildActivity(FenbeiEarningsActivity.class,
                new Intent().putExtra("anchor_id", "401")).setup().get();
        // The author's totals must show 20 received and 2.00 withdrawable.
        AppDriver.idleUntil(() -> text(earnings).contains("累计收到分贝：20") && text(earnings).contains("可提现：2.00"));
    }

    @Test
    public void othersDynamicsCanBeHiddenReportedAndBlocked() throws Exception {
        StubServer server = AppDriver.startServer();
        // 1003 is logged in, which the test expects to be outside the group, so the group-only
        // dynamic must not appear.
        login(server, "1003");
        HomeActivity home = AppHost.startFromLauncher(false);
        DiscoverAnchorDynamicFragment dynamics = child(home.getSupportFragmentManager().getFragments(),
                DiscoverAnchorDynamicFragment.class);
        AppDriver.idleUntil(() -> text(dynamics).contains("第一次录童话"));
        // the group-only dynamic stays hidden from a non-member
        assertFalse(text(dynamics).contains("书友群专享"));
        RecyclerView dynList = dynamics.getView().findViewById(R.id.recyclerView);

        // iv_operation opens the menu as the latest dialog; reporting must add exactly one tipoffs
        // row.
        row(dynList, 0).findViewById(R.id.iv_operation).performClick();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_report_dynamic).performClick();
        AppDriver.idleUntil(() -> server.store().table("tipoffs").size() == 1);

        row(dynList, 0).findViewById(R.id.iv_operation).performClick();
        // Row 0 is looked up again after each action, since shielding changes what the list holds.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shield_this_dynamic).performClick();
        AppDriver.idleUntil(() -> !text(dynamics).contains("第一次录童话"));

        row(dynList, 0).findViewById(R.id.iv_operation).performClick();
        // Shielding the author must remove his 今晚八点 dynamic and put 1002 in 1003's blacklist.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shield_his_dynamic).performClick();
        AppDriver.idleUntil(() -> !text(dynamics).contains("今晚八点"));
        assertTrue(Store.contains(server.store().user("1003").getAsJsonArray("blacklist"), "1002"));
    }
}
