package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the about, feedback, settings. */
final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void register(StubServer s) {
    }
}
