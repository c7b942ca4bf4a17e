// Stand-in for the app's backend: accounts (register, log in with tokens, profile, password, invite code).
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.StandInServer.str;

/** Users (passwords kept as the app sends them: MD5 hex) and their tokens. */
final class Accounts {

    /** userid → user. */
    static final Map<String, JsonObject> USERS = new LinkedHashMap<>();
    /** token → userid. */
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register(Map<String, StandInServer.Handler> r) {
        StandInServer.seedList("users").forEach(u -> USERS.put(str(u, "userid"), u.deepCopy()));
        r.put("client/public/login", Accounts::login);
        r.put("client/public/register", Accounts::signUp);
        r.put("client/public/logout", Accounts::logout);
        r.put("client/public/getpwd", Accounts::getpwd);
        r.put("client/my/changename", Accounts::changename);
        r.put("client/my/changepwd", Accounts::changepwd);
        r.put("client/my/avatar", Accounts::avatar);
        r.put("client/my/userinfo", Accounts::userinfo);
        r.put("client/invite/index", Accounts::inviteIndex);
        r.put("client/invite/insert", Accounts::inviteInsert);
    }

    /** The user of the request's token (and userid, when sent), or null. */
    static JsonObject user(StandInServer.Req q) {
        String uid = TOKENS.get(q.p("token"));
        return uid == null || (!q.p("userid").isEmpty() && !q.p("userid").equals(uid)) ? null : USERS.get(uid);
    }

    static Object denied() {
        return fail(2, "登录已失效，请重新登录");
    }

    private static JsonObject byMobile(String mobile) {
        return USERS.values().stream().filter(u -> str(u, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    /** A new token for the user, with the fields the app keeps at login. */
    private static JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, str(u, "userid"));
        JsonObject d = pick(u, "userid", "mobile", "realname", "avatar", "verified", "permission", "type");
        d.addProperty("token", token);
        return d;
    }

    private static Object login(StandInServer.Req q) {
        JsonObject u = byMobile(q.p("mobile"));
        if (u == null) return fail(1, "该手机号未注册");
        if (!str(u, "password").equalsIgnoreCase(q.p("password"))) return fail(1, "密码错误");
        return ok(session(u));
    }

    private static Object signUp(StandInServer.Req q) {
        if (q.p("mobile").isEmpty() || q.p("password").isEmpty()) return fail(1, "手机号和密码不能为空");
        if (byMobile(q.p("mobile")) != null) return fail(1, "该手机号已注册");
        int id = USERS.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("userid", String.valueOf(id));
        u.addProperty("mobile", q.p("mobile"));
        u.addProperty("password", q.p("password"));
        u.addProperty("realname", "");
        u.addProperty("avatar", "");
        u.addProperty("verified", "0");
        u.addProperty("permission", "0000");
        u.addProperty("type", "1");
        USERS.put(String.valueOf(id), u);
        return ok(session(u));
    }

    private static Object logout(StandInServer.Req q) {
        if (user(q) == null) return denied();
        TOKENS.remove(q.p("token"));
        return ok(null);
    }

    private static Object getpwd(StandInServer.Req q) {
        JsonObject u = byMobile(q.p("mobile"));
        if (u == null) return fail(1, "该手机号未注册");
        if (q.p("password").isEmpty()) return fail(1, "密码不能为空");
        u.addProperty("password", q.p("password"));
        return ok(null);
    }

    private static Object changename(StandInServer.Req q) {
        JsonObject u = user(q);
        if (u == null) return denied();
        if (q.p("realname").trim().isEmpty()) return fail(1, "昵称不能为空");
        u.addProperty("realname", q.p("realname").trim());
        return ok(null);
    }

    private static Object changepwd(StandInServer.Req q) {
        JsonObject u = user(q);
        if (u == null) return denied();
        if (!str(u, "password").equalsIgnoreCase(q.p("oldpassword"))) return fail(3, "原密码错误");
        if (q.p("password").isEmpty() || !q.p("password").equals(q.p("repassword"))) return fail(4, "两次输入的密码不一致");
        u.addProperty("password", q.p("password"));
        return ok(null);
    }

    private static Object avatar(StandInServer.Req q) {
        JsonObject u = user(q);
        if (u == null) return denied();
        if (q.p("avatar").isEmpty()) return fail(1, "头像地址不能为空");
        u.addProperty("avatar", q.p("avatar"));
        return ok(null);
    }

    private static Object userinfo(StandInServer.Req q) {
        JsonObject u = user(q);
        if (u == null) return denied();
        if (q.p("name").trim().isEmpty() || q.p("idnumber").trim().isEmpty()) return fail(1, "请填写姓名和身份证号");
        u.addProperty("name", q.p("name").trim());
        u.addProperty("idnumber", q.p("idnumber").trim());
        u.addProperty("verified", "1");
        return ok(null);
    }

    /** The user's invite code ("" until one is made with a=insert). */
    private static Object inviteIndex(StandInServer.Req q) {
        JsonObject u = user(q);
        return u == null ? denied() : ok(str(u, "promocode"));
    }

    /** Makes the user's invite code once and returns it. */
    private static Object inviteInsert(StandInServer.Req q) {
        JsonObject u = user(q);
        if (u == null) return denied();
        if (str(u, "promocode").isEmpty()) {
            u.addProperty("promocode", String.format("EV%s%04d", str(u, "userid"), RANDOM.nextInt(10000)));
        }
        return ok(str(u, "promocode"));
    }
}
