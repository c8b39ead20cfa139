package com.dradera.zhoujianlong.stubserver;

/** The endpoints of the browse-and-find jobs (home tab, tags, search, rankings, book pages, bookcase, collections). */
final class BrowseEndpoints {

    private BrowseEndpoints() {
    }

    static void register(StubServer s) {
    }
}
