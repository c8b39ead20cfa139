/*
 * Covers chapter downloads, the personal centre and the 我的 tab against a stub server started fresh
 * for each test. Each test logs in either through the server or with a token the server does not
 * know, builds screens with Robolectric, and drives them with clicks. Asynchronous results are
 * awaited by polling visible text, fragment views, the download manager or the stub store. Helpers
 * find a screen's fragment by exact class, read a TextView by id and click a view found by its
 * text. Another helper counts NetStateReceiver's static observer list by reflection, to check that
 * the personal centre adds and removes its network observer in step with its lifecycle.
 */
package com.dradera.zhoujianlong.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BatchLoadBookActivity;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.activity.DownBookActivity;
import com.dradera.zhoujianlong.activity.FeedBackActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.PersonalCenterActivity;
import com.dradera.zhoujianlong.activity.PlayerDetailActivity;
import com.dradera.zhoujianlong.fragment.BookInfoListFragment;
import com.dradera.zhoujianlong.fragment.DownOverFragment;
import com.dradera.zhoujianlong.fragment.MyBuyFragment;
import com.dradera.zhoujianlong.fragment.MyCollectFragment;
import com.dradera.zhoujianlong.fragment.MyFragment;
import com.dradera.zhoujianlong.fragment.MyHistoryFragment;
import com.dradera.zhoujianlong.fragment.MySubscribeFragment;
import com.dradera.zhoujianlong.service.PlayService;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadService;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetStateReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads, the personal-centre lists and the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Choose chapters, download them from the server, and play one from its file. */
    @Test
    public void downloadChosenChaptersAndPlayOneFromItsFile() throws Exception {
        login("1001", null);
        Intent service;
        // Drains every service started so far and creates only PlayService, so a player exists
        // when a downloaded chapter is played; the other intents are dropped.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (PlayService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(PlayService.class, service).create();
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<DataSource> played = new ArrayList<>();
        // Records every data source handed to a media player and reports each as 60000 ms long
        // with no preparation delay, so the playback at the end can be seen in played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        BookInfoActivity info = Robolectric.buildActivity(BookInfoActivity.class,
                new Intent().putExtra("book_id", "102")).setup().get();
        View chapters = fragment(info, BookInfoListFragment.class).getView();
        // The chapter list must show 共2集 before batch download is opened, so both chapters are
        // there to select.
        AppDriver.idleUntil(() -> AppDriver.visibleText(chapters).contains("共2集"));
        chapters.findViewById(R.id.tv_batch_download).performClick();
        Intent toBatch = shadowOf(info).getNextStartedActivity();
        BatchLoadBookActivity batch = Robolectric.buildActivity(BatchLoadBookActivity.class, toBatch).setup().get();

        batch.findViewById(R.id.ll_down_book).performClick();
        // Download with no chapter selected is refused with a toast. waitALittle then lets the
        // double-tap guard clear, without which the next click could be ignored.
        assertEquals("请选择要下载的章节", ShadowToast.getTextOfLatestToast());
        waitALittle();
        // Select-all flips its own label to 反选, the sign that every chapter is now chosen.
        batch.findViewById(R.id.ll_all_select).performClick();
        assertEquals("反选", ((TextView) batch.findViewById(R.id.tv_all_check)).getText().toString());
        waitALittle();
        batch.findViewById(R.id.ll_down_book).performClick();
        // Confirming 继续下载 in the dialog is what starts the download screen checked next.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载");

        Intent next = shadowOf(batch).getNextStartedActivity();
        assertEquals(DownBookActivity.class.getName(), next.getComponent().getClassName());
        DownBookActivity down = Robolectric.buildActivity(DownBookActivity.class, next).setup().get();
        DownOverFragment loaded = fragment(down, DownOverFragment.class);
        // Each poll advances the main looper by one second so delayed work runs. It passes once
        // both chapter titles and the book name are shown.
        AppDriver.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String text = AppDriver.visibleText(loaded.getView());
            return text.contains("第一回 秦琼卖马") && text.contains("第二回 瓦岗聚义")
                    && "隋唐演义".equals(text(down.getWindow().getDecorView(), R.id.tv_book_name));
        });
        // Chapter 10201 of book 102 must have a recorded file path holding exactly 16384 bytes.
        String path = DownloadService.getDownloadManager(app).getDownloadedPath(102, 10201);
        assertNotNull(path);
        assertEquals(16384, new File(path).length());

        RecyclerView list = loaded.getView().findViewById(R.id.recyclerView);
        // Tapping the first downloaded row opens the player detail, and the media player then
        // receives that local path, as seen by the provider above.
        list.getChildAt(0).performClick();
        assertEquals(PlayerDetailActivity.class.getName(), shadowOf(down).getNextStartedActivity().getComponent().getClassName());
        AppDriver.idleUntil(() -> played.contains(DataSource.toDataSource(path)));
    }

    /** The personal centre shows the user and their lists, reloaded on return; closing it tidies up. */
    @Test
    public void personalCentreShowsTheUsersLists() throws Exception {
        login("1001", null);
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.iv_home_people).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The controller is kept so the test can drive the centre's lifecycle itself below.
        ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class, next).setup();
        PersonalCenterActivity centre = controller.get();
        View subscribed = fragment(centre, MySubscribeFragment.class).getView();
        View favourites = fragment(centre, MyCollectFragment.class).getView();
        AppDriver.idleUntil(() -> AppDriver.visibleText(centre.findViewById(R.id.iv_user_name)).contains("听书人小李")
                && AppDriver.visibleText(subscribed).contains("隋唐演义")
                && AppDriver.visibleText(favourites).contains("射雕英雄传"));
        assertTrue(AppDriver.visibleText(subscribed).contains("三国演义"));
        // 史记故事 is not a favourite yet, which makes its appearance after resume meaningful.
        assertFalse(AppDriver.visibleText(favourites).contains("史记故事"));
        AppDriver.idleUntil(() -> AppDriver.visibleText(fragment(centre, MyBuyFragment.class).getView()).contains("史记故事")
                && AppDriver.visibleText(fragment(centre, MyHistoryFragment.class).getView()).contains("射雕英雄传"));

        // Adds book 104 to user 1001's favourites while holding the store's monitor, so the edit
        // does not interleave with other code that synchronizes on the store.
        synchronized (server.store()) {
            server.store().user("1001").getAsJsonArray("favs").add(104);
        }
        // A pause and resume alone must reload the favourites, where the added book shows as 史记故事.
        controller.pause().resume();
        AppDriver.idleUntil(() -> AppDriver.visibleText(favourites).contains("史记故事"));

        // going to the background and back keeps one network observer for the screen
        int observers = netObservers();
        // Two full background round trips. An equal count afterwards shows no extra observer is
        // added per restart.
        controller.pause().stop().restart().resume();
        controller.pause().stop().restart().resume();
        assertEquals(observers, netObservers());
        // closing it back to the main screen leaves none of its observers and image loads running
        controller.pause().stop().destroy();
        // Destroying drops the count by exactly one, so the screen held a single observer.
        assertEquals(observers - 1, netObservers());
        assertFalse(Glide.with(app).isPaused());
    }

    /** A login the server no longer knows gets no lists. */
    @Test
    public void personalCentreWithAStaleLoginShowsNoBooks() throws Exception {
        // The server rejects this token, so the centre's list requests fail.
        login("1001", "stale-token");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        View subscribed = fragment(centre, MySubscribeFragment.class).getView();
        // Two settles let the requests and their responses run. Only absence is checked, so no
        // wait could pass early.
        AppDriver.settle();
        AppDriver.settle();
        assertFalse(AppDriver.visibleText(subscribed).contains("三国演义"));
        assertFalse(AppDriver.visibleText(centre.findViewById(R.id.iv_user_name)).contains("听书人小李"));
    }

    /** The anchor's card, an entry, and the version check. */
    @Test
    public void myTabShowsTheAnchorCardOpensEntriesAndChecksTheVersion() throws Exception {
        // User 1002 is the anchor whose card is checked. Once the reward total and name have
        // loaded, the fans and fenbei figures are asserted without further waiting.
        login("1002", null);
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        View my = fragment(home, MyFragment.class).getView();
        AppDriver.idleUntil(() -> "25".equals(text(my, R.id.tv_reward_count)) && "周建龙".equals(text(my, R.id.tv_nickname)));
        assertEquals("3", text(my, R.id.tv_fans_count));
        assertEquals("860", text(my, R.id.tv_fenbei));

        // Clears earlier started activities, so the next one read is the one this tap started.
        shadowOf(home).clearNextStartedActivities();
        my.findViewById(R.id.rl_feed_back).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Lets the double-tap guard clear before the second entry is tapped.
        waitALittle();
        my.findViewById(R.id.rl_update).performClick();
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新增主播动态"));
    }

    /** Logged out, an entry leads to login; a stale token gets no reward total. */
    @Test
    public void myTabLoggedOutOrStale() throws Exception {
        // With nobody logged in, the focus entry leads to login.
        HomeActivity home = AppHost.startFromLauncher(false);
        View my = fragment(home, MyFragment.class).getView();
        shadowOf(home).clearNextStartedActivities();
        my.findViewById(R.id.ll_user_focus).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("1002", "stale-token");
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View card = fragment(again, MyFragment.class).getView();
        // The nickname still appears with the stale token, but after settling the reward total
        // must not read 25.
        AppDriver.idleUntil(() -> "周建龙".equals(text(card, R.id.tv_nickname)));
        AppDriver.settle();
        assertFalse("25".equals(text(card, R.id.tv_reward_count)));
    }

    private void login(String userId, String token) {
        // A null token logs the user in through the server. Otherwise the given token is used,
        // which the tests pass as one the server does not know.
        if (token == null) {
            AppDriver.login(server, userId);
        } else {
            AppDriver.login(userId, token);
        }
    }

    /** How many network observers the screens hold (NetStateReceiver keeps them in a static list). */
    private static int netObservers() throws Exception {
        // The field is private and static, so it is opened by reflection and read with a null
        // receiver.
        Field observers = NetStateReceiver.class.getDeclaredField("observers");
        observers.setAccessible(true);
        return ((List<?>) observers.get(null)).size();
    }

    /** Lets ButterKnife's and the app's guards against double taps pass. */
    private static void waitALittle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Matches the exact class, not subclasses, and returns the first match. It fails the test
        // with an AssertionError when no such fragment is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one. If that view's
     * click is not handled, the search goes on to later siblings; false means nothing handled the
     * click.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
