package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.code;
import static com.dradera.zhoujianlong.stubserver.Replies.errorcode;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Replies.pick;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/**
 * The endpoints of the anchor pages (profile, works, news, members, rewards, certification).
 * Member anchors name their master in "master_id"; rewards are rows of "rewards" (from_user_id,
 * to_user_id, fenbei); a user's certification is kept on the user (cert_type, cert_status, is_cert).
 */
final class AnchorEndpoints {

    private AnchorEndpoints() {
    }

    static void register(StubServer s) {
        s.route("anchor_book", AnchorEndpoints::anchorBook);
        s.route("zjl_anchor", AnchorEndpoints::zjlAnchor);
        s.route("anchor_live", AnchorEndpoints::anchorLive);
        s.route("my_unread_msg_num", AnchorEndpoints::unreadMsgNum);
        s.route("fmapp_news_info", AnchorEndpoints::newsInfo);
        s.route("fmapp_sidelights", AnchorEndpoints::sidelights);
        s.route("sxjl_zhoujiaban", AnchorEndpoints::zhoujiaban);
        s.route("fmapp_apprenticebook", AnchorEndpoints::apprenticeBook);
        s.route("app_anchor_reward_rank", AnchorEndpoints::rewardRank);
        s.route("app_cert", AnchorEndpoints::cert);
        s.route("app_roleselect", AnchorEndpoints::roleSelect);
        s.route("app_cert_person", AnchorEndpoints::certPerson);
    }

