package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dradera.zhoujianlong.stubserver.Replies.array;
import static com.dradera.zhoujianlong.stubserver.Replies.code;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/**
 * The endpoints of the top-up, earnings and withdrawals, gifts and rewards, daily sign-in. A top-up makes an unpaid
 * order ("orders"), as does a book collection's purchase; only the billing service's notice (payNotify) credits
 * its fenbei (or the collection's albums) to the user.
 */
public final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(StubServer s) {
        s.route("sxjl_price_list", WalletEndpoints::priceList);
        s.route("zjl_alipay_pay", WalletEndpoints::aliPay);
        s.route("app_alipay_pay", WalletEndpoints::aliPay);
        s.route("zjl_wxpay", WalletEndpoints::wxPay);
        s.route("app_wxpay", WalletEndpoints::wxPay);
        s.route("app_compilation_alipay", WalletEndpoints::compilationAliPay);
        s.route("app_settle_home", WalletEndpoints::settleHome);
        s.route("app_withdrawal", WalletEndpoints::withdrawal);
        s.route("app_my_gift", WalletEndpoints::myGift);
        s.route("app_my_reward", WalletEndpoints::myReward);
        s.route("exchange", WalletEndpoints::exchange);
        s.route("app_exchange_log", WalletEndpoints::exchangeLog);
        s.route("app_user_signin_info", WalletEndpoints::signinInfo);
        s.route("app_user_signin", WalletEndpoints::signin);
    }

    /** sxjl_price_list: PriceListData {errorcode, results: [id, price, fenbei]}. */
    static Object priceList(Request req, Store store) {
        return obj("errorcode", 200, "results", array(store.table("prices")));
    }

    /** (user_id, apptoken, fenbei, product, ...): the Alipay order string (text), or {code, msg} JSON on failure. */
    static Object aliPay(Request req, Store store) {
        Object failure = orderFailure(req, store);
        if (failure != null) {
            return failure;
        }
        JsonObject order = newOrder(req, store, "alipay");
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + str(order, "order_no")
                + "&total_amount=" + str(order, "price") + "&subject=" + str(order, "fenbei") + "fenbei";
    }

    /**
     * app_compilation_alipay (user_id, apptoken, compilation_id, ...): an unpaid order ("orders") for a book
     * collection at its price; the Alipay order string (text), or {code, msg} JSON on failure.
     */
    static Object compilationAliPay(Request req, Store store) {
        if (store.authUser(req) == null) {
            return Replies.codeNotLoggedIn();
        }
        JsonObject c = store.find("compilations", "compilation_id", req.param("compilation_id"));
        if (c == null) {
            return code(404, "合辑不存在");
        }
        List<JsonObject> orders = store.table("orders");
        JsonObject order = obj("order_no", "ZJL" + (100001 + orders.size()), "user_id", req.param("user_id"),
                "fenbei", 0, "price", str(c, "price"), "compilation_id", c.get("compilation_id"),
                "channel", "alipay", "product", req.param("product"), "status", "unpaid");
        orders.add(order);
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + str(order, "order_no")
                + "&total_amount=" + str(order, "price") + "&subject=compilation" + str(c, "compilation_id");
    }

    /** (same params): WxPayBean {code, pay_info} with the order as prepayid. */
    static Object wxPay(Request req, Store store) {
        Object failure = orderFailure(req, store);
        if (failure != null) {
            return failure;
        }
        JsonObject order = newOrder(req, store, "wxpay");
        return obj("code", 200, "pay_info", obj("appid", "", "partnerid", "stub", "prepayid", str(order, "order_no"),
                "package", "Sign=WXPay", "noncestr", str(order, "order_no"),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
    }

    /**
     * app_settle_home (user_id, apptoken, anchor_id): the anchor's earnings in yuan (10 fenbei each) from the
     * rewards sent to its user; "settled_fenbei" of them are paid out and so are its "withdrawals" (amount in
     * fen), has_account = a withdrawal account is set.
     */
    static Object settleHome(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        if (!ownsAnchor(store, user, req.param("anchor_id"))) {
            return code(403, "您还不是主播");
        }
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        int thisMonth = 0;
        for (JsonObject reward : store.filter("rewards", "to_user_id", str(user, "user_id"))) {
            thisMonth += str(reward, "create_time").startsWith(month) ? reward.get("fenbei").getAsInt() : 0;
        }
        String account = str(user, "withdraw_account");
        return obj("code", 200, "msg", "ok", "current_month_money", yuan(thisMonth),
                "current_month_unsettled", yuan(thisMonth), "settled_money", yuan(settledFen(store, user) / 10.0),
                "user_unsettled", yuan(unsettledFen(store, user) / 10.0), "has_account", account == null || account.isEmpty() ? 0 : 1);
    }

    /**
     * app_withdrawal (user_id, apptoken, anchor_id, amount in yuan): pays the amount out of the anchor's
     * withdrawable balance to its withdrawal account and keeps the withdrawal.
     */
    static Object withdrawal(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        if (!ownsAnchor(store, user, req.param("anchor_id"))) {
            return code(403, "您还不是主播");
        }
        String account = str(user, "withdraw_account");
        if (account == null || account.isEmpty()) {
            return code(400, "请先设置提现账户");
        }
        int fen;
        try {
            fen = new BigDecimal(String.valueOf(req.param("amount")).trim()).movePointRight(2).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            fen = 0;
        }
        if (fen <= 0) {
            return code(400, "请输入提现金额");
        }
        if (fen > unsettledFen(store, user)) {
            return code(400, "提现金额不能大于可提现金额");
        }
        store.table("withdrawals").add(obj("user_id", str(user, "user_id"), "amount", fen, "account", account,
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
        return code(200, "提现申请已提交");
    }

    /** Whether the anchor anchorId is the user's own. */
    private static boolean ownsAnchor(Store store, JsonObject user, String anchorId) {
        JsonObject anchor = store.anchor(anchorId);
        return anchor != null && str(user, "user_id").equals(str(anchor, "user_id"));
    }

    /** What of the user's rewards (10 fen a fenbei) is not paid out yet, in fen. */
    private static int unsettledFen(Store store, JsonObject user) {
        int fen = -settledFen(store, user);
        for (JsonObject reward : store.filter("rewards", "to_user_id", str(user, "user_id"))) {
            fen += reward.get("fenbei").getAsInt() * 10;
        }
        return fen;
    }

    /** What of the user's rewards is paid out, in fen: settled_fenbei and the withdrawals. */
    private static int settledFen(Store store, JsonObject user) {
        int fen = user.has("settled_fenbei") ? user.get("settled_fenbei").getAsInt() * 10 : 0;
        for (JsonObject withdrawal : store.filter("withdrawals", "user_id", str(user, "user_id"))) {
            fen += withdrawal.get("amount").getAsInt();
        }
        return fen;
    }

    /** app_my_gift (user_id, apptoken): the gifts the user holds (see held), counted by gift. */
    static Object myGift(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        Map<String, JsonObject> byGift = new LinkedHashMap<>();
        for (JsonObject reward : store.filter("rewards", "to_user_id", str(user, "user_id"))) {
            JsonObject gift = gift(store, str(reward, "gift_id"));
            int held = held(store, str(user, "user_id"), str(reward, "gift_id"));
            if (gift != null && held > 0) {
                byGift.computeIfAbsent(str(gift, "gift_id"),
                        k -> obj("gift_name", str(gift, "gift_name"), "gift_icon", str(gift, "gift_icon"), "gift_num", held));
            }
        }
        return obj("code", 200, "msg", "ok", "result", array(new ArrayList<>(byGift.values())));
    }

    /** app_my_reward (user_id, apptoken, offsetNum, countNum): the rewards the user gave, newest first. */
    static Object myReward(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        List<JsonObject> rewards = new ArrayList<>(store.filter("rewards", "from_user_id", str(user, "user_id")));
        rewards.sort(Comparator.comparing((JsonObject r) -> str(r, "create_time")).reversed());
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject r : Store.page(rewards, req.intParam("offsetNum", 0), req.intParam("countNum", 20)).items) {
            JsonObject anchor = store.find("anchors", "user_id", str(r, "to_user_id"));
            JsonObject gift = gift(store, str(r, "gift_id"));
            result.add(obj("anchor_name", anchor == null ? "" : str(anchor, "anchor_name"),
                    "gift_name", gift == null ? "" : str(gift, "gift_name"), "fenbei", r.get("fenbei").getAsInt(),
                    "create_time", str(r, "create_time")));
        }
        return obj("code", 200, "result", array(result));
    }

    /** A gift of the rewards ("gifts") or of the live rooms ("live_gifts"), or null. */
    static JsonObject gift(Store store, String giftId) {
        JsonObject gift = store.find("gifts", "gift_id", giftId);
        return gift != null ? gift : store.find("live_gifts", "gift_id", giftId);
    }

    /** How many of the gift the user holds: those it received as rewards less those it gave from them ("paid_with" gift). */
    static int held(Store store, String userId, String giftId) {
        int held = 0;
        for (JsonObject reward : store.filter("rewards", "gift_id", giftId)) {
            held += userId.equals(str(reward, "to_user_id")) ? 1 : 0;
            held -= userId.equals(str(reward, "from_user_id")) && "gift".equals(str(reward, "paid_with")) ? 1 : 0;
        }
        return held;
    }

    /**
     * exchange/{card_no}/{password}/{user_id}: redeems an unused gift card ("gift_cards": card_no, password,
     * name, albums, used_by): its albums join the user's subscribed albums (the bookcase).
     */
    static Object exchange(Request req, Store store) {
        JsonObject user = store.user(req.arg(2));
        if (user == null) {
            return code(401, "请先登录");
        }
        JsonObject card = store.find("gift_cards", "card_no", req.arg(0));
        if (card == null || !card.get("password").getAsString().equals(req.arg(1))) {
            return code(400, "卡号或密码错误");
        }
        if (!card.get("used_by").getAsString().isEmpty()) {
            return code(400, "该卡已被兑换");
        }
        card.addProperty("used_by", str(user, "user_id"));
        if (!user.has("subscribes")) {
            user.add("subscribes", new JsonArray());
        }
        JsonArray subscribes = user.getAsJsonArray("subscribes");
        for (JsonElement album : card.getAsJsonArray("albums")) {
            if (!Store.contains(subscribes, album.getAsString())) {
                subscribes.add(album);
            }
        }
        store.table("exchange_logs").add(obj("user_id", str(user, "user_id"), "gift_name", str(card, "name"),
                "gift_num", card.getAsJsonArray("albums").size(),
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
        return code(200, "兑换成功");
    }

    /** app_exchange_log (user_id, apptoken): the user's redeemed cards, newest first. */
    static Object exchangeLog(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        List<JsonObject> logs = new ArrayList<>(store.filter("exchange_logs", "user_id", str(user, "user_id")));
        Collections.reverse(logs);
        return obj("code", 200, "msg", "ok", "result", array(logs));
    }

    /**
     * app_user_signin_info (user_id, apptoken): SigninBean: today signed or not, the user's points ("core"),
     * the days signed in a row, the points of the next sign-in, and every signed date ("signins": user_id, date).
     */
    static Object signinInfo(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        Calendar day = Calendar.getInstance();
        boolean signedToday = signedOn(store, user, day);
        int running = runningDays(store, user, day);
        List<JsonObject> calendar = new ArrayList<>();
        for (JsonObject signin : store.filter("signins", "user_id", str(user, "user_id"))) {
            calendar.add(obj("date", str(signin, "date")));
        }
        return obj("code", 200, "msg", "ok", "is_signin", signedToday ? 1 : 0, "my_core", core(user),
                "running_days", running, "next_core", points(running + 1), "calendar", array(calendar));
    }

    /** app_user_signin (user_id, apptoken): signs today in once and adds its points; SigninStatusBean {code, msg, core}. */
    static Object signin(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        Calendar day = Calendar.getInstance();
        if (signedOn(store, user, day)) {
            return code(400, "今日已签到");
        }
        store.table("signins").add(obj("user_id", str(user, "user_id"), "date", DAY.format(day.getTime())));
        int points = points(runningDays(store, user, day));
        user.addProperty("core", core(user) + points);
        return obj("code", 200, "msg", "签到成功", "core", points);
    }

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static boolean signedOn(Store store, JsonObject user, Calendar day) {
        String date = DAY.format(day.getTime());
        for (JsonObject signin : store.filter("signins", "user_id", str(user, "user_id"))) {
            if (date.equals(str(signin, "date"))) {
                return true;
            }
        }
        return false;
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private static int runningDays(Store store, JsonObject user, Calendar today) {
        Calendar day = (Calendar) today.clone();
        if (!signedOn(store, user, day)) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int running = 0;
        while (signedOn(store, user, day)) {
            running++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return running;
    }

    /** The points of the n-th day in a row: 5 a day more, up to 35 from the 7th day. */
    private static int points(int n) {
        return 5 * Math.min(Math.max(n, 1), 7);
    }

    private static int core(JsonObject user) {
        return user.has("core") ? user.get("core").getAsInt() : 0;
    }

    private static String yuan(double fenbei) {
        return String.format(Locale.US, "%.2f", fenbei / 10.0);
    }

    private static Object orderFailure(Request req, Store store) {
        if (store.authUser(req) == null) {
            return Replies.codeNotLoggedIn();
        }
        return req.intParam("fenbei", 0) <= 0 ? code(400, "充值金额无效") : null;
    }

    private static JsonObject newOrder(Request req, Store store, String channel) {
        int fenbei = req.intParam("fenbei", 0);
        JsonObject price = store.find("prices", "fenbei", fenbei);
        List<JsonObject> orders = store.table("orders");
        JsonObject order = obj("order_no", "ZJL" + (100001 + orders.size()), "user_id", req.param("user_id"),
                "fenbei", fenbei, "price", price != null ? str(price, "price") : String.valueOf(fenbei / 10.0),
                "channel", channel, "product", req.param("product"), "status", "unpaid");
        orders.add(order);
        return order;
    }

    /**
     * The billing service's notice that orderNo was paid (the stand-in of Alipay's / WeChat's server-to-server
     * notify; only a test sends it): credits the order's fenbei once. False for an unknown or already paid order.
     */
    public static boolean payNotify(StubServer server, String orderNo) {
        Store store = server.store();
        synchronized (store) {
            JsonObject order = store.find("orders", "order_no", orderNo);
            if (order == null || !"unpaid".equals(str(order, "status"))) {
                return false;
            }
            order.addProperty("status", "paid");
            JsonObject user = store.user(str(order, "user_id"));
            user.addProperty("fenbei", user.get("fenbei").getAsInt() + order.get("fenbei").getAsInt());
            JsonObject compilation = store.find("compilations", "compilation_id", str(order, "compilation_id"));
            if (compilation != null) {
                if (!user.has("purchased")) {
                    user.add("purchased", new JsonArray());
                }
                user.getAsJsonArray("purchased").addAll(compilation.getAsJsonArray("albums"));
            }
            return true;
        }
    }
}
