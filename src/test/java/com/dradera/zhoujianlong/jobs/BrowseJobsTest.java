/*
 * Robolectric tests that drive the app's browsing screens (home tab, tag lists and tabs, search,
 * rankings, book page, bookcase, banner targets) against the stub server that
 * AppDriver.startServer starts inside each test and tearDown stops. Each test launches screens
 * with start or AppHost.startFromLauncher. It then polls with AppDriver.idleUntil until the
 * server's replies show up in the views. Next it taps views and checks, with next, which activity
 * the tap asked for and with which extras. The server must be started before a screen is launched,
 * and the tests change its routes while screens are open to simulate error or empty replies. The
 * row, text and child helpers come from SocialDiscoverTest.
 */
package com.dradera.zhoujianlong.jobs;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AlbumRankActivity;
import com.dradera.zhoujianlong.activity.AllLabelsActivity;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.activity.CollectionToBuyActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LabelSearchBookActivity;
import com.dradera.zhoujianlong.activity.LableAlbumActivity;
import com.dradera.zhoujianlong.activity.LatestAlbumActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.MoreAnchorNewsActivity;
import com.dradera.zhoujianlong.activity.MoreBookActivity;
import com.dradera.zhoujianlong.activity.MoreLablesActivity;
import com.dradera.zhoujianlong.activity.PlayAlbumActivity;
import com.dradera.zhoujianlong.activity.PlayerDetailActivity;
import com.dradera.zhoujianlong.activity.SearchBookActivity;
import com.dradera.zhoujianlong.activity.WebViewActivity;
import com.dradera.zhoujianlong.bean.HotTagData;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.fragment.BookCaseFragment;
import com.dradera.zhoujianlong.fragment.BookDetailFragment;
import com.dradera.zhoujianlong.fragment.BookInfoListFragment;
import com.dradera.zhoujianlong.fragment.BookInfoSimilarFragment;
import com.dradera.zhoujianlong.fragment.HomeFragment;
import com.dradera.zhoujianlong.fragment.HomePageFragment;
import com.dradera.zhoujianlong.fragment.RecommendTagFragment;
import com.dradera.zhoujianlong.fragment.TagBookFragment;
import com.dradera.zhoujianlong.stubserver.Store;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.dradera.zhoujianlong.widget.flowlayout.TagFlowLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.child;
import static com.dradera.zhoujianlong.AppDriver.login;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.row;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing and finding albums: home tab, tags, search, rankings, book page, bookcase, banners' pages, a collection. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Runs the main-looper tasks still queued by the test's last steps before the server goes
     * away; every test starts its own server, so none outlives its test.
     */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        AppDriver.stopServer();
    }

    /**
     * setup() takes the activity through create, start and resume with the given intent. Only the
     * instance is returned, so nothing here later pauses or destroys it.
     */
    private static <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * An explicit intent naming the app's package and the class, ready for putExtra chaining and
     * for start.
     */
    private static Intent to(Class<?> type) {
        return new Intent().setClassName("com.dradera.zhoujianlong", type.getName());
    }

    /**
     * getNextStartedActivity removes the start it returns, so successive calls check successive
     * starts in the order the taps made them.
     */
    private static Intent next(FragmentActivity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap; idling lets the views' shared click debounce open again. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of a list's rows, laid out anew. */
    private static String listed(RecyclerView list) {
        row(list, 0);
        return AppDriver.visibleText(list);
    }

    /** Scrolls the list to its end and drags it up past the footer, as a finger asking for the next page does. */
    private static void pullUp(SmartRefreshLayout layout) {
        // the pending layout pass first: it gives the list its height on the screen back
        ShadowLooper.idleMainLooper();
        ((RecyclerView) layout.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        // All four events share one timestamp; only their positions matter to the layout.
        long t = SystemClock.uptimeMillis();
        // Down at y 1000, a short move to 900 to begin the drag, then a long one to -1000: a net
        // upward drag of 2000 pixels, far beyond a footer's height, before release.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 900, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, -1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -1000, 0));
        // Advances the main looper's clock by 300 ms so the delayed tasks posted by the release,
        // such as the load-more request, run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Swipes the banner to its item index and taps it. */
    private static void tapBanner(BGABanner banner, int index) {
        ViewPager pager = banner.getViewPager();
        int size = banner.getViews().size();
        // The pager's current position divided and multiplied by the banner's view count gives the
        // start of the current cycle, plus index gives that item in it; with 4 views at position
        // 1002: 1002 / 4 * 4 + 3 = 1003. false jumps without animation.
        pager.setCurrentItem(pager.getCurrentItem() / size * size + index, false);
        // The click goes to the banner's item view, not to the pager page, so the banner's own
        // item click handling decides the target.
        banner.getItemView(index).performClick();
    }

    @Test
    public void homeTabShowsTheAnchorsAlbumsNewsAndBanners() throws Exception {
        // The server comes first: the tab requests its data while the launch builds it.
        AppDriver.startServer();
        HomeActivity home = AppHost.startFromLauncher(false);
        HomeFragment tab = child(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        RecyclerView books = tab.getView().findViewById(R.id.recyclerView);
        // Waits for both the anchor's info and the album list, which arrive in separate replies.
        AppDriver.idleUntil(() -> text(tab).contains("儒林外史") && listed(books).contains("杨家将"));

        // The second album row of the home list opens the book page for that album's id, carried
        // as a string extra.
        click(row(books, 1));
        assertEquals("106", next(home, BookInfoActivity.class).getStringExtra("book_id"));
        // The single featured album view opens another book than the rows do.
        click(tab.getView().findViewById(R.id.ll_item_view));
        assertEquals("107", next(home, BookInfoActivity.class).getStringExtra("book_id"));
        click(tab.getView().findViewById(R.id.ll_home_news));
        next(home, MoreAnchorNewsActivity.class);

        click(tab.getView().findViewById(R.id.iv_more_book));
        // The intent the tap produced is replayed to build the MoreBookActivity, so its extras are
        // the ones the home tab sent.
        MoreBookActivity more = start(MoreBookActivity.class, next(home, MoreBookActivity.class));
        RecyclerView moreList = more.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> listed(moreList).contains("三国演义") && listed(moreList).contains("儒林外史"));
        // An album the server holds outside the anchor's list must not appear among the anchor's
        // albums.
        assertFalse(listed(moreList).contains("安徒生童话"));

        // banners: a book, a collection, a page of the server's
        BGABanner banner = tab.getView().findViewById(R.id.banner);
        // Banner items 0, 3 and 2 are the book, the collection and the server page, in the order
        // the server lists its banners.
        tapBanner(banner, 0);
        assertEquals("101", next(home, BookInfoActivity.class).getStringExtra("book_id"));
        tapBanner(banner, 3);
        // The collection id arrives as an int extra, unlike the string book ids; 0 is only the
        // default for a missing extra.
        assertEquals(7, next(home, CollectionToBuyActivity.class).getIntExtra("compilation_id", 0));
        tapBanner(banner, 2);
        WebViewActivity web = start(WebViewActivity.class, next(home, WebViewActivity.class));
        // The shadow WebView records the URL the activity loaded without loading it.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(text(web).contains("活动说明"));
        // The recorded URL is fetched directly to check the stub server serves the page behind the
        // banner; the "\\A" delimiter makes Scanner return the whole stream as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("听书打卡"));
        }
    }

    @Test
    public void homeTabSurvivesErrorRepliesAndAnEarlyPlay() throws Exception {
        StubServer server = AppDriver.startServer();
        // the newest album's preview never finishes preparing
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, -1));
        HomeActivity home = AppHost.startFromLauncher(false);
        HomeFragment tab = child(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        BGABanner banner = tab.getView().findViewById(R.id.banner);
        // Four banner items mean the banner reply has been applied, so the later error routes
        // cannot be the first banner reply.
        AppDriver.idleUntil(() -> text(tab).contains("儒林外史") && banner.getItemCount() == 4);
        // The private player is read by reflection to keep hold of this exact instance after the
        // reload replaces the field.
        Field player = HomeFragment.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        MediaPlayer preview = (MediaPlayer) player.get(tab);

        // play tapped before the preview is prepared: nothing starts
        View play = tab.getView().findViewById(R.id.iv_book_play);
        click(play);
        // The play view stays unselected and the player stays in PREPARING because the provider
        // set above never lets preparation finish.
        assertFalse(play.isSelected());
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(preview).getState());

        // a login reloads the tab while its anchor info and banners answer with errors: the tab stays up
        server.route("fmapp_anchor", (req, store) -> Collections.singletonMap("errorcode", 404));
        server.route("zjl_anchor_index_banner", (req, store) -> Collections.singletonMap("code", 500));
        login(server, "1001");
        // Posting the login event on the default EventBus triggers the tab's reload that now meets
        // the error replies.
        EventBus.getDefault().post(new LoginEvent(true));
        AppDriver.settle();
        // the reload releases the earlier preview player
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
        // the banners shown before still open their pages
        tapBanner(banner, 0);
        assertEquals("101", next(home, BookInfoActivity.class).getStringExtra("book_id"));

        // the anchor's albums answered with 200 and no list: an empty list
        server.route("fmapp_anchorbook", (req, store) -> Collections.singletonMap("errorcode", 200));
        click(tab.getView().findViewById(R.id.iv_more_book));
        MoreBookActivity more = start(MoreBookActivity.class, next(home, MoreBookActivity.class));
        AppDriver.settle();
        // Checks the adapter's data list, not the item count, since a quick adapter can count
        // header, footer or empty views as items.
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) more.findViewById(R.id.recyclerView)).getAdapter()).getData().isEmpty());
    }

    @Test
    public void tagPagesListTheTagsAlbumsInTheChosenOrder() throws Exception {
        StubServer server = AppDriver.startServer();
        // The channel id goes as a string extra and the name as the page title.
        LabelSearchBookActivity label = start(LabelSearchBookActivity.class,
                to(LabelSearchBookActivity.class).putExtra("channelId", "1").putExtra("name", "历史"));
        RecyclerView list = label.findViewById(R.id.recyclerView);
        // "共6个" is the total the server reports for the channel; only part of the six need be on
        // the page.
        AppDriver.idleUntil(() -> text(label).contains("共6个") && listed(list).contains("儒林外史"));
        assertFalse(listed(list).contains("射雕英雄传"));

        // Each label view asks for another order; the wait ends when the first row changes to the
        // album that order puts first.
        click(label.findViewById(R.id.tv_label_2));
        AppDriver.idleUntil(() -> AppDriver.visibleText(row(list, 0)).contains("三国演义"));
        click(row(list, 0));
        // Book ids from this list travel as string extras, "101" for the first row in this order.
        assertEquals("101", next(label, BookInfoActivity.class).getStringExtra("book_id"));
        // all six shown: asking for more asks the server nothing
        pullUp(label.findViewById(R.id.refreshLayout));
        assertEquals("暂无更多数据啦", ShadowToast.getTextOfLatestToast());

        LableAlbumActivity tag = start(LableAlbumActivity.class,
                to(LableAlbumActivity.class).putExtra("tagTitle", "武侠").putExtra("tagId", 3));
        RecyclerView tagList = tag.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> listed(tagList).contains("射雕英雄传"));
        assertFalse(listed(tagList).contains("三国演义"));

        // another order after the end: asking for more runs again (and finds the end again)
        int toasts = ShadowToast.shownToastCount();
        click(label.findViewById(R.id.tv_label_3));
        AppDriver.settle();
        pullUp(label.findViewById(R.id.refreshLayout));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // an empty reply to another order keeps the list and its count
        server.route("fmapp_waterfall", (req, store) -> "");
        click(label.findViewById(R.id.tv_label_1));
        AppDriver.settle();
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(text(label).contains("共6个"));
    }

    @Test
    public void tagListsOpenTheChosenTag() throws Exception {
        AppDriver.startServer();
        MoreLablesActivity more = start(MoreLablesActivity.class, to(MoreLablesActivity.class));
        TagFlowLayout flow = more.findViewById(R.id.flowlayout);
        // Five chips mean the tag reply has been laid out into the flow layout.
        AppDriver.idleUntil(() -> flow.getChildCount() == 5);
        for (String name : new String[]{"历史", "评书", "武侠", "童话", "人文"}) {
            assertTrue(AppDriver.visibleText(flow).contains(name));
        }
        // Taps every chip whose text equals the tag; next then checks the first activity those
        // taps started.
        for (int i = 0; i < flow.getChildCount(); i++) {
            if ("武侠".equals(((TextView) flow.getChildAt(i)).getText().toString())) {
                click(flow.getChildAt(i));
            }
        }
        Intent open = next(more, LableAlbumActivity.class);
        assertEquals("武侠", open.getStringExtra("tagTitle"));
        // The tag id 3 and title are both passed on to LableAlbumActivity.
        assertEquals(3, open.getIntExtra("tagId", 0));

        // the tabs HomePageFragment hands over; a tap returns the chosen label
        ArrayList<HotTagData.ResultBean> tabs = new ArrayList<>();
        for (String name : new String[]{"历史", "评书"}) {
            HotTagData.ResultBean tab = new HotTagData.ResultBean();
            tab.setName(name);
            tabs.add(tab);
        }
        // The tag objects go in as a serializable ArrayList extra under the key the activity
        // reads, "listData".
        AllLabelsActivity all = start(AllLabelsActivity.class, to(AllLabelsActivity.class).putExtra("listData", tabs));
        RecyclerView grid = all.findViewById(R.id.recyclerView);
        assertTrue(listed(grid).contains("历史"));
        click(row(grid, 1));
        // A tap on row 1 returns that label through the activity result and finishes the screen
        // instead of starting another one.
        assertEquals(AllLabelsActivity.RESULT_CODE, shadowOf(all).getResultCode());
        assertEquals("评书", shadowOf(all).getResultIntent().getStringExtra("label"));
        assertTrue(all.isFinishing());
    }

    // Nothing in this version shows HomePageFragment: it is hosted here as a main tab would host it.
    @Test
    public void tagTabsListEachTagsAlbums() throws Exception {
        AppDriver.startServer();
        // A plain FragmentActivity hosts the page in place of the app's own tab container.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment page = new HomePageFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewPager pager = page.getView().findViewById(R.id.viewpager);
        // The pager gets its adapter only after the tag reply; six pages are the six tags the
        // server sends.
        AppDriver.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        RecommendTagFragment recommend = child(page.getChildFragmentManager().getFragments(), RecommendTagFragment.class);
        RecyclerView all = recommend.getView().findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> all.getAdapter().getItemCount() > 1 && listed(all).contains("射雕英雄传"));

        // Page 3 is selected without animation, and the looper idled so the fragment for it is
        // created and started.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        // The page's fragment is taken from the adapter to reach its list view.
        TagBookFragment wuxia = (TagBookFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView books = wuxia.getView().findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> listed(books).contains("射雕英雄传"));
        assertFalse(listed(books).contains("三国演义"));
        click(row(books, 0));
        assertEquals("103", next(host, BookInfoActivity.class).getStringExtra("book_id"));

        click(page.getView().findViewById(R.id.iv_all_tags));
        // The all-tags button passes every tab, 6 items, to AllLabelsActivity as a list extra.
        assertEquals(6, ((List<?>) next(host, AllLabelsActivity.class).getSerializableExtra("listData")).size());
    }

    @Test
    public void searchFindsAlbumsByKeywordAndRefusesAnEmptyOne() throws Exception {
        StubServer server = AppDriver.startServer();
        SearchBookActivity search = start(SearchBookActivity.class, to(SearchBookActivity.class));
        // Waits for the suggested-words list, which loads when the screen opens, before typing.
        AppDriver.idleUntil(() -> listed(search.findViewById(R.id.rc_search_word)).contains("金庸"));
        EditText box = search.findViewById(R.id.editText);

        // An editor action with an empty box must only warn by toast and send no search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        box.setText("金庸");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rc_search_result);
        // Results replace the word list in another RecyclerView once the reply arrives.
        AppDriver.idleUntil(() -> listed(results).contains("射雕英雄传"));
        assertFalse(listed(results).contains("三国演义"));
        click(row(results, 0));
        assertEquals("103", next(search, BookInfoActivity.class).getStringExtra("book_id"));
        // The search is also logged on the server: the first row of its search_log table holds the
        // keyword.
        assertEquals("金庸", Store.str(server.store().table("search_log").get(0), "word"));
    }

    @Test
    public void rankingAndLatestListAlbumsByPlaysAndByDate() throws Exception {
        AppDriver.startServer();
        AlbumRankActivity rank = start(AlbumRankActivity.class, to(AlbumRankActivity.class));
        RecyclerView ranks = rank.findViewById(R.id.recyclerView);
        // Eight albums are the server's full ranking.
        AppDriver.idleUntil(() -> ranks.getAdapter().getItemCount() == 8);
        assertTrue(AppDriver.visibleText(row(ranks, 0)).contains("射雕英雄传"));
        click(row(ranks, 0));
        // Ranking rows open the album player with an int book id, not the book page.
        assertEquals(103, next(rank, PlayAlbumActivity.class).getIntExtra("book_id", 0));
        // Asking for more after the full ranking adds no rows: the count stays 8.
        pullUp(rank.findViewById(R.id.refreshLayout));
        assertEquals(8, ranks.getAdapter().getItemCount());

        LatestAlbumActivity latest = start(LatestAlbumActivity.class, to(LatestAlbumActivity.class));
        RecyclerView books = latest.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> books.getAdapter().getItemCount() == 8);
        // The latest list runs newest first: the newest album in row 0, the oldest in row 7.
        assertTrue(AppDriver.visibleText(row(books, 0)).contains("儒林外史"));
        assertTrue(AppDriver.visibleText(row(books, 7)).contains("三国演义"));
    }

    @Test
    public void bookPageSubscribesAndShowsSimilarAlbums() throws Exception {
        StubServer server = AppDriver.startServer();
        // Opened with no login, the subscribe tap must lead to LoginActivity.
        BookInfoActivity guest = start(BookInfoActivity.class, to(BookInfoActivity.class).putExtra("book_id", "102"));
        AppDriver.idleUntil(() -> text(guest).contains("隋唐演义") && text(guest).contains("已订阅1人"));
        click(guest.findViewById(R.id.tv_subscribe));
        next(guest, LoginActivity.class);

        // logged in there and back on the same page, the subscribe is the user's own
        login(server, "1003");
        // The guest's screen is reused as is, so the tap below runs in a screen created before the
        // login.
        BookInfoActivity book = guest;
        TextView subscribe = book.findViewById(R.id.tv_subscribe);
        click(subscribe);
        AppDriver.settle();
        // The subscription lands on user 1003's server record, and the shown count rises from 1 to
        // 2.
        assertTrue(Store.contains(server.store().user("1003").getAsJsonArray("subscribes"), "102"));
        AppDriver.idleUntil(() -> text(book).contains("已订阅2人"));
        assertEquals("已订阅", subscribe.getText().toString());

        BookInfoSimilarFragment similar = child(book.getSupportFragmentManager().getFragments(), BookInfoSimilarFragment.class);
        RecyclerView related = similar.getView().findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> related.getAdapter().getItemCount() == 5);
        // Tapping a similar album reloads this same book page with that album; no new activity is
        // checked.
        click(row(related, 0));
        TextView name = book.findViewById(R.id.tv_book_name);
        AppDriver.idleUntil(() -> "三国演义".equals(name.getText().toString()));

        // the older player's detail tab lists similar albums too; a tap shows that one on the book page
        BookInfoListFragment chapters = child(book.getSupportFragmentManager().getFragments(), BookInfoListFragment.class);
        RecyclerView chapterList = chapters.getView().findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> chapterList.getAdapter().getItemCount() > 0);
        click(row(chapterList, 0));
        // The chapter row opens PlayerDetailActivity, built from the intent the tap made.
        PlayerDetailActivity player = start(PlayerDetailActivity.class, next(book, PlayerDetailActivity.class));
        BookDetailFragment detail = child(player.getSupportFragmentManager().getFragments(), BookDetailFragment.class);
        RecyclerView others = detail.getView().findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> others.getAdapter().getItemCount() > 0);
        String picked = AppDriver.visibleText(row(others, 0));
        // The picked album differs from the current one, so the name change waited for below can
        // only come from this tap.
        assertFalse(picked.contains("三国演义"));
        click(row(others, 0));
        // The tap finishes the player and hands the album back, and the book page's title becomes
        // the picked album's.
        assertTrue(player.isFinishing());
        AppDriver.idleUntil(() -> !"三国演义".equals(name.getText().toString()));
        assertTrue(picked.contains(name.getText()));
    }

    @Test
    public void bookcaseShowsTheSubscribedAlbums() throws Exception {
        StubServer server = AppDriver.startServer();
        // Logging in before the launch makes the bookcase load user 1001's subscriptions on first
        // show.
        login(server, "1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        click(home.findViewById(R.id.index_bottom_bar_bookcase));
        BookCaseFragment shelf = child(home.getSupportFragmentManager().getFragments(), BookCaseFragment.class);
        RecyclerView shelfList = shelf.getView().findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> listed(shelfList).contains("三国演义") && listed(shelfList).contains("隋唐演义"));
        assertFalse(listed(shelfList).contains("射雕英雄传"));

        // the row of 三国演义 (newest subscription first)
        click(row(shelfList, AppDriver.visibleText(row(shelfList, 0)).contains("三国演义") ? 0 : 1));
        BookInfoActivity book = start(BookInfoActivity.class, next(home, BookInfoActivity.class));
        TextView subscribe = book.findViewById(R.id.tv_subscribe);
        AppDriver.idleUntil(() -> "已订阅".equals(subscribe.getText().toString()));
        click(subscribe);
        AppDriver.idleUntil(() -> "+ 订阅".equals(subscribe.getText().toString()));
        // onResume is called directly to make the shelf reload, as coming back to the tab would.
        shelf.onResume();
        // After the unsubscribe, the reloaded shelf drops that album and keeps the other
        // subscription.
        AppDriver.idleUntil(() -> !listed(shelfList).contains("三国演义") && listed(shelfList).contains("隋唐演义"));
    }

    @Test
    public void bannerCollectionListsItsAlbumsAndItsPurchaseEndsUnpaid() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        HomeFragment tab = child(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        BGABanner banner = tab.getView().findViewById(R.id.banner);
        AppDriver.idleUntil(() -> banner.getItemCount() == 4);
        // Banner item 3 is the collection, id 7, as in the home-tab test.
        tapBanner(banner, 3);
        CollectionToBuyActivity collection = start(CollectionToBuyActivity.class, next(home, CollectionToBuyActivity.class));
        RecyclerView albums = collection.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> text(collection).contains("评书合辑") && listed(albums).contains("岳飞传"));
        // The price and the three albums all come from the collection reply.
        assertTrue(text(collection).contains("¥30") && listed(albums).contains("三国演义") && listed(albums).contains("杨家将"));
        click(row(albums, 1));
        // Row 1 of the collection opens the book page for album 105.
        assertEquals("105", next(collection, BookInfoActivity.class).getStringExtra("book_id"));

        click(collection.findViewById(R.id.tv_buy));
        // The purchase runs until the payment step reports cancelled; the toast is the sign it
        // ended.
        AppDriver.idleUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The order was created on the server but stays unpaid, and the user's purchases are
        // unchanged, only the earlier [104].
        JsonObject order = WalletRechargeTest.lastOrder(server);
        assertEquals(7, order.get("compilation_id").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("[104]", server.store().user("1001").get("purchased").toString());
        assertEquals("购买", ((TextView) collection.findViewById(R.id.tv_buy)).getText().toString());
    }
}
