/*
 * Stand-in for the news backend's data layer (the service behind zd.ApiService, which can't be had).
 * It reads the made-up news, publishers, cities, weather and goods of news-data.json and keeps in
 * memory what the app posts: users and their tokens, follows, collections, likes, comments,
 * replies, notices, preferences, notice settings, FCM tokens, feedback, reports and analytics
 * reports. Objects leave here in the app's wire shapes (the @JsonName / @b_2 names of its model and
 * rsp classes).
 * Nothing is written back to disk. NewsServer serializes calls into this class.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Loads the data file once into lookup maps and answers each endpoint of NewsServer through a
 * public method, which that server calls while holding the lock on this object. Raw news,
 * publisher and city records stay as read; the *Out methods build a fresh wire object on every
 * call, deriving counts, like flags and the caller's own flags from the in-memory maps at that
 * moment. All state the app posts is kept in maps keyed by user id, news id or comment id. Users,
 * comments, replies and notices take their ids from the one nextId counter, so later items always
 * get larger ids. Errors leave as ApiError, which the server turns into a failed response.
 */
public final class Store {

    /** A failed call: NewsServer answers {"code": code, "message": message, "data": null}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        /**
         * The code is read by NewsServer and sent as the response's code field, so it carries the
         * app-facing meaning rather than the HTTP status.
         */
        public ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** -8 makes the app's TokenInterceptor log in again (enter/init) and retry once. */
    public static final int TOKEN_INVALID = -8, BAD_REQUEST = 400, NOT_FOUND = 404;

    /**
     * Fixed at construction so a news item's publish time, startMillis minus its "h" hours, stays
     * the same across calls and pages.
     */
    final long startMillis = System.currentTimeMillis();
    /**
     * Kept ordered by the constructor's sort on "h", so every list built from it by newsList comes
     * out newest first without sorting again.
     */
    final List<JsonObject> news = new ArrayList<>();           // newest first
    final Map<Long, JsonObject> newsById = new HashMap<>();
    final Map<Integer, JsonObject> media = new LinkedHashMap<>();
    final Map<Integer, JsonObject> cities = new LinkedHashMap<>();
    final Map<Integer, String> categoryNames = new HashMap<>();
    /**
     * The whole parsed file; categories, weather backgrounds and pay goods are answered straight
     * from it.
     */
    final JsonObject data;

    // What the app posts.
    final Map<Long, JsonObject> users = new LinkedHashMap<>();  // User wire objects
    /**
     * Token string to user id; auth adds one per sign-in and nothing here removes them.
     */
    final Map<String, Long> tokens = new HashMap<>();
    /**
     * Device id from the base header to user id, so enterInit hands the same user back to the same
     * device.
     */
    final Map<String, Long> deviceUsers = new HashMap<>();
    /**
     * Key "type:account_id" to user id, as built by thirdLogin.
     */
    final Map<String, Long> accountUsers = new HashMap<>();
    final Map<Long, Set<Integer>> follows = new HashMap<>();
    final Map<Long, Set<Long>> collections = new HashMap<>();
    final Map<Long, Set<Long>> newsLikes = new HashMap<>();
    final Map<Long, Set<Long>> commentLikes = new HashMap<>();  // user -> comment ids
    final Map<Long, Set<Long>> replyLikes = new HashMap<>();    // user -> reply ids
    /**
     * Each list is newest first because addComment inserts at the front; the stored objects keep
     * user_id, which commentOut strips.
     */
    final Map<Long, List<JsonObject>> comments = new HashMap<>(); // news id -> comments (+ user_id)
    /**
     * Replies are appended, so each list is oldest first.
     */
    final Map<Long, List<JsonObject>> replies = new HashMap<>();  // comment id -> replies (+ user_id)
    final Map<Long, List<JsonObject>> notices = new HashMap<>();  // user id -> notices, newest first
    final Map<Long, JsonObject> noticeConfigs = new HashMap<>();
    final Map<Long, JsonObject> newsPreferences = new HashMap<>();
    final Map<Long, String> fcmTokens = new HashMap<>();
    /**
     * News id to read and share totals summed by reportCounts.
     */
    final Map<Long, Integer> reads = new HashMap<>(), shares = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>();
    final List<String> mediaSuggestions = new ArrayList<>();
    final List<JsonObject> analytics = new ArrayList<>();       // analytics reports (ReportClient bodies)
    /**
     * Shared by newUser (offset by 10000), comments, replies and notices, so ids from one counter
     * never repeat across those kinds.
     */
    private long nextId = 1;

