/*
 * Robolectric tests that drive the group, follow, blacklist and message-reminder screens against a
 * stub server and then check both what the screens show and what the server's store holds. Each
 * test starts the server, logs a user in, builds an activity, clicks its views and waits with
 * AppDriver.idleUntil for the replies before asserting. Tests that switch users call login or
 * loginBoth again partway through. Screens that are already open are paused and resumed so they
 * load again for the new user. The row, text, click and pick helpers come from the sibling
 * discover and dynamics tests.
 */
package com.dradera.zhoujianlong.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AnchorGroupActivity;
import com.dradera.zhoujianlong.activity.AnchorInfoActivity;
import com.dradera.zhoujianlong.activity.ApplyAddGroupActivity;
import com.dradera.zhoujianlong.activity.BlacklistActivity;
import com.dradera.zhoujianlong.activity.CreateGroupActivity;
import com.dradera.zhoujianlong.activity.PlayAlbumActivity;
import com.dradera.zhoujianlong.activity.TIMChatActivity;
import com.dradera.zhoujianlong.activity.UserFocusActivity;
import com.dradera.zhoujianlong.activity.UserGroupActivity;
import com.dradera.zhoujianlong.activity.UserMessageRemindActivity;
import com.dradera.zhoujianlong.stubserver.Store;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dradera.zhoujianlong.AppDriver.login;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.row;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.text;
import static com.dradera.zhoujianlong.jobs.SocialDynamicsTest.click;
import static com.dradera.zhoujianlong.jobs.SocialDynamicsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups and group chat, follows and blacklist, messages. */
@RunWith(RobolectricTestRunner.class)
public class SocialGroupsTest {

    @After
    public void tearDown() {
        // JUnit runs this after each test, pass or fail, so the server each test starts is always
        // stopped.
        AppDriver.stopServer();
    }

    /** Logs userId in and starts the app, which logs the user in to IM (HomeActivity). */
    static void loginBoth(StubServer server, String userId) throws Exception {
        login(server, userId);
        AppHost.startFromLauncher(false);
        // The wait compares the IM SDK's current login user with userId, so a second loginBoth for
        // another user does not pass on the earlier user's IM session.
        AppDriver.idleUntil(() -> userId.equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void createGroupAndApplyToJoinWithVerification() throws Exception {
        StubServer server = AppDriver.startServer();
        loginBoth(server, "1001");
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are clicked.
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // The name is checked before the cover: with both missing, the first toast asks for the
        // group name.
        click(create.findViewById(R.id.tv_create_group));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.editText)).setText("评书迷");
        // With a name set but no cover, the second check fires.
        click(create.findViewById(R.id.tv_create_group));
        assertEquals("请选择群头像", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.iv_cover));
        pick(create, "face.jpg");
        click(create.findViewById(R.id.tv_create_group));
        // the screen closes once the IM group is made too
        AppDriver.idleUntil(create::isFinishing);
        JsonObject group = server.store().find("groups", "group_name", "评书迷");
        assertEquals("1001", group.get("owner_user_id").getAsString());
        assertTrue(group.get("face").getAsString().length() > 0);

