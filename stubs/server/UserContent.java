// Stand-in for the app's backend: what users leave (collections, likes, comments, consultations, suggestions, complaints).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static server.StandInServer.array;
import static server.StandInServer.bump;
import static server.StandInServer.fail;
import static server.StandInServer.listData;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.str;

/** Collections and likes per user, comments per news item, and the forms users send. */
final class UserContent {

    /** userid → collected / liked news ids, in the order they were added. */
    private static final Map<String, Set<String>> COLLECTS = new HashMap<>();
    private static final Map<String, Set<String>> LIKES = new HashMap<>();
    private static final List<JsonObject> COMMENTS = new ArrayList<>();
    /** Consultations and suggestions (with their item), and complaints. */
    private static final List<JsonObject> REVIEWS = new ArrayList<>();
    private static final List<JsonObject> COMPLAINTS = new ArrayList<>();

    static void register(Map<String, StandInServer.Handler> r) {
        r.put("client/collect/addcollect", q -> collect(q, true));
        r.put("client/collect/de_collect", q -> collect(q, false));
        r.put("client/collect/support", q -> like(q, true));
        r.put("client/collect/de_support", q -> like(q, false));
        r.put("client/collect/co_sup", UserContent::state);
        r.put("client/collect/mycollect", UserContent::myCollect);
        r.put("client/comment/addcomment", UserContent::addComment);
        r.put("client/comment/mycomment", UserContent::myComments);
        r.put("client/news/showcomment", UserContent::showComments);
        r.put("client/reviews/refer", q -> review(q, true));
        r.put("client/reviews/suggest", q -> review(q, false));
        r.put("client/complaints/publish", UserContent::complaint);
    }

    private static Set<String> of(Map<String, Set<String>> m, JsonObject u) {
        return m.computeIfAbsent(str(u, "userid"), k -> new LinkedHashSet<>());
    }

    private static Object collect(StandInServer.Req q, boolean add) {
        JsonObject u = Accounts.user(q);
        if (u == null) return Accounts.denied();
        if (News.item(q.p("id")) == null) return fail(1, "新闻不存在");
        if (add) of(COLLECTS, u).add(q.p("id"));
        else of(COLLECTS, u).remove(q.p("id"));
        JsonObject d = new JsonObject();
        d.addProperty("is_collect", add ? "1" : "0");
        return ok(d);
    }

    /** Likes or unlikes once per user; the reply carries the item's new support count. */
    private static Object like(StandInServer.Req q, boolean add) {
        JsonObject u = Accounts.user(q);
        if (u == null) return Accounts.denied();
        JsonObject n = News.item(q.p("id"));
        if (n == null) return fail(1, "新闻不存在");
        if (add ? of(LIKES, u).add(q.p("id")) : of(LIKES, u).remove(q.p("id"))) bump(n, "support", add ? 1 : -1);
        JsonObject d = new JsonObject();
        d.addProperty("is_support", add ? "1" : "0");
        d.addProperty("support", str(n, "support"));
        return ok(d);
    }

    /** Whether the user collected / liked the item, and its counts (without a token: not collected, not liked). */
    private static Object state(StandInServer.Req q) {
        JsonObject u = q.p("token").isEmpty() ? null : Accounts.user(q);
        if (u == null && !q.p("token").isEmpty()) return Accounts.denied();
        JsonObject n = News.item(q.p("id"));
        if (n == null) return fail(1, "新闻不存在");
        JsonObject d = new JsonObject();
        d.addProperty("is_collect", u != null && of(COLLECTS, u).contains(q.p("id")) ? "1" : "0");
        d.addProperty("is_support", u != null && of(LIKES, u).contains(q.p("id")) ? "1" : "0");
        d.addProperty("support", str(n, "support"));
        d.addProperty("comment", str(n, "comment"));
        return ok(d);
    }

