package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.code;
import static com.dradera.zhoujianlong.stubserver.Replies.errorcode;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Replies.pick;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/**
 * The endpoints of the listening jobs (album player, favourites, share, play log, comments).
 * A user's "favs" holds favourited albums, "subscribes" subscribed ones, "article_favs" collected
 * chapters and "history" listened albums (newest last); fav_info 0 means "in the list" as the app
 * reads it. Comments live in "comments", their praises in "comment_praises", play logs in "playlogs".
 */
final class ListenEndpoints {

    private ListenEndpoints() {
    }

    static void register(StubServer s) {
        s.route("app_bookinfo", ListenEndpoints::appBookInfo);
        s.route("sogou_app_bookinfo", ListenEndpoints::appBookInfo);
        s.route("app_book_fav", (req, store) -> toggle(req, store, "favs", "book_id", true));
        s.route("shareinfo", ListenEndpoints::shareInfo);
        s.route("album_shareinfo", ListenEndpoints::shareInfo);
        s.route("fmapp_bookinfo", ListenEndpoints::fmappBookInfo);
        s.route("fmapp_book_subscribe", (req, store) -> toggle(req, store, "subscribes", "book_id", false));
        s.route("fmapp_book_fav", (req, store) -> toggle(req, store, "article_favs", "article_id", false));
        s.route("save_playlog", ListenEndpoints::savePlaylog);
        s.route("app_commentlist", ListenEndpoints::commentList);
        s.route("fmapp_commentlist", ListenEndpoints::commentList);
        s.route("app_bookcomment", (req, store) -> bookComment(req, store, true));
        s.route("fmapp_bookcomment", (req, store) -> bookComment(req, store, false));
        s.route("app_commentpraise", ListenEndpoints::commentPraise);
    }

    /** (user_id, apptoken, book_id): AlbumDetailBean {code, book_info}; fav_info 0 when the user favourited it. */
    static Object appBookInfo(Request req, Store store) {
        JsonObject album = store.album(req.param("book_id"));
        if (album == null) {
            return code(404, "作品不存在");
        }
        JsonObject info = pick(album, "book_id", "book_name", "book_cover", "author", "anchor", "book_status");
        info.addProperty("first_tag_name", tagName(store, album, "first_tag_id"));
        info.addProperty("second_tag_name", tagName(store, album, "second_tag_id"));
        info.addProperty("fav_info", has(store.authUser(req), "favs", str(album, "book_id")) ? 0 : 1);
        info.add("book_articles", articles(album, null));
        return obj("code", 200, "book_info", info);
    }

    /** (user_id, apptoken, book_id): BookInfoData {errorcode, results}; fav_info 0 when subscribed. */
    static Object fmappBookInfo(Request req, Store store) {
        JsonObject album = store.album(req.param("book_id"));
        if (album == null) {
            return errorcode(404, "作品不存在");
        }
        JsonObject user = store.authUser(req);
        String bookId = str(album, "book_id");
        JsonObject results = pick(album, "book_id", "book_name", "book_cover", "book_outline", "author", "anchor",
                "anchor_id", "first_tag_id");
        JsonArray articles = articles(album, user);
        results.addProperty("article_count", articles.size());
        int subscribers = 0;
        for (JsonObject u : store.table("users")) {
            subscribers += has(u, "subscribes", bookId) ? 1 : 0;
        }
        results.addProperty("share_num", subscribers);
        results.addProperty("fav_info", has(user, "subscribes", bookId) ? 0 : 1);
        JsonObject anchor = store.anchor(str(album, "anchor_id"));
        if (anchor != null) {
            results.add("anchor_info", obj("author_name", anchor.get("anchor_name"), "author_img", anchor.get("anchor_img"),
                    "author_description", anchor.get("anchor_description")));
        }
        results.add("book_articles", articles);
        return obj("errorcode", 200, "results", results);
    }

