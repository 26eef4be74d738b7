package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static stub.backend.Call.fail;
import static stub.backend.Call.ok;
import static stub.backend.Call.reply;

/**
 * Stand-in for the app's backend (not the real server): register, log in (also through WeChat or
 * Alipay ids), password mail, the user's own information, password change and feedback.
 */
class UserHandler {
    static void register(Map<String, BackendServer.Route> r) {
        r.put("user/register.app", UserHandler::register);
        r.put("user/login.app", UserHandler::login);
        r.put("user/thirdLogin.app", UserHandler::thirdLogin);
        r.put("user/getAuthInfo.app", c -> ok("apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&method=alipay.open.auth.sdk.code.get"
                + "&target_id=" + UUID.randomUUID().toString().replace("-", "")));
        r.put("user/sendMail.app", UserHandler::sendMail);
        r.put("user/auth/saveEntity.app", UserHandler::saveInfo);
        r.put("user/auth/updatePwd.app", UserHandler::updatePwd);
        r.put("user/auth/getUserInfor.app", c -> ok(login(c.user, c.token)));
        r.put("user/auth/saveFeedBack.app", UserHandler::feedback);
    }

    private static Map<String, Object> register(Call c) {
        String account = c.p("account");
        if (account.isEmpty() || c.p("password").isEmpty()) {
            return fail("请填写账号和密码");
        }
        if (State.first("users", "account", account) != null) {
            return fail("该邮箱已注册");
        }
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("account", account);
        u.put("password", c.p("password"));
        u.put("nickname", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
        u.put("mail", account);
        State.insert("users", u);
        return reply("1", "注册成功", null);
    }

    private static Map<String, Object> login(Call c) {
        Map<String, Object> u = State.first("users", "account", c.p("account"));
        if (u == null || !c.p("password").equals(u.get("password"))) {
            return fail("账号或密码错误");
        }
        return reply("1", "登录成功", login(u, State.issueToken(u)));
    }

    /** The user as LoginEntity, plus the balance. */
    static Map<String, Object> login(Map<String, Object> u, String token) {
        Map<String, Object> out = State.pick(u, "id", "nickname", "sex", "mail", "headImg", "birthday");
        out.put("token", token);
        out.put("balance", State.money(State.num(u.get("balance"))));
        return out;
    }

    private static Map<String, Object> thirdLogin(Call c) {
        String key = c.params.containsKey("aliId") ? "aliId" : "wechatId";
        if (c.p(key).isEmpty()) {
            return fail("授权信息不完整");
        }
        Map<String, Object> u = State.first("users", key, c.p(key));
        if (u == null) {
            u = new LinkedHashMap<>();
            u.put(key, c.p(key));
            u.put("nickname", c.p("nickname"));
            u.put("headImg", c.p("headImg"));
            u.put("sex", c.p("sex"));
            State.insert("users", u);
        }
        return reply("1", "登录成功", login(u, State.issueToken(u)));
    }

    /** Sets a new password and keeps the mail that tells it (no mail leaves this machine). */
    private static Map<String, Object> sendMail(Call c) {
        Map<String, Object> u = State.first("users", "account", c.p("mail"));
        if (u == null) {
            return fail("该邮箱未注册");
        }
        String password = UUID.randomUUID().toString().substring(0, 8);
        u.put("password", password);
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("to", c.p("mail"));
        mail.put("text", "您的新密码是：" + password);
        State.insert("mails", mail);
        return reply("1", "新密码已发送到您的邮箱", null);
    }

    private static Map<String, Object> saveInfo(Call c) {
        for (String k : new String[]{"nickname", "mail", "sex", "birthday", "headImg"}) {
            if (c.params.containsKey(k)) {
                c.user.put(k, c.p(k));
            }
        }
        return reply("1", "修改成功", login(c.user, c.token));
    }

    private static Map<String, Object> updatePwd(Call c) {
        if (!c.p("password").equals(c.user.get("password"))) {
            return fail("原密码错误");
        }
        if (c.p("newPwd").isEmpty()) {
            return fail("请输入新密码");
        }
        c.user.put("password", c.p("newPwd"));
        return reply("1", "修改成功", null);
    }

    private static Map<String, Object> feedback(Call c) {
        if (c.p("content").isEmpty()) {
            return fail("请输入反馈内容");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", c.user.get("id"));
        f.put("content", c.p("content"));
        State.insert("feedback", f);
        return reply("1", "提交成功", null);
    }
}
