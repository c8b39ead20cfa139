/*
 * Robolectric tests of the listening screens (the album player page, the older player screen, the
 * sleep timer, album comments) against a stub server that setUp starts before every test.
 * AudioPlayer and QuitTimer are single instances shared by every test in the JVM, so setUp stops
 * the player and clears its track and list by reflection, and tearDown stops the timer, pauses the
 * player and destroys every activity started through start. Tests tap views after idling the
 * looper and find rows in lists laid out at a fixed size. They locate shown dialogs by a view they
 * contain and read started activities from the application's shadow, polling with
 * AppDriver.idleUntil until replies from the server arrive. recordParam wraps an existing route to
 * capture request parameters while keeping its replies.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AlbumCommentActivity;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.PlayAlbumActivity;
import com.dradera.zhoujianlong.activity.PlayerDetailActivity;
import com.dradera.zhoujianlong.adapter.AlbumCommentAdapter;
import com.dradera.zhoujianlong.adapter.AnchorHomeBookAdapter;
import com.dradera.zhoujianlong.adapter.PlayerChapterListAdapter;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.service.PlayService;
import com.dradera.zhoujianlong.service.QuitTimer;
import com.dradera.zhoujianlong.stubserver.Endpoint;
import com.dradera.zhoujianlong.stubserver.Store;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album player, favourite and share, the sleep timer, the older player screen, album comments. */
@RunWith(RobolectricTestRunner.class)
public class ListenJobsTest {

    /**
     * Titles of album 101's first two chapters as the server serves them; the chapter dialog lists
     * only these two.
     */
    private static final String CH1 = "第一回 宴桃园豪杰三结义";
    private static final String CH2 = "第二回 张翼德怒鞭督邮";

