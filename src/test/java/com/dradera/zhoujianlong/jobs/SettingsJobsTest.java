/*
 * Drives the About, protocol, feedback and settings screens under Robolectric, with a stub server
 * started before each test and stopped after it. Each test builds activities directly or from the
 * intent the previous screen queued. It taps views through click, which first advances the main
 * looper by a second, then checks toasts, texts, started intents and rows in the server's store.
 * The static helpers dialogShowing, click, waitALittle, next and text are also imported by
 * SettingsMainScreensTest, so changing how they behave changes both classes.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AboutActivity;
import com.dradera.zhoujianlong.activity.BusinessCooperationActivity;
import com.dradera.zhoujianlong.activity.CancelAccountActivity;
import com.dradera.zhoujianlong.activity.FeedBackActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.NewSettingActivity;
import com.dradera.zhoujianlong.activity.ProtocolActivity;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.fragment.MyFragment;
import com.dradera.zhoujianlong.stubserver.Replies;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and protocols, feedback, settings and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Set fresh in setUp for every test; its store() is read to see what the app sent, and route()
     * swaps the reply for the update check in the settings test.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        waitALittle(); // lets ButterKnife's click debouncing re-enable before the next test
        // The server is stopped only after the looper has had its second, so work queued by the
        // last tap still runs while the server is up.
        AppDriver.stopServer();
    }

    /** "Me" tab → About → each protocol text, business cooperation, the site and Weibo. */
    @Test
    public void aboutFromMyTabOpensEachEntry() throws Exception {
        HomeActivity home = AppHost.startFromLauncher(false);
        MyFragment my = fragment(home, MyFragment.class);
        // Drops intents queued while Home started, so the next() call below reads the one the
        // About row sends rather than an earlier one.
        shadowOf(home).clearNextStartedActivities();
        my.getView().findViewById(R.id.rl_about_us).performClick();
        // Robolectric does not launch started activities by itself, so each target screen is built
        // here from the intent its caller queued.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(home, AboutActivity.class)).setup().get();
        assertEquals("Version 1.0", text(about, R.id.tv_version_number));

        // ids and titles are parallel arrays: tapping ids[i] must open a ProtocolActivity titled
        // titles[i] whose body starts with that title and a newline, e.g. tv_use_protocol gives
        // 用户服务协议.
        int[] ids = {R.id.tv_use_protocol, R.id.tv_personal_protocol, R.id.tv_equipment_specification, R.id.tv_payment_protocol};
        String[] titles = {"用户服务协议", "用户隐私政策", "APP所需设备权限及使用说明", "付费服务及充值规则协议"};
        for (int i = 0; i < ids.length; i++) {
            click(about, ids[i]);
            ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, next(about, ProtocolActivity.class)).setup().get();
            assertEquals(titles[i], text(protocol, R.id.titleBarText));
            assertTrue(text(protocol, R.id.tv_protocol).startsWith(titles[i] + "\n"));
        }
        click(about, R.id.tv_business_cooperation);
        BusinessCooperationActivity business = Robolectric.buildActivity(BusinessCooperationActivity.class,
                next(about, BusinessCooperationActivity.class)).setup().get();
        // Polled rather than asserted once, so the text may appear after setup returns; any view
        // in the window may hold it.
        AppDriver.idleUntil(() -> AppDriver.visibleText(business.getWindow().getDecorView()).contains("商务合作：请发送邮件联系我们"));
        click(about, R.id.tv_official_site);
        // The site and Weibo taps only queue intents, so their data strings are compared and no
        // screen is built.
        assertEquals("http://www.audiobook.example/", shadowOf(about).getNextStartedActivity().getDataString());
        click(about, R.id.tv_sina_weibo);
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("http://weibo.cn/qr/userinfo?uid="));
    }

    /** The feedback text reaches the server and the screen closes; empty text and logged out are refused. */
    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        // Built with nobody logged in, so submitting non-empty text must queue LoginActivity;
        // next() fails if anything else was queued first.
        FeedBackActivity loggedOut = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) loggedOut.findViewById(R.id.etKey)).setText("想要夜间模式");
        click(loggedOut, R.id.tv_feedback);
        next(loggedOut, LoginActivity.class);

        login("1001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The empty attempt must stop at the toast, before the screen finishes.
        click(feedback, R.id.tv_feedback);
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.etKey)).setText("希望增加定时关闭");
        click(feedback, R.id.tv_feedback);
        // The screen finishing is the signal that the submission was answered, so the toast and
        // table are read only after it.
        AppDriver.idleUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row, owned by 1001 and holding the second text, shows neither the logged-out
        // nor the empty attempt was stored.
        List<JsonObject> rows = server.store().table("feedback");
        assertEquals(1, rows.size());
        assertEquals("1001", rows.get(0).get("user_id").getAsString());
        assertEquals("希望增加定时关闭", rows.get(0).get("content").getAsString());
    }

    /** The update check shows the dialog and downloads the apk; then "latest", a failure, odd replies; the entries; logging out. */
    @Test
    public void settingsUpdateCheckEntriesAndLogout() throws Exception {
        login("1001");
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        click(settings, R.id.rl_update);
        // The update dialog is found by text, since it is not reachable from the settings view
        // tree.
        Dialog update = dialogShowing("新增主播动态");
        update.findViewById(R.id.tv_update_confirm).performClick();
        AppDriver.idleUntil(() -> !update.isShowing());
        // The install intent is read only after the dialog has closed; it must be ACTION_VIEW with
        // the package-archive MIME type.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is checked on disk: File.length() is 0 for a missing file, so a positive
        // length means the apk was written under Constants.APK_DIR.
        File apk = new File(Constants.APK_DIR, "com.dradera.zhoujianlong_2.apk");
        assertTrue(apk.length() > 0);

        // The version row is edited while holding the store's monitor, so code synchronizing on
        // the same store never sees it half-changed.
        synchronized (server.store()) {
            server.store().record("version").addProperty("version_no", 1);
        }
        waitALittle();
        click(settings, R.id.rl_update);
        // With version_no now 1 the check must end in the 当前最新版 toast instead of the dialog.
        AppDriver.idleUntil(() -> "当前最新版".equals(ShadowToast.getTextOfLatestToast()));
        // a failed check shows its own message, not "latest"
        server.route("zjl_versionupdate", (req, store) -> Replies.obj("code", 500, "msg", "服务器繁忙"));
        click(settings, R.id.rl_update);
        AppDriver.idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // an empty reply leaves the settings screen up
        server.route("zjl_versionupdate", (req, store) -> "");
        click(settings, R.id.rl_update);
        // An empty reply gives no toast to wait for, so the looper is settled and the same
        // settings screen is reused below.
        AppDriver.settle();
        // code 200 without a msg means no newer version
        server.route("zjl_versionupdate", (req, store) -> Replies.obj("code", 200));
        click(settings, R.id.rl_update);
        AppDriver.idleUntil(() -> "当前最新版".equals(ShadowToast.getTextOfLatestToast()));

        // Each entry is checked by the intent it queues, read in tap order.
        click(settings, R.id.rl_feed_back);
        next(settings, FeedBackActivity.class);
        click(settings, R.id.rl_about_us);
        next(settings, AboutActivity.class);
        click(settings, R.id.rl_cancel_account);
        next(settings, CancelAccountActivity.class);
        // Logging out must toast, clear the login state and finish the screen, all before any
        // further tap.
        click(settings, R.id.ll_logOut);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UIUtils.isLogin(app));
        assertTrue(settings.isFinishing());

        // A new settings screen while logged out hides the logout row and sends the feedback entry
        // to LoginActivity.
        NewSettingActivity loggedOut = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        assertEquals(android.view.View.GONE, loggedOut.findViewById(R.id.ll_logOut).getVisibility());
        click(loggedOut, R.id.rl_feed_back);
        next(loggedOut, LoginActivity.class);
    }

    private void login(String userId) {
        AppDriver.login(server, userId);
    }

    /** Waits until a shown dialog holds the text, and returns it. */
    static Dialog dialogShowing(String text) throws Exception {
        // A one-element array lets the lambda store its match, since lambdas may only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        AppDriver.idleUntil(() -> {
            // Scans every dialog Robolectric recorded as shown, skipping dismissed ones; when
            // several match, the last in the list is returned.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppDriver.visibleText(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void click(Activity activity, int id) {
        // Every tap is preceded by a second of looper time so a debounced earlier click no longer
        // blocks this one.
        waitALittle();
        activity.findViewById(id).performClick();
    }

    static void waitALittle() {
        // idleFor moves the fake clock on one second and runs every main-looper task that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Intent next(Activity from, Class<?> expected) {
        // Consumes the queued intent, so two next() calls expect two started activities; if
        // nothing was started the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView; the cast throws otherwise.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Matches the exact class, not subclasses, among fragments added directly to Home's
        // support manager; nested fragments are not searched and no match fails the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