    /**
     * Fails with an IOException when the file can't be read and with a Gson exception when it is
     * not a JSON object or lacks any of the four arrays.
     */
    public Store(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("cities")) cities.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("media")) media.put(i(e, "media_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) categoryNames.put(i(e, "category_id"), s(e, "name"));
        for (JsonElement e : data.getAsJsonArray("news")) news.add(e.getAsJsonObject());
        // A smaller "h" means fewer hours ago, so the ascending sort puts the newest item first;
        // for example h values 5, 1, 30 end up as 1, 5, 30.
        news.sort(Comparator.comparingInt(n -> i(n, "h")));
        // Filled after sorting only for lookup by id; order does not matter here.
        for (JsonObject n : news) newsById.put(n.get("id").getAsLong(), n);
    }

    // ---- small JSON helpers ----
    static int i(JsonElement o, String k) {
        // Throws when o is not a JSON object; only the key's value is treated leniently.
        JsonElement v = o.getAsJsonObject().get(k);
        // A missing key, JSON null or a value that can't be read as a number gives 0, so absent
        // ids and page numbers fall back to 0; a string such as "12" still parses, which lets the
        // string-valued HashMap bodies be read.
        try { return v == null || v.isJsonNull() ? 0 : v.getAsInt(); } catch (RuntimeException e) { return 0; }
    }
    static long l(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        // Same rules as i but for long values such as news and comment ids.
        try { return v == null || v.isJsonNull() ? 0 : v.getAsLong(); } catch (RuntimeException e) { return 0; }
    }
    static String s(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        // Missing or null gives "", primitives come back as their text, and arrays or objects come
        // back as JSON text.
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
    /**
     * Arguments alternate key, value; an odd count runs off the array and a non-string key fails
     * the cast.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            // A Java null becomes an explicit JSON null, and NewsServer's Gson serializes nulls,
            // so the key still appears on the wire.
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }
    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Padding to 32 hex digits keeps leading zero bytes, which BigInteger's toString would
            // otherwise drop.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /**
     * Creates and stores an empty insertion-ordered set on first use, so reads also leave an entry
     * behind; callers with no user pass -1 and get an empty set under that key.
     */
    private static <T> Set<T> set(Map<Long, Set<T>> m, long uid) { return m.computeIfAbsent(uid, k -> new LinkedHashSet<>()); }

    /**
     * PageResponse (network/req/PageResponse.kt). Pages start at 1; next_page_no is page + 1 while
     * more follow and equals the requested page on the last one (the app's end test). For the
     * token-paged feeds, token carries the next page number and is "" on the last page.
     */
    static JsonObject page(List<JsonObject> all, int page, int size, String name) {
        // Page numbers below 1, including the 0 that i gives for a missing page_no, are read as
        // page 1; a size of 0 or less becomes 10.
        page = Math.max(1, page);
        size = size <= 0 ? 10 : size;
        // Example: 25 items, page 3, size 10 gives from 20, to 25, more false, token "" and
        // next_page_no 3; page 1 gives items 0 to 9, token "2" and next_page_no 2. A page past the
        // end gives from = to = 25 and an empty list.
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        boolean more = to < all.size();
        long maxTime = 0;
        // max_create_time is the newest publish_time on this page only, 0 for an empty page.
        for (JsonObject o : all.subList(from, to)) maxTime = Math.max(maxTime, l(o, "publish_time"));
        // count is the size of the whole filtered list, not of this page.
        return obj("token", more ? String.valueOf(page + 1) : "", "list", arr(all.subList(from, to)),
                "next_page_no", more ? page + 1 : page, "max_create_time", maxTime, "name", name,
                "count", all.size(), "special_id", "");
    }
    static int tokenPage(String token) {
        // An empty or non-numeric token, as sent for the first page, gives 1, and so does any
        // value below 1; "3" gives page 3.
        try { return Math.max(1, Integer.parseInt(token.trim())); } catch (RuntimeException e) { return 1; }
    }

    // ---- users ----
    public JsonObject userByToken(String token) {
        // A null or unknown token gives a null user, which user-only routes reject with
        // TOKEN_INVALID.
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }
    JsonObject userOut(JsonObject u) {
        // Works on a copy so the counts added below never change the stored user, whose own
        // follow_count and collection_count stay 0.
        JsonObject o = u.deepCopy();
        long id = l(u, "id");
        o.addProperty("follow_count", set(follows, id).size());
        o.addProperty("collection_count", set(collections, id).size());
        return o;
    }
    static JsonObject userPower() {
        return obj("subscription_status", 0, "is_vip", 0, "vip_expire_time", 0, "vip_left_second", 0,
                "tried", 0, "life_time_flag", 0);
    }
    /** AuthModel (model/AuthModel.kt) with a fresh token for the user. */
    JsonObject auth(JsonObject u) {
        // Each call makes a new token; earlier tokens of the same user stay in the map and keep
        // resolving to it.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, l(u, "id"));
        // The follow list is built in the order the user followed media, with each publisher's
        // name from the data file.
        List<JsonObject> followed = set(follows, l(u, "id")).stream()
                .map(m -> obj("media_id", m, "name", s(media.get(m), "name"))).collect(Collectors.toList());
        return obj("user", userOut(u), "token", token, "user_power", userPower(), "follow_list", arr(followed));
    }
    JsonObject newUser(int accountType, String country) {
        // With the shared counter, the first user made before any comment gets id 10001.
        long id = 10000 + nextId++;
        long now = System.currentTimeMillis() / 1000;
        // Coordinates are strings here, as updateCity also stores them from s().
        JsonObject u = obj("id", id, "account_type", accountType, "city", "", "city_show", "", "lat", "0", "lon", "0",
                "preference_list", new JsonArray(), "follow_count", 0, "join_time", now, "last_time", now,
                "is_new_user", 1, "collection_count", 0, "join_country", country, "last_country", country,
                "update_token", 0);
        users.put(id, u);
        return u;
    }
    /** /api/enter/init: one user per device id of the "base" header; a new token each time. */
    public JsonObject enterInit(JsonObject base, int type) {
        String device = s(base, "device_id");
        // An empty device id never matches, so such a caller gets a new user each time and is not
        // remembered.
        Long id = device.isEmpty() ? null : deviceUsers.get(device);
        JsonObject u = id == null ? newUser(0, s(base, "country")) : users.get(id);
        // A returning device's user is marked as no longer new; a new user keeps the is_new_user 1
        // set by newUser.
        if (id != null) u.addProperty("is_new_user", 0);
        if (!device.isEmpty()) deviceUsers.put(device, l(u, "id"));
        u.addProperty("last_time", System.currentTimeMillis() / 1000);
        return auth(u);
    }
    /** /api/user/thirdLogin: the account's user, or the caller's guest user bound to the account. */
    public JsonObject thirdLogin(JsonObject caller, int type, String accountId, String accessToken) {
        // Both values must be non-empty; the access token is only checked for presence.
        if (accountId.isEmpty() || accessToken.isEmpty()) throw new ApiError(BAD_REQUEST, "account_id and access_token are required");
        String key = type + ":" + accountId;
        Long id = accountUsers.get(key);
        JsonObject u;
        // Order of choice: a user already bound to this account, else the calling guest
        // (account_type 0) who becomes that account, else a new user; a caller already signed in
        // with an account is not reused.
        if (id != null) u = users.get(id);
        else if (caller != null && i(caller, "account_type") == 0) u = caller;
        else u = newUser(type, "");
        // The chosen user takes the new account type, so a guest bound here no longer counts as a
        // guest in later thirdLogin calls.
        u.addProperty("account_type", type);
        accountUsers.put(key, l(u, "id"));
        return auth(u);
    }
    public JsonObject userInfo(JsonObject u) { return obj("user", userOut(u)); }
    public JsonObject updatePreference(JsonObject u, JsonArray list) {
        // A missing preference_list clears the stored list to an empty array.
        u.add("preference_list", list == null ? new JsonArray() : list);
        return obj("user", userOut(u));
    }
    public JsonObject updateCity(JsonObject u, JsonObject req) {
        // Each of city, lat and lon is overwritten, with "" where the request lacks it.
        for (String k : new String[]{"city", "lat", "lon"}) u.addProperty(k, s(req, k));
        u.addProperty("city_show", s(req, "city_show"));
        // last_country changes only when the request names a country.
        if (!s(req, "country").isEmpty()) u.addProperty("last_country", s(req, "country"));
        // Counts city updates per user, starting at 0 from newUser.
        u.addProperty("update_token", i(u, "update_token") + 1);
        return obj("user", userOut(u));
    }

    // ---- news ----
    String cityName(JsonObject n) { JsonObject c = cities.get(i(n, "city")); return c == null ? "" : s(c, "name"); }
    String hotTags(JsonObject n) {
        // A news item whose city id is not in the data has no hot tags, which also keeps it out of
        // the special and popup lists.
        JsonObject c = cities.get(i(n, "city"));
        if (c == null) return "";
        List<String> hot = new ArrayList<>();
        for (JsonElement w : c.getAsJsonArray("hot_words"))
            if (s(n, "tags").toLowerCase().contains(w.getAsString())) hot.add(w.getAsString());
        return String.join(",", hot);
    }
    int commentCount(long newsId) {
        int c = 0;
        // A comment counts once plus once for each of its replies; two comments with 3 and 0
        // replies give 5.
        for (JsonObject cm : comments.getOrDefault(newsId, List.of())) c += 1 + replies.getOrDefault(l(cm, "comment_id"), List.of()).size();
        return c;
    }
    /**
     * Counts users whose like set holds the news id, by scanning every user's set.
     */
    int likeCount(long newsId) { return (int) newsLikes.values().stream().filter(x -> x.contains(newsId)).count(); }

    /** News (model/News.kt). Lists carry a 120-char preview; the detail carries the whole text. */
    public JsonObject newsOut(JsonObject n, JsonObject user, boolean full) {
        long id = l(n, "id");
        int mediaId = i(n, "media");
        JsonObject m = media.get(mediaId);
        JsonObject c = cities.get(i(n, "city"));
        // -1 stands for no caller, so follow and like flags come out 0 for anonymous calls.
        long uid = user == null ? -1 : l(user, "id");
        long time = startMillis - l(n, "h") * 3600_000L;
        String body = s(n, "body");
        // Lists get at most the first 120 characters; the detail (full) gets all of it and also
        // fills fullContent, which lists leave "".
        String preview = full || body.length() <= 120 ? body : body.substring(0, 120);
        String img = "http://127.0.0.1/img/news/" + id + ".jpg";
        String hotTags = hotTags(n);
        // The hot comment is the item's comment with the most likes, or null when it has none,
        // rendered as seen by the caller.
        JsonObject hotComment = comments.getOrDefault(id, List.of()).stream()
                .max(Comparator.comparingInt(this::commentLikeCount)).map(cm -> commentOut(cm, user)).orElse(null);
        return obj("news_id", id, "title", s(n, "title"), "org_img_url", img, "img_url", img, "content", preview,
                "link_url", "http://127.0.0.1/news/" + id, "author", s(m, "name"), "type", "", "newsType", "",
                "like_count", likeCount(id), "publish_time", time, "video_url", s(n, "video"), "media_id", mediaId,
                "media_name", s(m, "name"), "media_icon", "http://127.0.0.1/img/media/" + mediaId + ".png",
                "media_follow", set(follows, uid).contains(mediaId) ? 1 : 0, "comment_count", commentCount(id),
                "isRead", 0, "isShown", 0, "media_home_url", "127.0.0.1/media/" + mediaId,
                "content_total_length", body.length(), "fullContent", full ? body : "", "voice_url", s(n, "voice"),
                "pushShown", 0, "thumbnail_url", img, "topicId", "", "duplicateShow", 0,
                "hot_word_flag", hotTags.isEmpty() ? 0 : 1, "share_count", shares.getOrDefault(id, 0),
                "isLiked", set(newsLikes, uid).contains(id) ? 1 : 0, "read_count", reads.getOrDefault(id, 0),
                "createTime", time, "updateTime", time, "tags", s(n, "tags"), "category_id", i(n, "cat"),
                "area_keywords", c == null ? "" : s(c, "name") + "," + s(c, "admin_name") + "," + s(c, "country"),
                "src_image_wh", "800*450", "hotCommentJson", "", "is_web_view", i(n, "web"), "articleTag", "",
                "coverListJson", "", "customInfoJson", "", "hot_tags", hotTags,
                "category_tags", categoryNames.getOrDefault(i(n, "cat"), ""), "push_group", 0,
                "commentatorListJson", "", "lastReadTime", 0, "hot_flag", i(n, "hot"), "hot_comment", hotComment,
                "commentator_list", new JsonArray(), "cover_list", arr(List.of(new com.google.gson.JsonPrimitive(img))),
                "custom_info", null);
    }
    List<JsonObject> newsList(Predicate<JsonObject> filter, JsonObject user) {
        // Every listed item goes through newsOut without the full text, so list pages always carry
        // the preview.
        return news.stream().filter(filter).map(n -> newsOut(n, user, false)).collect(Collectors.toList());
    }
    JsonObject newsOrFail(long id) {
        JsonObject n = newsById.get(id);
        // Unknown news ids fail with NOT_FOUND before any state changes in the callers that check
        // first.
        if (n == null) throw new ApiError(NOT_FOUND, "news not found: " + id);
        return n;
    }
    /** True when the app's city string ("Cedar Hollow", "Cedar Hollow, Vermont, US" ...) names the item's city. */
    Predicate<JsonObject> inCity(String city) {
        // Keeps the part before the first comma, lowercased, so "Cedar Hollow, Vermont, US" and
        // "cedar hollow" both match the city named Cedar Hollow; an empty or null city matches
        // every item.
        String want = city == null ? "" : city.split(",")[0].trim().toLowerCase();
        return n -> want.isEmpty() || cityName(n).toLowerCase().equals(want);
    }
    static Predicate<JsonObject> matches(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        // Case-insensitive substring search over title, body and tags together; an empty keyword
        // matches every item.
        return n -> k.isEmpty() || (s(n, "title") + " " + s(n, "body") + " " + s(n, "tags")).toLowerCase().contains(k);
    }
    public JsonObject newsInfo(long id, JsonObject user) { return obj("news_info", newsOut(newsOrFail(id), user, true)); }
    /** /api/news/recommendNews: filters by category_id, city, key_word and media_id when set. */
    public JsonObject recommend(JsonObject req, JsonObject user) {
        // A value of 0, including a missing field, turns off that filter.
        int cat = i(req, "category_id"), mediaId = i(req, "media_id");
        Predicate<JsonObject> f = inCity(s(req, "city")).and(matches(s(req, "key_word")))
                .and(n -> cat == 0 || i(n, "cat") == cat).and(n -> mediaId == 0 || i(n, "media") == mediaId);
        return page(newsList(f, user), i(req, "page_no"), i(req, "page_size"), "");
    }
    public JsonObject search(String keyword, String token, JsonObject user) {
        // Unlike matches, which lets an empty keyword through, a blank search is rejected with
        // BAD_REQUEST.
        if (keyword == null || keyword.isBlank()) throw new ApiError(BAD_REQUEST, "key_word is empty");
        // Pages of 10, with the keyword sent back as the page name.
        return page(newsList(matches(keyword), user), tokenPage(token), 10, keyword);
    }
    public JsonObject popupRecommend(JsonObject req, JsonObject user) {
        Set<Long> skip = new HashSet<>();
        // The item being read is always skipped along with any ids in filter_news_list; a missing
        // news_id adds 0, which matches no item.
        skip.add(l(req, "news_id"));
        JsonElement filter = req.get("filter_news_list");
        if (filter != null && filter.isJsonArray()) filter.getAsJsonArray().forEach(e -> skip.add(e.getAsLong()));
        int cat = i(req, "category_id");
        // Only items with hot tags qualify, and only the first page of 10 is returned.
        return page(newsList(n -> !hotTags(n).isEmpty() && !skip.contains(l(n, "id")) && (cat == 0 || i(n, "cat") == cat), user), 1, 10, "");
    }
    public JsonObject mediaPage(int mediaId, int pageNo, int size, JsonObject user) {
        // Unknown publishers fail before any paging.
        if (!media.containsKey(mediaId)) throw new ApiError(NOT_FOUND, "media not found: " + mediaId);
        JsonObject p = page(newsList(n -> i(n, "media") == mediaId, user), pageNo, size, "");
        // Only the list and next_page_no are taken from the page; token and count are dropped.
        return obj("media_info", mediaOut(mediaId, user), "list", p.get("list"), "next_page_no", p.get("next_page_no"));
    }
    public void reportCounts(JsonObject req) {
        // Each pair maps a request field to the counter it feeds: r to reads, s to shares.
        for (String[] k : new String[][]{{"read_list", "r"}, {"share_list", "s"}}) {
            JsonElement list = req.get(k[0]);
            if (list == null || !list.isJsonArray()) continue;
            for (JsonElement e : list.getAsJsonArray())
                (k[1].equals("r") ? reads : shares).merge(l(e, "news_id"), Math.max(1, i(e, "count")), Integer::sum);
        }
    }
    /** /api/interact/newsLike with cancel "1" to take the like back. */
    public void likeNews(JsonObject u, long newsId, boolean cancel) {
        // Checked first so likes are only kept for news that exist.
        newsOrFail(newsId);
        // Adding twice or removing a like that isn't there changes nothing, since the likes are a
        // set.
        if (cancel) set(newsLikes, l(u, "id")).remove(newsId); else set(newsLikes, l(u, "id")).add(newsId);
    }

    // ---- media, follows, collections ----
    /** NewsMedia (model/NewsMedia.kt). */
    JsonObject mediaOut(int id, JsonObject user) {
        JsonObject m = media.get(id);
        // Fails if the media id is not in the data; callers pass ids from the media map or from
        // follows, which follow only fills with known ids.
        JsonObject c = cities.get(i(m, "city"));
        int cat = i(m, "category_id");
        return obj("media_id", id, "name", s(m, "name"), "category_top_id", 1, "category_id", cat,
                "icon_url", "http://127.0.0.1/img/media/" + id + ".png", "home_url", "127.0.0.1/media/" + id,
                "about", s(m, "about"), "contact", "desk@media" + id + ".example", "order_num", id, "recommend", 1,
                "recommend_order_num", id, "show_flag", 1,
                "follow", user != null && set(follows, l(user, "id")).contains(id) ? 1 : 0,
                "locale", c == null ? "" : s(c, "iso"), "follow_time", "",
                "area1", c == null ? "" : s(c, "country"), "area2", c == null ? "" : s(c, "admin_name"),
                "area3", c == null ? "" : s(c, "name"), "category_recommend", 1, "status", 1, "sequence", id);
    }
    public int follow(JsonObject u, int mediaId, boolean on) {
        if (!media.containsKey(mediaId)) throw new ApiError(NOT_FOUND, "media not found: " + mediaId);
        Set<Integer> f = set(follows, l(u, "id"));
        // Returns the new number of followed publishers, which the route sends as follow_count.
        if (on) f.add(mediaId); else f.remove(mediaId);
        return f.size();
    }
    public List<JsonObject> followedMedia(JsonObject u) {
        return set(follows, l(u, "id")).stream().map(id -> mediaOut(id, u)).collect(Collectors.toList());
    }
    public JsonObject mediaBySequence(int after, int size) {
        // Media keep the file's order, so paging by sequence walks publishers with ids above the
        // last one seen.
        List<JsonObject> rest = media.keySet().stream().filter(id -> id > after).map(id -> mediaOut(id, null)).collect(Collectors.toList());
        size = size <= 0 ? 100 : size;
        // continue_flag is 1 only when more than size publishers remain; a size of 0 or less
        // becomes 100.
        return obj("continue_flag", rest.size() > size ? 1 : 0, "list", arr(rest.subList(0, Math.min(size, rest.size()))));
    }
    public int collect(JsonObject u, long newsId, boolean on) {
        newsOrFail(newsId);
        Set<Long> c = set(collections, l(u, "id"));
        if (on) c.add(newsId); else c.remove(newsId);
        // Returns the caller's new collection count.
        return c.size();
    }
    public boolean collected(JsonObject u, long newsId) { return set(collections, l(u, "id")).contains(newsId); }
    public List<JsonObject> collectedNews(JsonObject u) {
        List<Long> ids = new ArrayList<>(set(collections, l(u, "id")));
        // The set keeps first-collection order; collecting an item already held does not move it.
        Collections.reverse(ids);  // last collected first
        return ids.stream().map(id -> newsOut(newsById.get(id), u, false)).collect(Collectors.toList());
    }

    // ---- comments, replies, notices ----
    String userName(long uid) { return "Reader " + uid; }
    int commentLikeCount(JsonObject cm) {
        long id = l(cm, "comment_id");
        // Counts users whose comment-like set holds this comment id.
        return (int) commentLikes.values().stream().filter(x -> x.contains(id)).count();
    }
    /** Comment (rsp/comment/Comment.kt) as seen by the caller; create_time in milliseconds. */
    JsonObject commentOut(JsonObject cm, JsonObject user) {
        // The caller's id, or -1 without one, decides is_self and like; the stored comment keeps
        // is_self 1 from creation, which this overwrites.
        long uid = user == null ? -1 : l(user, "id"), id = l(cm, "comment_id");
        JsonObject o = cm.deepCopy();
        // The stored author id is never sent out.
        o.remove("user_id");
        List<JsonObject> rs = replies.getOrDefault(id, List.of());
        o.addProperty("is_self", l(cm, "user_id") == uid ? 1 : 0);
        o.addProperty("like_count", commentLikeCount(cm));
        o.addProperty("like", set(commentLikes, uid).contains(id) ? 1 : 0);
        o.addProperty("reply_count", rs.size());
        // Only the two oldest replies ride along, since reply lists are appended in order;
        // reply_count still gives the full number.
        o.add("reply_list", arr(rs.stream().limit(2).map(r -> replyOut(r, user)).collect(Collectors.toList())));
        return o;
    }
    /** ReplyComment (rsp/comment/ReplyComment.kt). */
    JsonObject replyOut(JsonObject r, JsonObject user) {
        long uid = user == null ? -1 : l(user, "id"), id = l(r, "reply_id");
        JsonObject o = r.deepCopy();
        o.remove("user_id");
        o.addProperty("is_self", l(r, "user_id") == uid ? 1 : 0);
        o.addProperty("like_count", (int) replyLikes.values().stream().filter(x -> x.contains(id)).count());
        o.addProperty("like", set(replyLikes, uid).contains(id) ? 1 : 0);
        return o;
    }
    JsonObject commentOrFail(long newsId, long commentId) {
        // Only looks among the comments of the given news, so a right comment id with the wrong
        // news id still fails with NOT_FOUND.
        for (JsonObject cm : comments.getOrDefault(newsId, List.of())) if (l(cm, "comment_id") == commentId) return cm;
        throw new ApiError(NOT_FOUND, "comment not found: " + commentId);
    }
    public JsonObject addComment(JsonObject u, JsonObject req) {
        long newsId = l(req, "news_id");
        newsOrFail(newsId);
        String content = s(req, "content").trim();
        // Content is trimmed first, so whitespace-only text is rejected.
        if (content.isEmpty()) throw new ApiError(BAD_REQUEST, "content is empty");
        long uid = l(u, "id");
        JsonObject cm = obj("comment_id", nextId++, "news_id", newsId, "content", content,
                "create_time", System.currentTimeMillis(), "user_head_url", "", "user_account_type", i(u, "account_type"),
                "is_self", 1, "user_name", userName(uid), "like_count", 0, "reply_count", 0,
                "show_location", i(req, "show_location"), "city", s(u, "city_show"), "reply_list", new JsonArray(),
                "like", 0, "user_id", uid);
        // Inserted at the front to keep the list newest first.
        comments.computeIfAbsent(newsId, k -> new ArrayList<>()).add(0, cm);
        return obj("comment", commentOut(cm, u));
    }
    public JsonObject commentList(long newsId, int pageNo, JsonObject user) {
        newsOrFail(newsId);
        List<JsonObject> all = comments.getOrDefault(newsId, List.of()).stream().map(c -> commentOut(c, user)).collect(Collectors.toList());
        // Comments come 20 a page, newest first.
        return page(all, pageNo, 20, "");
    }
    public JsonObject reply(JsonObject u, JsonObject req) {
        long newsId = l(req, "news_id"), commentId = l(req, "comment_id"), referId = l(req, "refer_id");
        // The comment must exist under the given news before a reply is taken.
        JsonObject cm = commentOrFail(newsId, commentId);
        String content = s(req, "content").trim();
        if (content.isEmpty()) throw new ApiError(BAD_REQUEST, "content is empty");
        List<JsonObject> rs = replies.computeIfAbsent(commentId, k -> new ArrayList<>());
        // refer_id is looked up only among this comment's replies; an unknown or zero id makes the
        // reply answer the comment itself, with refer_id 0.
        JsonObject refer = rs.stream().filter(r -> l(r, "reply_id") == referId).findFirst().orElse(null);
        long uid = l(u, "id");
        JsonObject r = obj("reply_id", nextId++, "news_id", newsId, "comment_id", commentId, "refer_id", refer == null ? 0 : referId,
                "refer_user_name", refer == null ? "" : s(refer, "user_name"), "refer_content", refer == null ? "" : s(refer, "content"),
                "content", content, "is_self", 1, "user_name", userName(uid), "user_head_url", "",
                "user_account_type", i(u, "account_type"), "like_count", 0, "show_location", i(req, "show_location"),
                "city", s(u, "city_show"), "create_time", System.currentTimeMillis(), "like", 0, "user_id", uid);
        // Appended so the replies stay oldest first.
        rs.add(r);
        // The notice goes to the referred reply's author (type 2) or else the comment's author
        // (type 1), and never to the replier about their own post.
        long to = refer == null ? l(cm, "user_id") : l(refer, "user_id");
        if (to != uid) notify(to, u, newsId, commentId, l(r, "reply_id"), refer == null ? 1 : 2);
        return obj("reply", replyOut(r, u));
    }
    public JsonObject replyList(long newsId, long commentId, int pageNo, JsonObject user) {
        JsonObject cm = commentOrFail(newsId, commentId);
        List<JsonObject> all = replies.getOrDefault(commentId, List.of()).stream().map(r -> replyOut(r, user)).collect(Collectors.toList());
        // Replies page 20 at a time; the response pairs the page with the parent comment.
        JsonObject p = page(all, pageNo, 20, "");
        return obj("comment", commentOut(cm, user), "list", p.get("list"), "next_page_no", p.get("next_page_no"));
    }
    public JsonObject likeComment(JsonObject u, long newsId, long commentId, boolean cancel) {
        JsonObject cm = commentOrFail(newsId, commentId);
        // On cancel the like is removed; added is true only when a like was newly stored, so
        // repeating a like does not notify again.
        boolean added = cancel ? !set(commentLikes, l(u, "id")).remove(commentId) : set(commentLikes, l(u, "id")).add(commentId);
        // Liking one's own comment or cancelling never makes a notice; a new like by someone else
        // sends a type 3 notice to the author.
        if (added && !cancel && l(cm, "user_id") != l(u, "id")) notify(l(cm, "user_id"), u, newsId, commentId, 0, 3);
        return commentOut(cm, u);
    }
    public JsonObject likeReply(JsonObject u, long newsId, long commentId, long replyId, boolean cancel) {
        commentOrFail(newsId, commentId);
        // The reply must belong to the given comment, which must belong to the given news.
        JsonObject r = replies.getOrDefault(commentId, List.of()).stream().filter(x -> l(x, "reply_id") == replyId)
                .findFirst().orElseThrow(() -> new ApiError(NOT_FOUND, "reply not found: " + replyId));
        if (cancel) set(replyLikes, l(u, "id")).remove(replyId); else set(replyLikes, l(u, "id")).add(replyId);
        return replyOut(r, u);
    }
    /** Deletes the caller's own comment (reply_id 0) or reply. */
    public void deleteComment(JsonObject u, long newsId, long commentId, long replyId) {
        JsonObject cm = commentOrFail(newsId, commentId);
        long uid = l(u, "id");
        if (replyId == 0) {
            // Only the author may delete a comment; deleting it also drops all of its replies.
            if (l(cm, "user_id") != uid) throw new ApiError(BAD_REQUEST, "not your comment");
            comments.get(newsId).remove(cm);
            replies.remove(commentId);
        } else if (!replies.getOrDefault(commentId, new ArrayList<>()).removeIf(r -> l(r, "reply_id") == replyId && l(r, "user_id") == uid)) {
            throw new ApiError(BAD_REQUEST, "not your reply");
        }
    }
    /** UserContent (rsp/UserContent.kt) of the caller's comments (type 1) and replies (type 2); create_time in seconds. */
    public List<JsonObject> userComments(JsonObject u) {
        long uid = l(u, "id");
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> list : comments.values())
            for (JsonObject cm : list) {
                // Top-level comments use reply id 0, so userContent takes the comment id as the
                // item id.
                if (l(cm, "user_id") == uid) out.add(userContent(cm, 0, 1));
                for (JsonObject r : replies.getOrDefault(l(cm, "comment_id"), List.of()))
                    if (l(r, "user_id") == uid) out.add(userContent(r, l(r, "reply_id"), 2));
            }
        // Sorted newest first on create_time, which userContent has already turned into seconds.
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "create_time")).reversed());
        return out;
    }
    /** UserContent of the comments and replies the caller liked (type 3, a like). */
    public List<JsonObject> userLikes(JsonObject u) {
        long uid = l(u, "id");
        List<JsonObject> out = new ArrayList<>();
        // Comments are walked in the comments map's order, so liked items come out in no set
        // order.
        for (List<JsonObject> list : comments.values())
            for (JsonObject cm : list) {
                if (set(commentLikes, uid).contains(l(cm, "comment_id"))) out.add(userContent(cm, 0, 3));
                for (JsonObject r : replies.getOrDefault(l(cm, "comment_id"), List.of()))
                    if (set(replyLikes, uid).contains(l(r, "reply_id"))) out.add(userContent(r, l(r, "reply_id"), 3));
            }
        return out;
    }
    JsonObject userContent(JsonObject c, long replyId, int type) {
        long newsId = l(c, "news_id");
        JsonObject n = newsById.get(newsId);
        // Stored comments and replies keep create_time in milliseconds; this shape divides by 1000
        // to give seconds.
        return obj("id", replyId != 0 ? replyId : l(c, "comment_id"), "news_id", newsId, "news_title", s(n, "title"),
                "news_img_url", "http://127.0.0.1/img/news/" + newsId + ".jpg", "comment_id", l(c, "comment_id"),
                "reply_id", replyId, "content", s(c, "content"), "user_name", s(c, "user_name"), "user_head_url", "",
                "user_account_type", i(c, "user_account_type"), "type", type, "create_time", l(c, "create_time") / 1000);
    }
    /** Notice (model/Notice.kt) for user `to`: type 1 reply, 2 reply to their reply (refer), 3 like; notice_flag 1: its comment's reminders are on. */
    void notify(long to, JsonObject from, long newsId, long commentId, long replyId, int type) {
        JsonObject n = newsById.get(newsId);
        // Inserted at the front with a rising id, so each user's notices stay newest first and ids
        // fall along the list, which queryRemind and checkRemind rely on.
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(0, obj("id", nextId++, "news_id", newsId,
                "comment_id", commentId, "reply_id", replyId, "news_img", "http://127.0.0.1/img/news/" + newsId + ".jpg",
                "news_title", s(n, "title"), "from_user_name", userName(l(from, "id")), "from_user_head_url", "",
                "from_user_account_type", i(from, "account_type"), "type", type, "create_time", System.currentTimeMillis(),
                "unread_count", 0, "notice_flag", 1));
    }
    /** NoticeResp: notices with id below `sequence` (0 = from the newest), 20 a page; next_sequence 0 at the end. */
    public JsonObject queryRemind(JsonObject u, long sequence) {
        List<JsonObject> all = notices.getOrDefault(l(u, "id"), List.of());
        // Example: 25 notices and sequence 0 give the 20 newest and next_sequence set to the 20th
        // one's id; the next call with that sequence keeps only the 5 older ones and ends with
        // next_sequence 0.
        List<JsonObject> rest = all.stream().filter(n -> sequence == 0 || l(n, "id") < sequence).collect(Collectors.toList());
        List<JsonObject> pg = rest.subList(0, Math.min(20, rest.size()));
        // max_sequence is the newest notice's id, or 0 when the user has none.
        return obj("list", arr(pg), "next_sequence", rest.size() > 20 ? l(pg.get(pg.size() - 1), "id") : 0,
                "max_sequence", all.isEmpty() ? 0 : l(all.get(0), "id"));
    }
    /** The newest notice with unread_count = notices newer than `sequence`; null data when there are none. */
    public JsonObject checkRemind(JsonObject u, long sequence) {
        List<JsonObject> all = notices.getOrDefault(l(u, "id"), List.of());
        // A null return becomes data null in the server's response.
        if (all.isEmpty()) return null;
        JsonObject o = all.get(0).deepCopy();
        // Counts notices with ids above sequence; sequence 0 counts all of them.
        o.addProperty("unread_count", all.stream().filter(n -> l(n, "id") > sequence).count());
        return o;
    }
    public void deleteRemind(JsonObject u, long remindId, boolean all) {
        // A user with no notices gets a throwaway list, so deleting leaves nothing stored.
        List<JsonObject> list = notices.getOrDefault(l(u, "id"), new ArrayList<>());
        // delete_all empties the list; otherwise only the notice with the given id goes.
        if (all) list.clear(); else list.removeIf(n -> l(n, "id") == remindId);
    }
    public void setCommentRemind(JsonObject u, long commentId, long replyId, int flag) {
        for (JsonObject n : notices.getOrDefault(l(u, "id"), List.of()))
            if (l(n, "comment_id") == commentId && (replyId == 0 || l(n, "reply_id") == replyId)) n.addProperty("notice_flag", flag);
    }

    // ---- categories, cities, weather, goods ----
    public JsonObject categories() {
        return obj("top_list", data.get("top_categories"), "list", data.get("categories"));
    }
    /** City (model/City.kt). */
    static JsonObject cityOut(JsonObject c) {
        // lat and lon are copied as the file stores them; the ascii names simply repeat the plain
        // ones.
        return obj("country", s(c, "country"), "iso", s(c, "iso"), "lat", c.get("lat"), "lon", c.get("lon"),
                "name", s(c, "name"), "admin_name", s(c, "admin_name"), "name_ascii", s(c, "name"),
                "admin_name_ascii", s(c, "admin_name"), "timezone", s(c, "timezone"));
    }
    JsonObject nearest(double lat, double lon) {
        // Compares squared differences in degrees, which is enough to pick the closest city; an
        // empty city list throws.
        return cities.values().stream().min(Comparator.comparingDouble(c ->
                Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow(c.get("lon").getAsDouble() - lon, 2))).orElseThrow();
    }
    /** /api/city/location: the city named in the request, else the nearest to lat/lon. */
    public JsonObject location(JsonObject req) {
        String name = s(req, "city_name_ascii").toLowerCase();
        // An exact, case-insensitive name match wins; otherwise the nearest city to lat/lon, each
        // 0 when missing.
        JsonObject c = cities.values().stream().filter(x -> !name.isEmpty() && s(x, "name").toLowerCase().equals(name)).findFirst()
                .orElseGet(() -> nearest(req.has("lat") ? req.get("lat").getAsDouble() : 0, req.has("lon") ? req.get("lon").getAsDouble() : 0));
        return obj("list", arr(List.of(cityOut(c))), "city", cityOut(c));
    }
    public JsonObject searchCity(String text, int pageNo, int size) {
        String k = text == null ? "" : text.trim().toLowerCase();
        List<JsonObject> all = cities.values().stream()
                .filter(c -> (s(c, "name") + " " + s(c, "admin_name") + " " + s(c, "country")).toLowerCase().contains(k))
                .map(Store::cityOut).collect(Collectors.toList());
        // The first match is also sent alone as city, or null when nothing matches; matching is a
        // substring over name, region and country.
        JsonObject p = page(all, pageNo, size, "");
        return obj("list", p.get("list"), "city", all.isEmpty() ? null : all.get(0));
    }
    JsonObject cityFor(JsonObject req) {
        // Like inCity, only the part before the first comma is compared, and unmatched names fall
        // back to the nearest city.
        String name = s(req, "name").split(",")[0].trim().toLowerCase();
        return cities.values().stream().filter(c -> s(c, "name").toLowerCase().equals(name)).findFirst()
                .orElseGet(() -> nearest(req.has("lat") ? req.get("lat").getAsDouble() : 0, req.has("lon") ? req.get("lon").getAsDouble() : 0));
    }
    /** WeatherInfo (weather/data/WeatherInfo.kt), degrees Fahrenheit, times in seconds. */
    static JsonObject weatherInfo(JsonObject w, int tz, long dt, float shift, int showHour) {
        float t = w.get("temp").getAsFloat() + shift;
        // Start of the local day in UTC seconds: with tz 3600 and dt 90000, floorMod(93600, 86400)
        // is 7200, so day is 82800, the local midnight; sunrise and sunset are then fixed at 6:00
        // and 19:00 local.
        long day = dt - Math.floorMod(dt + tz, 86400);
        // aqi uses integer division, so pm 30 gives 1 + 2 = 3.
        return obj("weather", obj("id", 800, "main", s(w, "main"), "description", s(w, "desc")),
                "main", obj("temp", t, "temp_min", t - 6, "temp_max", t + 5, "dewpoint", t - 10, "pressure", 1013,
                        "humidity", w.get("humidity"), "aqi", 1 + i(w, "pm") / 12),
                "visibility", 10000, "uvi", 3, "pop", 0.2, "wind", obj("speed", w.get("wind"), "deg", 220),
                "sys", obj("sunrise", day + 6 * 3600, "sunset", day + 19 * 3600), "components", obj("pm2_5", w.get("pm")),
                "dt", dt, "timezoneOffset", tz, "showHour", showHour);
    }
    public JsonObject weatherDetail(JsonObject req) {
        JsonObject c = cityFor(req), w = c.getAsJsonObject("weather");
        int tz = i(c, "tz_offset");
        // Hours start at the current whole hour in UTC seconds.
        long now = System.currentTimeMillis() / 1000, hour = now - now % 3600;
        List<JsonObject> hours = new ArrayList<>(), days = new ArrayList<>();
        // Each hour shifts the stored temperature by 4*sin(h/4), giving a smooth curve within 4
        // degrees either way.
        for (int h = 0; h < 24; h++) hours.add(weatherInfo(w, tz, hour + h * 3600L, (float) (4 * Math.sin(h / 4.0)), h));
        // Days step a full day from the current hour and shift by d % 3 - 1, so -1, 0, 1, -1 and
        // so on.
        for (int d = 0; d < 7; d++) days.add(weatherInfo(w, tz, hour + d * 86400L, d % 3 - 1, 0));
        return obj("detail", obj("location_version", 1, "location_id", i(c, "id"), "timezone", tz,
                "current", weatherInfo(w, tz, now, 0, 0), "hours_list", arr(hours), "days_list", arr(days), "cacheKey", ""));
    }
    public JsonObject weatherAlerts(JsonObject req) {
        JsonObject c = cityFor(req);
        String text = s(c.getAsJsonObject("weather"), "alert");
        // A city with no alert text answers an empty alert list; text_md5 lets the app tell one
        // alert text from another.
        List<JsonObject> alerts = text.isEmpty() ? List.of() : List.of(obj("headline_text", text, "text_md5", md5(text), "cacheKey", ""));
        return obj("location_version", 1, "location_id", i(c, "id"), "alerts", arr(alerts));
    }
    public JsonObject weatherBackgrounds() { return obj("list", data.get("weather_backgrounds")); }
    public JsonObject payGoods() { return obj("list", data.get("pay_goods")); }
}
