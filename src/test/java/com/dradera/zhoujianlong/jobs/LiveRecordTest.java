/*
 * Drives the live-record and replay screens under Robolectric against a stub server that is
 * started before each test and stopped after it. The records helper opens an anchor's record list,
 * waits for its two rows, and confirms the delete of the first row in the dialog. Each test then
 * reads the stub store to see whether the delete took effect, which depends on whether the
 * logged-in user owns the records. The replay path goes from search to the ended-live screen to
 * the video player, and each screen is built from the intent the previous one started.
 */
package com.dradera.zhoujianlong.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.LiveOverActivity;
import com.dradera.zhoujianlong.activity.LiveRecordActivity;
import com.dradera.zhoujianlong.activity.PlayVideoActivity;
import com.dradera.zhoujianlong.activity.SearchLiveActivity;
import com.dradera.zhoujianlong.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An anchor's live records, and a listener's replay of an ended live. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecordTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * Waits for exactly two rows, taps the first row's delete icon and presses 确定 in the latest
     * dialog. It returns right after the click, so each caller waits for the outcome it expects.
     */
    private LiveRecordActivity records(String anchorUserid) throws Exception {
        LiveRecordActivity records = Robolectric.buildActivity(LiveRecordActivity.class,
                new Intent().putExtra("anchorUserid", anchorUserid)).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        LivePublishTest.click(LivePublishTest.row(list, 0).findViewById(R.id.iv_del_live));
        LivePublishTest.click(LivePublishTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        return records;
    }

    @Test
    public void anchorDeletesARecordAndAListenerWatchesAReplay() throws Exception {
        // Logged in as the owner, so the delete goes through: the list drops from two rows to one,
        // and the store no longer finds the live with id 2.
        AppDriver.login(server, "1002");
        LiveRecordActivity records = records("1002");
        RecyclerView list = records.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNull(server.store().find("lives", "id", 2));

        // Switching to user 1001 makes the replay a listener's view. The 三国 search must yield one
        // row, and tapping it starts LiveOverActivity, which is built here from that started
        // intent.
        AppDriver.login(server, "1001");
        SearchLiveActivity search = Robolectric.buildActivity(SearchLiveActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEdit)).setText("三国");
        LivePublishTest.click(search.findViewById(R.id.iv_search));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> found.getAdapter().getItemCount() == 1);
        LivePublishTest.click(LivePublishTest.row(found, 0));
        LiveOverActivity over = Robolectric.buildActivity(LiveOverActivity.class,
                LivePublishTest.started(search, LiveOverActivity.class)).setup().get();
        // Waits for the anchor name before tapping replay, so the tap acts on a screen that has
        // loaded its live.
        AppDriver.idleUntil(() -> "周建龙".equals(((TextView) over.findViewById(R.id.tv_anchor_name)).getText().toString()));
        LivePublishTest.click(over.findViewById(R.id.tv_back_see));
        Intent replay = LivePublishTest.started(over, PlayVideoActivity.class);
        // Only the path suffix is checked, so the assertion holds whatever host the stub server
        // puts in the URL.
        assertTrue(replay.getStringExtra("videoUrl").endsWith("/files/video/live_1.mp4"));
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, replay).setup().get();
        assertTrue(AppDriver.visibleText(player.getWindow().getDecorView()).contains("三国答疑"));
    }

    @Test
    public void othersRecordsStayAndUnknownLiveIsReported() throws Exception {
        // User 1001 deletes from 1002's list, so the delete is refused with a toast and both of
        // 1002's lives stay in the store.
        AppDriver.login(server, "1001");
        LiveRecordActivity records = records("1002");
        AppDriver.idleUntil(() -> "直播记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().filter("lives", "user_id", "1002").size());

        // 99 is an id the store lacks, so the ended-live screen reports it with a toast.
        Robolectric.buildActivity(LiveOverActivity.class, new Intent().putExtra("liveId", 99)).setup();
        AppDriver.idleUntil(() -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
