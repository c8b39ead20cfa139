package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.TIMServerApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.code;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Replies.pick;
import static com.dradera.zhoujianlong.stubserver.Store.contains;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/**
 * The endpoints of the discover, dynamics, groups, follows, blacklist, messages. A user's blacklist
 * ("blacklist") and hidden dynamics ("hidden_timelines") are arrays on the user's row.
 */
final class SocialEndpoints {

    private static final int GROUP_LIMIT = 200;

    private SocialEndpoints() {
    }

    static void register(StubServer s) {
        s.route("app_livelist", SocialEndpoints::liveList);
        s.route("app_timeline", SocialEndpoints::timeline);
        s.route("app_user_timeline", SocialEndpoints::userTimeline);
        s.route("app_timeline_praise", SocialEndpoints::praise);
        s.route("app_timeline_commentlist", SocialEndpoints::timelineCommentList);
        s.route("app_timeline_comment", SocialEndpoints::timelineComment);
        s.route("app_timeline_tipoff", SocialEndpoints::tipoff);
        s.route("app_timeline_addblack", SocialEndpoints::hideTimeline);
        s.route("app_user_addblack", SocialEndpoints::addBlack);
        s.route("app_user_blacklist", SocialEndpoints::blacklist);
        s.route("app_user_delblack", SocialEndpoints::delBlack);
        s.route("app_del_timeline", SocialEndpoints::delTimeline);
        s.route("app_timeline_grouplist", SocialEndpoints::timelineGroupList);
        s.route("app_create_timeline", SocialEndpoints::createTimeline);
        s.route("app_group_list", SocialEndpoints::groupList);
        s.route("app_user_group_list", SocialEndpoints::userGroupList);
        s.route("app_create_group", SocialEndpoints::createGroup);
        s.route("app_jiaqun", SocialEndpoints::joinGroup);
        s.route("app_agree_join_qroup", SocialEndpoints::agreeJoin);
        s.route("app_user_message", SocialEndpoints::userMessage);
        s.route("message_read", SocialEndpoints::messageRead);
        s.route("app_userfollow", SocialEndpoints::userFollow);
        s.route("sxjl_hot_tag2", SocialEndpoints::hotTag2);
    }

    /** Makes the IM groups of the seeded groups, as the backend keeps them in the IM cloud. */
    static void seedImGroups(Store store) {
        for (JsonObject g : store.table("groups")) {
            TIMServerApi.createGroup(str(g, "tim_group_id"), "Public", str(g, "group_name"), str(g, "owner_user_id"),
                    members(g));
        }
    }

    private static List<String> members(JsonObject g) {
        List<String> members = new ArrayList<>();
        for (JsonElement member : arr(g, "members")) {
            members.add(member.getAsString());
        }
        return members;
    }

