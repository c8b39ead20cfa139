package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.code;
import static com.dradera.zhoujianlong.stubserver.Replies.errorcode;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Replies.pick;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/**
 * The endpoints of the start screens: version checks, user info, login, and the home tab
 * (banner, anchor, news, newest album, anchor's albums).
 */
final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(StubServer s) {
        s.route("zjl_versionupdate", CoreEndpoints::versionUpdate);
        s.route("app_versionupdate", CoreEndpoints::versionUpdate);
        s.route("app_user", CoreEndpoints::appUser);
        s.route("fmapp_user", CoreEndpoints::fmappUser);
        s.route("app_checklogin", CoreEndpoints::checkLogin);
        s.route("app_saveuser", CoreEndpoints::saveUser);
        s.route("zjl_anchor_index_banner", CoreEndpoints::anchorIndexBanner);
        s.route("fmapp_anchor", CoreEndpoints::fmappAnchor);
        s.route("fmapp_news", CoreEndpoints::fmappNews);
        s.route("fmapp_anchor_new", CoreEndpoints::fmappAnchorNew);
        s.route("fmapp_anchorbook6", CoreEndpoints::fmappAnchorBook6);
    }

    /**
     * {version}/{channel}: msg "found" with the latest version's info when it is newer than the
     * caller's version code.
     */
    static Object versionUpdate(Request req, Store store) {
        JsonObject latest = store.record("version");
        int current = req.intArg(0, 0);
        if (latest != null && latest.get("version_no").getAsInt() > current) {
            return obj("code", 200, "msg", "found", "info", latest);
        }
        return obj("code", 200, "msg", "latest");
    }

    /** app_user/{user_id}: CurrentUserInfoBean. */
    static Object appUser(Request req, Store store) {
        JsonObject user = store.user(req.arg(0));
        if (user == null) {
            return obj("code", 404, "error_msg", "用户不存在");
        }
        JsonObject info = pick(user, "user_id", "nickname", "avatar", "profile", "gender", "fenbei",
                "is_anchor", "anchor_id", "reward_num");
        String anchorId = str(user, "anchor_id");
        info.addProperty("fans_num", String.valueOf(anchorId == null || anchorId.isEmpty() ? 0 : store.fansCount(anchorId)));
        int follows = user.has("follows") ? user.getAsJsonArray("follows").size() : 0;
        return obj("code", 200, "user_info", info, "user_follow", obj("total", follows));
    }

    /** fmapp_user (user_id, apptoken): UserInfoData. */
    static Object fmappUser(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.errorcodeNotLoggedIn();
        }
        return obj("errorcode", 200, "results", pick(user, "user_id", "nickname", "avatar", "profile", "fenbei"));
    }

    /** app_checklogin (username = mail or mobile, password, product): AccountLoginBean. */
    static Object checkLogin(Request req, Store store) {
        JsonObject user = store.userByLogin(req.param("username"));
        String password = req.param("password");
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            return code(400, "用户名或密码错误");
        }
        return loginReply(store, user);
    }

    /**
     * app_saveuser (uid, name, gender, iconurl, source, union_id, ...): login through WeChat, QQ or
     * Weibo; the first login from a source's uid creates the user. ThreeLoginBean.
     */
    static Object saveUser(Request req, Store store) {
        String uid = req.param("uid");
        String source = req.param("source");
        if (uid == null || uid.isEmpty() || source == null || source.isEmpty()) {
            return code(400, "缺少第三方账号信息");
        }
        String login = source + ":" + uid;
        JsonObject user = store.find("users", "third_login", login);
        if (user == null) {
            user = store.addUser(obj("third_login", login, "nickname", nonNull(req.param("name")),
                    "avatar", nonNull(req.param("iconurl")), "gender", nonNull(req.param("gender"))));
        }
        return loginReply(store, user);
    }

    private static Object loginReply(Store store, JsonObject user) {
        String token = store.issueToken(user);
        return obj("code", 200, "msg", "登录成功", "user_info",
                obj("user_id", str(user, "user_id"), "apptoken", token, "nickname", str(user, "nickname"),
                        "avatar", str(user, "avatar")));
    }

    /** zjl_anchor_index_banner: {code, result: [type, type_id, title, link, pic]}. */
    static Object anchorIndexBanner(Request req, Store store) {
        return obj("code", 200, "result", array(store.table("banners")));
    }

    /** fmapp_anchor (user_id, apptoken, anchor_id): AnchorInfoData, results = the anchor. */
    static Object fmappAnchor(Request req, Store store) {
        JsonObject anchor = store.anchor(req.param("anchor_id"));
        if (anchor == null) {
            return errorcode(404, "主播不存在");
        }
        JsonObject results = anchor.deepCopy();
        results.addProperty("fans_num", store.fansCount(str(anchor, "anchor_id")));
        return obj("errorcode", 200, "results", results);
    }

    /** fmapp_news/{anchor_id}/{offset}/{count}: the anchor's news, newest first. */
    static Object fmappNews(Request req, Store store) {
        List<JsonObject> news = new ArrayList<>(store.filter("news", "anchor_id", req.arg(0)));
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "public_time")).reversed());
        Store.Page page = Store.page(news, req.intArg(1, 0), req.intArg(2, 10));
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject n : page.items) {
            results.add(pick(n, "news_id", "title", "public_time"));
        }
        return obj("errorcode", 200, "total", page.total, "next_offset", page.nextOffset, "results", array(results));
    }

    /** fmapp_anchor_new (anchor_id): the anchor's newest album, results = one book. */
    static Object fmappAnchorNew(Request req, Store store) {
        List<JsonObject> books = anchorBooks(store, req.param("anchor_id"));
        if (books.isEmpty()) {
            return errorcode(404, "暂无作品");
        }
        JsonObject book = bookSummary(store, books.get(0));
        JsonArray articles = books.get(0).getAsJsonArray("articles");
        if (articles != null && articles.size() > 0) {
            book.add("audio", articles.get(0).getAsJsonObject().get("audio"));
        }
        return obj("errorcode", 200, "results", book);
    }

    /** fmapp_anchorbook6 (anchor_id): the anchor's six newest albums. */
    static Object fmappAnchorBook6(Request req, Store store) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject book : Store.page(anchorBooks(store, req.param("anchor_id")), 0, 6).items) {
            results.add(bookSummary(store, book));
        }
        return obj("errorcode", 200, "results", array(results));
    }

    /** The albums of an anchor, newest first. */
    static List<JsonObject> anchorBooks(Store store, String anchorId) {
        List<JsonObject> books = new ArrayList<>(store.filter("albums", "anchor_id", anchorId));
        books.sort(Comparator.comparing((JsonObject b) -> str(b, "public_time")).reversed());
        return books;
    }

    /** An album as list screens read it (cover under both names the beans use). */
    static JsonObject bookSummary(Store store, JsonObject album) {
        JsonObject book = pick(album, "book_id", "book_name", "book_cover", "book_outline", "anchor", "anchor_id",
                "author", "book_status", "first_tag_id", "public_time", "play_num");
        book.add("book_img", album.get("book_cover"));
        book.addProperty("fav_num", store.favCount(str(album, "book_id")));
        JsonArray articles = album.getAsJsonArray("articles");
        book.addProperty("book_sectcount", articles == null ? 0 : articles.size());
        return book;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
