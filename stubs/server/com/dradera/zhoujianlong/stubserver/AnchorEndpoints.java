package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the anchor pages (profile, works, news, members, rewards, certification). */
final class AnchorEndpoints {

    private AnchorEndpoints() {
    }

    static void register(StubServer s) {
    }
}
