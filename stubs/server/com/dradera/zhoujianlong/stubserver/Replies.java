package com.dradera.zhoujianlong.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Builders for reply bodies. The app's handlers test "code" on app_* / zjl_* replies and
 * "errorcode" on fmapp_* / sxjl_* ones (200 = success).
 */
public final class Replies {

    private static final Gson GSON = new Gson();

    private Replies() {
    }

    /** A JSON object from key, value pairs (values go through Gson). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], toJson(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonElement toJson(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(item);
        }
        return a;
    }

    /** {code, msg} */
    public static JsonObject code(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    /** {errorcode, msg} */
    public static JsonObject errorcode(int errorcode, String msg) {
        return obj("errorcode", errorcode, "msg", msg);
    }

    /** Reply of a code-style endpoint to a request whose user_id / apptoken don't match. */
    public static JsonObject codeNotLoggedIn() {
        return code(401, "登录超时,请重新登录");
    }

    /** Reply of an errorcode-style endpoint to a request whose user_id / apptoken don't match. */
    public static JsonObject errorcodeNotLoggedIn() {
        return errorcode(401, "登录超时,请重新登录");
    }

    /** A copy of o with only the given keys (those o has). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                copy.add(key, o.get(key).deepCopy());
            }
        }
        return copy;
    }
}
