package com.dradera.zhoujianlong.stubserver;

import static com.dradera.zhoujianlong.stubserver.Replies.obj;

/** The endpoints of the about, feedback, settings (the version checks are CoreEndpoints'). */
final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void register(StubServer s) {
        s.route("app_report", SettingsEndpoints::report);
    }

    /** app_report (user_id, content): keeps the feedback in "feedback"; result 1, or 0 when refused. */
    static Object report(Request req, Store store) {
        String content = req.param("content");
        if (store.user(req.param("user_id")) == null || content == null || content.trim().isEmpty()) {
            return obj("result", 0);
        }
        store.table("feedback").add(obj("user_id", req.param("user_id"), "content", content));
        return obj("result", 1);
    }
}
