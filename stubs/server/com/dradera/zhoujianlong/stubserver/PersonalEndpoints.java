package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the downloads and the personal lists. */
final class PersonalEndpoints {

    private PersonalEndpoints() {
    }

    static void register(StubServer s) {
    }
}
