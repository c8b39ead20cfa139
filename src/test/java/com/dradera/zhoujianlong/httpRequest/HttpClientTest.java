package com.dradera.zhoujianlong.httpRequest;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A GET through HttpManager and a POST through InterfaceManager reach the replacement backend
 * (made-up hosts rewritten by zjl.api.base) and come back to the handler as what = reqType,
 * obj = the JSON body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        System.setProperty(HttpClient.API_BASE_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.API_BASE_PROPERTY);
        server.stop();
    }

    @Test
    public void getAndPostRepliesReachTheHandler() throws Exception {
        ReplyHandler handler = new ReplyHandler();

        HttpManager.executeHttpGetRequest(handler, "http://wx.example/api/fmapp_news/399/0/2", 56);
        JsonObject news = handler.await(56);
        assertEquals(200, news.get("errorcode").getAsInt());
        assertEquals(2, news.getAsJsonArray("results").size());
        assertEquals(3, news.get("total").getAsInt());

        Map<String, Object> map = new HashMap<>();
        map.put("username", "reader@example.com");
        map.put("password", "reader123");
        map.put("product", "sxjl");
        InterfaceManager.executeHttpPostRequest(handler, "http://api.example/api/app_checklogin", map, 2);
        JsonObject login = handler.await(2);
        assertEquals(200, login.get("code").getAsInt());
        assertEquals("1001", login.getAsJsonObject("user_info").get("user_id").getAsString());
        assertNotNull(login.getAsJsonObject("user_info").get("apptoken"));
    }

    /** Keeps the last message, as the app's handlers see it: what and (String) obj. */
    private static class ReplyHandler extends Handler {
        private Integer what;
        private String body;

        @Override
        public void handleMessage(Message msg) {
            what = msg.what;
            body = (String) msg.obj;
        }

        JsonObject await(int expectedWhat) throws InterruptedException {
            what = null;
            long deadline = System.currentTimeMillis() + 10000;
            while (what == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals(Integer.valueOf(expectedWhat), what);
            return new JsonParser().parse(body).getAsJsonObject();
        }
    }
}
