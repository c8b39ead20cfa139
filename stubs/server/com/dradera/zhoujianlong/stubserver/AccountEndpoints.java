package com.dradera.zhoujianlong.stubserver;

import com.google.gson.JsonObject;

import static com.dradera.zhoujianlong.stubserver.Replies.code;
import static com.dradera.zhoujianlong.stubserver.Replies.errorcode;
import static com.dradera.zhoujianlong.stubserver.Replies.obj;
import static com.dradera.zhoujianlong.stubserver.Store.str;

/** The endpoints of the account jobs (log in, register, reset password, bind phone, cancel, settings). */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        s.route("app_tim_import_user", AccountEndpoints::timImportUser);
        s.route("app_checkEmail", AccountEndpoints::checkEmail);
        s.route("app_checkvarifycode", AccountEndpoints::checkVarifyCode);
        s.route("app_register", AccountEndpoints::register);
        s.route("app_resetpassword", AccountEndpoints::resetPassword);
        s.route("app_savepassword", AccountEndpoints::savePassword);
        s.route("get_validcode", AccountEndpoints::getValidcode);
        s.route("app_usercancel", AccountEndpoints::userCancel);
        s.route("user_bindinfo", AccountEndpoints::userBindInfo);
    }

    /** app_tim_import_user (user_id, apptoken): the user gets an IM account (its IM id is the user id). */
    static Object timImportUser(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.codeNotLoggedIn();
        }
        user.addProperty("tim_imported", true);
        return code(200, "导入成功");
    }

    /** app_checkEmail (username): a free mail address is sent a code (shown as msg). */
    static Object checkEmail(Request req, Store store) {
        String mail = req.param("username");
        if (mail == null || !mail.contains("@")) {
            return code(400, "请输入正确的邮箱地址");
        }
        if (store.find("users", "username", mail) != null) {
            return code(400, "该邮箱已注册");
        }
        store.sendCode(mail);
        return code(200, "验证码已发送至邮箱");
    }

    /**
     * app_checkvarifycode (username, checkcode): code 1 when checkcode is the last one sent to username. A
     * phone number that get_validcode sent the code to for a user is then bound to that user.
     */
    static Object checkVarifyCode(Request req, Store store) {
        String target = req.param("username");
        if (!store.checkCode(target, req.param("checkcode"))) {
            return code(0, "验证码错误");
        }
        JsonObject bind = store.find("phone_binds", "mobile", target);
        if (bind != null) {
            store.table("phone_binds").remove(bind);
            JsonObject user = store.user(str(bind, "user_id"));
            if (user != null) {
                user.addProperty("mobile", target);
                return code(1, "绑定成功");
            }
        }
        return code(1, "验证成功");
    }

    /** app_register (nickname, username, checkcode, password, repassword, ...): code 1 creates the user. */
    static Object register(Request req, Store store) {
        String mail = req.param("username");
        String password = req.param("password");
        if (!store.checkCode(mail, req.param("checkcode"))) {
            return code(0, "验证码错误");
        }
        if (store.find("users", "username", mail) != null) {
            return code(0, "该邮箱已注册");
        }
        if (password == null || password.isEmpty() || !password.equals(req.param("repassword"))) {
            return code(0, "密码两次输入不一致");
        }
        String nickname = req.param("nickname");
        store.addUser(obj("username", mail, "password", password, "nickname", nickname == null ? "" : nickname));
        return code(1, "注册成功");
    }

    /** app_resetpassword (username): a registered mail address is sent a code (shown as msg). */
    static Object resetPassword(Request req, Store store) {
        String mail = req.param("username");
        if (store.find("users", "username", mail) == null) {
            return code(400, "该邮箱未注册");
        }
        store.sendCode(mail);
        return code(200, "验证码已发送至邮箱");
    }

    /** app_savepassword (username, checkcode, password, repassword, product): code 1 sets the new password. */
    static Object savePassword(Request req, Store store) {
        String mail = req.param("username");
        String password = req.param("password");
        JsonObject user = store.find("users", "username", mail);
        if (user == null || !store.checkCode(mail, req.param("checkcode"))) {
            return code(0, "验证码错误");
        }
        if (password == null || password.isEmpty() || !password.equals(req.param("repassword"))) {
            return code(0, "密码两次输入不一致");
        }
        user.addProperty("password", password);
        return code(1, "密码修改成功");
    }

    /**
     * get_validcode (username = phone number, usertype, user_id, apptoken): sends the number a code; the
     * number is bound to the user once the code is checked (app_checkvarifycode).
     */
    static Object getValidcode(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.errorcodeNotLoggedIn();
        }
        String phone = req.param("username");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return errorcode(400, "请输入正确的手机号");
        }
        JsonObject owner = store.find("users", "mobile", phone);
        if (owner != null && owner != user) {
            return errorcode(400, "该手机号已绑定其他账号");
        }
        store.table("phone_binds").remove(store.find("phone_binds", "mobile", phone));
        store.table("phone_binds").add(obj("mobile", phone, "user_id", str(user, "user_id")));
        store.sendCode(phone);
        return errorcode(200, "验证码已发送");
    }

    /** app_usercancel (user_id, apptoken): the account is removed; its tokens no longer log in. */
    static Object userCancel(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.errorcodeNotLoggedIn();
        }
        store.table("users").remove(user);
        return errorcode(200, "账户已注销");
    }

    /** user_bindinfo (userid, apptoken): result.phone_audit 1 when the user has a phone number. */
    static Object userBindInfo(Request req, Store store) {
        JsonObject user = store.authUser(req);
        if (user == null) {
            return Replies.errorcodeNotLoggedIn();
        }
        String mobile = str(user, "mobile");
        return obj("errorcode", 200, "msg", "ok", "result",
                obj("phone_audit", mobile == null || mobile.isEmpty() ? 0 : 1));
    }
}