    /**
     * Set in setUp and used by login, recordParam and the store checks.
     */
    private StubServer server;
    /**
     * Every controller start builds, kept so tearDown can pause, stop and destroy the screens in
     * start order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        // An hour of audio per chapter, so no chapter ends by itself while a test runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // The tests of this class share one JVM and its player: each starts with it stopped, no last track, no list.
        Method stop = AudioPlayer.class.getDeclaredMethod("stopPlayer");
        stop.setAccessible(true);
        stop.invoke(AudioPlayer.get());
        // Nulling the last track keeps the mini player and the album page from reopening a track
        // left by another test.
        Field lastTrack = AudioPlayer.class.getDeclaredField("playMusic");
        lastTrack.setAccessible(true);
        lastTrack.set(AudioPlayer.get(), null);
        AudioPlayer.get().getMusicList().clear();
        // ButterKnife ignores taps until its re-enable message runs; an earlier test's may have been dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        // Only screens opened through start are here; the home screen from AppHost is not
        // destroyed by this loop.
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        QuitTimer.get().stop();
        // The public flags are cleared as well so each test's checks on isTimerStart start from
        // false.
        QuitTimer.get().isTimerStart = false;
        QuitTimer.get().isFixedTime = false;
        AudioPlayer.get().pausePlayer();
        AudioPlayer.get().getMusicList().clear();
        AppDriver.stopServer();
    }

    // From the main screen's mini player, the album page lists the free chapters, plays one, and
    // its controls (next, previous, pause, seek) drive the player.
    @Test
    public void playAlbum() throws Exception {
        HomeActivity home = AppHost.startFromLauncher(false);
        // The home launch asked for PlayService; creating it now lets the mini player track the
        // album played below.
        startPlayService();
        PlayAlbumActivity album = start(PlayAlbumActivity.class, new Intent().putExtra("book_id", 101));
        RecyclerView chapters = openChapterDialog(album, R.id.iv_chapter);
        String listed = AppDriver.visibleText(chapters);
        assertTrue(listed.contains(CH1) && listed.contains(CH2));
        assertFalse(listed.contains("第三回"));
        // Row 1 is CH2, so the play list holds the two free chapters with the second one playing.
        clickRow(chapters, 1);
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying() && shows(album, CH2));
        assertEquals(2, AudioPlayer.get().getMusicList().size());

        // With two chapters, next from the second wraps to CH1 and prev from the first wraps back
        // to CH2.
        click(album, R.id.iv_next);
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying() && shows(album, CH1));
        click(album, R.id.iv_prev);
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying() && shows(album, CH2));
        // The play button now pauses: the player reports pausing and the button is unselected.
        click(album, R.id.iv_play);
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(album.findViewById(R.id.iv_play).isSelected());
        SeekBar bar = album.findViewById(R.id.sb_progress);
        // The three seek-bar listener calls are made directly in the order a drag makes them;
        // 30000 ms shows as "00:30".
        album.onStartTrackingTouch(bar);
        bar.setProgress(30000);
        album.onStopTrackingTouch(bar);
        assertEquals(30000, bar.getProgress());
        assertTrue(shows(album, "00:30"));

        // The home screen's mini player now reopens the album playing.
        click(home, R.id.musicView);
        // The mini player reopens the album by its int id, 101.
        Intent reopen = nextStarted(home, PlayAlbumActivity.class);
        assertEquals(101, reopen.getIntExtra("book_id", 0));
    }

    // Another album's page lists its own chapters while one plays, and playing one of them
    // replaces the play list.
    @Test
    public void otherAlbumWhilePlaying() throws Exception {
        PlayAlbumActivity first = start(PlayAlbumActivity.class, new Intent().putExtra("book_id", 101));
        clickRow(openChapterDialog(first, R.id.iv_chapter), 0);
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying());
        // The second page asks for its own album only, so no late reply for the playing one replaces its chapters.
        List<String> asked = recordParam("app_bookinfo", "book_id");
        PlayAlbumActivity second = start(PlayAlbumActivity.class, new Intent().putExtra("book_id", 102));
        assertEquals(Collections.singletonList("102"), asked);
        RecyclerView chapters = openChapterDialog(second, R.id.iv_chapter);
        assertFalse(AppDriver.visibleText(chapters).contains(CH1));
        clickRow(chapters, 0);
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying() && shows(second, "隋唐演义"));
        // The playing track's album id is a Long, hence the boxed comparison.
        assertEquals(Long.valueOf(102), AudioPlayer.get().getPlayMusic().getAlbumId());
    }

    // Favourite (the server flips it) and share an album; logged out, favourite asks for a login,
    // and sharing to WeChat needs its app.
    @Test
    public void favouriteAndShareAlbum() throws Exception {
        PlayAlbumActivity guest = start(PlayAlbumActivity.class, new Intent().putExtra("book_id", 102));
        // Without a login the favourite tap shows a toast and starts LoginActivity.
        click(guest, R.id.iv_collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login("1003");
        // A new page is opened after the login so it is built with the user present.
        PlayAlbumActivity album = start(PlayAlbumActivity.class, new Intent().putExtra("book_id", 102));
        JsonObject user = server.store().user("1003");
        click(album, R.id.iv_collect);
        AppDriver.idleUntil(() -> Store.contains(user.getAsJsonArray("favs"), "102"));
        // Lets the first favourite reply finish before the second tap, which the server answers by
        // removing the favourite.
        AppDriver.settle();
        click(album, R.id.iv_collect);
        AppDriver.idleUntil(() -> !Store.contains(user.getAsJsonArray("favs"), "102"));
        // Album 101 was already a favourite of user 1003 and must survive the toggle of 102.
        assertTrue(Store.contains(user.getAsJsonArray("favs"), "101"));

        Dialog share = openShareDialog(album, R.id.iv_transmit);
        // The share target is clicked on the dialog's own view; the Weibo target reports success
        // by toast.
        share.findViewById(R.id.ll_share_weibo).performClick();
        AppDriver.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        openShareDialog(album, R.id.iv_transmit).findViewById(R.id.ll_share_wx).performClick();
        // The WeChat target stops with a toast because the test device has no such app.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    // A minute timer stops playback when it runs out.
    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        PlayerDetailActivity player = openPlayerFromBookPage(1);
        Dialog timer = openTimerDialog(player);
        ((top.defaults.view.PickerView) timer.findViewById(R.id.pickerView)).setSelectedItemPosition(1);
        timer.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView left = player.findViewById(R.id.tv_stop_time);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertTrue(left.getText().toString().startsWith("09:5"));
        // After nine more minutes about 58 s remain, so playback is still on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(AudioPlayer.get().isPlaying());
        // At most 30 steps of 10 s, 300 s of clock, ending as soon as the timer reports it has
        // stopped.
        for (int i = 0; i < 30 && QuitTimer.get().isTimerStart; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertFalse(AudioPlayer.get().isPlaying());
        // The remaining-time view is hidden, not removed, when the timer ends.
        assertEquals(View.INVISIBLE, left.getVisibility());
    }

    // Cancelling the dialog sets no timer, and skipping to the next chapter cancels an
    // end-of-chapter timer; playback goes on in both cases.
    @Test
    public void cancelledTimersKeepPlaying() throws Exception {
        PlayerDetailActivity player = openPlayerFromBookPage(1);
        openTimerDialog(player).findViewById(R.id.tv_cancel).performClick();
        assertFalse(QuitTimer.get().isTimerStart);
        // Confirming with the picker untouched starts a timer, the end-of-chapter one the
        // next-chapter tap must cancel.
        openTimerDialog(player).findViewById(R.id.tv_sure).performClick();
        assertTrue(QuitTimer.get().isTimerStart);
        click(player, R.id.iv_player_next);
        assertFalse(QuitTimer.get().isTimerStart);
        // 200 s pass with no timer stopping playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying());
    }

    // Home → an album → its chapter → the older player plays it, logs the play,
    // subscribes and collects; the floating mini player reopens it.
    @Test
    public void olderPlayerFromHome() throws Exception {
        login("1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        startPlayService(); // it keeps the last track, which the floating mini player reopens
        // The list is found by its adapter type because several lists on the screen share one view
        // id.
        RecyclerView books = find(home.getWindow().getDecorView(), AnchorHomeBookAdapter.class);
        AppDriver.idleUntil(() -> books.getAdapter().getItemCount() > 0);
        clickRow(books, 0);
        Intent bookPage = nextStarted(home, BookInfoActivity.class);
        BookInfoActivity book = start(BookInfoActivity.class, bookPage);
        RecyclerView chapters = find(book.getWindow().getDecorView(), PlayerChapterListAdapter.class);
        AppDriver.idleUntil(() -> chapters.getAdapter().getItemCount() > 0);
        clickRow(chapters, 0);
        PlayerDetailActivity player = start(PlayerDetailActivity.class, nextStarted(book, PlayerDetailActivity.class));
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying() && shows(player, "人订阅"));
        // The book id comes from the intent the book page built, so the test does not depend on
        // which album the home list shows first.
        String bookId = player.getIntent().getStringExtra("book_id");
        String title = AudioPlayer.get().getPlayMusic().getChapterName();
        assertTrue(shows(player, title));
        // The play log reaches the server asynchronously; the wait ends when a playlogs row for
        // this book exists.
        AppDriver.idleUntil(() -> server.store().find("playlogs", "book_id", bookId) != null);
        JsonObject user = server.store().user("1001");
        // The newest entry of the user's history is the book just played.
        assertEquals(bookId, user.getAsJsonArray("history").get(user.getAsJsonArray("history").size() - 1).getAsString());

        // The current subscription state is read first so the toggle is checked in whichever
        // direction it goes.
        boolean subscribed = Store.contains(user.getAsJsonArray("subscribes"), bookId);
        click(player, R.id.tv_subscribe);
        AppDriver.idleUntil(() -> shows(player, subscribed ? "免费订阅" : "已订阅"));
        assertEquals(!subscribed, Store.contains(user.getAsJsonArray("subscribes"), bookId));
        // Collecting stores the playing chapter's id, not the book's, in article_favs.
        String chapterId = String.valueOf(AudioPlayer.get().getPlayMusic().getChapterId());
        click(player, R.id.iv_player_collect);
        AppDriver.idleUntil(() -> Store.contains(user.getAsJsonArray("article_favs"), chapterId));
        openShareDialog(player, R.id.iv_player_share);

        // The floating mini player is a static window of FloatWindowLoader; tapping its decor view
        // reopens the player with the same book id.
        tap(FloatWindowLoader.xToast.getDecorView());
        Intent fromFloat = nextStarted(player, PlayerDetailActivity.class);
        assertEquals(bookId, fromFloat.getStringExtra("book_id"));
    }

    // The comment tab lists the book's comments and posts a new one; logged out, the
    // player still plays but sends no play log; a chapter picked in the dialog plays.
    @Test
    public void olderPlayerCommentsAndChapters() throws Exception {
        PlayerDetailActivity guest = openPlayerFromBookPage(2);
        AppDriver.settle();
        // A guest's play sends no play log, so the table stays empty after the screen settles.
        assertTrue(server.store().table("playlogs").isEmpty());
        RecyclerView chapters = openChapterDialog(guest, R.id.iv_player_zhangjie);
        clickRow(chapters, 0);
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying() && CH1.equals(AudioPlayer.get().getPlayMusic().getChapterName()));

        login("1001");
        PlayerDetailActivity player = openPlayerFromBookPage(1);
        ((android.support.v4.view.ViewPager) player.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView comments = find(player.getWindow().getDecorView(), AlbumCommentAdapter.class);
        AppDriver.idleUntil(() -> comments.getAdapter().getItemCount() == 2);
        // Row 1 holds the older of the two comments.
        assertEquals("桃园结义这段讲得真好", rowText(comments, 1, R.id.tv_content));
        click(player, R.id.tv_send);
        // An empty comment is refused with a toast before any request is sent.
        assertEquals("请先编辑评论", ShadowToast.getTextOfLatestToast());
        ((EditText) player.findViewById(R.id.editText)).setText("第二遍听了");
        click(player, R.id.tv_send);
        AppDriver.idleUntil(() -> comments.getAdapter().getItemCount() == 3);
        // The posted comment goes to the top, and the server now holds three comments for book
        // 101.
        assertEquals("第二遍听了", rowText(comments, 0, R.id.tv_content));
        assertEquals(3, server.store().filter("comments", "book_id", 101).size());
    }

    // Album comments from the album page: the list, praise and un-praise, posting; an empty
    // comment is refused.
    @Test
    public void albumComments() throws Exception {
        login("1001");
        // The My tab's user-info reply gives the name a posted comment carries.
        HomeActivity home = AppHost.startFromLauncher(false);
        // Opening the My tab loads the user info that gives the nickname a posted comment carries.
        click(home, R.id.index_bottom_bar_me);
        AppDriver.idleUntil(() -> shows(home, "听书人小李"));
        // Capture of the user_name parameter starts before the comment page opens, so the post
        // below is recorded.
        List<String> postedNames = recordParam("app_bookcomment", "user_name");
        PlayAlbumActivity album = start(PlayAlbumActivity.class, new Intent().putExtra("book_id", 101));
        AppDriver.settle();
        click(album, R.id.image_criticism);
        AlbumCommentActivity comments = start(AlbumCommentActivity.class, nextStarted(album, AlbumCommentActivity.class));
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("每晚听一回", rowText(list, 0, R.id.tv_content));
        assertEquals("桃园结义这段讲得真好", rowText(list, 1, R.id.tv_content));
        assertTrue(shows(comments, "三国演义"));
        // Newest first: row 1 is the older comment, praised once.
        assertEquals("1", rowText(list, 1, R.id.tv_zan_num));
        // Each tap on the praise icon toggles the praise on the server and the count follows: 1 to
        // 2, then back to 1.
        clickChild(list, 1, R.id.iv_zan);
        AppDriver.idleUntil(() -> "2".equals(rowText(list, 1, R.id.tv_zan_num)));
        clickChild(list, 1, R.id.iv_zan);
        AppDriver.idleUntil(() -> "1".equals(rowText(list, 1, R.id.tv_zan_num)));

        click(comments, R.id.tv_send);
        assertEquals("请先编辑评论", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.editText)).setText("好听");
        click(comments, R.id.tv_send);
        AppDriver.idleUntil(() -> "好听".equals(rowText(list, 0, R.id.tv_content)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The store's comments for book 101 grow from two to three.
        assertEquals(3, server.store().filter("comments", "book_id", 101).size());
        // The comment goes out under the user's nickname, not the user id.
        assertEquals("听书人小李", postedNames.get(postedNames.size() - 1));
    }

    // Empty replies and a login on the way: the older player's subscribe
    // uses a login made after the screen opened; the album page's collect and share survive an empty
    // book-info or share-info reply.
    @Test
    public void playersSurviveEmptyRepliesAndALateLogin() throws Exception {
        AppHost.startFromLauncher(false);
        PlayerDetailActivity player = openPlayerFromBookPage(1);
        // The controller just added by start is the player's, kept to pause and resume it.
        ActivityController<?> playerScreen = screens.get(screens.size() - 1);
        AppDriver.idleUntil(() -> shows(player, "免费订阅"));
        // A guest taps subscribe, logs in, comes back and taps it again: the book gets subscribed.
        click(player, R.id.tv_subscribe);
        nextStarted(player, LoginActivity.class);
        login("1003");
        // Pausing and resuming stands in for coming back from the login screen, so the second tap
        // must use the new login.
        playerScreen.pause().resume();
        click(player, R.id.tv_subscribe);
        JsonObject user = server.store().user("1003");
        AppDriver.idleUntil(() -> shows(player, "已订阅"));
        assertTrue(Store.contains(user.getAsJsonArray("subscribes"), "101"));

        // Collect after an empty book-info reply: the favourite is kept and the page stays up.
        server.route("app_bookinfo", (req, store) -> "");
        // The album page opens with the empty book-info reply, yet the collect tap still adds 102
        // to user 1003's favourites.
        PlayAlbumActivity album = start(PlayAlbumActivity.class, new Intent().putExtra("book_id", 102));
        click(album, R.id.iv_collect);
        AppDriver.idleUntil(() -> Store.contains(user.getAsJsonArray("favs"), "102"));
        AppDriver.settle();
        // Share after an empty share-info reply: no share dialog, no crash.
        server.route("shareinfo", (req, store) -> "");
        click(album, R.id.iv_transmit);
        AppDriver.settle();
        // An empty share-info reply must leave no share dialog showing.
        assertNull(shownDialogWith(R.id.ll_share_weibo));
    }

    private PlayerDetailActivity openPlayerFromBookPage(int sectionIndex) throws Exception {
        // Both static flags are set before the screen is created, so the screen starts playing the
        // chosen history chapter rather than opening another view.
        Constants.isHavePlayHistory = true;
        Constants.isToPlayerView = false;
        PlayerDetailActivity player = start(PlayerDetailActivity.class,
                new Intent().putExtra("book_id", "101").putExtra("historyIndex", sectionIndex));
        // Waits until playback is on and the playing chapter index equals the one passed in as
        // historyIndex.
        AppDriver.idleUntil(() -> AudioPlayer.get().isPlaying()
                && AudioPlayer.get().getPlayMusic().getChapterIndex() == sectionIndex);
        return player;
    }

    private Dialog openTimerDialog(PlayerDetailActivity player) {
        // The timer button shows a dialog; it is found by the picker view it contains.
        click(player, R.id.ll_dingshi_close);
        return shownDialogWith(R.id.pickerView);
    }

    private <T extends Activity> T start(Class<T> type, Intent extras) throws Exception {
        // The extras are copied into a new intent addressed to the requested class in the test
        // application.
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        // Settling after setup lets the screen's first requests and their replies finish before
        // the caller taps anything.
        AppDriver.settle();
        return controller.get();
    }

    private void startPlayService() {
        Intent started;
        // Started services are drained in order; services other than PlayService are consumed and
        // discarded.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (PlayService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(PlayService.class, started).create();
                return;
            }
        }
        // Reached when the queue empties without a PlayService start.
        throw new AssertionError("the app did not start PlayService");
    }

    private void login(String userId) {
        AppDriver.login(server, userId);
    }

    /** Records param of each request to endpoint, which answers as before. */
    private List<String> recordParam(String endpoint, String param) {
        // The route handler may run on a thread other than the test's, so the list is synchronized
        // for its adds and the test's reads.
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // The current endpoint is read from the server's private routes map so the wrapper can
        // delegate to it and keep the replies unchanged.
        Endpoint served = ReflectionHelpers.<Map<String, Endpoint>>getField(server, "routes").get(endpoint);
        server.route(endpoint, (req, store) -> {
            seen.add(req.param(param));
            return served.handle(req, store);
        });
        return seen;
    }

