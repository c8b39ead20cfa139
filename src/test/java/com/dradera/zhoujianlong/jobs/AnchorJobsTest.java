/*
 * Drives the anchor screens under Robolectric against a stub server and checks list contents, the
 * intents each tap starts, and what the server stored. Every test starts its own server; tearDown
 * stops it and resets the static Constants.AnchorId and isTypeAnchor fields. The helpers chain
 * screens: tap clicks and then idles the main looper, and next checks the started intent before
 * building that activity. data reads a quick-adapter's list, and clickRow lays a list out so a row
 * can be clicked. Several tests reroute one server endpoint to an error reply and then use
 * opensNothing to show that a tap starts no screen.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AboutAnchorActivity;
import com.dradera.zhoujianlong.activity.AnchorAudioBookActivity;
import com.dradera.zhoujianlong.activity.AnchorCertificateActivity;
import com.dradera.zhoujianlong.activity.AnchorCertificateEditActivity;
import com.dradera.zhoujianlong.activity.AnchorInfoActivity;
import com.dradera.zhoujianlong.activity.AnchorMemberActivity;
import com.dradera.zhoujianlong.activity.AnchorRewardRankActivity;
import com.dradera.zhoujianlong.activity.AnchorUserRewardActivity;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LiveRecordActivity;
import com.dradera.zhoujianlong.activity.MainActivity;
import com.dradera.zhoujianlong.activity.MemberBookActivity;
import com.dradera.zhoujianlong.activity.MoreAnchorNewsActivity;
import com.dradera.zhoujianlong.activity.MoreAnchorTriviaActivity;
import com.dradera.zhoujianlong.activity.NewsDetailActivity;
import com.dradera.zhoujianlong.activity.UserWorksActivity;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.fragment.AnchorClientHomePageFragment;
import com.dradera.zhoujianlong.fragment.AnchorHostFragment;
import com.dradera.zhoujianlong.fragment.AnchorSendoutRewardFragment;
import com.dradera.zhoujianlong.stubserver.Replies;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dradera.zhoujianlong.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's pages (profile and works, news and trivia, members, rewards, certification). */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife lets one click through per main-looper turn; a test that ended right after a click leaves it shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is looked up on the class and written with a null target because it is static;
        // setAccessible allows the write whatever its access level.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Reset after each test so an anchor id left from one test cannot satisfy the wait in
        // myTab of the next before user info has actually arrived.
        Constants.AnchorId = "";
        Constants.isTypeAnchor = false;
        AppDriver.stopServer();
    }

    /** The "My" tab of the main screen, once the user-info reply has come. */
    private static HomeActivity myTab(String anchorId) throws Exception {
        HomeActivity home = AppHost.startFromLauncher(false);
        tap(home.findViewById(R.id.index_bottom_bar_me));
        // Waits on the static anchor id rather than on a view, because it changes only once user
        // info is in; callers pass 399 for user 1002.
        AppDriver.idleUntil(() -> anchorId.equals(Constants.AnchorId));
        return home;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after each click runs the work the click posted and lets ButterKnife accept the
        // next click.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view and checks that no screen was started by it (earlier ones are dropped first). */
    private static void opensNothing(Activity screen, View view) {
        // Clearing first matters, because an intent left from an earlier tap would make the null
        // check fail even if this tap opened nothing.
        shadowOf(screen).clearNextStartedActivities();
        tap(view);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Asserts the class before building the activity, so a tap that opened the wrong screen
        // fails with both class names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<?> data(Activity screen, int id) {
        // Assumes the view is a RecyclerView with a BaseQuickAdapter and returns its backing list,
        // so size checks count the rows loaded so far.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(id)).getAdapter()).getData();
    }

    private static void clickRow(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        // Measured at a fixed 480 by 800 and laid out after scrolling so a view holder is bound
        // for the position; findViewHolderForAdapterPosition returns null otherwise, which would
        // throw on the next line.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls the list to its end and pulls the refresh layout up past its footer, as a finger does. */
    private static void pullUp(Activity screen) {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        View layout = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2;
        // Starts 5 px above the bottom and moves up 20 px per event: for a height of 800, y is 795
        // and moves go to 775, 755 and so on down to 15, then the finger lifts at 0. All events
        // share one timestamp.
        int y = layout.getHeight() - 5;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 20; dy < y; dy += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 0, 0));
        // Idles 200 ms of looper time so work the refresh layout posted with a delay also runs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void anchorOpensHisWorksFromTheMyTab() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        HomeActivity home = myTab("399");
        tap(home.findViewById(R.id.layout_my_works));
        UserWorksActivity works = next(home, UserWorksActivity.class);
        // Seven works are listed for anchor 399 once the reply arrives.
        AppDriver.idleUntil(() -> data(works, R.id.recyclerView).size() == 7);
        assertTrue(AppDriver.visibleText(works.getWindow().getDecorView()).contains("我的作品"));
        clickRow(works, 0);
        // The first row passes book_id as an int extra (107), while the anchor info page below
        // passes it as a string.
        assertEquals(107, shadowOf(works).getNextStartedActivity().getIntExtra("book_id", 0));
    }

    @Test
    public void anchorClientHomePageShowsTheAnchorAndOpensHisPages() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        // Built directly rather than from the launcher, only to host the dialog fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AnchorClientHomePageFragment page = new AnchorClientHomePageFragment();
        page.show(home.getSupportFragmentManager(), "anchor");
        // Runs the show now, so getView on the next line is not null.
        home.getSupportFragmentManager().executePendingTransactions();
        TextView msgCount = page.getView().findViewById(R.id.tv_msg_count);
        AppDriver.idleUntil(() -> AppDriver.visibleText(page.getView()).contains("评书演播人") && "2".equals(msgCount.getText().toString()));
        tap(page.getView().findViewById(R.id.iv_anchor_chat_room));
        // The chat-room intent can be read at once, while the live-room tap below must be waited
        // for, so that screen starts only after a reply.
        assertEquals("1002", shadowOf(home).getNextStartedActivity().getStringExtra("anchor_user_id"));
        tap(page.getView().findViewById(R.id.iv_anchor_live_room));
        AppDriver.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1002", records.getStringExtra("anchorUserid"));
        tap(page.getView().findViewById(R.id.iv_anchor_audio));
        AnchorAudioBookActivity audio = next(home, AnchorAudioBookActivity.class);
        AppDriver.idleUntil(() -> data(audio, R.id.recyclerView).size() == 7);
        tap(page.getView().findViewById(R.id.iv_avatar));
        AnchorInfoActivity info = next(home, AnchorInfoActivity.class);
        AppDriver.idleUntil(() -> data(info, R.id.recyclerView).size() == 7
                && ((TextView) info.findViewById(R.id.tv_anchor_name)).getText().toString().equals("周建龙"));
        // Row 6 is the seventh and last row; it opens BookInfoActivity with book_id 101 as a
        // string extra.
        clickRow(info, 6);
        Intent book = shadowOf(info).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("101", book.getStringExtra("book_id"));
    }

    @Test
    public void newsFromTheHomeTabOpenTheirArticle() throws Exception {
        AppDriver.startServer();
        HomeActivity home = AppHost.startFromLauncher(false);
        tap(home.findViewById(R.id.ll_home_news));
        MoreAnchorNewsActivity news = next(home, MoreAnchorNewsActivity.class);
        AppDriver.idleUntil(() -> data(news, R.id.recyclerView).size() == 3);
        clickRow(news, 0);
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        // The title is there straight after set-up, but the article body reaches the WebView
        // through loadDataWithBaseURL only after a reply, so only the body is waited for.
        assertEquals("本周六晚直播答疑", ((TextView) detail.findViewById(R.id.titleBar)).getText().toString());
        WebView web = detail.findViewById(R.id.webView);
        AppDriver.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本周六晚九点直播间见"));
    }

    @Test
    public void anchorTabOpensAboutTriviaMembersAndTheirBooksPageByPage() throws Exception {
        StubServer server = AppDriver.startServer();
        // Seeding holds the store's lock, the same lock the reads in this class take.
        synchronized (server.store()) {
            // Adds six albums for anchor 401 with book ids 211 to 216; the member-book list later
            // reaches seven, so one more album for that anchor is already in the seed data.
            for (int i = 1; i <= 6; i++) {
                server.store().table("albums").add(Replies.obj("book_id", 210 + i, "anchor_id", "401", "anchor", "小周",
                        "book_name", "寓言" + i, "book_cover", "/files/img/book_21" + i + ".png", "public_time", "2021-07-0" + i));
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its storage permission request
        tap(main.findViewById(R.id.ll_home_anchor));
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The last AnchorHostFragment view found wins; it is copied into the effectively final
            // host because the lambda below cannot capture the reassigned tab.
            tab = f instanceof AnchorHostFragment ? f.getView() : tab;
        }
        View host = tab;
        // Waits for the tab's header, six member books and two news items before tapping any of
        // its entries.
        AppDriver.idleUntil(() -> AppDriver.visibleText(host).contains("评书演播人")
                && ((RecyclerView) host.findViewById(R.id.rc_member_book)).getAdapter().getItemCount() == 6
                && ((RecyclerView) host.findViewById(R.id.rc_anchor_news)).getAdapter().getItemCount() == 2);
        tap(host.findViewById(R.id.tv_about_anchor));
        AboutAnchorActivity about = next(main, AboutAnchorActivity.class);
        assertTrue(AppDriver.visibleText(about.getWindow().getDecorView()).contains("讲历史故事二十年"));

        tap(host.findViewById(R.id.more_anchor_trivia));
        MoreAnchorTriviaActivity trivia = next(main, MoreAnchorTriviaActivity.class);
        AppDriver.idleUntil(() -> data(trivia, R.id.recyclerView).size() == 2);
        assertTrue(AppDriver.visibleText(trivia.getWindow().getDecorView()).contains("书场后台"));

        tap(host.findViewById(R.id.ll_member));
        AnchorMemberActivity members = next(main, AnchorMemberActivity.class);
        WebView web = members.findViewById(R.id.webView);
        AppDriver.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The member page loads a URL rather than data, so getLastLoadedUrl is checked instead of
        // getLastLoadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/html/zhoujiaban.html"));

        tap(host.findViewById(R.id.more_member_book));
        MemberBookActivity books = next(main, MemberBookActivity.class);
        AppDriver.idleUntil(() -> data(books, R.id.recyclerView).size() == 6);
        pullUp(books);
        // The first pull-up loads one more album, bringing the list from six to seven rows.
        AppDriver.idleUntil(() -> data(books, R.id.recyclerView).size() == 7);
        pullUp(books);
        // The second pull-up finds nothing more, shows the no-more-data toast and leaves the list
        // at seven.
        AppDriver.idleUntil(() -> "暂无更多数据啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, data(books, R.id.recyclerView).size());
    }

    @Test
    public void anchorSeesWhoRewardedHimFromTheMyTab() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        HomeActivity home = myTab("399");
        tap(home.findViewById(R.id.ll_user_reward));
        AnchorUserRewardActivity rewards = next(home, AnchorUserRewardActivity.class);
        AppDriver.idleUntil(() -> AppDriver.visibleText(rewards.getWindow().getDecorView()).contains("20分贝"));
        String shown = AppDriver.visibleText(rewards.getWindow().getDecorView());
        // indexOf compares positions in the visible text, so this checks that the first rewarder
        // is shown above the second.
        assertTrue(shown.indexOf("听书人小李") < shown.indexOf("夜读"));

        AnchorRewardRankActivity rank = Robolectric.buildActivity(AnchorRewardRankActivity.class,
                new Intent().putExtra("anchorId", "399")).setup().get();
        AppDriver.idleUntil(() -> data(rank, R.id.recyclerView).size() == 2);
    }

    @Test
    public void anchorSeesTheRewardsHeSentOnTheSecondTab() throws Exception {
        StubServer server = AppDriver.startServer();
        synchronized (server.store()) {
            // Seeded rewards to 小周 would change his balance, which the wallet tests read.
            server.store().table("rewards").add(Replies.obj("id", 3, "from_user_id", "1002", "to_user_id", "1004",
                    "gift_id", 1, "fenbei", 1, "create_time", "2022-03-06 20:00:00"));
            server.store().table("rewards").add(Replies.obj("id", 4, "from_user_id", "1002", "to_user_id", "1004",
                    "gift_id", 4, "fenbei", 100, "create_time", "2022-03-08 20:00:00"));
        }
        login(server, "1002");
        AnchorUserRewardActivity rewards = Robolectric.buildActivity(AnchorUserRewardActivity.class).setup().get();
        // The tab layout's first child holds the tab views, and child 1 is the second tab; tapping
        // it moves the pager to item 1.
        tap(((ViewGroup) ((ViewGroup) rewards.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        assertEquals(1, ((ViewPager) rewards.findViewById(R.id.viewPager)).getCurrentItem());
        View sent = null;
        for (Fragment f : rewards.getSupportFragmentManager().getFragments()) {
            sent = f instanceof AnchorSendoutRewardFragment ? f.getView() : sent;
        }
        View page = sent;
        AppDriver.idleUntil(() -> AppDriver.visibleText(page).contains("鲜花 1分贝"));
        String shown = AppDriver.visibleText(page);
        // The reward worth 100 has the later date and is shown above the one worth 1, so the sent
        // list puts the newest first.
        assertTrue(shown.indexOf("锦旗 100分贝") < shown.indexOf("鲜花 1分贝") && shown.contains("小周\n锦旗 100分贝\n2022-03-08 20:00:00"));
    }

    @Test
    public void organisationAppliesForCertificationAndIsUnderReview() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1003");
        HomeActivity home = AppHost.startFromLauncher(false);
        tap(home.findViewById(R.id.index_bottom_bar_me));
        AppDriver.settle();
        tap(home.findViewById(R.id.rl_anchorCertificate));
        AnchorCertificateActivity status = next(home, AnchorCertificateActivity.class);
        AppDriver.settle();
        tap(status.findViewById(R.id.tv_organize_edit));
        AnchorCertificateEditActivity form = next(status, AnchorCertificateEditActivity.class);
        ((EditText) form.findViewById(R.id.editText_realname)).setText("王夜读");
        ((EditText) form.findViewById(R.id.editText_idnumber)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.editText_mobile)).setText("13800000003");
        // Each slot gets a different index, 0 to 2, so the three picked files differ.
        int[] pictures = {R.id.iv_front, R.id.iv_reverse, R.id.iv_handheld};
        for (int i = 0; i < pictures.length; i++) {
            pick(form, pictures[i], i);
        }
        tap(form.findViewById(R.id.tv_commit));
        // Reads the table under the store's lock and waits until the commit has stored a
        // certification.
        AppDriver.idleUntil(() -> {
            synchronized (server.store()) {
                return !server.store().table("certs").isEmpty();
            }
        });
        synchronized (server.store()) {
            JsonObject cert = server.store().table("certs").get(0);
            // The organisation form records cert_type 2, and the third picture is stored as an
            // uploaded file path.
            assertEquals(2, cert.get("cert_type").getAsInt());
            assertEquals("王夜读", cert.get("realname").getAsString());
            assertTrue(cert.get("idpic3").getAsString().startsWith("/files/upload/"));
        }
        AnchorCertificateActivity again = Robolectric.buildActivity(AnchorCertificateActivity.class).setup().get();
        TextView organize = again.findViewById(R.id.tv_organize_edit);
        // Reopened, the organisation button reads as under review and the anchor button is hidden.
        AppDriver.idleUntil(() -> organize.getText().toString().equals("审核中"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_anchor_edit).getVisibility());
        // A certification under review is locked: its button opens no edit page.
        opensNothing(again, organize);
    }

    @Test
    public void anchorPagesIgnoreTapsThatNeedAMissingReply() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        // launch returns the controller so the test can drive the home screen's lifecycle below.
        ActivityController<HomeActivity> controller = AppHost.launch(false);
        HomeActivity home = controller.get();
        tap(home.findViewById(R.id.index_bottom_bar_me));
        AppDriver.idleUntil(() -> "399".equals(Constants.AnchorId));
        // "My works" does nothing once a user-info reply without user_info came (here on coming back to the app).
        server.route("app_user", (req, store) -> Replies.obj("code", 500, "error_msg", "服务器繁忙"));
        // A full stop and restart cycle makes the home screen ask for user info again, now getting
        // the error route.
        controller.pause().stop().restart().start().resume();
        AppDriver.settle();
        opensNothing(home, home.findViewById(R.id.layout_my_works));

        // Replies reaching the anchor home page after it was closed are dropped.
        AnchorClientHomePageFragment closed = new AnchorClientHomePageFragment();
        closed.show(home.getSupportFragmentManager(), "anchor");
        home.getSupportFragmentManager().executePendingTransactions();
        closed.dismiss();
        // Both transactions run at once, so the dialog is already closed when settle lets its
        // pending replies arrive.
        home.getSupportFragmentManager().executePendingTransactions();
        AppDriver.settle();

        // The avatar opens nothing after the anchor-info request failed.
        server.route("zjl_anchor", (req, store) -> Replies.obj("code", 500, "msg", "服务器繁忙"));
        AnchorClientHomePageFragment page = new AnchorClientHomePageFragment();
        page.show(home.getSupportFragmentManager(), "anchor");
        home.getSupportFragmentManager().executePendingTransactions();
        // After settle the anchor-info request has failed, so the avatar tap must start nothing.
        AppDriver.settle();
        opensNothing(home, page.getView().findViewById(R.id.iv_avatar));

        // "About anchor" on the anchor tab opens nothing after the anchor request failed.
        server.route("fmapp_anchor", (req, store) -> Replies.errorcode(500, "服务器繁忙"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_home_anchor));
        AppDriver.settle();
        View host = null;
        // Same search as in the other anchor-tab test: the last AnchorHostFragment found supplies
        // the view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            host = f instanceof AnchorHostFragment ? f.getView() : host;
        }
        opensNothing(main, host.findViewById(R.id.tv_about_anchor));
    }

    /** Taps a picture slot and answers the picker with a picture file. */
    private static void pick(Activity form, int slot, int index) throws Exception {
        tap(form.findViewById(slot));
        // The slot's tap starts the picker for a result; its intent is needed so receiveResult
        // matches the request.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id" + index + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes four bytes to a file in the cache directory; the first three are fixed and
            // the last is the index, so each file's content differs.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) index});
        }
        LocalMedia media = new LocalMedia();
        // The picked entry carries only a compress path pointing at the written file.
        media.setCompressPath(file.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Returns the one-item list under the picker's selection extra, as an OK result for the
        // request the slot's tap made.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    @Test
    public void mistakesTheAnchorPagesCheck() throws Exception {
        StubServer server = AppDriver.startServer();
        UserWorksActivity works = Robolectric.buildActivity(UserWorksActivity.class,
                new Intent().putExtra("anchorId", "999")).setup().get();
        AppDriver.settle();
        // An anchor id with no data gives an empty list after settling rather than any rows.
        assertEquals(0, data(works, R.id.recyclerView).size());
        AnchorRewardRankActivity rank = Robolectric.buildActivity(AnchorRewardRankActivity.class,
                new Intent().putExtra("anchorId", "999")).setup().get();
        AppDriver.settle();
        assertEquals(0, data(rank, R.id.recyclerView).size());

        login(server, "1003");
        AnchorCertificateEditActivity form = Robolectric.buildActivity(AnchorCertificateEditActivity.class,
                new Intent().putExtra("user_type", "g")).setup().get();
        tap(form.findViewById(R.id.tv_commit));
        // The checks run in field order: name, then id number, then contact number; each toast is
        // there straight after the tap, so they are local checks.
        assertEquals("请填写身份证姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editText_realname)).setText("王夜读");
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editText_idnumber)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.editText_mobile)).setText("12345");
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("联系方式输入有误", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        // After three failed commits and settling, no certification has reached the store.
        synchronized (server.store()) {
            assertTrue(server.store().table("certs").isEmpty());
        }
    }
}
