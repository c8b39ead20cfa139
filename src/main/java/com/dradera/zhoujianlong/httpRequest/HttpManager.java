/*
 * Holds the server endpoint URLs and the integer request codes that callers pass along with them,
 * plus two static helpers that start a request. Most URLs are built by appending an endpoint name
 * to BASE_SERVER_URL when the class loads. The helpers keep no state of their own. They forward
 * the caller's Handler, the URL, the request code and, for POST, the parameter map to the object
 * returned by HttpClient.getInstance().
 */
package com.dradera.zhoujianlong.httpRequest;

import android.os.Handler;

import java.util.Map;

public class HttpManager {

    public static final String TAG = "HttpManager";

    public static final String BASE_SERVER_URL = "https://api.radio.example/api/";

    public static final String INTERFACE_FMAPP_INDEX_BANNER = BASE_SERVER_URL + "fmapp_index_banner";
    public static final String INTERFACE_FMAPP_TAGS = BASE_SERVER_URL + "fmapp_tags";
    /**
     * Unlike INTERFACE_FMAPP_TAGS, this URL ends with "/", so anything a caller appends becomes a
     * new path segment rather than part of the endpoint name; the same holds for every constant
     * here ending in "/".
     */
    public static final String INTERFACE_FMAPP_WATERFALL = BASE_SERVER_URL + "fmapp_waterfall/";
    public static final String INTERFACE_FMAPP_SEARCH_WORD = BASE_SERVER_URL + "fmapp_search_word/";
    public static final String INTERFACE_FMAPP_SEARCH_RESULT = BASE_SERVER_URL + "fmapp_search/";
    public static final String INTERFACE_FMAPP_HOTRECOMMEND = BASE_SERVER_URL + "fmapp_hotrecommend";
    public static final String INTERFACE_FMAPP_CHANNEL = BASE_SERVER_URL + "fmapp_channel/";
    public static final String INTERFACE_FMAPP_BOOKINFO = BASE_SERVER_URL + "fmapp_bookinfo";
    public static final String INTERFACE_FMAPP_BOOK_SUBSCRIBE = BASE_SERVER_URL + "fmapp_book_subscribe";
    public static final String INTERFACE_FMAPP_RELATED = BASE_SERVER_URL + "fmapp_related/";
    /**
     * Written as a full literal instead of being built from BASE_SERVER_URL, so this URL and
     * INTERFACE_FMAPP_BUY_BOOK keep their current host and path if the base URL is changed.
     */
    public static final String INTERFACE_FMAPP_BUY_ARTICLE = "https://api.radio.example/api/fmapp_buyarticle";
    public static final String INTERFACE_FMAPP_BUY_BOOK = "https://api.radio.example/api/fmapp_buybook";
    public static final String INTERFACE_FMAPP_COMMENT_LIST = BASE_SERVER_URL + "fmapp_commentlist/";
    public static final String INTERFACE_FMAPP_BOOK_COMMENT = BASE_SERVER_URL + "fmapp_bookcomment";
    public static final String INTERFACE_FMAPP_BOOK_FAV = BASE_SERVER_URL + "fmapp_book_fav";
    public static final String INTERFACE_FMAPP_PLAYLOG = BASE_SERVER_URL + "save_playlog";
    public static final String INTERFACE_FMAPP_ANCHOR = BASE_SERVER_URL + "fmapp_anchor";
    public static final String INTERFACE_FMAPP_ANCHOR_BOOK = BASE_SERVER_URL + "fmapp_anchorbook";
    public static final String INTERFACE_FMAPP_USER = BASE_SERVER_URL + "fmapp_user";
    public static final String INTERFACE_FMAPP_SUBSCRIBE_BOOKLIST = BASE_SERVER_URL + "fmapp_subscribebooklist";
    public static final String INTERFACE_FMAPP_FAV_BOOKLIST = BASE_SERVER_URL + "fmapp_favbooklist";
    /**
     * The path is "user_history", without the "fmapp_" prefix the constant's name suggests; go by
     * the string when matching server routes.
     */
    public static final String INTERFACE_FMAPP_HISTORY_BOOKLIST = BASE_SERVER_URL + "user_history";
    public static final String INTERFACE_FMAPP_PURCHASED_BOOKLIST = BASE_SERVER_URL + "fmapp_purchased";
    public static final String INTERFACE_FMAPP_REPORT = BASE_SERVER_URL + "fmapp_report";
    public static final String INTERFACE_FMAPP_12TAGS = BASE_SERVER_URL + "fmapp_12tags/";
    public static final String INTERFACE_FMAPP_HOT_TAG = BASE_SERVER_URL + "fmapp_first_tag";
    /**
     * Uses the "sxjl_" path prefix rather than "fmapp_", like the two INTERFACE_SXJL_* constants.
     */
    public static final String INTERFACE_FMAPP_HOT_TAG2 = BASE_SERVER_URL + "sxjl_hot_tag2";
    public static final String INTERFACE_FMAPP_INDEX_MODULE = BASE_SERVER_URL + "fmapp_index_module";
    public static final String INTERFACE_FMAPP_STARTPAGE_AD_STATUS = BASE_SERVER_URL + "fmapp_startpage_ad_status/";
    public static final String INTERFACE_FMAPP_OTHERS = BASE_SERVER_URL + "fmapp_others";
    public static final String INTERFACE_FMAPP_INDEX_ANCHORID = BASE_SERVER_URL + "fmapp_index_anchorid";
    public static final String INTERFACE_FMAPP_INDEX_NEW = BASE_SERVER_URL + "fmapp_index_new";
    // 微媒体首页接口
    public static final String INTERFACE_FMAPP_ANCHOR_WEMEDIA = BASE_SERVER_URL + "fmapp_index_wemedia";
    // 徒弟专题
    public static final String INTERFACE_FMAPP_APPRENTICE_BOOK = BASE_SERVER_URL + "fmapp_apprenticebook/";
    // 徒弟列表
    public static final String INTERFACE_FMAPP_APPRENTICE = BASE_SERVER_URL + "fmapp_apprentice/";
    // 记者预约通话
    public static final String INTERFACE_FMAPP_SIDELIGHTS = BASE_SERVER_URL + "fmapp_sidelights/";

