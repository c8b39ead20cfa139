/*
 * Covers an anchor publishing a dynamic with two pictures restricted to groups and then deleting
 * it from his own list, and a reader commenting on a dynamic. Each test runs against a stub server
 * it starts itself. withText finds a view by exact text, click taps and runs the main looper, and
 * pick answers the gallery request the screen started with files written to the cache directory.
 * Rows, fragment lookup and text flattening come from SocialDiscoverTest; outcomes are checked in
 * the store's timelines table and on screen.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.DynamicCommentDetailsActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.PublishDynamicActivity;
import com.dradera.zhoujianlong.activity.UserDynamicActivity;
import com.dradera.zhoujianlong.fragment.DiscoverAnchorDynamicFragment;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.dradera.zhoujianlong.AppDriver.login;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.child;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.row;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An anchor publishes a dynamic with pictures for some groups, then deletes it from his list; a reader comments on one. */
@RunWith(RobolectricTestRunner.class)
public class SocialDynamicsTest {

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    static View withText(View view, String text) {
        // contentEquals compares characters, so styled text matches too; the search is depth-first
        // in child order, returns the first match and gives null when none exists.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** A tap; the looper then runs what it posted (ButterKnife takes one tap per frame). */
    static void click(View view) {
        view.performClick();
        // idleMainLooper runs the tasks already due without moving the clock forward.
        ShadowLooper.idleMainLooper();
    }

    /** Answers the gallery the screen opened with picture files. */
    static void pick(Activity activity, String... names) throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            // Each name becomes a file in the app's cache directory; Files.write overwrites one
            // left by an earlier call.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // A few fixed bytes make the file non-empty; the same path is set as both path and
            // compress path, typed image/jpeg.
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setPictureType("image/jpeg");
            picked.add(media);
        }
        // The screen must already have started an activity for result before pick is called; that
        // intent is answered with RESULT_OK and the list under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    @Test
    public void publishWithPicturesForGroupsThenDelete() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        RecyclerView groups = publish.findViewById(R.id.groupRecyclerView);
        // Both groups must be loaded before anything is tapped.
        AppDriver.idleUntil(() -> groups.getAdapter().getItemCount() == 2);

        // Publishing with no text must be refused with a toast.
        click(publish.findViewById(R.id.tv_right));
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        ((TextView) publish.findViewById(R.id.edit_title)).setText("新书预告：水浒传");
        // Part visibility is chosen, then row 0 of the recyclerView list is tapped; the stored
        // view_group must then be 1,2.
        click(publish.findViewById(R.id.iv_permission_part));
        row(publish.findViewById(R.id.recyclerView), 0).performClick();
        pick(publish, "a.jpg", "b.jpg");
        // Tapped without the looper run; the wait below lets the upload finish and the screen
        // close.
        publish.findViewById(R.id.tv_right).performClick();
        AppDriver.idleUntil(publish::isFinishing);
        List<JsonObject> rows = server.store().table("timelines");
        // The new dynamic is taken as the last row of the timelines table.
        JsonObject made = rows.get(rows.size() - 1);
        assertEquals("新书预告：水浒传", made.get("contents").getAsString());
        assertEquals("1,2", made.get("view_group").getAsString());
        assertEquals(2, made.getAsJsonArray("images").size());

        // his own list shows it with his other two; deleting asks first
        UserDynamicActivity mine = Robolectric.buildActivity(UserDynamicActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // His list must hold three dynamics including the new one, and none by another author such
        // as 第一次录童话.
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertTrue(text(mine).contains("新书预告") && text(mine).contains("今晚八点"));
        assertFalse(text(mine).contains("第一次录童话"));
        first.findViewById(R.id.iv_del_dynamic).performClick();
        // The confirm button is found by its text 确定 inside the latest dialog's window.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Three timelines must remain in the store after the delete.
        assertEquals(3, server.store().table("timelines").size());
    }

    @Test
    public void readerCommentsOnADynamic() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        DiscoverAnchorDynamicFragment dynamics = child(home.getSupportFragmentManager().getFragments(),
                DiscoverAnchorDynamicFragment.class);
        RecyclerView dynList = dynamics.getView().findViewById(R.id.recyclerView);
        // All three dynamics must be loaded before row 2's comment button is tapped.
        AppDriver.idleUntil(() -> dynList.getAdapter().getItemCount() == 3);
        row(dynList, 2).findViewById(R.id.layout_comment).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The details screen is built from the intent the comment tap queued.
        DynamicCommentDetailsActivity screen = Robolectric.buildActivity(DynamicCommentDetailsActivity.class, next).setup().get();
        RecyclerView comments = screen.findViewById(R.id.recyclerView);
        AppDriver.idleUntil(() -> text(screen).contains("准时来听"));
        assertTrue(text(screen).contains("周建龙") && text(screen).contains("今晚八点《三国演义》更新第三回。")
                && text(screen).contains("2022-03-10 18:00:00") && text(screen).contains("夜读"));
        // The post row's grid_images must hold exactly one child, one per picture of that dynamic.
        assertEquals(1, ((GridLayout) row(screen.findViewById(R.id.rv_post), 0).findViewById(R.id.grid_images)).getChildCount());

        // Sending with an empty box must be refused with a toast.
        click(screen.findViewById(R.id.tv_send));
        assertEquals("请先编辑评论", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.editText)).setText("第三回讲得好");
        click(screen.findViewById(R.id.tv_send));
        // The new comment must appear as the second row, shown under the name 听书人小李.
        AppDriver.idleUntil(() -> comments.getAdapter().getItemCount() == 2 && text(screen).contains("第三回讲得好"));
        assertTrue(text(screen).contains("听书人小李"));
        // onResume is called directly so the Discover list reloads, and row 2 must then count 评论
        // 2.
        dynamics.onResume();
        AppDriver.idleUntil(() -> AppDriver.visibleText(row(dynList, 2)).contains("评论 2"));
    }
}
