package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the live broadcasts, watching, replays, courses. */
final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(StubServer s) {
    }
}
