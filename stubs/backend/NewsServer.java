/*
 * Stand-in for the app's news backend: the HTTP service behind zd.ApiService (base URL
 * https://api.backend.example/, which can't be reached here). A plain JDK HttpServer on 127.0.0.1
 * answers every @POST path of ApiService with a JSON BaseResponse {"code", "message", "data"}:
 * code 0 and message "success" on success; otherwise a non-zero code (404 unknown news/comment/media,
 * 400 bad request, 401 bad signature, -8 missing or unknown token, which makes the app's
 * TokenInterceptor call /api/enter/init and retry) with data null. Bodies of Void calls carry
 * data null, or an empty object where the app counts a call as done only when data is there
 * (deleteComment, report, fcmToken, deleteRemind, setCommentRemind).
 *
 * The caller is the user of the "token" header (given out by /api/enter/init and
 * /api/user/thirdLogin). A request that carries a "sign" header must carry the one
 * com.nszb.NSZB.B makes over the headers base, nonce, timestamp and the signed path; the server
 * sends plain data (no sign_key / encryp_buffer), so the app never decrypts anything.
 *
 * The image addresses in the data (http://127.0.0.1/img/...) are handed out on the server's own
 * port, and GET /img/... answers each with a small solid-colour JPEG or PNG (by the name's ending)
 * made with javax.imageio; no image files are fetched or kept. Likewise a video news' address
 * (/video/...) answers a page holding one video element, and a voice news' (/voice/...) one second
 * of silence as a WAV.
 *
 * POST /ana/report stands in for the analytics report server (app.report.ReportClient): it keeps
 * each report body (sent as plain JSON despite its gzip header) and answers code 0.
 *
 * Use: NewsServer s = new NewsServer(); int port = s.start(0); ... s.stop();
 * or from a shell: java backend.NewsServer [port] [data file].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nszb.NSZB;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.obj;
import static backend.Store.page;
import static backend.Store.s;
import static backend.Store.tokenPage;

public final class NewsServer {
    /** The data file, relative to the project root (the working directory of tests and the driver). */
    public static final Path DEFAULT_DATA = Paths.get("stubs", "backend", "news-data.json");

    /** One endpoint: the request body, the calling user (null if none) and the request headers' base. */
    interface Route { JsonElement call(JsonObject body, JsonObject user, JsonObject base); }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    private ExecutorService pool;
    private volatile boolean checkSign = true;

    public NewsServer() throws IOException { this(DEFAULT_DATA); }

    public NewsServer(Path dataFile) throws IOException {
        store = new Store(dataFile);
        addRoutes();
    }

    public Store store() { return store; }

    /** Whether a request with a "sign" header must carry NSZB's signature (on by default). */
    public void setCheckSign(boolean on) { checkSign = on; }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) return port();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "news-backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return port();
    }

    public synchronized int port() { return http == null ? -1 : http.getAddress().getPort(); }

    /** The base URL to point the app's Retrofit client at, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    public static void main(String[] args) throws Exception {
        NewsServer server = new NewsServer(args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA);
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("news backend stand-in on " + server.baseUrl() + " (port " + port + ")");
    }

    /** While set, every call answers 503, as a backend that is down. */
    public volatile boolean down;

    /** The newer version checkVersion offers (UpdateVersion fields); null: the app is up to date. */
    public volatile JsonObject newerVersion;

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject rsp;
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && !down) { image(ex, path); return; }
            if ((path.startsWith("/video/") || path.startsWith("/voice/")) && !down) { media(ex, path); return; }
            int api = path.indexOf("/api/");
            path = api >= 0 ? path.substring(api) : path;
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Route route = routes.get(path);
            if (down) {
                status = 503;
                rsp = obj("code", 503, "message", "backend down", "data", null);
            } else if (route == null) {
                status = 404;
                rsp = obj("code", Store.NOT_FOUND, "message", "no such endpoint: " + path, "data", null);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                status = 405;
                rsp = obj("code", 405, "message", "use POST", "data", null);
            } else {
                rsp = call(ex, path, route);
            }
            if (Boolean.getBoolean("news.backend.log")) System.out.println("[backend] " + path + " -> " + rsp.get("code"));
            byte[] out = gson.toJson(rsp).replace("http://127.0.0.1/img/", baseUrl() + "img/")
                    .replace("http://127.0.0.1/video/", baseUrl() + "video/").replace("http://127.0.0.1/voice/", baseUrl() + "voice/").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
    }

    /** A 64x64 picture of one colour (from the path's hash): PNG for a .png name, else JPEG. */
    private static void image(HttpExchange ex, String path) throws IOException {
        String type = path.endsWith(".png") ? "png" : "jpeg";
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, type, buf);
        ex.getResponseHeaders().set("Content-Type", "image/" + type);
        ex.sendResponseHeaders(200, buf.size());
        try (OutputStream os = ex.getResponseBody()) { buf.writeTo(os); }
    }

    /** A news' video page (a page with one video element) or its voice: one second of silence as a WAV. */
    private static void media(HttpExchange ex, String path) throws IOException {
        byte[] out;
        if (path.startsWith("/video/")) {
            out = "<html><body><video controls width=\"100%\"></video></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            int rate = 8000, size = rate * 2;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(size);
            out = wav.array();
            ex.getResponseHeaders().set("Content-Type", "audio/wav");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonObject call(HttpExchange ex, String path, Route route) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body, base;
        try {
            JsonElement e = text.isBlank() ? null : JsonParser.parseString(text);
            body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return obj("code", Store.BAD_REQUEST, "message", "body is not JSON", "data", null);
        }
        try {
            String b = ex.getRequestHeaders().getFirst("base");
            JsonElement e = b == null ? null : JsonParser.parseString(b);
            base = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            base = new JsonObject();
        }
        if (checkSign && !signOk(ex, path)) return obj("code", 401, "message", "bad sign", "data", null);
        try {
            JsonElement data;
            synchronized (store) {
                data = route.call(body, store.userByToken(ex.getRequestHeaders().getFirst("token")), base);
            }
            return obj("code", 0, "message", "success", "data", data);
        } catch (Store.ApiError e) {
            return obj("code", e.code, "message", e.getMessage(), "data", null);
        } catch (RuntimeException e) {
            return obj("code", Store.BAD_REQUEST, "message", "bad request: " + e, "data", null);
        }
    }

    /**
     * SignatureInterceptor signs the URL with the https://api.backend.example prefix cut off, or the
     * whole URL when the client points elsewhere; either form is accepted.
     */
    private static boolean signOk(HttpExchange ex, String path) {
        var h = ex.getRequestHeaders();
        String sign = h.getFirst("sign");
        if (sign == null) return true;
        String raw = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
        for (String url : new String[]{raw, "http://" + h.getFirst("Host") + raw, "https://api.backend.example" + raw, path}) {
            NSZB.Result r = NSZB.B(h.getFirst("base"), h.getFirst("nonce"), h.getFirst("timestamp"), url);
            if (r.a == 0 && r.b.equals(sign)) return true;
        }
        return false;
    }

    // ---- endpoints ----
    private static JsonObject needUser(JsonObject user) {
        if (user == null) throw new Store.ApiError(Store.TOKEN_INVALID, "token missing or unknown");
        return user;
    }

    private void user(String path, Route r) { routes.put(path, (b, u, base) -> r.call(b, needUser(u), base)); }

    /** A token-paged PageResponse<News> of the news that pass f, newest first. */
    private JsonObject feed(Predicate<JsonObject> f, JsonObject user, String token, int size) {
        return page(store.newsList(f, user), tokenPage(token), size, "");
    }

    private void addRoutes() {
        Store st = store;
        Map<String, Route> r = routes;
        Predicate<JsonObject> all = n -> true;
        // sign-in and user
        r.put("/api/enter/init", (b, u, base) -> st.enterInit(base, i(b, "type")));
        r.put("/api/user/thirdLogin", (b, u, base) -> st.thirdLogin(u, i(b, "type"), s(b, "account_id"), s(b, "access_token")));
        user("/api/user/info", (b, u, base) -> st.userInfo(u));
        user("/api/user/active", (b, u, base) -> { u.addProperty("last_time", System.currentTimeMillis() / 1000); return null; });
        user("/api/user/updatePreference", (b, u, base) -> st.updatePreference(u, b.has("preference_list") ? b.getAsJsonArray("preference_list") : null));
        user("/api/user/newsPreferences", (b, u, base) -> { st.newsPreferences.put(l(u, "id"), b); return new JsonObject(); });
        user("/api/user/updateCity", (b, u, base) -> st.updateCity(u, b));
        user("/api/user/fcmToken", (b, u, base) -> { st.fcmTokens.put(l(u, "id"), s(b, "token")); return new JsonObject(); });
        user("/api/pay/getUserPower", (b, u, base) -> obj("user_power", Store.userPower()));
        r.put("/api/pay/queryPayGoods", (b, u, base) -> st.payGoods());
        r.put("/api/sys/checkVersion", (b, u, base) -> newerVersion == null ? obj("update", 0, "info", null) : obj("update", 1, "info", newerVersion));
        // feeds
        r.put("/api/news/v2/forUser", (b, u, base) -> feed(all, u, s(b, "token"), 10));
        r.put("/api/news/v2/localNews", (b, u, base) -> feed(st.inCity(s(b, "city")), u, s(b, "token"), 10));
        r.put("/api/news/v2/newestNews", (b, u, base) -> feed(all, u, s(b, "token"), 10));
        r.put("/api/news/newestNews", (b, u, base) -> {
            long max = l(b, "max_create_time");
            boolean hot = i(b, "hot_flag") == 1;
            return page(st.newsList(n -> (!hot || i(n, "hot") == 1)
                    && (max <= 0 || st.startMillis - l(n, "h") * 3600_000L <= max), u), i(b, "page_no"), i(b, "page_size"), "");
        });
        r.put("/api/news/v2/hotCommentNews", (b, u, base) -> {
            List<JsonObject> list = st.newsList(n -> st.commentCount(l(n, "id")) > 0, u);
            list.sort((x, y) -> i(y, "comment_count") - i(x, "comment_count"));
            return page(list, 1, 10, "");
        });
        r.put("/api/news/v2/getHotNews", (b, u, base) -> hot(feed(n -> i(n, "hot") == 1, u, s(b, "token"), 10)));
        r.put("/api/news/getHotNews", (b, u, base) -> hot(feed(n -> i(n, "hot") == 1, u, "", 10)));
        r.put("/api/news/v2/forPush", (b, u, base) -> feed(n -> i(n, "hot") == 1, u, s(b, "token"), 5));
        r.put("/api/news/getSpecialNews", (b, u, base) -> {
            JsonObject p = page(st.newsList(n -> !st.hotTags(n).isEmpty(), u), i(b, "page_no"), i(b, "page_size"), "Talk of the town");
            p.addProperty("special_id", "topic-1");
            return p;
        });
        r.put("/api/news/recommendNews", (b, u, base) -> st.recommend(b, u));
        r.put("/api/news/v2/popupRecommend", (b, u, base) -> st.popupRecommend(b, u));
        r.put("/api/news/preferenceNews", (b, u, base) -> page(st.newsList(n -> i(n, "cat") == i(b, "category_id"), u), i(b, "page_no"), i(b, "page_size"), ""));
        r.put("/api/news/download", (b, u, base) -> page(st.newsList(all, u), 1, i(b, "page_size"), ""));
        r.put("/api/news/v2/searchNewsInfo", (b, u, base) -> st.search(s(b, "key_word"), s(b, "token"), u));
        user("/api/news/followNews", (b, u, base) -> page(st.newsList(n -> st.follows.getOrDefault(l(u, "id"), java.util.Set.of()).contains(i(n, "media")), u), i(b, "page_no"), i(b, "page_size"), ""));
        r.put("/api/news/newsMediaPage", (b, u, base) -> st.mediaPage(i(b, "media_id"), i(b, "page_no"), i(b, "page_size"), u));
        // one news item
        r.put("/api/news/newsInfo", (b, u, base) -> st.newsInfo(l(b, "news_id"), u));
        r.put("/api/news/v2/deepLinkNews", (b, u, base) -> {
            String digits = s(b, "deep_link").replaceAll(".*?(\\d+)\\D*$", "$1");
            if (!digits.matches("\\d+")) throw new Store.ApiError(Store.NOT_FOUND, "no news in deep link");
            return st.newsInfo(Long.parseLong(digits), u);
        });
        r.put("/api/news/reportCount", (b, u, base) -> { st.reportCounts(b); return new JsonObject(); });
        r.put("/api/news/reportUntruth", (b, u, base) -> { st.reports.add(obj("kind", "untruth", "user", u == null ? 0 : l(u, "id"), "body", b)); return null; });
        r.put("/api/news/feedback", (b, u, base) -> { st.feedback.add(obj("kind", "news", "user", u == null ? 0 : l(u, "id"), "body", b)); return null; });
        r.put("/api/sys/feedback", (b, u, base) -> { st.feedback.add(obj("kind", "app", "user", u == null ? 0 : l(u, "id"), "body", b)); return new JsonObject(); });
        // media, follows, collections
        r.put("/api/news/mediaCategory", (b, u, base) -> st.categories());
        r.put("/api/news/mediaListBySequence", (b, u, base) -> st.mediaBySequence(i(b, "sequence"), i(b, "page_size")));
        r.put("/api/sys/recommendNewsMedia", (b, u, base) -> { st.mediaSuggestions.add(s(b, "news_media")); return new JsonObject(); });
        user("/api/user/follow", (b, u, base) -> obj("follow_count", st.follow(u, i(b, "media_id"), true)));
        user("/api/user/unFollow", (b, u, base) -> obj("follow_count", st.follow(u, i(b, "media_id"), false)));
        user("/api/user/followList", (b, u, base) -> page(st.followedMedia(u), i(b, "page_no"), i(b, "page_size"), ""));
        user("/api/user/collection", (b, u, base) -> obj("collection_count", st.collect(u, l(b, "news_id"), true)));
        user("/api/user/unCollection", (b, u, base) -> obj("collection_count", st.collect(u, l(b, "news_id"), false)));
        user("/api/user/checkCollection", (b, u, base) -> obj("is_collection", st.collected(u, l(b, "news_id")) ? 1 : 0));
        user("/api/user/collectionList", (b, u, base) -> page(st.collectedNews(u), i(b, "page_no"), i(b, "page_size"), ""));
        // comments, likes, notices (the HashMap bodies carry every value as a string)
        user("/api/interact/comment", (b, u, base) -> st.addComment(u, b));
        r.put("/api/interact/commentList", (b, u, base) -> st.commentList(l(b, "news_id"), i(b, "page_no"), u));
        user("/api/interact/reply", (b, u, base) -> st.reply(u, b));
        r.put("/api/interact/replyList", (b, u, base) -> st.replyList(l(b, "news_id"), l(b, "comment_id"), i(b, "page_no"), u));
        user("/api/interact/deleteComment", (b, u, base) -> { st.deleteComment(u, l(b, "news_id"), l(b, "comment_id"), l(b, "reply_id")); return new JsonObject(); });
        user("/api/interact/newsLike", (b, u, base) -> { st.likeNews(u, l(b, "news_id"), "1".equals(s(b, "cancel"))); return null; });
        user("/api/interact/commentLike", (b, u, base) -> st.likeComment(u, l(b, "news_id"), l(b, "comment_id"), "1".equals(s(b, "cancel"))));
        user("/api/interact/replyLike", (b, u, base) -> st.likeReply(u, l(b, "news_id"), l(b, "comment_id"), l(b, "reply_id"), "1".equals(s(b, "cancel"))));
        user("/api/interact/userCommentList", (b, u, base) -> page(st.userComments(u), i(b, "page_no"), 20, ""));
        user("/api/interact/userLikeList", (b, u, base) -> page(st.userLikes(u), i(b, "page_no"), 20, ""));
        user("/api/interact/report", (b, u, base) -> { st.reports.add(obj("kind", "comment", "user", l(u, "id"), "body", b)); return new JsonObject(); });
        user("/api/interact/noticeConf", (b, u, base) -> { st.noticeConfigs.put(l(u, "id"), b); return null; });
        user("/api/interact/queryRemind", (b, u, base) -> st.queryRemind(u, l(b, "sequence")));
        user("/api/interact/checkRemind", (b, u, base) -> st.checkRemind(u, l(b, "sequence")));
        user("/api/interact/deleteRemind", (b, u, base) -> { st.deleteRemind(u, l(b, "remind_id"), "1".equals(s(b, "delete_all"))); return new JsonObject(); });
        user("/api/interact/setCommentRemind", (b, u, base) -> { st.setCommentRemind(u, l(b, "comment_id"), l(b, "reply_id"), i(b, "notice_flag")); return new JsonObject(); });
        // cities and weather
        r.put("/api/city/location", (b, u, base) -> st.location(b));
        r.put("/api/city/search", (b, u, base) -> st.searchCity(s(b, "city"), i(b, "page_no"), i(b, "page_size")));
        r.put("/api/weather/v2/detail", (b, u, base) -> st.weatherDetail(b));
        r.put("/api/weather/alerts", (b, u, base) -> st.weatherAlerts(b));
        r.put("/api/weather/bgImgList", (b, u, base) -> st.weatherBackgrounds());
        // the analytics report server (BaseEvent's "ana.url"): keeps each report body, answers code 0
        r.put("/ana/report", (b, u, base) -> { st.analytics.add(b); return null; });
    }

    /** TopNewsResp (list, token) from a PageResponse. */
    private static JsonObject hot(JsonObject page) { return obj("list", page.get("list"), "token", page.get("token")); }
}
