package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the account jobs (log in, register, reset password, bind phone, cancel, settings). */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
    }
}
