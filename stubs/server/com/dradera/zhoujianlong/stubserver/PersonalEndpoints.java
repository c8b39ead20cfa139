package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/**
 * The endpoints of the personal lists: the user's favourite, purchased and listened albums (book
 * ids in the user's "favs", "purchased" and "history" arrays, newest last; the subscribed ones are
 * BrowseEndpoints' fmapp_subscribebooklist), and the fenbei the user received as rewards.
 */
final class PersonalEndpoints {

    private PersonalEndpoints() {
    }

    static void register(StubServer s) {
        s.route("fmapp_favbooklist", (req, store) -> bookList(req, store, "favs"));
        s.route("fmapp_purchased", (req, store) -> bookList(req, store, "purchased"));
        s.route("user_history", (req, store) -> bookList(req, store, "history"));
        s.route("app_my_receive_rewardfenbei", PersonalEndpoints::receiveRewardFenbei);
    }

    /** (user_id, apptoken): the albums whose ids the user's field holds, newest first. */
    static Object bookList(Request req, Store store, String field) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.errorcodeNotLoggedIn();
        }
        List<JsonObject> results = new ArrayList<>();
        JsonArray ids = user.getAsJsonArray(field);
        for (int i = ids == null ? -1 : ids.size() - 1; i >= 0; i--) {
            JsonObject album = store.album(ids.get(i).getAsString());
            if (album != null) {
                results.add(CoreEndpoints.bookSummary(store, album));
            }
        }
        return obj("errorcode", 200, "total", results.size(), "next_offset", results.size(), "results", array(results));
    }

    /** app_my_receive_rewardfenbei (user_id, apptoken): the fenbei of the rewards sent to the user. */
    static Object receiveRewardFenbei(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        long total = 0;
        for (JsonObject reward : store.filter("rewards", "to_user_id", str(user, "user_id"))) {
            JsonElement fenbei = reward.get("fenbei");
            total += fenbei == null ? 0 : fenbei.getAsLong();
        }
        return obj("code", 200, "totalfenbei", String.valueOf(total));
    }
}
