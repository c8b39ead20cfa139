package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the discover, dynamics, groups, follows, blacklist, messages. */
final class SocialEndpoints {

    private SocialEndpoints() {
    }

    static void register(StubServer s) {
    }
}