    public static final String INTERFACE_FMAPP_ANCHOR_NEWS = BASE_SERVER_URL + "fmapp_news/";
    public static final String INTERFACE_FMAPP_NEWS_INFO = BASE_SERVER_URL + "fmapp_news_info/";


    public static final String INTERFACE_SXJL_PRICE_LIST = BASE_SERVER_URL + "sxjl_price_list";
    public static final String INTERFACE_SXJL_ZHOUJIABAN = BASE_SERVER_URL + "sxjl_zhoujiaban";

    public static final String INTERFACE_FMAPP_INDEX_BANNER_ZJL = BASE_SERVER_URL + "zjl_anchor_index_banner";
    public static final String INTERFACE_FMAPP_ANCHOR_BOOK_6 = BASE_SERVER_URL + "fmapp_anchorbook6";
    public static final String INTERFACE_FMAPP_ANCHOR_NEW = BASE_SERVER_URL + "fmapp_anchor_new";
    public static final String INTERFACE_FMAPP_MODULE_INFO = BASE_SERVER_URL + "fmapp_module_info/";

    /**
     * Request codes are plain ints. Every value in this class is distinct, even though they are
     * not declared in numeric order and skip numbers, such as 9 followed by 16. Keep new codes
     * distinct so that one code cannot stand for two requests.
     */
    public static final int REQUEST_FMAPP_HOT_TAG = 1;
    public static final int REQUEST_FMAPP_INDEX_BANNER = 2;
    public static final int REQUEST_FMAPP_TAGS = 3;
    public static final int REQUEST_FMAPP_WATERFALL = 4;
    public static final int REQUEST_FMAPP_SEARCH_WORD = 5;
    public static final int REQUEST_FMAPP_SEARCH_RESULT = 6;
    public static final int REQUEST_FMAPP_HOTRECOMMEND = 7;
    public static final int REQUEST_FMAPP_CHANNEL = 8;
    public static final int REQUEST_FMAPP_BOOKINFO = 9;
    public static final int REQUEST_FMAPP_BOOK_SUBSCRIBE = 16;
    public static final int REQUEST_FMAPP_RELATED = 19;
    public static final int REQUEST_FMAPP_BUY_ARTICLE = 17;
    public static final int REQUEST_FMAPP_BUY_BOOK = 18;
    public static final int REQUEST_FMAPP_COMMENT_LIST = 20;
    public static final int REQUEST_FMAPP_BOOK_COMMENT = 21;
    public static final int REQUEST_FMAPP_BOOK_FAV = 22;
    public static final int REQUEST_FMAPP_PLAYLOG = 23;
    public static final int REQUEST_FMAPP_ANCHOR = 24;
    public static final int REQUEST_FMAPP_ANCHOR_BOOK = 25;
    public static final int REQUEST_FMAPP_USER = 32;
    public static final int REQUEST_FMAPP_SUBSCRIBE_BOOKLIST = 33;
    public static final int REQUEST_FMAPP_FAV_BOOKLIST = 34;
    public static final int REQUEST_FMAPP_HISTORY_BOOKLIST = 35;
    public static final int REQUEST_FMAPP_PURCHASED_BOOKLIST = 36;
    public static final int REQUEST_FMAPP_REPORT = 37;
    public static final int REQUEST_FMAPP_12TAGS = 41;

