package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the listening jobs (album player, favourites, share, play log, comments). */
final class ListenEndpoints {

    private ListenEndpoints() {
    }

    static void register(StubServer s) {
    }
}
