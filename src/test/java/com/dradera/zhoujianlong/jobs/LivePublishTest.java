/*
 * Robolectric tests for an anchor's live broadcast. An anchor logs in against the stub server,
 * reaches PublishLivingActivity from the discover tab, fills in a title and a cover, starts the
 * live, and gets a gift message sent through the IM SDK as another user. The anchor then ends the
 * live with back and a confirm. A second test checks the title and cover checks on the start
 * button. The static helpers started, click, withText and row are also used by LiveCourseTest, and
 * the server field lets the tests read through store() what the app wrote.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LiveOverActivity;
import com.dradera.zhoujianlong.activity.PublishLivingActivity;
import com.dradera.zhoujianlong.adapter.LiveMessageAdapter;
import com.dradera.zhoujianlong.bean.LiveMessage;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.dradera.zhoujianlong.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An anchor starts a live from the discover tab, gets a viewer's gift, and ends it. */
@RunWith(RobolectricTestRunner.class)
public class LivePublishTest {

    /**
     * Set anew before each test, so no test sees another test's records.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** The next started activity of the given class. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent;
        // Drains the activity's queue of started intents: intents of other classes are consumed
        // and dropped, so a later call will not see them. When the queue runs empty, the test
        // fails.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Taps a view and lets the main looper run (the app's click binding ignores a second tap in the same frame). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that checks a node before its children, in index order, and returns the
     * first TextView whose text matches exactly, or null. Button extends TextView, so this finds a
     * dialog button by its label.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view at position of a laid-out list. */
    static View row(RecyclerView list, int position) throws Exception {
        // The holder exists only once the adapter has data and that position has been laid out; it
        // is looked up again because the lambda's result is not kept.
        AppDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PublishLivingActivity openFromDiscover() throws Exception {
        HomeActivity home = AppHost.startFromLauncher(false);
        click(home.findViewById(R.id.index_bottom_bar_discover));
        AppDriver.settle();
        click(home.findViewById(R.id.iv_goto_live));
        return Robolectric.buildActivity(PublishLivingActivity.class, started(home, PublishLivingActivity.class)).setup().get();
    }

    /**
     * The picker is never run: the test answers the recorded request itself with a one-item
     * selection carrying a compress path.
     */
    private static void pickCover(PublishLivingActivity live) throws Exception {
        click(live.findViewById(R.id.iv_cover));
        ShadowActivity.IntentForResult pick = shadowOf(live).getNextStartedActivityForResult();
        // A few bytes are written so that the path names a real, non-empty file.
        File file = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // receiveResult matches pick.intent to its request code and delivers the result to the
        // activity.
        shadowOf(live).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    @Test
    public void anchorStartsALiveGetsAGiftAndEndsIt() throws Exception {
        login(server, "1002");
        PublishLivingActivity live = openFromDiscover();
        RecyclerView groups = live.findViewById(R.id.recyclerView);
        // Waits until two groups have loaded; view_group_id is later expected to be "1,2".
        AppDriver.idleUntil(() -> groups.getAdapter().getItemCount() == 2);
        ((EditText) live.findViewById(R.id.edit_title)).setText("三国夜话");
        pickCover(live);
        click(live.findViewById(R.id.iv_permission_part));
        click(live.findViewById(R.id.tv_start_live));
        // tv_live_people becoming visible marks a live that has started, after which the setup
        // panel ll_add_living must be gone.
        AppDriver.idleUntil(() -> live.findViewById(R.id.tv_live_people).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.findViewById(R.id.ll_add_living).getVisibility());
        JsonObject created = server.store().find("lives", "title", "三国夜话");
        assertEquals("1,2", created.get("view_group_id").getAsString());
        assertEquals(1, created.get("status").getAsInt());
        String room = created.get("tim_group_id").getAsString();
        // The created live must carry a non-empty IM group id; the gift message below is sent to
        // that group.
        assertFalse(room.isEmpty());

        // A viewer on another device gives a diamond microphone through IM: the one in-process IM stand-in is
        // that device for the message, then the anchor's again (the app logged the anchor in at start).
        TIMManager.getInstance().login("1001", "", null);
        TIMGroupManager.getInstance().applyJoinGroup(room, "", null);
        TIMTextElem elem = new TIMTextElem();
        // The body is JSON text, and the wait below looks for its content value among the
        // adapter's LiveMessage items.
        elem.setText("{\"type\":1,\"userName\":\"听书人小李\",\"content\":\"送出了一个钻石话筒\"}");
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, room).sendMessage(message, null);
        TIMManager.getInstance().login("1002", "", null);
        LiveMessageAdapter messages = (LiveMessageAdapter) ((RecyclerView) live.findViewById(R.id.recyclerview_message)).getAdapter();
        // The wait ends only once some message's content equals the gift text exactly.
        AppDriver.idleUntil(() -> {
            for (LiveMessage m : messages.getData()) {
                if ("送出了一个钻石话筒".equals(m.getContent())) {
                    return true;
                }
            }
            return false;
        });
        AppDriver.settle();
        // After the gift message arrives and the app settles, flashview is visible.
        assertEquals(View.VISIBLE, live.findViewById(R.id.flashview).getVisibility());

        // Back asks first; the screen stays until the anchor confirms.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is sent as a down and an up event; afterwards the activity must still be running
        // while the dialog is open.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(live.isFinishing());
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppDriver.idleUntil(live::isFinishing);
        // status moves from 1 while live to 2 once the live is ended.
        assertEquals(2, created.get("status").getAsInt());
        Intent over = started(live, LiveOverActivity.class);
        // getIntExtra falls back to 0, so a missing liveId extra fails this check.
        assertEquals(created.get("id").getAsInt(), over.getIntExtra("liveId", 0));
    }

    @Test
    public void startNeedsTitleAndCoverAndCameraWaitsForTheLive() throws Exception {
        login(server, "1002");
        // Built directly, without an intent from the home screen.
        PublishLivingActivity live = Robolectric.buildActivity(PublishLivingActivity.class).setup().get();
        // change_camera is tapped before any live exists, and the test continues without an error.
        click(live.findViewById(R.id.change_camera));
        click(live.findViewById(R.id.tv_start_live));
        assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.edit_title)).setText("夜话");
        // With a title but no cover, the toast moves on to the cover check.
        click(live.findViewById(R.id.tv_start_live));
        assertEquals("请选择一张封面图", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        // Neither failed start created a record on the server.
        assertTrue(server.store().filter("lives", "title", "夜话").isEmpty());
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no live running, back finishes the screen at once, with no confirm dialog as in the
        // first test.
        assertTrue(live.isFinishing());
    }
}