    // 推荐人标签列表
    public static final int REQUEST_FMAPP_12TAGS_CHANNEL_TAG = 0x2901; // 推荐人频道，标签列表
    public static final int REQUEST_FMAPP_12TAGS_OTHER_TAG = 0x2902; // 其它频道，标签列表

    public static final int REQUEST_FMAPP_HOT_TAG2 = 39;
    public static final int REQUEST_FMAPP_INDEX_MODULE = 40;
    /**
     * Declared after 39 and 40 but valued 38; only the number matters, not the place in the file.
     */
    public static final int REQUEST_FMAPP_STARTPAGE_AD_STATUS = 38;
    public static final int REQUEST_FMAPP_OTHERS = 48;
    public static final int REQUEST_FMAPP_MODULE_INFO = 49;
    public static final int REQUEST_FMAPP_INDEX_ANCHORID = 50;
    public static final int REQUEST_FMAPP_INDEX_NEW = 51;
    // 微媒体接口
    public static final int REQUEST_FMAPP_ANCHOR_WEMEDIA = 52;
    // 徒弟专题列表
    public static final int REQUEST_FMAPP_APPRENTICE_BOOK = 53;
    // 徒弟列表
    public static final int REQUEST_FMAPP_APPRENTICE = 54;
    // 记者预约
    public static final int REQUEST_FMAPP_SIDELIGHTS = 55;

    // 主播电台相关新闻列表
    public static final int REQUEST_FMAPP_ANCHOR_NEWS = 56;
    public static final int REQUEST_FMAPP_NEWS_INFO = 57;


    public static final int REQUEST_SXJL_ZHOUJIABAN = 64;
    public static final int REQUEST_SXJL_PRICE_LIST = 65;


    /**
     * 0x2001 = 8193 and 0x3301 = 13057, both distinct from every other code here.
     */
    public static final int REQUEST_FMAPP_INDEX_BANNER_ZJL = 0x2001;
    public static final int REQUEST_FMAPP_ANCHOR_NEW = 0x3301;


    /**
     * 0x4001 to 0x4003 are the consecutive values 16385 to 16387, separate from
     * REQUEST_FMAPP_WATERFALL = 4.
     */
    public static final int REQUEST_FMAPP_WATERFALL_TAG_HOME = 0x4001; // 请求标签列表
    public static final int REQUEST_FMAPP_WATERFALL_CHANNEL_TAG = 0x4002; // 频道列表页面
    public static final int REQUEST_FMAPP_WATERFALL_OTHER_TAG = 0x4003; // 推荐人列表页面


    /**
     * Passes the URL through exactly as given, with no checks or changes. The call goes to
     * whatever object HttpClient.getInstance() returns, along with the caller's handler and
     * reqType.
     */
    public static void executeHttpGetRequest(Handler handler, String requestUrl, int reqType) {
        HttpClient.getInstance().getHttpRequestGet(handler, requestUrl, reqType);
    }

    /**
     * Same as the GET helper, except that the param map, whose values may be any Object, is
     * forwarded as well.
     */
    public static void executeHttpPostRequest(Handler handler, String requestUrl, Map<String, Object> param, int reqType) {
        HttpClient.getInstance().getHttpRequestPost(handler, requestUrl, param, reqType);
    }

}
