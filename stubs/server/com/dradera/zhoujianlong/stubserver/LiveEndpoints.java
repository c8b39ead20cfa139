/*
 * Registers live-broadcast handlers with the StubServer; each handler reads the Request and reads
 * or changes JSON rows held by the Store in the tables "lives", "live_gifts", "rewards" and
 * "groups", then returns a reply built with Replies. A new live gets the highest existing id plus
 * 1, status 1 and push and pull URLs ending in that id. stop_live sets status 2 and a video_url
 * under /files/video, and only lives with status 2 appear in app_user_livelist. Entering a live
 * counts each viewer once and never counts the owner. A live with view_type 1 shows in search only
 * to its owner and to members of the groups listed, comma-separated, in view_group_id. app_reward
 * takes the gift's price in fenbei only when the user holds none of that gift, then records the
 * reward and replies with the gift list that app_live_gift builds.
 */
package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMServerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.code;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Replies.pick;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/**
 * The endpoints of the live broadcasts, watching, replays: table lives (status 0 not started, 1 live, 2 ended
 * with its recording in video_url; view_type 1 = only members of the groups in view_group_id), live_gifts.
 */
final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(StubServer s) {
        s.route("app_timeline_grouplist", LiveEndpoints::groupList);
        s.route("create_live", LiveEndpoints::createLive);
        s.route("app_live_in", LiveEndpoints::liveIn);
        s.route("app_live_bind_tgid", LiveEndpoints::bindTgid);
        s.route("app_live_userlist", LiveEndpoints::userList);
        s.route("stop_live", LiveEndpoints::stopLive);
        s.route("app_search_live", LiveEndpoints::searchLive);
        s.route("app_live_gift", LiveEndpoints::liveGift);
        s.route("app_reward", LiveEndpoints::reward);
        s.route("app_user_livelist", LiveEndpoints::userLiveList);
        s.route("app_del_live", LiveEndpoints::delLive);
        s.route("app_live_info", LiveEndpoints::liveInfo);
    }

    /** Makes the IM chat rooms of the seeded lives. */
    static void seedImRooms(Store store) {
        for (JsonObject live : store.table("lives")) {
            if (!str(live, "tim_group_id").isEmpty()) {
                TIMServerApi.createGroup(str(live, "tim_group_id"), "AVChatRoom", str(live, "title"),
                        str(live, "user_id"), Collections.<String>emptyList());
            }
        }
    }

    /** app_timeline_grouplist/{user_id}: the groups the user owns (who may see a live or dynamic). */
    static Object groupList(Request req, Store store) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject g : store.filter("groups", "owner_user_id", req.arg(0))) {
            result.add(pick(g, "group_id", "group_name"));
        }
        return obj("code", 200, "result", array(result));
    }

    /** create_live (user_id, apptoken, title, live_type, view_type, view_group_id; file uploadimg): a live that runs. */
    static Object createLive(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        String title = req.param("title");
        Request.Upload cover = req.files.get("uploadimg");
        if (title == null || title.trim().isEmpty() || cover == null) {
            return code(400, "请填写直播标题并选择封面");
        }
        int id = 1;
        for (JsonObject live : store.table("lives")) {
            id = Math.max(id, live.get("id").getAsInt() + 1);
        }
        JsonObject live = obj("id", id, "user_id", str(user, "user_id"), "anchor_id", str(user, "anchor_id"),
                "title", title.trim(), "live_type", req.param("live_type"), "status", 1,
                "view_type", req.intParam("view_type", 0), "view_group_id", nonNull(req.param("view_group_id")),
                "cover", store.saveUpload(cover), "pull_url", "rtmp://live.example/live/" + id,
                "push_url", "rtmp://push.example/live/" + id, "video_url", "", "tim_group_id", "",
                "visit_count", 0, "reward_num", 0, "create_time", now(), "viewers", new JsonArray());
        store.table("lives").add(live);
        return obj("code", 200, "msg", "创建成功", "result", obj("live_id", id, "push_url", str(live, "push_url")));
    }

    /** app_live_in (user_id, apptoken, live_id): the header of a live; a viewer comes in and is counted. */
    static Object liveIn(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject live = store.find("lives", "id", req.param("live_id"));
        if (live == null) {
            return code(404, "直播不存在");
        }
        String userId = str(user, "user_id");
        if (!userId.equals(str(live, "user_id")) && !Store.contains(viewers(live), userId)) {
            viewers(live).add(userId);
            live.addProperty("visit_count", live.get("visit_count").getAsInt() + 1);
        }
        return obj("code", 200, "result", header(store, live));
    }

    /** app_live_bind_tgid (user_id, apptoken, live_id, tim_group_id): the owner's chat room of the live. */
    static Object bindTgid(Request req, Store store) {
        JsonObject live = ownLive(req, store);
        if (live == null) {
            return code(404, "直播不存在");
        }
        live.addProperty("tim_group_id", req.param("tim_group_id"));
        return code(200, "绑定成功");
    }

    /** app_live_userlist/{live_id}: the viewers who came in. */
    static Object userList(Request req, Store store) {
        JsonObject live = store.find("lives", "id", req.arg(0));
        if (live == null) {
            return code(404, "直播不存在");
        }
        List<JsonObject> users = new ArrayList<>();
        for (int i = 0; i < viewers(live).size(); i++) {
            JsonObject u = store.user(viewers(live).get(i).getAsString());
            if (u != null) {
                users.add(pick(u, "user_id", "nickname", "avatar"));
            }
        }
        return obj("code", 200, "result", obj("user_count", users.size(), "user_list", array(users)));
    }

    /** stop_live (user_id, apptoken, live_id): the live ends and its recording becomes the replay. */
    static Object stopLive(Request req, Store store) {
        JsonObject live = ownLive(req, store);
        if (live == null) {
            return code(404, "直播不存在");
        }
        live.addProperty("status", 2);
        live.addProperty("video_url", "/files/video/live_" + str(live, "id") + ".mp4");
        return code(200, "直播已结束");
    }

    /** app_search_live (user_id, apptoken, search_word): the lives the user may see whose title holds the word. */
    static Object searchLive(Request req, Store store) {
        String word = nonNull(req.param("search_word")).trim();
        JsonObject user = store.authUser(req);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject live : newestFirst(store.table("lives"))) {
            if (str(live, "title").contains(word) && visible(store, live, user)) {
                result.add(pick(live, "id", "status", "title", "user_id", "pull_url", "tim_group_id", "video_url", "cover"));
            }
        }
        return obj("code", 200, "result", array(result));
    }

    /** app_live_gift (user_id, apptoken): the gifts of the live rooms, how many of each the user holds, its balance. */
    static Object liveGift(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject gift : store.table("live_gifts")) {
            JsonObject row = gift.deepCopy();
            row.addProperty("gift_count", WalletEndpoints.held(store, str(user, "user_id"), str(gift, "gift_id")));
            gifts.add(row);
        }
        return obj("code", 200, "result", obj("user_fenbei", str(user, "fenbei"), "gift_list", array(gifts)));
    }

    /**
     * app_reward (user_id, apptoken, gift_id, and to_user_id, or live_id for the live's anchor): the user gives one
     * of the gift it holds, or else pays its price in fenbei; the reward is kept (and counted on the live).
     * Replies as app_live_gift, with the balance after it.
     */
    static Object reward(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject live = store.find("lives", "id", req.param("live_id"));
        JsonObject receiver = store.user(live != null ? str(live, "user_id") : req.param("to_user_id"));
        JsonObject gift = store.find("live_gifts", "gift_id", req.param("gift_id"));
        if (receiver == null || gift == null) {
            return code(404, "礼物或打赏对象不存在");
        }
        String userId = str(user, "user_id");
        boolean held = WalletEndpoints.held(store, userId, str(gift, "gift_id")) > 0;
        int price = gift.get("gift_price").getAsInt();
        if (!held && price > user.get("fenbei").getAsInt()) {
            return code(400, "账户分贝不足，请充值！");
        }
        if (!held) {
            user.addProperty("fenbei", user.get("fenbei").getAsInt() - price);
        }
        store.table("rewards").add(obj("id", store.table("rewards").size() + 1, "from_user_id", userId,
                "to_user_id", str(receiver, "user_id"), "gift_id", gift.get("gift_id").getAsInt(), "fenbei", price,
                "paid_with", held ? "gift" : "fenbei", "create_time", now()));
        if (live != null) {
            live.addProperty("reward_num", live.get("reward_num").getAsInt() + 1);
        }
        JsonObject reply = (JsonObject) liveGift(req, store);
        reply.addProperty("msg", "打赏成功");
        return reply;
    }

    /** app_user_livelist/{user}/{anchor user}/{offset}/{count}: the anchor's ended lives, newest first. */
    static Object userLiveList(Request req, Store store) {
        List<JsonObject> ended = new ArrayList<>();
        for (JsonObject live : newestFirst(store.filter("lives", "user_id", req.arg(1)))) {
            if (live.get("status").getAsInt() == 2) {
                ended.add(pick(live, "id", "title", "cover", "create_time", "visit_count", "video_url"));
            }
        }
        Store.Page page = Store.page(ended, req.intArg(2, 0), req.intArg(3, 20));
        return obj("code", 200, "total", page.total, "next_offset", page.nextOffset, "result", array(page.items));
    }

    /** app_del_live (user_id, apptoken, live_id): removes one of the user's lives. */
    static Object delLive(Request req, Store store) {
        JsonObject live = ownLive(req, store);
        if (live == null) {
            return code(404, "直播记录不存在");
        }
        store.table("lives").remove(live);
        return code(200, "删除成功");
    }

    /** app_live_info/{liveId}: the result of a live. */
    static Object liveInfo(Request req, Store store) {
        JsonObject live = store.find("lives", "id", req.arg(0));
        if (live == null) {
            return code(404, "直播不存在");
        }
        JsonObject result = header(store, live);
        result.addProperty("visit_count", str(live, "visit_count"));
        return obj("code", 200, "msg", "", "result", result);
    }

    private static JsonObject header(Store store, JsonObject live) {
        JsonObject anchor = store.anchor(str(live, "anchor_id"));
        JsonObject owner = store.user(str(live, "user_id"));
        return obj("anchor_img", anchor != null ? str(anchor, "anchor_img") : owner == null ? "" : str(owner, "avatar"),
                "anchor_name", anchor != null ? str(anchor, "anchor_name") : owner == null ? "" : str(owner, "nickname"),
                "reward_num", str(live, "reward_num"));
    }

    /** The live of live_id when the logged-in user owns it, else null. */
    private static JsonObject ownLive(Request req, Store store) {
        JsonObject user = store.authUser(req);
        JsonObject live = store.find("lives", "id", req.param("live_id"));
        return user == null || live == null || !str(user, "user_id").equals(str(live, "user_id")) ? null : live;
    }

    private static boolean visible(Store store, JsonObject live, JsonObject user) {
        if (live.get("view_type").getAsInt() != 1) {
            return true;
        }
        String userId = user == null ? "" : str(user, "user_id");
        if (userId.equals(str(live, "user_id"))) {
            return true;
        }
        for (String groupId : str(live, "view_group_id").split(",")) {
            JsonObject group = store.find("groups", "group_id", groupId.trim());
            if (group != null && Store.contains(group.getAsJsonArray("members"), userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray viewers(JsonObject live) {
        if (!live.has("viewers")) {
            live.add("viewers", new JsonArray());
        }
        return live.getAsJsonArray("viewers");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> lives) {
        List<JsonObject> sorted = new ArrayList<>(lives);
        sorted.sort(Comparator.comparing((JsonObject l) -> str(l, "create_time")).reversed());
        return sorted;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
