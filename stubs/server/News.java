// Stand-in for the app's backend: news lists, banners and ads, search, hot news, topics, channels, videos, e-paper.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.StandInServer.array;
import static server.StandInServer.byId;
import static server.StandInServer.fail;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.reply;
import static server.StandInServer.seed;
import static server.StandInServer.seedList;
import static server.StandInServer.str;

/** Reads the seed's news (whose counts the user-content handlers change). */
final class News {

    static List<JsonObject> NEWS;
    private static final String[] ROW = {"id", "title", "cover", "author", "intro", "hits", "comment", "support", "ad", "link", "column", "add_time"};
    /** userid → the channel ids that user selected, in order. */
    private static final Map<String, List<String>> SAVED = new HashMap<>();

    static void register(Map<String, StandInServer.Handler> r) {
        NEWS = seedList("news");
        r.put("client/news/news", News::news);
        r.put("client/news/slide", News::slide);
        r.put("client/news/news_search", News::search);
        r.put("client/news/day_news", News::dayNews);
        r.put("client/subject/index", News::subjects);
        r.put("client/subject/details", News::subject);
        r.put("client/channel/channels", News::channels);
        r.put("client/channel/save", News::saveChannels);
        r.put("client/video/lists", News::videos);
    }

    static JsonObject item(String id) {
        return byId(NEWS, id);
    }

    static List<JsonObject> inColumn(String column) {
        return NEWS.stream().filter(n -> str(n, "column").equals(column)).collect(Collectors.toList());
    }

    private static List<JsonObject> banners(String column) {
        return inColumn(column).stream().filter(n -> str(n, "banner").equals("1"))
                .map(n -> pick(n, "id", "title", "cover", "support", "comment")).collect(Collectors.toList());
    }

    private static List<JsonObject> ads(String column, String kind) {
        return seedList("adItems").stream().filter(a -> str(a, "column").equals(column) && str(a, "kind").equals(kind))
                .map(a -> pick(a, "id", "column", "title", "cover", "author", "add_time", "stick", "link")).collect(Collectors.toList());
    }

    /** A column's news page (banner on page 1), with the column's three-ad grid and ad positions. */
    private static Object news(StandInServer.Req q) {
        String column = q.p("column");
        int pageNo = q.num("page", 1);
        JsonObject list = listData(page(inColumn(column), pageNo, StandInServer.PAGE_SIZE).stream()
                .map(n -> pick(n, ROW)).collect(Collectors.toList()));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("img", array(pageNo == 1 ? banners(column) : new ArrayList<>()));
        d.add("ads", array(ads(column, "three")));
        JsonObject pos = seed.getAsJsonObject("adPositions").getAsJsonObject(column);
        d.addProperty("ad_three_position", pos == null ? 0 : pos.get("ad_three_position").getAsInt());
        d.addProperty("ad_one_position", pos == null ? 0 : pos.get("ad_one_position").getAsInt());
        return ok(d);
    }

    /** A local column's banner, three-ad grid and single ad. */
    private static Object slide(StandInServer.Req q) {
        String column = q.p("column");
        JsonObject d = new JsonObject();
        d.add("img", array(banners(column)));
        d.add("ads", array(ads(column, "three")));
        d.add("adsOne", array(ads(column, "one")));
        return ok(d);
    }

    private static Object search(StandInServer.Req q) {
        String s = q.p("search").trim();
        if (s.isEmpty()) return fail(1, "请输入查询内容");
        List<JsonObject> hits = NEWS.stream().filter(n -> str(n, "ad").equals("0") && (str(n, "title").contains(s) || str(n, "intro").contains(s)))
                .map(n -> pick(n, "id", "title", "cover", "author", "intro", "add_time", "support", "comment")).collect(Collectors.toList());
        return ok(listData(page(hits, q.num("page", 1), StandInServer.PAGE_SIZE)));
    }

    /** The most read news items, ten a page. */
    private static Object dayNews(StandInServer.Req q) {
        List<JsonObject> top = NEWS.stream().filter(n -> str(n, "ad").equals("0"))
                .sorted(Comparator.comparingInt((JsonObject n) -> Integer.parseInt(str(n, "hits"))).reversed())
                .map(n -> pick(n, "id", "title", "cover", "intro", "support", "comment")).collect(Collectors.toList());
        return reply(0, "SUCCESS", listData(page(top, q.num("page", 1), StandInServer.PAGE_SIZE)));
    }