    private static Object myCollect(StandInServer.Req q) {
        JsonObject u = Accounts.user(q);
        if (u == null) return Accounts.denied();
        List<String> ids = new ArrayList<>(of(COLLECTS, u));
        Collections.reverse(ids);
        List<JsonObject> rows = ids.stream().map(News::item)
                .map(n -> pick(n, "id", "title", "cover", "intro", "add_time", "support", "comment")).collect(Collectors.toList());
        return ok(listData(page(rows, q.num("page", 1), StandInServer.PAGE_SIZE)));
    }

    /** Keeps the content as sent (the app URL-encodes it) and counts it on the news item. */
    private static Object addComment(StandInServer.Req q) {
        JsonObject u = Accounts.user(q);
        if (u == null) return Accounts.denied();
        JsonObject n = News.item(q.p("id"));
        if (n == null) return fail(1, "新闻不存在");
        if (q.p("content").trim().isEmpty()) return fail(1, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("info_id", q.p("id"));
        c.addProperty("userid", str(u, "userid"));
        c.addProperty("content", q.p("content"));
        c.addProperty("create_time", now());
        COMMENTS.add(0, c);
        JsonObject d = new JsonObject();
        d.addProperty("comment", bump(n, "comment", 1));
        return ok(d);
    }

    /** The user's comments, newest first; id is the news item's. */
    private static Object myComments(StandInServer.Req q) {
        JsonObject u = Accounts.user(q);
        if (u == null) return Accounts.denied();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : COMMENTS) {
            if (!str(c, "userid").equals(str(u, "userid"))) continue;
            JsonObject row = pick(News.item(str(c, "info_id")), "id", "title", "support", "comment");
            row.add("content", c.get("content"));
            row.add("create_time", c.get("create_time"));
            rows.add(row);
        }
        return ok(listData(page(rows, q.num("page", 1), StandInServer.PAGE_SIZE)));
    }

    /** A news item's comments, newest first, with the writer's name and avatar. */
    private static Object showComments(StandInServer.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : COMMENTS) {
            if (!str(c, "info_id").equals(q.p("info_id"))) continue;
            JsonObject u = Accounts.USERS.get(str(c, "userid"));
            String mobile = str(u, "mobile");
            JsonObject row = pick(c, "content", "create_time");
            row.addProperty("realname", !str(u, "realname").isEmpty() ? str(u, "realname")
                    : mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
            row.addProperty("avatar", str(u, "avatar").length() >= 4 ? str(u, "avatar") : "/static/avatar.png");
            rows.add(row);
        }
        return ok(listData(page(rows, q.num("p", 1), q.num("limit", StandInServer.PAGE_SIZE))));
    }

    /** A consultation (a=refer, login required) or a suggestion (a=suggest, token optional). */
    private static Object review(StandInServer.Req q, boolean consult) {
        JsonObject u = q.p("token").isEmpty() ? null : Accounts.user(q);
        if (u == null && (consult || !q.p("token").isEmpty())) return Accounts.denied();
        if (q.p("content").trim().isEmpty()) return fail(1, consult ? "请填写咨询内容" : "请填写建议内容");
        JsonObject r = pick(q.paramsJson(), "item", "content", "member", "phone");
        r.addProperty("userid", u == null ? "" : str(u, "userid"));
        r.addProperty("kind", consult ? "refer" : "suggest");
        r.addProperty("create_time", now());
        REVIEWS.add(r);
        return ok(null);
    }

    private static Object complaint(StandInServer.Req q) {
        JsonObject u = Accounts.user(q);
        if (u == null) return Accounts.denied();
        if (q.p("title").trim().isEmpty() || q.p("content").trim().isEmpty()) return fail(1, "请填写投诉标题和内容");
        JsonObject c = pick(q.paramsJson(), "title", "content", "member", "phone", "company", "ctype", "name", "mobile", "unit");
        c.addProperty("id", String.valueOf(COMPLAINTS.size() + 1));
        c.addProperty("userid", str(u, "userid"));
        c.add("imageurl", array(q.all("imageurl[]").stream().map(JsonPrimitive::new).collect(Collectors.toList())));
        c.addProperty("create_time", now());
        COMPLAINTS.add(c);
        JsonObject d = new JsonObject();
        d.addProperty("id", str(c, "id"));
        return ok(d);
    }
}
