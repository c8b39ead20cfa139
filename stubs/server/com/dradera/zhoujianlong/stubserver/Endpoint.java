package com.dradera.zhoujianlong.stubserver;

/**
 * One endpoint of the replacement backend: the name after /api/ maps to one of these (see
 * StubServer.route). Runs with the store locked, one request at a time.
 */
public interface Endpoint {

    /**
     * @return the reply: a String goes out as it is (text/plain), anything else as JSON (Gson)
     */
    Object handle(Request req, Store store);
}