    /** anchor_book/{anchor_id}: AnchorAudioBookBean, the anchor's albums. */
    static Object anchorBook(Request req, Store store) {
        if (store.anchor(req.arg(0)) == null) {
            return code(404, "主播不存在");
        }
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : CoreEndpoints.anchorBooks(store, req.arg(0))) {
            books.add(pick(book, "book_id", "book_cover", "book_name", "book_outline"));
        }
        return obj("code", 200, "books", array(books));
    }

    /** zjl_anchor: the app's anchor (the first of the table), info as AnchorInfoBean reads it. */
    static Object zjlAnchor(Request req, Store store) {
        if (store.table("anchors").isEmpty()) {
            return code(404, "主播不存在");
        }
        return obj("code", 200, "info", pick(store.table("anchors").get(0), "anchor_id", "user_id", "anchor_img",
                "anchor_name", "anchor_description"));
    }

    /**
     * anchor_live/{anchor_id}/{user_id}: create_live 1 when the user is that anchor, else the id and
     * pull address of the anchor's live now on (status 1), live_id 0 when none is.
     */
    static Object anchorLive(Request req, Store store) {
        JsonObject anchor = store.anchor(req.arg(0));
        if (anchor == null) {
            return code(404, "主播不存在");
        }
        if (str(anchor, "user_id").equals(req.arg(1))) {
            return obj("code", 200, "result", obj("create_live", 1, "live_id", 0, "pull_url", ""));
        }
        for (JsonObject live : store.filter("lives", "anchor_id", req.arg(0))) {
            if ("1".equals(str(live, "status"))) {
                return obj("code", 200, "result", obj("create_live", 0, "live_id", live.get("id"), "pull_url", live.get("pull_url")));
            }
        }
        return obj("code", 200, "result", obj("create_live", 0, "live_id", 0, "pull_url", ""));
    }

    /** my_unread_msg_num (user_id, apptoken): the user's "messages" rows not read (is_read not 1). */
    static Object unreadMsgNum(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        int count = 0;
        for (JsonObject m : store.filter("messages", "user_id", str(user, "user_id"))) {
            if (!"1".equals(str(m, "is_read"))) {
                count++;
            }
        }
        return obj("code", 200, "msg_num", String.valueOf(count));
    }

    /** fmapp_news_info/{news_id}: one news item with its HTML content. */
    static Object newsInfo(Request req, Store store) {
        JsonObject news = store.find("news", "news_id", req.arg(0));
        if (news == null) {
            return errorcode(404, "动态不存在");
        }
        return obj("errorcode", 200, "results", pick(news, "news_id", "title", "content", "public_time"));
    }

    /** fmapp_sidelights/{anchor_id}/{offset}/{count}: a page of the anchor's trivia videos. */
    static Object sidelights(Request req, Store store) {
        Store.Page page = Store.page(store.filter("sidelights", "anchor_id", req.arg(0)), req.intArg(1, 0), req.intArg(2, 6));
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject s : page.items) {
            results.add(pick(s, "title", "pic", "video"));
        }
        return obj("errorcode", 200, "total", page.total, "next_offset", page.nextOffset, "results", array(results));
    }

    /** sxjl_zhoujiaban: the address of the members' page (record "zhoujiaban"). */
    static Object zhoujiaban(Request req, Store store) {
        JsonObject page = store.record("zhoujiaban");
        if (page == null) {
            return errorcode(404, "暂无内容");
        }
        return obj("errorcode", 200, "pic", page.get("pic"));
    }

    /** fmapp_apprenticebook/{anchor_id}/{offset}/{count}: a page of the albums of the anchor's members. */
    static Object apprenticeBook(Request req, Store store) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject member : store.filter("anchors", "master_id", req.arg(0))) {
            books.addAll(CoreEndpoints.anchorBooks(store, str(member, "anchor_id")));
        }
        Store.Page page = Store.page(books, req.intArg(1, 0), req.intArg(2, 6));
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject book : page.items) {
            results.add(CoreEndpoints.bookSummary(store, book));
        }
        return obj("total", page.total, "next_offset", page.nextOffset, "books", array(results));
    }

    /** app_anchor_reward_rank/{anchor_id}: who rewarded the anchor, by the fenbei they gave, most first. */
    static Object rewardRank(Request req, Store store) {
        JsonObject anchor = store.anchor(req.arg(0));
        if (anchor == null) {
            return code(404, "主播不存在");
        }
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonObject r : store.filter("rewards", "to_user_id", str(anchor, "user_id"))) {
            sums.merge(str(r, "from_user_id"), r.get("fenbei").getAsInt(), Integer::sum);
        }
        List<JsonObject> result = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sums.entrySet()) {
            JsonObject user = store.user(e.getKey());
            if (user != null) {
                result.add(obj("nickname", str(user, "nickname"), "avatar", str(user, "avatar"), "fenbei", e.getValue()));
            }
        }
        result.sort((a, b) -> b.get("fenbei").getAsInt() - a.get("fenbei").getAsInt());
        return obj("code", 200, "result", array(result));
    }

    /** app_cert (user_id, apptoken): the user's certification: type (1 anchor, 2 organisation, 3 author) and status. */
    static Object cert(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        return obj("code", 200, "is_cert", intField(user, "is_cert"), "cert_type", intField(user, "cert_type"),
                "status", intField(user, "cert_status"));
    }

    /** app_roleselect (user_id, apptoken, user_type g / j / z): the role the user applies for. */
    static Object roleSelect(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        if (certType(req.param("user_type")) == 0) {
            return code(400, "认证类型有误");
        }
        user.addProperty("cert_role", req.param("user_type"));
        return code(200, "ok");
    }

    /**
     * app_cert_person (user_id, apptoken, realname, idnumber, mobile; files idpic1..3): the
     * application for the chosen role, kept in "certs"; the user's certification is then under review.
     */
    static Object certPerson(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        int type = certType(str(user, "cert_role"));
        if (type == 0) {
            return code(400, "请先选择认证类型");
        }
        if (isEmpty(req.param("realname")) || isEmpty(req.param("idnumber"))) {
            return code(400, "请填写身份证姓名和号码");
        }
        String[] pics = {"idpic1", "idpic2", "idpic3"};
        for (String pic : pics) {
            if (!req.files.containsKey(pic)) {
                return code(400, "请上传身份证照片");
            }
        }
        JsonObject cert = obj("user_id", str(user, "user_id"), "cert_type", type, "realname", req.param("realname"),
                "idnumber", req.param("idnumber"), "mobile", req.param("mobile"));
        for (String pic : pics) {
            cert.addProperty(pic, store.saveUpload(req.files.get(pic)));
        }
        store.table("certs").add(cert);
        user.addProperty("cert_type", type);
        user.addProperty("cert_status", 0);
        user.addProperty("is_cert", 0);
        return code(200, "提交成功");
    }

    private static int certType(String userType) {
        return "g".equals(userType) ? 1 : "j".equals(userType) ? 2 : "z".equals(userType) ? 3 : 0;
    }

    private static int intField(JsonObject o, String field) {
        return Request.toInt(str(o, field), 0);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
