// Stand-in for the app's backend: the HTML pages that the app opens in its WebViews, built from the seed.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.StandInServer.byId;
import static server.StandInServer.seedList;
import static server.StandInServer.str;

/**
 * Articles (and their share addresses), videos, topics, ads, the local column, the e-paper (edition, page, item)
 * and the activity pages, each for the id, date or page asked, and 404 for what the seed does not hold.
 */
final class Pages {

    /** An HTML answer. */
    record Page(int status, String html) {
    }

    static void register(Map<String, StandInServer.Handler> r) {
        for (String a : new String[]{"details/info_details", "details/share_details", "details/special_details", "journalism/details"}) {
            r.put("client/" + a, q -> article(News.item(q.p("id"))));
        }
        r.put("client/details/video_details", q -> video(byId(seedList("videos"), q.p("id"))));
        r.put("client/journalism/lst", q -> topic(byId(seedList("subjects"), q.p("tags"))));
        r.put("client/details/ad_details", q -> ad(q.p("id")));
        r.put("client/subchannel/index", q -> local());
        r.put("dzb/dzb/index", q -> epaper(q, false));
        r.put("dzb/dzb/details", q -> epaper(q, true));
    }

    private static Page article(JsonObject n) {
        return n == null ? NOT_FOUND : page(str(n, "title"), str(n, "author"), str(n, "intro"), img(str(n, "cover")), List.of());
    }

    private static Page video(JsonObject v) {
        return v == null ? NOT_FOUND : page(str(v, "v_title"), str(v, "v_source"), "",
                "<video controls src=\"" + esc(str(v, "videourl")) + "\" poster=\"" + esc(str(v, "v_cover")) + "\"></video>", List.of());
    }

    private static Page topic(JsonObject s) {
        return s == null ? NOT_FOUND : page(str(s, "tags_name"), str(s, "organize"), str(s, "intro"), img(str(s, "cover")),
                News.NEWS.stream().filter(n -> str(n, "subject").equals(str(s, "id")))
                        .map(n -> new String[]{"?g=client&m=journalism&a=details&id=" + str(n, "id"), str(n, "title")}).collect(Collectors.toList()));
    }

    /** A news row that is an ad, or an ad of a local column. */
    private static Page ad(String id) {
        JsonObject a = News.item(id);
        if (a == null || !str(a, "ad").equals("1")) a = byId(seedList("adItems"), id);
        return a == null ? NOT_FOUND : page(str(a, "title"), str(a, "author"), str(a, "intro"), img(str(a, "cover")),
                List.<String[]>of(new String[]{str(a, "link"), str(a, "link")}));
    }

    /** The local column (5): each of its sub-columns by name, with its news. */
    private static Page local() {
        StringBuilder b = new StringBuilder();
        for (String[] c : new String[][]{{"501", "本地要闻"}, {"502", "本地美食"}}) {
            b.append("<h2>").append(c[1]).append("</h2>").append(list(News.inColumn(c[0]).stream()
                    .map(n -> new String[]{"?g=client&m=details&a=info_details&id=" + str(n, "id"), str(n, "title")}).collect(Collectors.toList())));
        }
        return page(str(byId(seedList("channels"), "5"), "title"), "", "", b.toString(), List.of());
    }

    /** The edition of a date (/electronic), one of its pages, or one item of a page. */
    static Page epaper(StandInServer.Req q, boolean item) {
        String date = q.p(q.params.containsKey("qdate") ? "qdate" : "date");
        JsonObject e = News.edition(date);
        if (e == null) return NOT_FOUND;
        List<String[]> links = new ArrayList<>();
        String title = date + " 电子报";
        for (var p : e.getAsJsonArray("page")) {
            String page = str(p.getAsJsonObject(), "page");
            if (q.p("page").isEmpty()) {
                links.add(new String[]{"/index.php?g=dzb&m=dzb&a=index&date=" + date + "&page=" + page, str(p.getAsJsonObject(), "title")});
            } else if (page.equals(q.p("page"))) {
                title = str(p.getAsJsonObject(), "title");
            }
        }
        for (var i : e.getAsJsonArray("items")) {
            JsonObject o = i.getAsJsonObject();
            if (!str(o, "page").equals(q.p("page"))) continue;
            if (item && str(o, "item").equals(q.p("item"))) return page(str(o, "title"), title, str(o, "content"), "", List.of());
            links.add(new String[]{"?g=Dzb&m=dzb&a=details&date=" + date + "&page=" + str(o, "page") + "&item=" + str(o, "item"), str(o, "title")});
        }
        return item || links.isEmpty() ? NOT_FOUND : page(title, "", "", "", links);
    }

    /** The activity list of a column (/list?cid=) or one activity (/show?id=). */
    static Page activity(StandInServer.Req q, boolean list) {
        if (!list) {
            JsonObject a = byId(seedList("activities"), q.p("id"));
            return a == null ? NOT_FOUND : page(str(a, "title"), "", str(a, "content"), "", List.of());
        }
        List<String[]> links = seedList("activities").stream().filter(a -> str(a, "cid").equals(q.p("cid")))
                .map(a -> new String[]{"show?id=" + str(a, "id"), str(a, "title")}).collect(Collectors.toList());
        return links.isEmpty() ? NOT_FOUND : page("中国食品安全宣传周", "", "", "", links);
    }

    private static final Page NOT_FOUND = new Page(404, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>没有这个页面</body></html>");

    /** The one layout: title (.title, .news-title), author, picture or video, text (.info, .content, .news-content), links. */
    private static Page page(String title, String author, String text, String media, List<String[]> links) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(title)).append("</title></head><body><h1 class=\"title news-title\">").append(esc(title))
                .append("</h1><p class=\"author\">").append(esc(author)).append("</p>").append(media)
                .append("<div class=\"info content news-content\">").append(esc(text)).append("</div>").append(list(links));
        return new Page(200, b.append("</body></html>").toString());
    }

    /** Links as a list: address, text. */
    private static String list(List<String[]> links) {
        StringBuilder b = new StringBuilder("<ul>");
        links.forEach(l -> b.append("<li><a href=\"").append(esc(l[0])).append("\">").append(esc(l[1])).append("</a></li>"));
        return b.append("</ul>").toString();
    }

    private static String img(String src) {
        return src.isEmpty() ? "" : "<img src=\"" + esc(src) + "\">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
