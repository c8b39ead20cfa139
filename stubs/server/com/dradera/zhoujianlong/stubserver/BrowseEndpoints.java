package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.dradera.zhoujianlong.stubserver.CoreEndpoints.anchorBooks;
import static com.dradera.zhoujianlong.stubserver.CoreEndpoints.bookSummary;
import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.errorcode;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Replies.pick;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/** The endpoints of the browse-and-find jobs (home tab, tags, search, rankings, book pages, bookcase, collections). */
final class BrowseEndpoints {

    private BrowseEndpoints() {
    }

    static void register(StubServer s) {
        s.route("fmapp_first_tag", (req, store) -> obj("errorcode", 200, "result", array(store.table("tags"))));
        s.route("fmapp_tags", (req, store) -> obj("errorcode", 200, "result", array(store.table("tags"))));
        s.route("app_tags", (req, store) -> obj("code", 200, "tags", array(store.table("tags"))));
        s.route("fmapp_12tags", BrowseEndpoints::twelveTags);
        s.route("fmapp_index_banner", BrowseEndpoints::indexBanner);
        s.route("fmapp_waterfall", BrowseEndpoints::waterfall);
        s.route("fmapp_search_word", BrowseEndpoints::searchWord);
        s.route("fmapp_search", BrowseEndpoints::search);
        s.route("rank", BrowseEndpoints::rankAlbum);
        s.route("app_newest", BrowseEndpoints::newest);
        s.route("fmapp_related", BrowseEndpoints::related);
        s.route("fmapp_anchorbook", (req, store) -> obj("errorcode", 200, "results",
                summaries(store, anchorBooks(store, req.param("anchor_id")))));
        s.route("fmapp_subscribebooklist", (req, store) -> PersonalEndpoints.bookList(req, store, "subscribes"));
        s.route("app_compilation", BrowseEndpoints::compilation);
    }

    /**
     * app_compilation/{compilation_id}/{user_id}: a book collection ("compilations": compilation_id, name,
     * price in yuan, albums) with its albums; is_buy = the user has bought every one of them.
     */
    static Object compilation(Request req, Store store) {
        JsonObject c = store.find("compilations", "compilation_id", req.arg(0));
        if (c == null) {
            return Replies.code(404, "合辑不存在");
        }
        JsonObject user = store.user(req.arg(1));
        List<JsonObject> books = new ArrayList<>();
        boolean bought = user != null;
        for (JsonElement id : c.getAsJsonArray("albums")) {
            books.add(store.album(id.getAsString()));
            bought = bought && Store.contains(user.getAsJsonArray("purchased"), id.getAsString());
        }
        return obj("code", 200, "name", str(c, "name"), "price", str(c, "price"), "is_buy", bought ? 1 : 0,
                "books", summaries(store, books));
    }

    /** fmapp_12tags/{type_id}: the first 12 tags of that type ("-1", the square's "more" tab: of any type). */
    static Object twelveTags(Request req, Store store) {
        return obj("errorcode", 200, "result", array(Store.page("-1".equals(req.arg(0)) ? store.table("tags")
                : store.filter("tags", "type_id", req.arg(0)), 0, 12).items));
    }

    /** fmapp_index_banner: the banners that open a book (type_id = book_id). */
    static Object indexBanner(Request req, Store store) {
        return obj("errorcode", 200, "result", array(store.filter("banners", "type", "book")));
    }

