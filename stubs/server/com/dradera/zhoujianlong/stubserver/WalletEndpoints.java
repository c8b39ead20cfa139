package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the top-up, earnings, gifts and rewards, daily sign-in. */
final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(StubServer s) {
    }
}
