// Stand-in for the app's backend: the food-safety tab (feed, report categories, people search) and barcode look-up.
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.StandInServer.seedList;
import static server.StandInServer.str;

/** Answers from the seed's food-safety items, reports, people and products. */
final class FoodSafety {

    static void register(Map<String, StandInServer.Handler> r) {
        r.put("client/safety/news", FoodSafety::feed);
        r.put("client/safety/getclassify", FoodSafety::reports);
        r.put("client/safety/personnel", FoodSafety::person);
        r.put("client/product/index", FoodSafety::product);
    }

    /** The feed (news and ads of the "safety" column), as an array. */
    private static Object feed(StandInServer.Req q) {
        return ok(array(News.NEWS.stream().filter(n -> str(n, "column").equals("safety"))
                .map(n -> pick(n, "id", "title", "cover", "author", "add_time", "ad", "link", "support", "comment")).collect(Collectors.toList())));
    }

    /** The reports of one category, each with the URL of its PDF. */
    private static Object reports(StandInServer.Req q) {
        List<JsonObject> rows = seedList("reports").stream().filter(x -> str(x, "classify_id").equals(q.p("classify_id"))).map(x -> {
            JsonObject row = pick(x, "id", "title", "content");
            row.addProperty("url", q.base + "/reports/report-" + str(x, "id") + ".pdf");
            return row;
        }).collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(rows.size()));
        d.add("listData", array(rows));
        return ok(d);
    }

    /** The first person whose name contains the search text, or whose code is it. */
    private static Object person(StandInServer.Req q) {
        String s = q.p("search").trim();
        return seedList("people").stream().filter(x -> !s.isEmpty() && (str(x, "name").contains(s) || str(x, "code").equalsIgnoreCase(s)))
                .findFirst().<Object>map(x -> ok(pick(x, "photo", "name", "branch", "position", "code", "company")))
                .orElse(fail(1, "未查询到该人员信息"));
    }

    /** The product of a barcode (code). */
    private static Object product(StandInServer.Req q) {
        return seedList("products").stream().filter(x -> str(x, "code").equals(q.p("code").trim()))
                .findFirst().<Object>map(x -> ok(pick(x, "code", "name", "specification", "unit", "place")))
                .orElse(fail(1, "未查询到该商品信息"));
    }
}
