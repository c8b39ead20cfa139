package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend's state, in memory: every array of the seed file is a table (users, anchors,
 * albums, tags, news, banners, groups, lives, gifts, prices, ...) of JSON objects that endpoints
 * read and change; every object of the seed (version) is a single record. Plus the login tokens
 * handed out, the verification codes "sent", and uploaded files.
 * Endpoints run with this object locked (see StubServer), so they need no locking of their own.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> records = new HashMap<>();
    /** apptoken -> user_id */
    private final Map<String, String> tokens = new HashMap<>();
    /** mail address or phone number -> last code sent to it */
    private final Map<String, String> sentCodes = new HashMap<>();
    /** path under /files/ -> uploaded file */
    private final Map<String, Request.Upload> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId;

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(entry.getKey(), rows);
            } else if (entry.getValue().isJsonObject()) {
                records.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
        nextUserId = 1000;
        for (JsonObject user : table("users")) {
            nextUserId = Math.max(nextUserId, Request.toInt(str(user, "user_id"), 0));
        }
        nextUserId++;
    }

    static Store load(Path seedFile) throws IOException {
        Reader reader = new InputStreamReader(Files.newInputStream(seedFile), StandardCharsets.UTF_8);
        try {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    /** The rows of a seed array (an empty, live list if the seed has none of that name). */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A seed object (e.g. "version"), or null. */
    public JsonObject record(String name) {
        return records.get(name);
    }

    /** The first row of table whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        if (value == null) {
            return null;
        }
        String wanted = String.valueOf(value);
        for (JsonObject row : table(table)) {
            if (wanted.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of table whose field equals value (compared as text). */
    public List<JsonObject> filter(String table, String field, Object value) {
        List<JsonObject> result = new ArrayList<>();
        String wanted = String.valueOf(value);
        for (JsonObject row : table(table)) {
            if (wanted.equals(str(row, field))) {
                result.add(row);
            }
        }
        return result;
    }

    public JsonObject user(String userId) {
        return find("users", "user_id", userId);
    }

    /** The user whose username (mail) or mobile is name. */
    public JsonObject userByLogin(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        JsonObject user = find("users", "username", name);
        return user != null ? user : find("users", "mobile", name);
    }

    public JsonObject anchor(String anchorId) {
        return find("anchors", "anchor_id", anchorId);
    }

    public JsonObject album(String bookId) {
        return find("albums", "book_id", bookId);
    }

    /** Adds a user with the next free user_id; fields are copied onto the new row. */
    public JsonObject addUser(JsonObject fields) {
        JsonObject user = Replies.obj("user_id", String.valueOf(nextUserId++), "username", "", "mobile", "",
                "password", "", "nickname", "", "avatar", "", "profile", "", "gender", "0", "fenbei", 0,
                "is_anchor", 0, "anchor_id", "", "reward_num", "0", "follows", new JsonArray(), "favs", new JsonArray());
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            user.add(entry.getKey(), entry.getValue());
        }
        table("users").add(user);
        StubServer.log("new user " + str(user, "user_id") + " (" + str(user, "username") + ")");
        return user;
    }

    /** A new login token for user (earlier ones stay valid). */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "user_id"));
        return token;
    }

    /**
     * The user a request acts for: its user_id (or userid) must have been given its apptoken by a
     * login. Null when they don't match.
     */
    public JsonObject authUser(Request req) {
        String userId = req.param("user_id") != null ? req.param("user_id") : req.param("userid");
        String token = req.param("apptoken");
        if (userId == null || token == null || !userId.equals(tokens.get(token))) {
            return null;
        }
        return user(userId);
    }

    /** "Sends" a new 6-digit code to a mail address or phone number: logs it and keeps it. */
    public String sendCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(target, code);
        StubServer.log("verification code for " + target + ": " + code);
        return code;
    }

    /** The last code sent to target, or null. */
    public String sentCode(String target) {
        return sentCodes.get(target);
    }

    public boolean checkCode(String target, String code) {
        return code != null && code.equals(sentCodes.get(target));
    }

    /** Keeps an uploaded file and returns the path it is served at ("/files/upload/..."). */
    public String saveUpload(Request.Upload upload) {
        String name = upload.filename == null || upload.filename.isEmpty() ? "file" : upload.filename;
        String path = "/files/upload/" + (uploads.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, upload);
        return path;
    }

    Request.Upload upload(String path) {
        return uploads.get(path);
    }

    /** Users who have bookId in their favs. */
    public int favCount(String bookId) {
        int count = 0;
        for (JsonObject user : table("users")) {
            if (contains(user.getAsJsonArray("favs"), bookId)) {
                count++;
            }
        }
        return count;
    }

    /** Users who have anchorId in their follows. */
    public int fansCount(String anchorId) {
        int count = 0;
        for (JsonObject user : table("users")) {
            if (contains(user.getAsJsonArray("follows"), anchorId)) {
                count++;
            }
        }
        return count;
    }

    /** Whether array holds value (compared as text). */
    public static boolean contains(JsonArray array, String value) {
        if (array == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A field as text, or null when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Rows [offset, offset + count) of items, with the total and the next offset. */
    public static Page page(List<JsonObject> items, int offset, int count) {
        int total = items.size();
        int from = Math.max(0, Math.min(offset, total));
        int to = count <= 0 ? from : (int) Math.min((long) from + count, total);
        return new Page(new ArrayList<>(items.subList(from, to)), total, to);
    }

    public static final class Page {
        public final List<JsonObject> items;
        public final int total;
        public final int nextOffset;

        Page(List<JsonObject> items, int total, int nextOffset) {
            this.items = items;
            this.total = total;
            this.nextOffset = nextOffset;
        }
    }
}