    /** app_livelist/{user}/{offset}/{count}: the lives the user may watch, newest first. LiveListBean. */
    static Object liveList(Request req, Store store) {
        String userId = req.arg(0);
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : store.table("lives")) {
            if (!"1".equals(str(live, "view_type")) || userId.equals(str(live, "user_id"))
                    || inAnyGroup(store, str(live, "view_group_id"), userId)) {
                lives.add(live);
            }
        }
        lives.sort(Comparator.comparing((JsonObject l) -> str(l, "create_time")).reversed());
        Store.Page page = Store.page(lives, req.intArg(1, 0), req.intArg(2, 20));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject live : page.items) {
            result.add(pick(live, "id", "status", "user_id", "pull_url", "tim_group_id", "video_url", "title",
                    "cover", "visit_count"));
        }
        return obj("code", 200, "total", page.total, "next_offset", page.nextOffset, "result", array(result));
    }

    /** app_timeline/{user}/{offset}/{count}: the dynamics the user may see. TimeLineBean. */
    static Object timeline(Request req, Store store) {
        return timelines(store, req.arg(0), null, req.intArg(1, 0), req.intArg(2, 20));
    }

    /** app_user_timeline/{viewer}/{author}/{offset}/{count}: one user's dynamics. */
    static Object userTimeline(Request req, Store store) {
        return timelines(store, req.arg(0), req.arg(1), req.intArg(2, 0), req.intArg(3, 20));
    }

    private static Object timelines(Store store, String viewerId, String authorId, int offset, int count) {
        JsonObject viewer = store.user(viewerId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tl : store.table("timelines")) {
            String owner = str(tl, "user_id");
            boolean mine = owner.equals(viewerId);
            if ((authorId == null || authorId.equals(owner))
                    && (mine || !"1".equals(str(tl, "view_type")) || inAnyGroup(store, str(tl, "view_group"), viewerId))
                    && (viewer == null || mine || !contains(viewer.getAsJsonArray("blacklist"), owner)
                    && !contains(viewer.getAsJsonArray("hidden_timelines"), str(tl, "id")))) {
                rows.add(tl);
            }
        }
        rows.sort(Comparator.comparing((JsonObject t) -> str(t, "create_time")).reversed());
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject tl : Store.page(rows, offset, count).items) {
            JsonObject item = pick(tl, "id", "user_id", "anchor_id", "contents", "create_time", "images", "comment_num");
            JsonObject author = store.user(str(tl, "user_id"));
            item.addProperty("nickname", author == null ? "" : str(author, "nickname"));
            item.addProperty("avatar", author == null ? "" : str(author, "avatar"));
            JsonArray praises = tl.getAsJsonArray("praises");
            item.addProperty("praise_num", praises == null ? 0 : praises.size());
            item.addProperty("is_praise", contains(praises, viewerId) ? 1 : 0);
            result.add(item);
        }
        return obj("code", 200, "result", array(result));
    }

    /** app_timeline_praise (timeline_id): one praise per user. */
    static Object praise(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject tl = store.find("timelines", "id", req.param("timeline_id"));
        if (tl == null) {
            return code(404, "动态不存在");
        }
        JsonArray praises = arr(tl, "praises");
        if (contains(praises, str(user, "user_id"))) {
            return code(400, "已点赞");
        }
        praises.add(str(user, "user_id"));
        return code(200, "点赞成功");
    }

    /** app_timeline_commentlist/{timeline_id}: the dynamic's comments ("timeline_comments"), newest first. AlbumCommentBean. */
    static Object timelineCommentList(Request req, Store store) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : store.filter("timeline_comments", "timeline_id", req.arg(0))) {
            JsonObject item = pick(c, "id", "content", "create_time");
            JsonObject author = store.user(str(c, "user_id"));
            item.addProperty("user_name", author == null ? "" : str(author, "nickname"));
            item.addProperty("avatar", author == null ? "" : str(author, "avatar"));
            comments.add(0, item);
        }
        return obj("code", 200, "comments", array(comments));
    }

    /** app_timeline_comment (timeline_id, content): adds a comment to the dynamic and counts it in its comment_num. */
    static Object timelineComment(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject tl = store.find("timelines", "id", req.param("timeline_id"));
        if (tl == null) {
            return code(404, "动态不存在");
        }
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            return code(400, "请先编辑评论");
        }
        store.table("timeline_comments").add(obj("id", nextId(store, "timeline_comments", "id"),
                "timeline_id", tl.get("id").getAsInt(), "user_id", str(user, "user_id"), "content", content.trim(),
                "create_time", now()));
        tl.addProperty("comment_num", tl.get("comment_num").getAsInt() + 1);
        return code(200, "评论成功");
    }

    /** app_timeline_tipoff (tl_id): the report is kept in "tipoffs". */
    static Object tipoff(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        if (store.find("timelines", "id", req.param("tl_id")) == null) {
            return code(404, "动态不存在");
        }
        store.table("tipoffs").add(obj("user_id", str(user, "user_id"), "tl_id", req.param("tl_id")));
        return code(200, "举报成功，我们会尽快处理");
    }

    /** app_timeline_addblack (tl_id, anchor_user_id): hides one dynamic from the user. */
    static Object hideTimeline(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        if (store.find("timelines", "id", req.param("tl_id")) == null) {
            return code(404, "动态不存在");
        }
        addOnce(arr(user, "hidden_timelines"), req.param("tl_id"));
        return code(200, "已屏蔽该动态");
    }

    /** app_user_addblack (anchor_user_id): puts the user on the blacklist. */
    static Object addBlack(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        String other = req.param("anchor_user_id");
        if (store.user(other) == null || other.equals(str(user, "user_id"))) {
            return code(400, "无法屏蔽该用户");
        }
        addOnce(arr(user, "blacklist"), other);
        return code(200, "已屏蔽TA的动态");
    }

    /** app_user_blacklist: BlackListBean. */
    static Object blacklist(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement id : arr(user, "blacklist")) {
            JsonObject other = store.user(id.getAsString());
            if (other != null) {
                result.add(pick(other, "user_id", "avatar", "nickname"));
            }
        }
        return obj("code", 200, "result", array(result));
    }

    /** app_user_delblack (anchor_user_id): takes the user off the blacklist. */
    static Object delBlack(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonArray list = arr(user, "blacklist");
        if (!list.remove(new JsonPrimitive(String.valueOf(req.param("anchor_user_id"))))) {
            return code(404, "该用户不在黑名单中");
        }
        return code(200, "已移出黑名单");
    }

    /** app_del_timeline (timeline_id): only its author deletes it. */
    static Object delTimeline(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject tl = store.find("timelines", "id", req.param("timeline_id"));
        if (tl == null || !str(user, "user_id").equals(str(tl, "user_id"))) {
            return code(404, "动态不存在");
        }
        store.table("timelines").remove(tl);
        return code(200, "删除成功");
    }

    /** app_timeline_grouplist/{user}: the user's own groups, to choose who may see. SelectGroupBean. */
    static Object timelineGroupList(Request req, Store store) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject g : store.filter("groups", "owner_user_id", req.arg(0))) {
            result.add(obj("group_id", str(g, "group_id"), "group_name", str(g, "group_name"), "checked", false));
        }
        return obj("code", 200, "result", array(result));
    }

    /** app_create_timeline (contents, view_type, view_group, uploadimg1..N): multipart. */
    static Object createTimeline(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        String contents = req.param("contents");
        if (contents == null || contents.trim().isEmpty()) {
            return code(400, "请输入动态内容");
        }
        JsonArray images = new JsonArray();
        for (int i = 1; req.files.containsKey("uploadimg" + i); i++) {
            images.add(store.saveUpload(req.files.get("uploadimg" + i)));
        }
        store.table("timelines").add(obj("id", nextId(store, "timelines", "id"), "user_id", str(user, "user_id"),
                "anchor_id", str(user, "anchor_id"), "contents", contents, "images", images,
                "view_type", "1".equals(req.param("view_type")) ? "1" : "0", "view_group", nonNull(req.param("view_group")),
                "create_time", now(), "praises", new JsonArray(), "comment_num", 0));
        return code(200, "发布成功");
    }

    /** app_group_list: every group with the user's status in it (a guest, user_id "0", sees them unjoined). */
    static Object groupList(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null && !"0".equals(req.param("user_id"))) {
            return Replies.codeNotLoggedIn();
        }
        return groups(store, store.table("groups"), user == null ? "0" : str(user, "user_id"));
    }

    /** app_user_group_list (anchor_user_id): the anchor's groups with the user's status. */
    static Object userGroupList(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        return groups(store, store.filter("groups", "owner_user_id", req.param("anchor_user_id")), str(user, "user_id"));
    }

    private static Object groups(Store store, List<JsonObject> groups, String userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject item = pick(g, "group_id", "group_name", "tim_group_id", "face");
            String status = contains(g.getAsJsonArray("members"), userId) ? "joined"
                    : contains(g.getAsJsonArray("applicants"), userId) ? "joining"
                    : g.getAsJsonArray("members").size() >= GROUP_LIMIT ? "isfull" : "notfull";
            item.addProperty("status", status);
            result.add(item);
        }
        return obj("code", 200, "result", array(result));
    }

    /** app_create_group (group_name, uploadimg): the user owns the new group. */
    static Object createGroup(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        String name = req.param("group_name");
        if (name == null || name.trim().isEmpty()) {
            return code(400, "请输入群名称");
        }
        Request.Upload face = req.files.get("uploadimg");
        int id = nextId(store, "groups", "group_id");
        JsonArray members = new JsonArray();
        members.add(str(user, "user_id"));
        store.table("groups").add(obj("group_id", id, "group_name", name, "owner_user_id", str(user, "user_id"),
                "tim_group_id", "tg_" + id, "face", face == null ? "" : store.saveUpload(face), "status", "1",
                "members", members));
        TIMServerApi.createGroup("tg_" + id, "Public", name, str(user, "user_id"), Collections.<String>emptyList());
        return obj("code", 200, "msg", "创建成功", "tim_group_id", "tg_" + id);
    }

    /** app_jiaqun (group_id, content): asks the group's owner to let the user in. */
    static Object joinGroup(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject g = store.find("groups", "group_id", req.param("group_id"));
        if (g == null) {
            return code(404, "该群不存在");
        }
        String userId = str(user, "user_id");
        if (contains(g.getAsJsonArray("members"), userId) || contains(g.getAsJsonArray("applicants"), userId)) {
            return code(400, "已申请或已在群中");
        }
        addOnce(arr(g, "applicants"), userId);
        addMessage(store, str(g, "owner_user_id"), userId, "group", str(g, "tim_group_id"),
                str(user, "nickname") + " 申请加入 " + str(g, "group_name") + "：" + nonNull(req.param("content")));
        return code(200, "申请已发送，等待群主审核");
    }

    /** app_agree_join_qroup (tim_group_id, fans_id): the owner lets the applicant in. */
    static Object agreeJoin(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject g = store.find("groups", "tim_group_id", req.param("tim_group_id"));
        String fan = req.param("fans_id");
        if (g == null || !str(user, "user_id").equals(str(g, "owner_user_id"))) {
            return code(404, "该群不存在");
        }
        if (!arr(g, "applicants").remove(new JsonPrimitive(String.valueOf(fan)))) {
            return code(400, "该申请已处理");
        }
        arr(g, "members").add(fan);
        TIMServerApi.addGroupMember(str(g, "tim_group_id"), fan);
        for (JsonObject m : store.filter("messages", "click_id", str(g, "tim_group_id"))) {
            if (fan.equals(str(m, "sender_id"))) {
                m.addProperty("click", 0);
            }
        }
        addMessage(store, fan, str(user, "user_id"), "system", "", "你已加入群 " + str(g, "group_name"));
        return code(200, "已同意");
    }

    /** app_user_message: the user's messages, newest first, with the highest ids. UserMessageBean. */
    static Object userMessage(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        List<JsonObject> rows = new ArrayList<>(store.filter("messages", "user_id", str(user, "user_id")));
        rows.sort(Comparator.comparing((JsonObject m) -> m.get("id").getAsInt()).reversed());
        int msgMax = 0;
        int sysMax = 0;
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject m : rows) {
            int id = m.get("id").getAsInt();
            if ("system".equals(str(m, "click_type"))) {
                sysMax = Math.max(sysMax, id);
            } else {
                msgMax = Math.max(msgMax, id);
            }
            result.add(pick(m, "id", "click", "click_type", "click_id", "sender_id", "content", "create_time", "is_read"));
        }
        return obj("code", 200, "msg", "ok", "msg_maxid", msgMax, "sys_msg_maxid", sysMax, "result", array(result));
    }

    /** message_read (sys_msg_maxid, msg_maxid): marks the messages up to those ids read. */
    static Object messageRead(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        int msgMax = req.intParam("msg_maxid", 0);
        int sysMax = req.intParam("sys_msg_maxid", 0);
        for (JsonObject m : store.filter("messages", "user_id", str(user, "user_id"))) {
            int max = "system".equals(str(m, "click_type")) ? sysMax : msgMax;
            if (m.get("id").getAsInt() <= max) {
                m.addProperty("is_read", 1);
            }
        }
        return code(200, "ok");
    }

    /** app_userfollow/{user}/{offset}/{count}: the anchors the user follows. UserFollowBean. */
    static Object userFollow(Request req, Store store) {
        JsonObject user = store.user(req.arg(0));
        List<JsonObject> anchors = new ArrayList<>();
        if (user != null && user.has("follows")) {
            for (JsonElement id : user.getAsJsonArray("follows")) {
                JsonObject a = store.anchor(id.getAsString());
                if (a != null) {
                    anchors.add(a);
                }
            }
        }
        List<JsonObject> follows = new ArrayList<>();
        for (JsonObject a : Store.page(anchors, req.intArg(1, 0), req.intArg(2, 20)).items) {
            JsonObject f = pick(a, "anchor_id", "anchor_name", "anchor_img");
            f.add("anchor_user_id", a.get("user_id"));
            follows.add(f);
        }
        return obj("follows", array(follows));
    }

    /** sxjl_hot_tag2: the square's tabs. HotLabelData. */
    static Object hotTag2(Request req, Store store) {
        return obj("errorcode", 200, "results", array(store.table("hot_tags")));
    }

    private static boolean inAnyGroup(Store store, String groupIds, String userId) {
        if (groupIds == null) {
            return false;
        }
        for (String id : groupIds.split(",")) {
            JsonObject g = store.find("groups", "group_id", id.trim());
            if (g != null && contains(g.getAsJsonArray("members"), userId)) {
                return true;
            }
        }
        return false;
    }

    private static void addMessage(Store store, String to, String from, String type, String clickId, String content) {
        store.table("messages").add(obj("id", nextId(store, "messages", "id"), "user_id", to,
                "sender_id", Request.toInt(from, 0), "click", "system".equals(type) ? 0 : 1, "click_type", type,
                "click_id", clickId, "content", content, "create_time", now(), "is_read", 0));
    }

    /** The array field of row (created empty when absent). */
    private static JsonArray arr(JsonObject row, String field) {
        if (!row.has(field) || !row.get(field).isJsonArray()) {
            row.add(field, new JsonArray());
        }
        return row.getAsJsonArray(field);
    }

    private static void addOnce(JsonArray a, String value) {
        if (!contains(a, value)) {
            a.add(value);
        }
    }

    private static int nextId(Store store, String table, String field) {
        int max = 0;
        for (JsonObject row : store.table(table)) {
            max = Math.max(max, Request.toInt(str(row, field), 0));
        }
        return max + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