        // The store keeps the group made above, because the same server keeps running across the
        // user switch.
        loginBoth(server, "1003");
        ApplyAddGroupActivity apply = Robolectric.buildActivity(ApplyAddGroupActivity.class,
                new Intent().putExtra("groupId", "1")).setup().get();
        // An empty verification message is refused with a toast, and the screen stays open.
        click(apply.findViewById(R.id.tv_apply_add_group));
        assertEquals("请输入验证消息", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.editText)).setText("想听三国");
        click(apply.findViewById(R.id.tv_apply_add_group));
        AppDriver.idleUntil(apply::isFinishing);
        assertTrue(Store.contains(server.store().find("groups", "group_id", 1).getAsJsonArray("applicants"), "1003"));
        // The request notice is looked for among the messages stored for user_id 1002. Only the
        // last one is checked, since that user can hold earlier messages too.
        List<JsonObject> toOwner = server.store().filter("messages", "user_id", "1002");
        assertTrue(toOwner.get(toOwner.size() - 1).get("content").getAsString().endsWith("想听三国"));
    }

    @Test
    public void ownerAgreesToJoinRequestAndAlbumMessageOpensAlbum() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1002");
        ActivityController<UserMessageRemindActivity> controller = Robolectric.buildActivity(UserMessageRemindActivity.class).setup();
        UserMessageRemindActivity reminders = controller.get();
        // The wait needs both the request text and the agree label, because the list fills in
        // after setup returns.
        AppDriver.idleUntil(() -> text(reminders).contains("申请加入 武侠夜话") && text(reminders).contains("同意"));
        RecyclerView list = reminders.findViewById(R.id.recyclerView);
        // Row 0 is the join request. Once its agree reply arrives the agree label disappears,
        // which is the condition awaited next.
        row(list, 0).findViewById(R.id.tv_agree_group).performClick();
        AppDriver.idleUntil(() -> !text(reminders).contains("同意"));
        // Agreeing puts 1003 into group 2's members and sets is_read to 1 on message 3.
        assertTrue(Store.contains(server.store().find("groups", "group_id", 2).getAsJsonArray("members"), "1003"));
        assertEquals(1, server.store().find("messages", "id", 3).get("is_read").getAsInt());

        // another user: the album message opens the album
        login(server, "1001");
        // The same activity is reused, so pausing and resuming it makes the list load again for
        // 1001.
        controller.pause().resume();
        AppDriver.idleUntil(() -> text(reminders).contains("《三国演义》更新了第三回"));
        row(list, 1).performClick();
        // getNextStartedActivity hands back the intent that the click queued, without running that
        // activity.
        Intent album = shadowOf(reminders).getNextStartedActivity();
        assertEquals(PlayAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(101, album.getIntExtra("book_id", 0));

        // a stale login empties the list and says so
        AppDriver.login("1001", "stale");
        controller.pause().resume();
        AppDriver.idleUntil(() -> !text(reminders).contains("《三国演义》"));
        assertEquals("登录超时,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followsOpenTheAnchorAndBlacklistEntriesAreRemoved() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1003");
        UserFocusActivity focus = Robolectric.buildActivity(UserFocusActivity.class).setup().get();
        AppDriver.idleUntil(() -> text(focus).contains("周建龙") && text(focus).contains("小周"));
        // Row 1 passes both the anchor id and the anchor's user id as string extras.
        row(focus.findViewById(R.id.recyclerView), 1).performClick();
        Intent anchor = shadowOf(focus).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("401", anchor.getStringExtra("anchor_id"));
        assertEquals("1004", anchor.getStringExtra("anchor_user_id"));

        JsonArray black = new JsonArray();
        black.add("1002");
        black.add("1004");
        // The user keeps this same JsonArray object, so removals made by the server can be seen
        // through the local reference.
        server.store().user("1003").add("blacklist", black);
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        AppDriver.idleUntil(() -> text(blacklist).contains("周建龙") && text(blacklist).contains("小周"));
        // Row 0's remove button drops the first listed entry. The wait then checks that one name
        // is gone and the other is still shown.
        row(blacklist.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_remove_black).performClick();
        AppDriver.idleUntil(() -> !text(blacklist).contains("周建龙") && text(blacklist).contains("小周"));
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        // Two entries minus the one removed leaves 1.
        assertEquals(1, black.size());
    }

    /** The chat's messages, one a line. */
    private static String messages(TIMChatActivity chat) {
        // Each item is appended through its toString, so the checks below match lines such as
        // "我：text" for the user's own sends and "1001：text" for another sender.
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.lv_messages)).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            sb.append(adapter.getItem(i)).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void membersChatInTheAnchorsGroupOnceLetIn() throws Exception {
        StubServer server = AppDriver.startServer();
        loginBoth(server, "1001");
        AnchorGroupActivity groups = Robolectric.buildActivity(AnchorGroupActivity.class,
                new Intent().putExtra("anchor_user_id", "1002")).setup().get();
        AppDriver.idleUntil(() -> text(groups).contains("三国书友群") && text(groups).contains("武侠夜话"));
        // The click only queues an intent. The test builds the chat activity from that intent
        // itself.
        row(groups.findViewById(R.id.recyclerView), 0).performClick();
        Intent chatOne = shadowOf(groups).getNextStartedActivity();
        TIMChatActivity member = Robolectric.buildActivity(TIMChatActivity.class, chatOne).setup().get();
        ((TextView) member.findViewById(R.id.et_input)).setText("第一回讲得好");
        click(member.findViewById(R.id.tv_send));
        AppDriver.idleUntil(() -> messages(member).contains("我：第一回讲得好"));

        // the owner reads it, from the list of the IM groups they are in
        loginBoth(server, "1002");
        UserGroupActivity mine = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
        AppDriver.idleUntil(() -> text(mine).contains("三国书友群") && text(mine).contains("武侠夜话"));
        // Row 0 is the same group 1001 wrote in, so the owner sees that message under 1001's id.
        row(mine.findViewById(R.id.recyclerView), 0).performClick();
        TIMChatActivity owner = Robolectric.buildActivity(TIMChatActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        AppDriver.idleUntil(() -> messages(owner).contains("1001：第一回讲得好"));

        // 1003 is only an applicant of 武侠夜话: no chat until the owner agrees
        loginBoth(server, "1003");
        AnchorGroupActivity applicant = Robolectric.buildActivity(AnchorGroupActivity.class,
                new Intent().putExtra("anchor_user_id", "1002")).setup().get();
        AppDriver.idleUntil(() -> text(applicant).contains("武侠夜话"));
        row(applicant.findViewById(R.id.recyclerView), 1).performClick();
        // The toast arrives with the asynchronous reply, so the test waits for it instead of
        // asserting it at once.
        AppDriver.idleUntil(() -> "等待审核中".equals(ShadowToast.getTextOfLatestToast()));
        // The chat intent is copied from chatOne with its chatInfo swapped for group tg_2, so the
        // chat opens directly even though the group list refused to open it.
        Intent chatTwo = new Intent(chatOne).putExtra("chatInfo", chatInfo("tg_2", "武侠夜话"));
        TIMChatActivity outsider = Robolectric.buildActivity(TIMChatActivity.class, chatTwo).setup().get();
        // String.valueOf turns a null latest toast into "null", so the check cannot throw. Loading
        // the chat as a non-member must fail with a toast.
        AppDriver.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("消息加载失败"));
        loginBoth(server, "1002");
        UserMessageRemindActivity remind = Robolectric.buildActivity(UserMessageRemindActivity.class).setup().get();
        AppDriver.idleUntil(() -> text(remind).contains("同意"));
        row(remind.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_agree_group).performClick();
        AppDriver.idleUntil(() -> !text(remind).contains("同意"));
        loginBoth(server, "1003");
        // A new activity built from the same chatTwo intent now loads and sends, because the
        // owner's agreement made 1003 a member.
        TIMChatActivity joined = Robolectric.buildActivity(TIMChatActivity.class, chatTwo).setup().get();
        ((TextView) joined.findViewById(R.id.et_input)).setText("爱听武侠");
        click(joined.findViewById(R.id.tv_send));
        AppDriver.idleUntil(() -> messages(joined).contains("我：爱听武侠"));
    }

    /**
     * Builds a group-type ChatInfo from an IM group id and a display name. Fields not set here
     * keep their defaults.
     */
    private static ChatInfo chatInfo(String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId(id);
        info.setChatName(name);
        return info;
    }
}
