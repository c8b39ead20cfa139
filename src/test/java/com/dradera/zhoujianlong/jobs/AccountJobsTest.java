/*
 * Drives the account screens under Robolectric against a stub server and checks both what the
 * screens show and what the server's store holds. Each test builds activities directly or from the
 * intent the previous screen started. It fills fields through the text helper, taps buttons, and
 * waits on a condition when a reply must come back first. Login state is read from the
 * application's UseridTokenCache, where a null data bean means no one is logged in; logIn and
 * logInAs put a user there, and the tests check it through cache(). Local input checks are
 * asserted right after the click, while server-side rejections are waited for through their toast.
 */
package com.dradera.zhoujianlong.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AuthCodeActivity;
import com.dradera.zhoujianlong.activity.CancelAccountActivity;
import com.dradera.zhoujianlong.activity.ForgotPasswordActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.MailRegistActivity;
import com.dradera.zhoujianlong.activity.MainActivity;
import com.dradera.zhoujianlong.activity.PhoneBindUserActivity;
import com.dradera.zhoujianlong.activity.SettingActivity;
import com.dradera.zhoujianlong.activity.UserSettingActivity;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.fragment.MyFragment;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.stubserver.Replies;
import com.dradera.zhoujianlong.stubserver.Store;
import com.dradera.zhoujianlong.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in (password, WeChat/QQ/Weibo), register, reset password, bind phone, cancel, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Assigned in setUp before each test; tests read its store and its record of sent codes to
     * confirm what the app actually sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        // Paired with startServer in setUp; JUnit runs @After methods even when the test body
        // throws, so the server is stopped after failures too.
        AppDriver.stopServer();
    }

    @Test
    public void logInWithPasswordFromTheStartAndLogOut() throws Exception {
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        AppDriver.settle();
        View my = myFragment(home).getView();
        // With no one logged in, the settings entry on the My tab leads to LoginActivity;
        // accountSettingsFromTheMyTab shows the logged-in case opening UserSettingActivity
        // instead.
        my.findViewById(R.id.tv_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Built from the exact intent the home screen started, so any extras it carried reach the
        // login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        logIn(login, "reader@example.com", "reader123");
        // The login screen finishes itself on success, so isFinishing serves as the completion
        // signal before the cache and the server's tim_imported flag are checked.
        AppDriver.idleUntil(login::isFinishing);
        assertEquals("1001", cache().getDataBean().getUserid());
        assertTrue(server.store().user("1001").get("tim_imported").getAsBoolean());
        TextView nickname = my.findViewById(R.id.tv_nickname);
        // The nickname is filled from a later reply, so the test waits for the text instead of
        // asserting it at once; the same view is checked again after logout.
        AppDriver.idleUntil(() -> "听书人小李".equals(nickname.getText().toString()));

        my.findViewById(R.id.ll_logOut).performClick();
        AppDriver.settle();
        // Logging out sets the cached data bean back to null and puts the logged-out label on the
        // same nickname view.
        assertNull(cache().getDataBean());
        assertEquals("未登录", nickname.getText().toString());
    }

    @Test
    public void logInRules() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // logIn ticks the agreement box itself, so this toast comes from the empty-account check
        // alone and needs no wait.
        logIn(login, "", "reader123");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(false);
        // The box was unticked right after logIn ticked it, so with a non-empty account the tap
        // fails only on the agreement rule.
        text(login, R.id.userNameText, "reader@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请阅读并勾选《用户协议》和《隐私政策》内容", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        logIn(login, "reader@example.com", "wrong");
        // A wrong password is refused by the server, so the toast is waited for; afterwards the
        // screen stays open and nothing is cached.
        AppDriver.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(cache().getDataBean());
    }

    @Test
    public void logInThroughWeChatQqAndWeibo() throws Exception {
        // Counted before any third-party login so the last assertion can show how many users the
        // logins added.
        int users = server.store().table("users").size();
        String wechatUser = thirdLogIn(R.id.btn_login_weixin);
        JsonObject user = server.store().user(wechatUser);
        assertTrue(Store.str(user, "third_login").startsWith("wechat:"));
        assertTrue(user.get("tim_imported").getAsBoolean());
        String qqUser = thirdLogIn(R.id.btn_login_qq);
        assertTrue(Store.str(server.store().user(qqUser), "third_login").startsWith("qq:"));
        String weiboUser = thirdLogIn(R.id.btn_login_weibo);
        assertTrue(Store.str(server.store().user(weiboUser), "third_login").startsWith("weibo:"));
        // A second WeChat login returns the same id as the first, so repeat logins reuse the
        // account; four logins therefore add three users, giving users + 3.
        assertEquals(wechatUser, thirdLogIn(R.id.btn_login_weixin));
        assertEquals(users + 3, server.store().table("users").size());
    }

    @Test
    public void registerByMailThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_mailRegist).performClick();
        // Registration is started for a result, so its intent comes from
        // getNextStartedActivityForResult and its result is later handed back to the login screen.
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        MailRegistActivity regist = Robolectric.buildActivity(MailRegistActivity.class, next).setup().get();
        text(regist, R.id.userNickNameText, "新听众");
        text(regist, R.id.emailAddressText, "new@example.com");
        regist.findViewById(R.id.btnVerificateCode).performClick();
        // The code is known only after the server records sending it, so the test waits for
        // sentCode and then types that same code.
        AppDriver.idleUntil(() -> server.sentCode("new@example.com") != null);
        text(regist, R.id.emailCodeText, server.sentCode("new@example.com"));
        text(regist, R.id.passwordText, "newpass1");
        text(regist, R.id.confirmPasswordText, "newpass1");
        regist.findViewById(R.id.btnRegist).performClick();
        AppDriver.idleUntil(regist::isFinishing);
        JsonObject user = server.store().find("users", "username", "new@example.com");
        assertEquals("新听众", Store.str(user, "nickname"));

        // The test types nothing into the login screen after this, so the logged-in id matching
        // the new user shows that the returned result supplied the credentials.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, shadowOf(regist).getResultIntent());
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        AppDriver.idleUntil(login::isFinishing);
        assertEquals(Store.str(user, "user_id"), cache().getDataBean().getUserid());
    }

    @Test
    public void registerRules() throws Exception {
        MailRegistActivity regist = Robolectric.buildActivity(MailRegistActivity.class).setup().get();
        text(regist, R.id.emailAddressText, "reader@example.com");
        regist.findViewById(R.id.btnVerificateCode).performClick();
        AppDriver.idleUntil(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()));
        // An address that is already registered is refused before any code goes out, so the server
        // has no sent code for it.
        assertNull(server.sentCode("reader@example.com"));

        text(regist, R.id.userNickNameText, "新听众");
        text(regist, R.id.emailAddressText, "other@example.com");
        text(regist, R.id.emailCodeText, "123456");
        text(regist, R.id.passwordText, "a1");
        text(regist, R.id.confirmPasswordText, "a2");
        regist.findViewById(R.id.btnRegist).performClick();
        // Mismatched passwords are caught on the device: the toast is checked straight after the
        // click with no wait.
        assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        text(regist, R.id.confirmPasswordText, "a1");
        regist.findViewById(R.id.btnRegist).performClick();
        // With matching passwords a made-up code reaches the server and is refused; the screen
        // stays open and no user is stored for the address.
        AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(regist.isFinishing());
        assertNull(server.store().find("users", "username", "other@example.com"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgotPassword).performClick();
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        text(forgot, R.id.emailAddressText, "nobody@example.com");
        forgot.findViewById(R.id.btnVerificateCode).performClick();
        // An unknown address is refused before a code is sent; the same screen is then reused with
        // a registered address.
        AppDriver.idleUntil(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));

        text(forgot, R.id.emailAddressText, "listener@example.com");
        forgot.findViewById(R.id.btnVerificateCode).performClick();
        AppDriver.idleUntil(() -> server.sentCode("listener@example.com") != null);
        text(forgot, R.id.emailCodeText, server.sentCode("listener@example.com"));
        text(forgot, R.id.passwordText, "fresh456");
        text(forgot, R.id.confirmPasswordText, "fresh456");
        forgot.findViewById(R.id.btnChangePassword).performClick();
        AppDriver.idleUntil(forgot::isFinishing);
        // Hands the reset result back to the login screen, in the same way as the registration
        // test.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, shadowOf(forgot).getResultIntent());

        logIn(login, "listener@example.com", "listen123");
        // The old password now fails and the new one works for user 1003, which shows the reset
        // changed the stored password.
        AppDriver.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.settle();
        logIn(login, "listener@example.com", "fresh456");
        AppDriver.idleUntil(login::isFinishing);
        assertEquals("1003", cache().getDataBean().getUserid());
    }

    @Test
    public void bindPhoneNumber() throws Exception {
        // A fresh user with no mobile is added so binding starts from the unbound state; this same
        // JsonObject is read after each step, so the store must update the user in place.
        JsonObject user = server.store().addUser(Replies.obj("username", "mail@example.com", "nickname", "邮箱用户"));
        logInAs(Store.str(user, "user_id"));
        // The controller is kept so the settings screen can be paused and resumed after binding.
        ActivityController<UserSettingActivity> controller = Robolectric.buildActivity(UserSettingActivity.class).setup();
        UserSettingActivity setting = controller.get();
        TextView bound = setting.findViewById(R.id.tv_phone_bind);
        AppDriver.idleUntil(() -> "未绑定".equals(bound.getText().toString()));
        setting.findViewById(R.id.rl_bind_phone).performClick();
        PhoneBindUserActivity bind = Robolectric.buildActivity(PhoneBindUserActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();

        text(bind, R.id.editText_phone, "123");
        bind.findViewById(R.id.tv_next).performClick();
        // A too-short number fails the local format check, so the toast is there right after the
        // click.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        text(bind, R.id.editText_phone, "13800000002");
        bind.findViewById(R.id.tv_next).performClick();
        // A number already bound to another seeded user is refused by the server, so this toast is
        // waited for.
        AppDriver.idleUntil(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        text(bind, R.id.editText_phone, "13900000009");
        bind.findViewById(R.id.tv_next).performClick();
        // The code screen is started only after the server accepts the number; peeking leaves the
        // intent in place for getNextStartedActivity below.
        AppDriver.idleUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        AuthCodeActivity auth = Robolectric.buildActivity(AuthCodeActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleText(auth.getWindow().getDecorView()).contains("13900000009"));

        String code = server.sentCode("13900000009");
        // Picks a code that cannot match the one sent: if the sent code is 000000 the wrong entry
        // is 111111, otherwise it is 000000.
        text(auth, R.id.codeInputView, code.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.tv_bind).performClick();
        AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Store.str(user, "mobile"));
        AppDriver.settle();
        text(auth, R.id.codeInputView, code);
        auth.findViewById(R.id.tv_bind).performClick();
        AppDriver.idleUntil(auth::isFinishing);
        assertEquals("13900000009", Store.str(user, "mobile"));
        // The label changes only after this pause and resume, so the settings screen reloads the
        // binding state when it resumes.
        controller.pause().resume();
        AppDriver.idleUntil(() -> "已绑定".equals(bound.getText().toString()));
    }

    @Test
    public void cancelAccount() throws Exception {
        logInAs("1003");
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        cancel.findViewById(R.id.btn_next).performClick();
        // The latest dialog is the one btn_next just opened; closing it hides the dialog and
        // leaves the user in the store.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_close).performClick();
        AppDriver.settle();
        assertFalse(dialog.isShowing());
        assertNotNull(server.store().user("1003"));

        cancel.findViewById(R.id.btn_next).performClick();
        // Confirming in a freshly opened dialog runs the cancel; on success the user row and the
        // cache are cleared and MainActivity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_cancel).performClick();
        AppDriver.idleUntil(cancel::isFinishing);
        assertEquals("账户已注销", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().user("1003"));
        assertNull(cache().getDataBean());
        assertEquals(MainActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelAccountWithAStaleLogin() throws Exception {
        // Uses the two-string login with a token value of its own; the server then refuses the
        // cancel, so the screen stays open and user 1003 remains in the store.
        AppDriver.login("1003", "stale");
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        cancel.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_cancel).performClick();
        AppDriver.idleUntil(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        assertNotNull(server.store().user("1003"));
    }

    @Test
    public void accountSettingsFromTheMyTab() throws Exception {
        logInAs("1001");
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        View my = myFragment(home).getView();
        AppDriver.idleUntil(() -> "听书人小李".equals(((TextView) my.findViewById(R.id.tv_nickname)).getText().toString()));
        my.findViewById(R.id.tv_setting).performClick();
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppDriver.idleUntil(() -> "已绑定".equals(((TextView) setting.findViewById(R.id.tv_phone_bind)).getText().toString()));
        String rows = AppDriver.visibleText(setting.getWindow().getDecorView());
        // Passing rows as the message prints the whole visible text on failure; the check needs
        // the three rows in this order, each ending its own line.
        assertTrue(rows, rows.contains("编辑个人资料\n黑名单\n注销账户\n"));

        setting.findViewById(R.id.rl_edit_profile).performClick();
        SettingActivity profile = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        String shown = AppDriver.visibleText(profile.getWindow().getDecorView());
        // The profile screen shows the seeded nickname and profile text for user 1001 as soon as
        // it is set up.
        assertTrue(shown, shown.contains("听书人小李") && shown.contains("睡前听一段"));
    }

    @Test
    public void settingsFromTheMyTabBeforeTheUserInfoArrives() throws Exception {
        HomeActivity home = AppHost.startFromLauncher(false);
        home.findViewById(R.id.index_bottom_bar_me).performClick();
        AppDriver.settle();
        View my = myFragment(home).getView();
        // Drops the intents started so far, so getNextStartedActivity below returns only what the
        // settings tap starts.
        shadowOf(home).clearNextStartedActivities();
        // settings tapped just after logging in, before the user-info reply is handled, still opens
        logInAs("1001");
        // No idle runs between posting the event and the tap, so the tap is handled before any
        // reply to the login.
        EventBus.getDefault().post(new LoginEvent(true));
        my.findViewById(R.id.tv_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), next.getComponent().getClassName());
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class, next).setup().get();
        AppDriver.idleUntil(() -> "已绑定".equals(((TextView) setting.findViewById(R.id.tv_phone_bind)).getText().toString()));
    }

    /**
     * Ticks the agreement box, taps the given third-party button and waits for the screen to
     * finish. It then reads the new user id and deletes the cache, so the next call starts logged
     * out.
     */
    private String thirdLogIn(int button) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(button).performClick();
        AppDriver.idleUntil(login::isFinishing);
        String userId = cache().getDataBean().getUserid();
        cache().del();
        return userId;
    }

    /**
     * Fills both fields and ticks the agreement box before tapping; callers that test the
     * agreement rule untick the box afterwards themselves.
     */
    private static void logIn(LoginActivity login, String username, String password) {
        text(login, R.id.userNameText, username);
        text(login, R.id.userPasswordText, password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
    }

    private void logInAs(String userId) {
        AppDriver.login(server, userId);
    }

    /**
     * Reads the application-wide token cache; getDataBean is null when no one is logged in, which
     * the logout and cancel tests assert.
     */
    private static UseridTokenCache cache() {
        return UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication());
    }

    /**
     * Searches the home screen's fragments for the My tab and throws AssertionError if it is
     * absent, so a missing tab fails the test instead of returning null.
     */
    private static MyFragment myFragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no my tab");
    }

    /**
     * Assumes the id names an EditText in the activity's layout; any other view type fails with
     * ClassCastException.
     */
    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