    private static RecyclerView openChapterDialog(Activity activity, int button) throws Exception {
        click(activity, button);
        // The dialog is found by its list, then the list taken from it; the wait ends once
        // chapters have arrived.
        RecyclerView list = shownDialogWith(R.id.recyclerView).findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // A fixed-size layout binds the rows even though the dialog's window is never drawn.
        layOut(list);
        return list;
    }

    private static Dialog openShareDialog(Activity activity, int button) throws Exception {
        click(activity, button);
        AppDriver.idleUntil(() -> shownDialogWith(R.id.ll_share_weibo) != null);
        return shownDialogWith(R.id.ll_share_weibo);
    }

    private static Dialog shownDialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog down and skips dismissed ones, so a stale dialog with
        // the same view never wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps a view of the screen; the main looper runs first, as between a person's taps (ButterKnife drops quick repeats). */
    private static void click(Activity activity, int id) {
        // Idling first lets ButterKnife's re-enable message run, so a tap straight after another
        // is not dropped.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    private static boolean shows(Activity activity, String text) {
        return AppDriver.visibleText(activity.getWindow().getDecorView()).contains(text);
    }

    private static Intent nextStarted(Activity from, Class<?> type) {
        Intent intent;
        // The application's shadow records starts from every activity, so the starting screen does
        // not matter; non-matching intents are consumed and skipped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static RecyclerView find(View view, Class<?> adapterType) {
        // Depth-first search returning the first RecyclerView whose adapter is of the given type,
        // or null.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layOut(RecyclerView list) {
        // Exact 1080 by 1920 measure specs give the list a screen's size without a window, so it
        // creates and binds rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out before looking the row up, so rows from a new reply are bound.
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position not laid out fails with the row's position in the message.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private static void clickChild(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down then an up 50 ms later at the same point inside the view, so the view's touch
        // handling sees a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
