// Stand-in for the app's backend: launch ad, version, file uploads and the files it serves.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.reply;
import static server.StandInServer.seed;
import static server.StandInServer.seedList;
import static server.StandInServer.str;

/** The launch ad, the version and uploads (kept in memory and served back under /upload/). */
final class Misc {

    record Upload(String type, byte[] data) {
    }

    /** File name → uploaded file. */
    static final Map<String, Upload> UPLOADS = new HashMap<>();

    static void register(Map<String, StandInServer.Handler> r) {
        r.put("client/safety/ad", Misc::launchAd);
        r.put("client/public/version", Misc::version);
        r.put("client/public/file", Misc::upload);
    }

    private static Object launchAd(StandInServer.Req q) {
        List<JsonObject> ads = seedList("launchAds");
        return ads.isEmpty() ? fail(1, "暂无广告") : ok(array(ads));
    }

    private static Object version(StandInServer.Req q) {
        JsonObject v = seed.getAsJsonObject("version").deepCopy();
        v.addProperty("url", q.base + str(v, "url"));
        return ok(v);
    }

    /**
     * Keeps each file part and answers its URL: {"image": url} for the one part named "image" (avatar),
     * else an array of URLs. code is a string here, as these callers read it.
     */
    private static Object upload(StandInServer.Req q) {
        if (q.files.isEmpty()) return reply("1", "没有上传文件", null);
        List<String> urls = q.files.stream().map(f -> {
            String ext = f.filename().contains(".") ? f.filename().substring(f.filename().lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String name = (UPLOADS.size() + 1) + "-" + System.currentTimeMillis() + ext;
            UPLOADS.put(name, new Upload(f.type(), f.data()));
            return q.base + "/upload/" + name;
        }).collect(Collectors.toList());
        if (q.files.size() == 1 && q.files.get(0).name().equals("image")) {
            JsonObject d = new JsonObject();
            d.addProperty("image", urls.get(0));
            return reply("0", "", d);
        }
        return reply("0", "", array(urls.stream().map(JsonPrimitive::new).collect(Collectors.toList())));
    }

    /** The PDF of a seeded report (report-<id>.pdf), or null. */
    static Upload report(String name) throws IOException {
        boolean known = seedList("reports").stream().anyMatch(r -> name.equals("report-" + str(r, "id") + ".pdf"));
        return known ? file("report.pdf") : null;
    }

    /** A file of stubs/server/static, or null. */
    static Upload file(String name) throws IOException {
        File f = new File(new File(StandInServer.DIR, "static"), name);
        if (name.isEmpty() || name.startsWith(".") || !f.isFile()) return null;
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Upload(type, Files.readAllBytes(f.toPath()));
    }
}