    /** fmapp_waterfall/{tag id, 0 = all}/{public_time|r_rank|r_comment}/{offset}/{count}. */
    static Object waterfall(Request req, Store store) {
        String tag = req.arg(0);
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject album : store.table("albums")) {
            if ("0".equals(tag) || tag != null && (tag.equals(str(album, "first_tag_id")) || tag.equals(str(album, "second_tag_id")))) {
                books.add(album);
            }
        }
        String order = String.valueOf(req.arg(1));
        if (order.equals("r_rank")) {
            books.sort(Comparator.comparingInt((JsonObject b) -> b.get("play_num").getAsInt()).reversed());
        } else if (order.equals("r_comment")) {
            books.sort(Comparator.comparingInt((JsonObject b) -> store.filter("comments", "book_id", str(b, "book_id")).size()).reversed());
        } else {
            books.sort(Comparator.comparing((JsonObject b) -> str(b, "public_time")).reversed());
        }
        Store.Page page = Store.page(books, req.intArg(2, 0), req.intArg(3, 20));
        return obj("errorcode", 200, "total", page.total, "next_offset", page.nextOffset, "results", summaries(store, page.items));
    }

    /** fmapp_search_word/{channel}: the hot words and the latest words searched. */
    static Object searchWord(Request req, Store store) {
        List<JsonObject> recent = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<JsonObject> log = store.table("search_log");
        for (int i = log.size() - 1; i >= 0 && recent.size() < 10; i--) {
            String word = str(log.get(i), "word");
            if (!seen.contains(word)) {
                seen.add(word);
                recent.add(obj("word", word));
            }
        }
        return obj("errorcode", 200, "search_word", array(store.table("search_words")), "user_search_word", array(recent));
    }

    /** fmapp_search/{channel}/{keyword}: albums whose name, anchor, author or outline holds the keyword. */
    static Object search(Request req, Store store) {
        String word = req.arg(1) == null ? "" : req.arg(1).trim();
        if (word.isEmpty()) {
            return errorcode(400, "请输入搜索关键词");
        }
        store.table("search_log").add(obj("word", word));
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject album : store.table("albums")) {
            for (String field : new String[]{"book_name", "anchor", "author", "book_outline"}) {
                if (str(album, field) != null && str(album, field).contains(word)) {
                    books.add(album);
                    break;
                }
            }
        }
        return obj("errorcode", 200, "results", summaries(store, books));
    }

    /** rank/album/{offset}/{count}: albums by plays. */
    static Object rankAlbum(Request req, Store store) {
        if (!"album".equals(req.arg(0))) {
            return Replies.code(404, "no such rank");
        }
        List<JsonObject> books = new ArrayList<>(store.table("albums"));
        books.sort(Comparator.comparingInt((JsonObject b) -> b.get("play_num").getAsInt()).reversed());
        Store.Page page = Store.page(books, req.intArg(1, 0), req.intArg(2, 20));
        return obj("code", 200, "total", page.total, "next_offset", page.nextOffset, "ranks", listRows(page.items));
    }

    /** app_newest/public_time/{offset}/{count}: albums, newest first. */
    static Object newest(Request req, Store store) {
        List<JsonObject> books = new ArrayList<>(store.table("albums"));
        books.sort(Comparator.comparing((JsonObject b) -> str(b, "public_time")).reversed());
        Store.Page page = Store.page(books, req.intArg(1, 0), req.intArg(2, 20));
        return obj("code", 200, "total", page.total, "next_offset", page.nextOffset, "books", listRows(page.items));
    }

    /** fmapp_related/{tag_id}/{book_id}: other albums of that tag. */
    static Object related(Request req, Store store) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject album : store.table("albums")) {
            String tag = req.arg(0);
            if (!str(album, "book_id").equals(req.arg(1))
                    && (str(album, "first_tag_id").equals(tag) || str(album, "second_tag_id").equals(tag))) {
                books.add(album);
            }
        }
        return obj("errorcode", 200, "results", summaries(store, books));
    }

    private static JsonArray summaries(Store store, List<JsonObject> albums) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject album : albums) {
            books.add(bookSummary(store, album));
        }
        return array(books);
    }

    /** Rows of the app_* album lists (AlbumRankBean / LatestAlbumBean). */
    private static JsonArray listRows(List<JsonObject> albums) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject album : albums) {
            JsonObject row = pick(album, "book_id", "book_name", "book_outline", "anchor");
            row.add("book_img", album.get("book_cover"));
            row.add("book_author", album.get("author"));
            rows.add(row);
        }
        return array(rows);
    }
}