    private static Object subjects(StandInServer.Req q) {
        return ok(array(seedList("subjects").stream().map(s -> pick(s, "id", "tags_name", "organize", "cover")).collect(Collectors.toList())));
    }

    private static Object subject(StandInServer.Req q) {
        JsonObject s = byId(seedList("subjects"), q.p("id"));
        if (s == null) return fail(1, "专题不存在");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : NEWS) {
            if (!str(n, "subject").equals(q.p("id"))) continue;
            JsonObject row = pick(n, "id", "title", "cover", "status");
            row.addProperty("laiyuan", str(n, "author"));
            row.addProperty("add_time", day.format(new Date(Long.parseLong(str(n, "add_time")) * 1000)));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("special", pick(s, "tags_name", "intro", "cover"));
        d.add("news", array(rows));
        return ok(d);
    }

    /** All channels: the user's selection first (in order), then the others; without a token the defaults. */
    private static Object channels(StandInServer.Req q) {
        JsonObject u = q.p("token").isEmpty() ? null : Accounts.user(q);
        if (u == null && !q.p("token").isEmpty()) return Accounts.denied();
        List<String> chosen = u == null ? null : SAVED.get(str(u, "userid"));
        List<JsonObject> all = seedList("channels");
        if (chosen == null) {
            chosen = all.stream().filter(c -> str(c, "selected").equals("1")).map(c -> str(c, "id")).collect(Collectors.toList());
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : chosen) {
            all.stream().filter(c -> str(c, "id").equals(id)).findFirst().ifPresent(c -> out.add(channel(c, "1")));
        }
        for (JsonObject c : all) {
            if (!chosen.contains(str(c, "id"))) out.add(channel(c, "0"));
        }
        return ok(array(out));
    }

    private static JsonObject channel(JsonObject c, String selected) {
        JsonObject o = pick(c, "id", "title", "channelTypeId");
        o.addProperty("selected", selected);
        return o;
    }

    /** Keeps the user's selected channels (channels = comma-separated ids, in order). */
    private static Object saveChannels(StandInServer.Req q) {
        JsonObject u = Accounts.user(q);
        if (u == null) return Accounts.denied();
        List<String> known = seedList("channels").stream().map(c -> str(c, "id")).collect(Collectors.toList());
        List<String> ids = Arrays.stream(q.p("channels").split(",")).map(String::trim).filter(known::contains).distinct().collect(Collectors.toList());
        if (ids.isEmpty()) return fail(1, "至少选择一个频道");
        SAVED.put(str(u, "userid"), ids);
        return channels(q);
    }

    private static Object videos(StandInServer.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : page(seedList("videos"), q.num("page", 1), StandInServer.PAGE_SIZE)) {
            JsonObject row = pick(v, "id", "videourl", "v_title", "v_cover", "v_source", "add_time");
            row.addProperty("videourl", q.base + str(v, "videourl"));
            rows.add(row);
        }
        return ok(listData(rows));
    }

    /** The latest seeded edition on or before the date; none before the first one, after today or for no date. */
    static JsonObject edition(String date) {
        try {
            if (LocalDate.parse(date).isAfter(LocalDate.now())) return null;
        } catch (RuntimeException ex) {
            return null;
        }
        JsonObject papers = seed.getAsJsonObject("epaper");
        return papers.keySet().stream().filter(k -> !k.startsWith("_") && k.compareTo(date) <= 0).max(String::compareTo)
                .map(papers::getAsJsonObject).orElse(null);
    }

    /** The e-paper of qdate: the edition's items and pages. */
    static Object electronic(StandInServer.Req q) {
        JsonObject e = edition(q.p("qdate"));
        JsonObject d = new JsonObject();
        d.add("items", e == null ? new JsonArray() : e.getAsJsonArray("items"));
        d.add("page", e == null ? new JsonArray() : e.getAsJsonArray("page"));
        return d;
    }
}