    /**
     * Adds the request's id param to the user's field, or takes it out when it is there. Code-style
     * replies for app_* (codeStyle), errorcode-style for fmapp_*.
     */
    static Object toggle(Request req, Store store, String field, String param, boolean codeStyle) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return codeStyle ? Replies.codeNotLoggedIn() : Replies.errorcodeNotLoggedIn();
        }
        String id = req.param(param);
        if ("book_id".equals(param) ? store.album(id) == null : article(store, id) == null) {
            return codeStyle ? code(404, "作品不存在") : errorcode(404, "作品不存在");
        }
        JsonArray list = user.getAsJsonArray(field);
        if (list == null) {
            list = new JsonArray();
            user.add(field, list);
        }
        boolean added = !remove(list, id);
        if (added) {
            list.add(Request.toInt(id, 0));
        }
        String msg = added ? "收藏成功" : "已取消";
        return codeStyle ? code(200, msg) : errorcode(200, msg);
    }

    /** {book_id}: AlbumShareInfoBean {code, result: book_url, book_name, book_outline, book_cover}. */
    static Object shareInfo(Request req, Store store) {
        JsonObject album = store.album(req.arg(0));
        if (album == null) {
            return code(404, "作品不存在");
        }
        JsonObject result = pick(album, "book_name", "book_outline", "book_cover");
        result.addProperty("book_url", "/files/share/book_" + str(album, "book_id") + ".html");
        return obj("code", 200, "result", result);
    }

    /** (user_id, apptoken, book_id, article_id, article_index, play_time, client): keeps the play log. */
    static Object savePlaylog(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.errorcodeNotLoggedIn();
        }
        String bookId = req.param("book_id");
        if (store.album(bookId) == null) {
            return errorcode(404, "作品不存在");
        }
        String userId = str(user, "user_id");
        List<JsonObject> logs = store.table("playlogs");
        for (JsonObject log : store.filter("playlogs", "user_id", userId)) {
            if (bookId.equals(str(log, "book_id"))) {
                logs.remove(log);
            }
        }
        logs.add(obj("user_id", userId, "book_id", bookId, "article_id", req.intParam("article_id", 0),
                "article_index", req.intParam("article_index", 0), "play_time", req.intParam("play_time", 0)));
        JsonArray history = user.getAsJsonArray("history");
        if (history == null) {
            history = new JsonArray();
            user.add("history", history);
        }
        remove(history, bookId);
        history.add(Request.toInt(bookId, 0));
        return errorcode(200, "ok");
    }

    /** {book_id}/{user_id}: AlbumCommentBean {code, comments}, newest first; praise_id is the user's praise or 0. */
    static Object commentList(Request req, Store store) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : store.filter("comments", "book_id", req.arg(0))) {
            JsonObject item = pick(c, "id", "content", "create_time");
            JsonObject author = store.user(str(c, "user_id"));
            item.add("user_name", author == null ? null : author.get("nickname"));
            item.add("avatar", author == null ? null : author.get("avatar"));
            int praiseId = 0;
            List<JsonObject> praises = store.filter("comment_praises", "comment_id", str(c, "id"));
            for (JsonObject p : praises) {
                if (str(p, "user_id").equals(req.arg(1))) {
                    praiseId = p.get("id").getAsInt();
                }
            }
            item.addProperty("praise_id", praiseId);
            item.addProperty("praise_num", praises.size());
            comments.add(0, item);
        }
        return obj("code", 200, "errorcode", 200, "comments", array(comments));
    }

    /** (user_id, apptoken, book_id, content): adds a comment; an empty one is refused. */
    static Object bookComment(Request req, Store store, boolean codeStyle) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return codeStyle ? Replies.codeNotLoggedIn() : Replies.errorcodeNotLoggedIn();
        }
        String content = req.param("content");
        String msg = store.album(req.param("book_id")) == null ? "作品不存在"
                : content == null || content.trim().isEmpty() ? "评论内容不能为空" : null;
        if (msg != null) {
            return codeStyle ? code(400, msg) : errorcode(400, msg);
        }
        store.table("comments").add(obj("id", nextId(store, "comments"), "book_id", Request.toInt(req.param("book_id"), 0),
                "user_id", str(user, "user_id"), "content", content.trim(),
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
        return codeStyle ? code(200, "评论成功") : errorcode(200, "评论成功");
    }

    /** {book_id}/{user_id}/{comment_id}/{praise_id}: praise_id 0 praises the comment, else takes that praise back. */
    static Object commentPraise(Request req, Store store) {
        JsonObject comment = store.find("comments", "id", req.arg(2));
        if (store.user(req.arg(1)) == null || comment == null || !str(comment, "book_id").equals(req.arg(0))) {
            return code(404, "评论不存在");
        }
        List<JsonObject> praises = store.table("comment_praises");
        JsonObject mine = null;
        for (JsonObject p : store.filter("comment_praises", "comment_id", req.arg(2))) {
            if (str(p, "user_id").equals(req.arg(1))) {
                mine = p;
            }
        }
        if (req.intArg(3, 0) == 0) {
            if (mine == null) {
                praises.add(obj("id", nextId(store, "comment_praises"), "comment_id", req.intArg(2, 0), "user_id", req.arg(1)));
            }
        } else if (mine != null && str(mine, "id").equals(req.arg(3))) {
            praises.remove(mine);
        } else {
            return code(400, "操作失败");
        }
        return code(200, "ok");
    }

    /** The album's chapters as both beans read them; with a user, each chapter's fav_info. */
    private static JsonArray articles(JsonObject album, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonArray articles = album.getAsJsonArray("articles");
        for (int i = 0; articles != null && i < articles.size(); i++) {
            JsonObject a = articles.get(i).getAsJsonObject();
            JsonObject item = pick(a, "id", "section_index", "section_title", "audio", "durationtime", "filesize", "pay_status");
            int seconds = a.get("durationtime").getAsInt();
            item.addProperty("duration", String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            item.addProperty("fav_info", has(user, "article_favs", str(a, "id")) ? 0 : 1);
            out.add(item);
        }
        return out;
    }

    private static JsonObject article(Store store, String id) {
        for (JsonObject album : store.table("albums")) {
            JsonArray articles = album.getAsJsonArray("articles");
            for (int i = 0; articles != null && i < articles.size(); i++) {
                if (str(articles.get(i).getAsJsonObject(), "id").equals(id)) {
                    return articles.get(i).getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String tagName(Store store, JsonObject album, String field) {
        JsonObject tag = store.find("tags", "id", str(album, field));
        return tag == null ? "" : str(tag, "name");
    }

    private static boolean has(JsonObject user, String field, String id) {
        return user != null && Store.contains(user.getAsJsonArray(field), id);
    }

    private static boolean remove(JsonArray list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(id)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static int nextId(Store store, String table) {
        int max = 0;
        for (JsonObject row : store.table(table)) {
            JsonElement id = row.get("id");
            max = Math.max(max, id == null ? 0 : id.getAsInt());
        }
        return max + 1;
    }
}
