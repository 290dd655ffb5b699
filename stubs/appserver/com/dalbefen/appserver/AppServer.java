// Stand-in for the app's own server (the backend SilkApi talks to, which cannot be had here), for
// the start (LaunchApp) and the tests only: this folder is a test source root, not part of the app.
package com.dalbefen.appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * An HTTP server on 127.0.0.1 that keeps its state in memory and answers SilkApi's paths under
 * {@code /{language}/}: categories, pages of tracks per category, one track, the track file (a zip
 * holding N.json), likes, uploads, updates and deletions, the crystal balance (0: it confirms no
 * deposit) and purchase reports. Every promo code is refused. {@code /images/N.jpg}
 * serves the track images and {@code /{language}/mobile} the changelog page. A user is known by
 * the Cookie header the app sends.
 * <p>
 * Seeded from the app's default tracks (assets/app_config.json, tracks/N, img/N.jpg): each default
 * track gives a category of {@link #SEED_COPIES} public copies.
 */
public class AppServer {
    private static final int MY_TRACKS = 4;
    private static final int SAVED_TRACKS = 75;
    /** Every public track, newest first. */
    private static final int NEW_TRACKS = 15;
    /** The categories the default tracks are seeded into, in order. */
    private static final int[] SEED_CATEGORIES = {44, 6};
    private static final int SEED_COPIES = 12;

    private static final Gson GSON = new Gson();
    private static final JsonParser PARSER = new JsonParser();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static class Track {
        int nid;
        String title;
        int category;
        String owner;
        boolean published;
        int backgroundId;
        byte[] json;
        byte[] image;
        Set<String> brushes = new LinkedHashSet<>();
        boolean spen;
        Set<String> voters = new HashSet<>();
    }

    private final HttpServer http;
    private final Map<Integer, Track> tracks = new TreeMap<>();
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> saved = new HashMap<>();
    private final List<String> purchases = new ArrayList<>();
    private int nextNid = 101;

    private AppServer(File assets) throws IOException {
        categories.put(MY_TRACKS, "My tracks");
        categories.put(SAVED_TRACKS, "Saved tracks");
        categories.put(NEW_TRACKS, "New");
        seed(assets);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server seeded from the app's assets folder (src/main/assets). */
    public static AppServer start(File assets) throws IOException {
        return new AppServer(assets);
    }

    /** The server's root address, e.g. http://127.0.0.1:40000/. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void seed(File assets) throws IOException {
        JsonArray defaults = PARSER.parse(new String(Files.readAllBytes(new File(assets, "app_config.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("default_tracks");
        for (int i = 0; i < defaults.size() && i < SEED_CATEGORIES.length; i++) {
            JsonObject record = defaults.get(i).getAsJsonObject();
            String nid = record.get("nid").getAsString();
            String name = record.get("name").getAsString();
            byte[] json = unzip(Files.readAllBytes(new File(assets, "tracks/" + nid).toPath()));
            byte[] image = Files.readAllBytes(new File(assets, "img/" + nid + ".jpg").toPath());
            categories.put(SEED_CATEGORIES[i], name);
            for (int copy = 1; copy <= SEED_COPIES; copy++) {
                store(newTrack(null), name + " #" + copy, SEED_CATEGORIES[i], true, 0, json, image);
            }
        }
    }

    private Track newTrack(String owner) {
        Track track = new Track();
        track.nid = nextNid++;
        track.owner = owner;
        tracks.put(track.nid, track);
        return track;
    }

    /** Keeps the track file and reads from it the brushes used and whether a pen's pressure was recorded. */
    private static void store(Track track, String title, int category, boolean published, int backgroundId, byte[] json, byte[] image) {
        track.title = title;
        track.category = category;
        track.published = published;
        track.backgroundId = backgroundId;
        track.json = json;
        track.image = image;
        track.brushes.clear();
        track.spen = false;
        JsonElement actions = PARSER.parse(new String(json, StandardCharsets.UTF_8)).getAsJsonObject().get("actions");
        if (actions != null && actions.isJsonPrimitive()) {
            actions = PARSER.parse(actions.getAsString());
        }
        for (JsonElement action : actions == null ? new JsonArray() : actions.getAsJsonArray()) {
            JsonObject record = action.getAsJsonObject();
            if (record.has("brush")) track.brushes.add(record.get("brush").getAsString());
            if (record.has("sp") || record.has("sptype")) track.spen = true;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String user = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/images/")) {
                Track track = tracks.get(Integer.parseInt(path.substring(8).replace(".jpg", "")));
                if (track == null) send(exchange, 404, "text/plain", new byte[0]);
                else send(exchange, 200, "image/jpeg", track.image);
                return;
            }
            // /{language}/{endpoint}
            String endpoint = path.replaceFirst("^/[a-z]{2}/", "");
            String method = exchange.getRequestMethod();
            if (method.equals("GET")) {
                get(exchange, endpoint, query(exchange.getRequestURI().getRawQuery()), user);
            } else if (endpoint.equals("tracks/upload") || endpoint.equals("tracks/update")) {
                upload(exchange, multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body), user);
            } else {
                post(exchange, endpoint, PARSER.parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), user);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange exchange, String endpoint, Map<String, String> query, String user) throws IOException {
        if (endpoint.equals("categories")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, String> category : categories.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", category.getKey());
                item.addProperty("name", category.getValue());
                item.addProperty("count", listed(category.getKey(), user).size());
                list.add(item);
            }
            json(exchange, 200, wrap("categories", list));
        } else if (endpoint.equals("tracks")) {
            List<Track> listed = listed(Integer.parseInt(query.getOrDefault("category", "" + NEW_TRACKS)), user);
            int size = Integer.parseInt(query.getOrDefault("size", "20"));
            int from = Math.min(listed.size(), Integer.parseInt(query.getOrDefault("page", "0")) * size);
            JsonArray page = new JsonArray();
            for (Track track : listed.subList(from, Math.min(listed.size(), from + size))) {
                page.add(info(track, user));
            }
            json(exchange, 200, wrap("tracks", page));
        } else if (endpoint.startsWith("tracks/") && tracks.containsKey(Integer.parseInt(endpoint.substring(7)))) {
            json(exchange, 200, info(tracks.get(Integer.parseInt(endpoint.substring(7))), user));
        } else if (endpoint.equals("balance")) {
            JsonObject balance = new JsonObject();
            // Crystals come only from deposits, and no deposit is confirmed here.
            balance.addProperty("balance", 0);
            json(exchange, 200, balance);
        } else if (endpoint.equals("mobile")) {
            String page = "<html><body><div class=\"content-news\"><h2>Version " + query.getOrDefault("version", "")
                    + "</h2></div></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private void post(HttpExchange exchange, String endpoint, JsonObject request, String user) throws IOException {
        switch (endpoint) {
            case "tracks/file": {
                Track track = tracks.get(request.get("nid").getAsInt());
                if (track == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    ByteArrayOutputStream zip = new ByteArrayOutputStream();
                    try (ZipOutputStream out = new ZipOutputStream(zip)) {
                        out.putNextEntry(new ZipEntry(track.nid + ".json"));
                        out.write(track.json);
                    }
                    send(exchange, 200, "application/zip", zip.toByteArray());
                }
                break;
            }
            case "likes": {
                JsonObject vote = request.getAsJsonObject("json");
                Track track = tracks.get(vote.get("nid").getAsInt());
                if (track == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    break;
                }
                boolean counted = vote.get("value").getAsInt() > 0 && track.voters.add(user);
                if (counted) savedBy(user).add(track.nid);
                JsonObject result = new JsonObject();
                result.addProperty("code", counted ? 1 : 0);
                result.addProperty("user_vote", track.voters.contains(user) ? 1 : 0);
                result.addProperty("rating", track.voters.size());
                json(exchange, 200, result);
                break;
            }
            case "tracks/delete/my": {
                Track track = tracks.get(request.get("nid").getAsInt());
                if (track == null || !user.equals(track.owner)) {
                    send(exchange, 403, "text/plain", new byte[0]);
                    break;
                }
                tracks.remove(track.nid);
                for (Set<Integer> list : saved.values()) list.remove(track.nid);
                json(exchange, 200, nids(track.nid));
                break;
            }
            case "tracks/delete/other":
                savedBy(user).remove(request.get("nid").getAsInt());
                json(exchange, 200, nids(request.get("nid").getAsInt()));
                break;
            case "purchases":
                purchases.add(request.get("type").getAsString() + ":" + request.get("product").getAsString());
                json(exchange, 200, GSON.toJsonTree("ok"));
                break;
            case "promocodes":
                send(exchange, 404, "text/plain", "Wrong promo code".getBytes(StandardCharsets.UTF_8));
                break;
            case "balance/deposit":
                // A deposit is a purchase confirmation: no store here confirms one.
                send(exchange, 403, "text/plain", new byte[0]);
                break;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** tracks/upload makes a new track of the user's; tracks/update replaces one of theirs (part "nid"). */
    private void upload(HttpExchange exchange, Map<String, byte[]> parts, String user) throws IOException {
        Track track;
        if (parts.containsKey("nid")) {
            track = tracks.get(Integer.parseInt(text(parts, "nid", "0")));
            if (track == null || !user.equals(track.owner)) {
                send(exchange, 403, "text/plain", new byte[0]);
                return;
            }
        } else {
            track = newTrack(user);
        }
        store(track, text(parts, "title", ""), NEW_TRACKS, text(parts, "public", "0").equals("1"),
                Integer.parseInt(text(parts, "bg_id", "0")), parts.get("track"), parts.get("image"));
        JsonObject result = new JsonObject();
        result.addProperty("nid", track.nid);
        result.addProperty("track_image_origin", imageUrl(track));
        result.addProperty("url_track", shareUrl(track));
        json(exchange, 200, result);
    }

    /** The tracks a category lists for the user, newest first. */
    private List<Track> listed(int category, String user) {
        List<Track> result = new ArrayList<>();
        for (Track track : tracks.values()) {
            boolean listed;
            if (category == MY_TRACKS) listed = user.equals(track.owner);
            else if (category == SAVED_TRACKS) listed = savedBy(user).contains(track.nid);
            else listed = track.published && (category == NEW_TRACKS || category == track.category);
            if (listed) result.add(0, track);
        }
        return result;
    }

    private JsonObject info(Track track, String user) {
        JsonObject info = new JsonObject();
        info.addProperty("nid", track.nid);
        info.addProperty("title", track.title);
        info.addProperty("image", imageUrl(track));
        info.addProperty("field_image_original", imageUrl(track));
        info.addProperty("share", shareUrl(track));
        info.addProperty("rating", track.voters.size());
        info.addProperty("background_id", track.backgroundId);
        info.addProperty("spen", track.spen ? 1 : 0);
        info.addProperty("user_vote", track.voters.contains(user) ? 1 : 0);
        info.add("brushes", GSON.toJsonTree(track.brushes));
        return info;
    }

    private String imageUrl(Track track) {
        return url() + "images/" + track.nid + ".jpg";
    }

    private String shareUrl(Track track) {
        return url() + "en/tracks/" + track.nid;
    }

    private Set<Integer> savedBy(String user) {
        return saved.computeIfAbsent(user, key -> new LinkedHashSet<>());
    }

    private static JsonArray nids(int nid) {
        JsonArray array = new JsonArray();
        array.add(nid);
        return array;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static String text(Map<String, byte[]> parts, String name, String fallback) {
        byte[] value = parts.get(name);
        return value == null ? fallback : new String(value, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, from);
            if (next < 0) break;
            int content = indexOf(body, headersEnd, from);
            Matcher name = PART_NAME.matcher(new String(body, from, content - from, StandardCharsets.UTF_8));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, content + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] unzip(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            in.getNextEntry();
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, int code, JsonElement value) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
