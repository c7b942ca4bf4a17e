package server;

import java.util.HashMap;
import java.util.Map;

/** Among the tests only: makes a stand-in route (g/m/a, lower case) refuse, answer with no JSON, or fail, until reset (Host.useStandIn resets too). */
public final class Answers {
    private static final Map<String, StandInServer.Handler> KEPT = new HashMap<>();

    private Answers() {
    }

    public static void refuse(String route, String desc) {
        swap(route, q -> StandInServer.reply("1", desc, null));
    }

    public static void noJson(String route) {
        swap(route, q -> new Pages.Page(200, "<html>busy</html>"));
    }

    /** The server fails (500), as when it is down behind its proxy. */
    public static void down(String route) {
        swap(route, q -> {
            throw new IllegalStateException("down");
        });
    }

    public static void reset() {
        StandInServer.ROUTES.putAll(KEPT);
        KEPT.clear();
    }

    private static void swap(String route, StandInServer.Handler handler) {
        KEPT.putIfAbsent(route, StandInServer.ROUTES.get(route));
        StandInServer.ROUTES.put(route, handler);
    }
}
