/*
 * Stand-in for the app's own backend (the /api/v3 REST server, its tus upload endpoint and the
 * /external pages), for tests and the start command. Written for this project from the app's
 * Retrofit interfaces and JSON models; the real server cannot be had here.
 *
 * A small HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1, port 0, with an in-memory
 * store seeded from seed.json next to this file. What a request stores, later requests read back.
 * Store keys that start with "_" (passwords, references) are never sent.
 */
package de.elridor.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.*;

public final class BackendStandIn {
    /** An error answer: HTTP status plus the app's error code in {"error":{"errors":[{"code"}]}}. */
    public static final class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    interface Handler { Object on(Req r) throws IOException; }
    record Route(String method, Pattern path, boolean open, String permission, Handler h) {}
    record Answer(int status, byte[] body, String type, Map<String, String> headers) {}

    final class Req {
        HttpExchange ex; Matcher m; Map<String, List<String>> q = new HashMap<>(); byte[] raw; JsonObject user;
        long id(int g) { return Long.parseLong(m.group(g)); }
        String q(String k) { List<String> v = q.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        Long ql(String k) { String v = q(k); return v == null || v.isEmpty() || v.equals("null") ? null : Long.valueOf(v); }
        List<String> qs(String k) { return q.getOrDefault(k, List.of()).stream().flatMap(v -> Arrays.stream(v.split(","))).filter(v -> !v.isEmpty()).toList(); }
        JsonObject b() { if (raw.length == 0) return new JsonObject(); JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)); return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
        String h(String k) { return ex.getRequestHeaders().getFirst(k); }
        long me() { return l(user, "id"); }
    }

    static final String API = "/api/v3";
    static final Pattern STRONG = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{8,}$");
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private final JsonObject cfg = new JsonObject();
    private final Map<String, JsonObject> access = new HashMap<>(), refresh = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> bytes = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final String seed;
    private long seq = 1000;
    private Duration tokenLifetime = Duration.ofHours(1);
    private HttpServer server;
    private String base = "http://127.0.0.1";

    /** Seeds from seed.json (class path, else stubs/de/elridor/backend/seed.json). */
    public BackendStandIn() { this(readSeed()); }

    public BackendStandIn(String seedJson) { seed = seedJson; routes(); }

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:41234. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        load();
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        server.start();
        return base;
    }

    public synchronized void stop() { if (server != null) server.stop(0); server = null; }

    public String baseUrl() { return base; }

    /** How long access tokens live (default one hour). */
    public synchronized void setAccessTokenLifetime(Duration d) { tokenLifetime = d; }

    /** Lets every issued access token run out, so the next call gets 401 and the app refreshes. */
    public synchronized void expireAccessTokens() { access.values().forEach(t -> t.addProperty("expires", 0)); }

    /** Runs the server until killed and prints its URL: the start command's backend. */
    public static void main(String[] args) throws Exception {
        BackendStandIn b = new BackendStandIn();
        System.out.println(b.start());
        Thread.currentThread().join();
    }

    static String readSeed() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Files.readString(Path.of("stubs/de/elridor/backend/seed.json"));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private void load() {
        db.clear();
        JsonObject s = JsonParser.parseString(seed.replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getKey().equals("mealTemplate")) { cfg.add(e.getKey(), e.getValue()); continue; }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) list.add(x.getAsJsonObject());
            db.put(e.getKey(), list);
        }
        for (JsonObject m : all("media")) {
            String b64 = s(m, "_base64"), txt = s(m, "_text");
            byte[] data = b64 != null ? Base64.getDecoder().decode(b64) : txt != null ? txt.getBytes(StandardCharsets.UTF_8) : new byte[0];
            ByteArrayOutputStream o = new ByteArrayOutputStream(); o.writeBytes(data); bytes.put(s(m, "externalId"), o);
        }
    }

    // ---------------------------------------------------------------- store

    List<JsonObject> all(String col) { return db.computeIfAbsent(col, k -> new ArrayList<>()); }
    List<JsonObject> where(String col, Predicate<JsonObject> p) { return all(col).stream().filter(p).collect(Collectors.toList()); }
    JsonObject find(String col, Long id) { return id == null ? null : all(col).stream().filter(o -> l(o, "id") == id).findFirst().orElse(null); }
    JsonObject get(String col, long id) { JsonObject o = find(col, id); if (o == null) throw new Fail(404, -1, col + " " + id + " not found"); return o; }
    JsonObject add(String col, JsonObject o) { o.addProperty("id", ++seq); all(col).add(o); return o; }
    void remove(String col, long id) { all(col).removeIf(o -> l(o, "id") == id); }

    static long l(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static boolean t(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
    static List<Long> ids(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k); List<Long> r = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) r.add(x.isJsonObject() ? l(x.getAsJsonObject(), "id") : x.getAsLong());
        return r;
    }
    static List<String> strs(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k); List<String> r = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) r.add(x.getAsString());
        return r;
    }
    JsonArray arr(Collection<?> c) { JsonArray a = new JsonArray(); for (Object x : c) a.add(x instanceof JsonElement j ? j : gson.toJsonTree(x)); return a; }
    JsonObject o(Object... kv) { JsonObject r = new JsonObject(); for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j : gson.toJsonTree(kv[i + 1])); return r; }
    static JsonObject pub(JsonObject src) {
        JsonObject r = new JsonObject();
        src.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().isJsonObject() ? pub(e.getValue().getAsJsonObject()) : e.getValue().deepCopy()); });
        return r;
    }
    static void copy(JsonObject from, JsonObject to, String... keys) { for (String k : keys) if (from.has(k)) to.add(k, from.get(k)); }
    String token() { byte[] b = new byte[24]; random.nextBytes(b); return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
    static String now() { return Instant.now().toString(); }
    JsonObject page(List<? extends JsonElement> items, Req r, String key) {
        int size = r.ql("size") == null ? 20 : (int) Math.max(1, Math.min(Integer.MAX_VALUE, r.ql("size")));
        int p = r.ql("page") == null ? 1 : (int) Math.max(1, r.ql("page"));
        int from = (int) Math.min(items.size(), (long) (p - 1) * size), to = (int) Math.min(items.size(), (long) from + size);
        return o("items", arr(items.subList(from, to)), key, o("currentPage", p, "itemsPerPage", size, "totalItems", items.size(), "totalPages", (int) ((items.size() + (long) size - 1) / size)));
    }
    static Fail bad(int code, String msg) { return new Fail(400, code, msg); }

    // ---------------------------------------------------------------- views

    JsonObject company(JsonObject u) { return pub(get("companies", l(u, "companyId"))); }
    boolean can(JsonObject u, String permission) { List<String> p = strs(u, "_permissions"); return p.contains("ALL") || p.contains(permission); }
    JsonArray permissions(JsonObject u) {
        List<String> names = strs(cfg, "permissions"); JsonArray a = new JsonArray();
        for (int i = 0; i < names.size(); i++) if (can(u, names.get(i))) a.add(o("id", i + 1, "name", names.get(i), "module", names.get(i).replaceAll("_(READ|CREATE|UPDATE|DELETE|SAVE|REINVITE|CHANGE_STATUS)$", "")));
        return a;
    }
    String treePath(JsonObject n) { JsonObject p = find("nodes", l(n, "parentId")); return (p == null ? "" : treePath(p)) + "/" + l(n, "id"); }
    JsonObject node(JsonObject n, boolean children) {
        JsonObject r = pub(n); long id = l(n, "id"); String path = treePath(n);
        r.addProperty("nodeId", id); r.add("nodeName", n.get("name")); r.add("nodeType", n.get("type"));
        r.addProperty("parentId", l(n, "parentId")); r.addProperty("treePath", path); r.addProperty("level", path.split("/").length - 2);
        r.addProperty("isAccessible", true); r.addProperty("isCompany", t(n, "isCompany")); r.addProperty("isFacility", t(n, "isFacility"));
        if (children) r.add("children", arr(where("nodes", c -> l(c, "parentId") == id).stream().map(c -> node(c, true)).toList()));
        return r;
    }
    JsonArray nodes(List<Long> ids) { return arr(ids.stream().map(i -> find("nodes", i)).filter(Objects::nonNull).map(n -> node(n, false)).toList()); }
    boolean under(Long nodeId, List<Long> nodeIds) {
        if (nodeId == null) return true;
        for (Long n : nodeIds) for (JsonObject x = find("nodes", n); x != null; x = find("nodes", l(x, "parentId"))) if (l(x, "id") == nodeId) return true;
        return false;
    }
    JsonObject image(JsonObject owner) { return owner.has("profileImage") ? owner.getAsJsonObject("profileImage").deepCopy() : null; }
    /** StoryUserJson, also read as PostReactionUser, FeedbackCommentUser and IntegrationComplaintUser. */
    JsonObject brief(JsonObject u) {
        if (u == null) return null;
        JsonObject r = o("id", l(u, "id"), "firstName", s(u, "firstName"), "lastName", s(u, "lastName"), "email", s(u, "email") == null ? "" : s(u, "email"), "isDeleted", t(u, "isDeleted"), "type", s(u, "type") == null ? "RESIDENT" : s(u, "type"));
        r.add("profileImage", image(u));
        return r;
    }
    /** The residents a user stands for: linked ones for relatives, their own for residents, all for staff. */
    List<JsonObject> residentsOf(JsonObject u) {
        if ("RELATIVE".equals(s(u, "type"))) return ids(u, "_residents").stream().map(i -> find("residents", i)).filter(Objects::nonNull).toList();
        if ("RESIDENT".equals(s(u, "type"))) return Stream.of(find("residents", l(u, "_residentId"))).filter(Objects::nonNull).toList();
        return all("residents");
    }
    JsonObject link(JsonObject relative, long residentId) {
        JsonArray a = relative.getAsJsonArray("_residents");
        if (a != null) for (JsonElement e : a) if (l(e.getAsJsonObject(), "id") == residentId) return e.getAsJsonObject();
        return null;
    }
    List<JsonObject> relativesOf(long residentId) { return where("users", u -> "RELATIVE".equals(s(u, "type")) && link(u, residentId) != null); }
    JsonObject relationship(JsonObject person, JsonObject lnk) {
        JsonObject r = o("id", l(person, "id"), "firstName", s(person, "firstName"), "lastName", s(person, "lastName"), "birthdate", s(person, "birthdate"), "isDeleted", t(person, "isDeleted"));
        r.add("profileImage", image(person));
        if (lnk != null) { r.add("relationship", lnk.get("relationship")); r.addProperty("isLegalGuardian", t(lnk, "isLegalGuardian")); }
        return r;
    }
    JsonObject resident(JsonObject res, JsonObject viewer) {
        JsonObject r = pub(res); long id = l(res, "id");
        r.add("nodes", nodes(ids(res, "nodeIds")));
        r.add("relatives", arr(relativesOf(id).stream().map(u -> relationship(u, link(u, id))).toList()));
        JsonObject lnk = viewer == null ? null : link(viewer, id);
        if (lnk != null) { r.add("relationship", lnk.get("relationship")); r.addProperty("isLegalGuardian", t(lnk, "isLegalGuardian")); }
        List<JsonObject> st = where("stories", x -> ids(x, "_tagged").contains(id));
        r.add("counts", o("relative", o("total", relativesOf(id).size()), "story", o("total", st.size(), "inTheCurrentMonth", st.stream().filter(this::thisMonth).count(), "unseenRelativeStories", 0)));
        return r;
    }
    boolean thisMonth(JsonObject x) { return s(x, "createdOn") != null && s(x, "createdOn").startsWith(YearMonth.now(ZoneOffset.UTC).toString()); }
    JsonObject counts(JsonObject u) {
        List<JsonObject> st = where("stories", x -> l(x, "_by") == l(u, "id"));
        long month = st.stream().filter(this::thisMonth).count();
        List<Long> nn = ids(u, "nodeIds");
        long custom = nn.stream().map(i -> find("nodes", i)).filter(n -> n != null && "CUSTOM".equals(s(n, "type"))).count();
        return o("nodes", o("custom", custom, "organization", nn.size() - custom), "stories", st.size(), "storiesInTheCurrentMonth", month, "story", o("total", st.size(), "inTheCurrentMonth", month));
    }
    /** UserProfileJson, EmployeeProfileJson and RelativeProfileJson read from this one shape. */
    JsonObject profile(JsonObject u) {
        JsonObject r = pub(u);
        r.add("nodes", nodes(ids(u, "nodeIds")));
        r.add("counts", counts(u));
        if ("RELATIVE".equals(s(u, "type"))) {
            r.add("residents", arr(residentsOf(u).stream().map(x -> { JsonObject p = resident(x, u); p.add("relatives", new JsonArray()); return p; }).toList()));
            if (!r.has("isCallable")) r.addProperty("isCallable", true);
        } else if ("RESIDENT".equals(s(u, "type"))) r.add("residents", arr(residentsOf(u).stream().map(x -> resident(x, null)).toList()));
        return r;
    }
    JsonObject media(String externalId) {
        return all("media").stream().filter(m -> externalId.equals(s(m, "externalId"))).findFirst().orElseThrow(() -> bad(2101, "unknown media " + externalId));
    }
    JsonObject mediaItem(JsonObject m, String type) {
        JsonObject r = pub(m); String ext = s(m, "externalId");
        r.addProperty("type", type); r.addProperty("url", base + "/media/files/" + ext);
        r.addProperty("bytesUploaded", bytes.containsKey(ext) ? bytes.get(ext).size() : 0);
        if (!r.has("metadata")) r.add("metadata", o());
        return r;
    }
    /** StoryMediaJson, also read as IntegrationComplaintMediaResponse. */
    JsonObject mediaJson(JsonObject m) { return o("previews", arr(List.of(mediaItem(m, "PREVIEW"))), "full", mediaItem(m, "ORIGINAL")); }
    JsonArray mediaList(JsonObject x) { return arr(strs(x, "_media").stream().map(e -> mediaJson(media(e))).toList()); }
    JsonObject commentCounts(String on) {
        List<JsonObject> c = where("comments", x -> on.equals(s(x, "_on")));
        long emp = c.stream().filter(x -> "EMPLOYEE".equals(s(find("users", l(x, "_by")), "type"))).count();
        return o("total", c.size(), "createdByEmployees", emp, "createdByRelatives", c.size() - emp);
    }
    JsonObject story(JsonObject st, JsonObject viewer) {
        JsonObject r = pub(st); long id = l(st, "id");
        r.getAsJsonObject("content").add("media", mediaList(st));
        r.addProperty("inProgress", strs(st, "_media").stream().anyMatch(e -> !t(media(e), "isComplete")));
        r.add("taggedResidents", arr(ids(st, "_tagged").stream().map(i -> find("residents", i)).filter(Objects::nonNull).map(this::brief).toList()));
        r.add("createdBy", brief(find("users", l(st, "_by"))));
        List<JsonObject> re = where("reactions", x -> l(x, "storyId") == id);
        long mine = re.stream().filter(x -> l(x, "_by") == l(viewer, "id")).count();
        r.add("counts", o("comment", commentCounts("story:" + id), "reactions", o("hearts", o("createdByMe", mine, "total", re.size()), "total", re.size())));
        return r;
    }
    boolean sees(JsonObject u, JsonObject st) {
        boolean own = l(st, "_by") == l(u, "id");
        if (!own && !"ACCEPTED".equals(s(st, "status")) && !can(u, "STORIES_CHANGE_STATUS")) return false;
        if ("EMPLOYEE".equals(s(u, "type"))) return true;
        List<Long> mine = residentsOf(u).stream().map(x -> l(x, "id")).toList();
        return own || ("EXTERNAL".equals(s(st, "type")) && ids(st, "_tagged").stream().anyMatch(mine::contains));
    }
    JsonObject comment(JsonObject c, JsonObject viewer) {
        JsonObject r = pub(c); JsonObject by = find("users", l(c, "_by")), res = find("residents", l(c, "residentId"));
        JsonObject a = brief(by);
        if (a != null) { JsonObject lnk = res == null ? null : link(by, l(res, "id")); a.addProperty("relationship", lnk != null ? s(lnk, "relationship") : "EMPLOYEE".equals(s(by, "type")) ? "EMPLOYEE" : "RELATIVE"); }
        r.add("author", a);
        if (res != null) r.add("resident", resident(res, null));
        r.addProperty("isDeletable", l(c, "_by") == l(viewer, "id") || can(viewer, "STORY_COMMENTS_DELETE") || can(viewer, "LAUNDRY_COMPLAINT_COMMENTS_DELETE"));
        return r;
    }
    JsonObject integration(long id) { return get("integrations", id); }
    JsonObject complaint(JsonObject c) {
        JsonObject r = pub(c), i = integration(l(c, "_integration"));
        r.add("serviceProviderIntegration", o("id", l(i, "id"), "nodeId", l(i.getAsJsonObject("node"), "id")));
        r.add("laundryTypes", arr(ids(c, "_types").stream().map(x -> pub(get("laundryTypes", x))).toList()));
        r.add("complaintReasons", arr(ids(c, "_reasons").stream().map(x -> pub(get("complaintReasons", x))).toList()));
        r.add("media", mediaList(c));
        r.add("createdBy", brief(find("users", l(c, "_by"))));
        r.add("counts", o("comments", commentCounts("complaint:" + l(c, "id"))));
        return r;
    }
    JsonObject action(JsonObject a) {
        JsonObject r = pub(a), i = integration(l(a, "_integration")), res = find("residents", l(a, "_resident"));
        r.add("serviceProviderIntegration", o("id", l(i, "id"), "nodeId", l(i.getAsJsonObject("node"), "id")));
        r.add("resident", res == null ? null : resident(res, null));
        r.add("media", mediaList(a));
        r.add("createdBy", brief(find("users", l(a, "_by"))));
        r.add("counts", o("comments", commentCounts("action:" + l(a, "id"))));
        return r;
    }
    /** Timeline events go to every other user of the actor's company. */
    void event(JsonObject actor, String type, JsonObject data) {
        data.add("createdBy", brief(actor));
        for (JsonObject u : where("users", x -> l(x, "companyId") == l(actor, "companyId") && l(x, "id") != l(actor, "id")))
            add("events", o("eventType", type, "createdOn", now(), "userId", l(u, "id"), "data", data.deepCopy()));
    }

    // ---------------------------------------------------------------- auth

    JsonObject issue(JsonObject u, String sid) {
        String at = token(), rt = token();
        access.put(at, o("user", l(u, "id"), "sid", sid, "expires", Instant.now().plus(tokenLifetime).toEpochMilli()));
        refresh.put(rt, o("user", l(u, "id"), "sid", sid));
        return o("accessToken", at, "refreshToken", rt, "tokenType", "Bearer");
    }
    JsonObject login(Req r) {
        JsonObject b = r.b(); String name = s(b, "username") == null ? "" : s(b, "username").trim(), pw = s(b, "password");
        JsonObject u = all("users").stream().filter(x -> name.equalsIgnoreCase(s(x, "username")) || name.equalsIgnoreCase(s(x, "email"))).findFirst().orElse(null);
        if (u == null || s(u, "_password") == null) throw new Fail(401, -200, "Bad credentials");
        String key = s(u, "username");
        if (failures.getOrDefault(key, 0) >= 5) throw bad(2010, "Account locked after repeated failed log-ins");
        if (!s(u, "_password").equals(pw)) { failures.merge(key, 1, Integer::sum); throw new Fail(401, -200, "Bad credentials"); }
        failures.remove(key);
        if (t(u, "_blocked") || t(u, "isDeleted")) throw new Fail(403, -300, "Account deactivated");
        String type = s(u, "type");
        return o("company", company(u), "type", type, "permissions", permissions(u), "resetPasswordOnLogin", t(u, "resetPasswordOnLogin"),
                "RELATIVE".equals(type) ? "relative" : "employee", profile(u), "jwt", issue(u, token()));
    }
    JsonObject refreshToken(Req r) {
        JsonObject rt = refresh.get(s(r.b(), "refreshToken"));
        if (rt == null) throw new Fail(401, -100, "Unknown refresh token");
        return issue(get("users", l(rt, "user")), s(rt, "sid"));
    }
    void checkPassword(String pw) { if (pw == null || !STRONG.matcher(pw).matches()) throw bad(2000, "Password not complex enough"); }
    JsonObject userByToken(String token, String key) {
        return all("users").stream().filter(u -> token != null && u.has(key) && token.equals(s(u.getAsJsonObject(key), "token"))).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- kitchen

    static LocalDate monday(LocalDate d) { return d.with(DayOfWeek.MONDAY); }
    static LocalDate date(String s, LocalDate dflt) { return s == null ? dflt : LocalDate.parse(s.substring(0, 10)); }
    /** The meal template joined with item counts; the day picks each item's name of that weekday. */
    JsonArray meals(LocalDate day, JsonObject counts) {
        JsonArray out = new JsonArray();
        for (JsonElement me : cfg.getAsJsonArray("mealTemplate")) {
            JsonObject m = me.getAsJsonObject().deepCopy(); m.addProperty("isDeleted", false);
            for (JsonElement ce : m.getAsJsonArray("categories")) {
                JsonObject c = ce.getAsJsonObject(); c.addProperty("isDeleted", false);
                for (JsonElement ie : c.getAsJsonArray("items")) {
                    JsonObject i = ie.getAsJsonObject(); JsonElement n = i.remove("names");
                    if (n != null) i.add("name", n.getAsJsonArray().get(day == null ? 0 : (day.getDayOfWeek().getValue() - 1) % n.getAsJsonArray().size()));
                    i.addProperty("isDeleted", false); i.addProperty("count", counts == null ? 0 : l(counts, s(i, "id")));
                }
            }
            out.add(m);
        }
        return out;
    }
    static JsonObject flatten(JsonObject body) {
        JsonObject c = new JsonObject();
        for (JsonElement m : body.getAsJsonArray("meals")) for (JsonElement k : m.getAsJsonObject().getAsJsonArray("categories"))
            for (JsonElement i : k.getAsJsonObject().getAsJsonArray("items")) c.addProperty(s(i.getAsJsonObject(), "id"), l(i.getAsJsonObject(), "count"));
        return c;
    }
    JsonObject weekly(long kitchen, long resident, LocalDate from) {
        String f = from.toString();
        return all("weeklyOrders").stream().filter(w -> l(w, "_kitchen") == kitchen && l(w, "_resident") == resident && f.equals(s(w, "activeFrom"))).findFirst()
                .orElseGet(() -> add("weeklyOrders", o("_kitchen", kitchen, "_resident", resident, "activeFrom", f, "activeTo", from.plusDays(6).toString(), "specialRequest", "")));
    }
    JsonObject weeklyView(JsonObject w) {
        JsonObject r = pub(w);
        long done = where("dailyOrders", d -> l(d, "weeklyMealOrderId") == l(w, "id")).size();
        r.add("resident", resident(get("residents", l(w, "_resident")), null));
        r.add("counts", o("orders", o("residents", o("complete", done, "incomplete", 7 - done, "total", 7))));
        return r;
    }
    JsonObject daily(JsonObject d) {
        JsonObject r = pub(d); r.add("resident", resident(get("residents", l(d, "residentId")), null));
        r.add("meals", meals(LocalDate.parse(s(d, "date")), d.getAsJsonObject("_counts")));
        return r;
    }
    List<JsonObject> kitchenResidents(JsonObject u, Long nodeId) {
        return residentsOf(u).stream().filter(x -> !t(x, "isDeleted") && !t(x, "isExcludedFromKitchen") && under(nodeId, ids(x, "nodeIds"))).toList();
    }
    JsonObject prefs(long resident, long kitchen) {
        return all("preferences").stream().filter(p -> l(p, "residentId") == resident && l(p, "kitchenId") == kitchen).findFirst()
                .orElseGet(() -> add("preferences", o("residentId", resident, "kitchenId", kitchen, "_counts", o())));
    }

    // ---------------------------------------------------------------- multipart and tus

    /** The first file part of a multipart body, stored as media; returns its externalId. */
    String storePart(Req r) {
        String ct = r.h("Content-Type"), boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("filename=")) continue;
            Matcher m = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(part.substring(0, end));
            byte[] data = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            JsonObject media = newMedia(m.find() ? m.group(1) : "image/jpeg", data.length, "image");
            bytes.get(s(media, "externalId")).writeBytes(data); media.addProperty("isComplete", true);
            return s(media, "externalId");
        }
        throw bad(2100, "No file part");
    }
    JsonObject newMedia(String contentType, long size, String name) {
        String ext = UUID.randomUUID().toString(); bytes.put(ext, new ByteArrayOutputStream());
        return add("media", o("externalId", ext, "contentType", contentType, "sizeInBytes", size, "originalFileName", name, "isComplete", size == 0));
    }
    JsonObject imageJson(String ext) {
        JsonObject f = o("url", base + "/media/files/" + ext, "contentType", s(media(ext), "contentType"));
        return o("full", f, "preview", f.deepCopy());
    }
    Answer tusCreate(Req r) {
        JsonObject m = media(r.h("Media-External-Id") == null ? "" : r.h("Media-External-Id"));
        long len = Long.parseLong(r.h("Upload-Length"));
        m.addProperty("sizeInBytes", len); bytes.put(s(m, "externalId"), new ByteArrayOutputStream());
        m.addProperty("_tus", token());
        return new Answer(201, null, null, Map.of("Location", base + API + "/media/tus/upload/" + s(m, "_tus"), "Tus-Resumable", "1.0.0"));
    }
    JsonObject tusMedia(Req r) { String id = r.m.group(1); return all("media").stream().filter(x -> id.equals(s(x, "_tus"))).findFirst().orElseThrow(() -> new Fail(404, -1, "no upload")); }
    Answer tusHead(Req r) {
        JsonObject m = tusMedia(r);
        return new Answer(200, null, null, Map.of("Upload-Offset", "" + bytes.get(s(m, "externalId")).size(), "Upload-Length", "" + l(m, "sizeInBytes"), "Cache-Control", "no-store", "Tus-Resumable", "1.0.0"));
    }
    Answer tusPatch(Req r) {
        JsonObject m = tusMedia(r); ByteArrayOutputStream b = bytes.get(s(m, "externalId"));
        if (Long.parseLong(r.h("Upload-Offset")) != b.size()) return new Answer(409, null, null, Map.of("Upload-Offset", "" + b.size()));
        b.writeBytes(r.raw);
        if (b.size() >= l(m, "sizeInBytes")) m.addProperty("isComplete", true);
        return new Answer(204, null, null, Map.of("Upload-Offset", "" + b.size(), "Tus-Resumable", "1.0.0"));
    }

    // ---------------------------------------------------------------- routes

    void on(String method, String path, boolean open, String permission, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), open, permission, h));
    }
    void api(String method, String path, Handler h) { on(method, API + path, false, null, h); }
    void api(String method, String path, String permission, Handler h) { on(method, API + path, false, permission, h); }

    private void routes() {
        // account
        on("POST", API + "/users/authenticate", true, null, this::login);
        on("POST", API + "/users/refresh-token", true, null, this::refreshToken);
        api("POST", "/users/logout", r -> {
            String sid = s(access.get(r.h("Authorization").substring(7)), "sid");
            access.values().removeIf(x -> sid.equals(s(x, "sid"))); refresh.values().removeIf(x -> sid.equals(s(x, "sid")));
            String tok = s(r.b(), "mobileNotificationToken"); all("pushTokens").removeIf(x -> Objects.equals(tok, s(x, "token")));
            return null;
        });
        api("PUT", "/users/me/password", r -> {
            JsonObject b = r.b(), u = r.user;
            if (!Objects.equals(s(b, "currentPassword"), s(u, "_password"))) throw bad(2001, "Current password is wrong");
            if (Objects.equals(s(b, "newPassword"), s(u, "_password"))) throw bad(2006, "New and old passwords must differ");
            checkPassword(s(b, "newPassword"));
            u.addProperty("_password", s(b, "newPassword")); u.addProperty("resetPasswordOnLogin", false);
            return null;
        });
        api("POST", "/users/me/image", r -> { r.user.add("profileImage", imageJson(storePart(r))); return r.user.get("profileImage"); });
        api("GET", "/users/(\\d+)/achievements", r -> {
            long uid = r.id(1); Map<String, Long> byMonth = where("stories", x -> l(x, "_by") == uid).stream().collect(Collectors.groupingBy(x -> s(x, "createdOn").substring(0, 7), TreeMap::new, Collectors.counting()));
            return o("items", arr(byMonth.entrySet().stream().map(e -> o("id", e.getKey().hashCode() & 0xffff, "userId", uid, "type", "STORY", "count", e.getValue(),
                    "year", Integer.parseInt(e.getKey().substring(0, 4)), "month", Integer.parseInt(e.getKey().substring(5)))).toList()));
        });
        api("GET", "/configuration/users/me", r -> o("features", cfg.get("features"), "integrations", o("serviceProviders", integrations(r.user, null))));
        api("GET", "/languages/supported", r -> o("items", cfg.get("languages")));
        // external: forgot password and registration
        on("POST", "/external/forgot-password", true, null, r -> {
            String name = s(r.b(), "email");
            all("users").stream().filter(u -> name != null && (name.equalsIgnoreCase(s(u, "email")) || name.equalsIgnoreCase(s(u, "username")))).findFirst()
                    .ifPresent(u -> u.add("_reset", o("token", token(), "used", false, "expires", Instant.now().plus(Duration.ofDays(1)).toEpochMilli())));
            return null;
        });
        on("GET", "/external/forgot-password/user/{}", true, null, r -> {
            JsonObject u = userByToken(r.m.group(1), "_reset"); if (u == null) throw new Fail(404, 2001, "Unknown token");
            JsonObject rs = u.getAsJsonObject("_reset");
            return o("serverShortName", s(company(u), "externalId"), "email", s(u, "email"), "type", s(u, "type"), "firstName", s(u, "firstName"), "isAlreadyUsed", t(rs, "used"), "isExpired", l(rs, "expires") < System.currentTimeMillis());
        });
        on("POST", "/external/forgot-password/{}", true, null, r -> {
            JsonObject u = userByToken(r.m.group(1), "_reset"); if (u == null) throw bad(2001, "Unknown token");
            JsonObject rs = u.getAsJsonObject("_reset");
            if (t(rs, "used") || l(rs, "expires") < System.currentTimeMillis()) throw bad(2006, "Token used or expired");
            String pw = s(r.b(), "password"); checkPassword(pw);
            u.addProperty("_password", pw); rs.addProperty("used", true); failures.remove(s(u, "username"));
            return null;
        });
        on("GET", "/external/registration/documents/summary", true, null, r -> cfg.get("documents"));
        on("POST", "/external/registration/documents/accept", true, null, r -> {
            JsonObject b = r.b(), u = userByToken(s(b, "invitationToken"), "invitation");
            if (u == null) throw bad(2004, "Missing invite");
            JsonObject docs = o("acceptedOn", now()), wanted = b.getAsJsonObject("documents");
            for (String k : List.of("declarationOfConsent", "guidelines", "privacyPolicy", "termsOfUse"))
                if (cfg.getAsJsonObject("documents").has(k)) docs.add(k, o("document", cfg.getAsJsonObject("documents").get(k), "isAccepted", wanted != null && t(wanted.getAsJsonObject(k), "isAccepted")));
            u.add("registrationDocuments", docs);
            return null;
        });
        on("GET", "/external/registration/{}", true, null, r -> {
            JsonObject u = userByToken(r.m.group(1), "invitation"); if (u == null) throw new Fail(404, 2004, "Missing invite");
            boolean rel = "RELATIVE".equals(s(u, "type"));
            return o("isAccepted", "ACCEPTED".equals(s(u.getAsJsonObject("invitation"), "status")), "isExpired", false, "userType", s(u, "type"), "company", company(u), rel ? "relative" : "employee", profile(u));
        });
        on("POST", API + "/registration", true, null, r -> {
            JsonObject b = r.b(), u = userByToken(s(b, "token"), "invitation");
            if (u == null) throw bad(2004, "Missing invite");
            if ("ACCEPTED".equals(s(u.getAsJsonObject("invitation"), "status"))) throw bad(2006, "Invitation already used");
            checkPassword(s(b, "password"));
            u.addProperty("_password", s(b, "password")); u.getAsJsonObject("invitation").addProperty("status", "ACCEPTED");
            return null;
        });
        // nodes
        api("GET", "/nodes/hierarchy", r -> {
            Long root = r.ql("id");
            return o("items", arr(where("nodes", n -> root == null ? l(n, "parentId") == 0 : l(n, "id") == root).stream().map(n -> node(n, true)).toList()));
        });
        api("GET", "/nodes/(\\d+)", r -> node(get("nodes", r.id(1)), false));
        api("GET", "/services/providers/integrations/nodes", r -> {
            Set<Long> used = integrations(r.user, null).stream().map(i -> l(i.getAsJsonObject("node"), "id")).collect(Collectors.toSet());
            return o("items", arr(where("nodes", n -> used.contains(l(n, "id"))).stream().map(n -> node(n, true)).toList()));
        });
        // people
        api("GET", "/residents", r -> {
            Long node = r.ql("nodeId"); String ex = r.q("isExcludedFromKitchen");
            return page(residentsOf(r.user).stream().filter(x -> under(node, ids(x, "nodeIds")) && (ex == null || Boolean.parseBoolean(ex) == t(x, "isExcludedFromKitchen")))
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "lastName"))).map(x -> resident(x, r.user)).toList(), r, "pagination");
        });
        api("GET", "/residents/(\\d+)", r -> resident(get("residents", r.id(1)), r.user));
        api("PUT", "/residents/(\\d+)", "RESIDENTS_UPDATE", r -> {
            JsonObject x = get("residents", r.id(1)); copy(r.b(), x, "firstName", "lastName", "nodeIds", "isExcludedFromKitchen", "notes"); return resident(x, r.user);
        });
        api("DELETE", "/residents/(\\d+)", "RESIDENTS_DELETE", r -> {
            if (Boolean.parseBoolean(r.q("isHardDelete"))) remove("residents", get("residents", r.id(1)).get("id").getAsLong()); else get("residents", r.id(1)).addProperty("isDeleted", true);
            return null;
        });
        api("POST", "/residents/(\\d+)/image", "RESIDENTS_UPDATE", r -> { JsonObject x = get("residents", r.id(1)); x.add("profileImage", imageJson(storePart(r))); return x.get("profileImage"); });
        api("GET", "/employees", "EMPLOYEES_READ", r -> {
            String q = r.q("fullName") == null ? "" : r.q("fullName").toLowerCase();
            return page(where("users", u -> "EMPLOYEE".equals(s(u, "type")) && l(u, "companyId") == l(r.user, "companyId") && (s(u, "firstName") + " " + s(u, "lastName")).toLowerCase().contains(q))
                    .stream().map(this::profile).toList(), r, "pagination");
        });
        api("GET", "/employees/(\\d+)", r -> profile(get("users", r.id(1))));
        api("PUT", "/employees/(\\d+)", r -> {
            JsonObject u = get("users", r.id(1)), b = r.b();
            if (u != r.user && !can(r.user, "EMPLOYEES_UPDATE")) throw new Fail(403, -300, "Forbidden");
            copy(b, u, "firstName", "lastName", "phoneNumber", "birthdate", "nodeIds", "isStoryApprovalRequired");
            if (b.has("roleIds") && !b.get("roleIds").isJsonNull()) u.add("roles", arr(ids(b, "roleIds").stream().map(i -> pub(get("roles", i))).toList()));
            return profile(u);
        });
        api("GET", "/relatives", r -> {
            Long senior = r.ql("seniorId"); boolean deleted = Boolean.parseBoolean(r.q("showSoftDeleted"));
            List<Long> mine = residentsOf(r.user).stream().map(x -> l(x, "id")).toList();
            return page(where("users", u -> "RELATIVE".equals(s(u, "type")) && (deleted || !t(u, "isDeleted")) && ids(u, "_residents").stream().anyMatch(i -> mine.contains(i) && (senior == null || senior.equals(i))))
                    .stream().map(this::relativeView).toList(), r, "pagination");
        });
        api("GET", "/relatives/(\\d+)", r -> relativeView(get("users", r.id(1))));
        api("PUT", "/relatives/(\\d+)", r -> {
            JsonObject u = get("users", r.id(1)), b = r.b();
            if (u != r.user && !can(r.user, "RELATIVES_UPDATE")) throw new Fail(403, -300, "Forbidden");
            copy(b, u, "firstName", "lastName", "phoneNumber", "birthdate");
            if (b.has("residents") && !b.get("residents").isJsonNull()) u.add("_residents", b.get("residents"));
            return relativeView(u);
        });
        api("POST", "/relatives", "RELATIVES_CREATE", r -> {
            JsonObject b = r.b(); String email = s(b, "email"), phone = s(b, "phoneNumber");
            if (all("users").stream().anyMatch(u -> email != null && email.equalsIgnoreCase(s(u, "email")))) throw bad(2101, "User with that email is already registered");
            if (phone != null && !phone.isBlank() && all("users").stream().anyMatch(u -> phone.equals(s(u, "phoneNumber")))) throw bad(2007, "Phone number already in use");
            JsonObject u = add("users", o("type", "RELATIVE", "username", email, "email", email, "firstName", s(b, "firstName"), "lastName", s(b, "lastName"), "phoneNumber", phone,
                    "companyId", l(r.user, "companyId"), "_residents", b.get("residents"), "_permissions", cfg.get("relativePermissions"), "invitation", o("token", token(), "status", "PENDING")));
            return profile(u);
        });
        api("POST", "/relatives/(\\d+)/reinvite", "RELATIVES_REINVITE", r -> { get("users", r.id(1)).add("invitation", o("token", token(), "status", "PENDING")); return null; });
        // stories
        api("GET", "/stories", "STORIES_READ", r -> {
            List<String> status = r.qs("status"); String by = r.q("createdByUserType"); Long node = r.ql("nodeId"), tag = r.ql("taggedSeniorId"), creator = r.ql("createdById");
            boolean progress = Boolean.parseBoolean(r.q("showInProgress"));
            return page(all("stories").stream().filter(x -> sees(r.user, x) && (status.isEmpty() || status.contains(s(x, "status")))
                            && (by == null || !List.of("EMPLOYEE", "RELATIVE").contains(by) || by.equals(s(find("users", l(x, "_by")), "type")))
                            && (node == null || ids(x, "nodeIds").stream().anyMatch(n -> under(node, List.of(n)))) && (tag == null || ids(x, "_tagged").contains(tag))
                            && (creator == null || creator == l(x, "_by")))
                    .map(x -> story(x, r.user)).filter(x -> progress || !t(x, "inProgress"))
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "createdOn")).reversed()).toList(), r, "pagination");
        });
        api("GET", "/stories/(\\d+)", "STORIES_READ", r -> { JsonObject x = get("stories", r.id(1)); if (!sees(r.user, x)) throw new Fail(403, -300, "Forbidden"); return story(x, r.user); });
        api("POST", "/stories", "STORIES_CREATE", r -> {
            JsonObject b = r.b(), c = b.getAsJsonObject("content");
            if (!"EMPLOYEE".equals(s(r.user, "type")) && !t(cfg.getAsJsonObject("features").getAsJsonObject("stories"), "isRelativePostingEnabled")) throw new Fail(403, -300, "Relatives may not post");
            strs(c, "mediaExternalIds").forEach(this::media);
            JsonObject x = add("stories", o("content", o("type", s(c, "type"), "description", s(c, "description")), "type", s(b, "type"), "nodeIds", b.get("nodeIds"),
                    "status", t(r.user, "isStoryApprovalRequired") || !"EMPLOYEE".equals(s(r.user, "type")) ? "PENDING" : "ACCEPTED",
                    "createdOn", now(), "deviceCreatedOn", b.get("deviceCreatedOn"), "_by", r.me(), "_tagged", b.get("taggedResidentIds"), "_media", c.get("mediaExternalIds")));
            event(r.user, "PENDING".equals(s(x, "status")) ? "STORY_WAITING_FOR_REVIEW" : "STORY_CREATED", o("id", l(x, "id"), "storyId", l(x, "id")));
            return story(x, r.user);
        });
        api("PUT", "/stories/(\\d+)", r -> {
            JsonObject x = own("stories", r, "STORIES_UPDATE"), b = r.b(), c = b.getAsJsonObject("content");
            x.getAsJsonObject("content").add("description", c.get("description"));
            if (c.has("mediaExternalIds") && !c.get("mediaExternalIds").isJsonNull()) { strs(c, "mediaExternalIds").forEach(this::media); x.add("_media", c.get("mediaExternalIds")); }
            x.add("_tagged", b.get("taggedResidentIds")); x.add("nodeIds", b.get("nodeIds"));
            if (can(r.user, "STORIES_CHANGE_STATUS") && b.has("status")) x.add("status", b.get("status"));
            return story(x, r.user);
        });
        api("DELETE", "/stories/(\\d+)", r -> {
            long id = own("stories", r, "STORIES_DELETE").get("id").getAsLong();
            remove("stories", id); all("comments").removeIf(c -> ("story:" + id).equals(s(c, "_on"))); all("reactions").removeIf(x -> l(x, "storyId") == id);
            return null;
        });
        api("PUT", "/stories/approve/all", "STORIES_CHANGE_STATUS", r -> { where("stories", x -> "PENDING".equals(s(x, "status"))).forEach(x -> x.addProperty("status", "ACCEPTED")); return null; });
        api("PUT", "/stories/(\\d+)/status/(ACCEPTED|DECLINED|PENDING)", "STORIES_CHANGE_STATUS", r -> { get("stories", r.id(1)).addProperty("status", r.m.group(2)); return null; });
        api("GET", "/stories/(\\d+)/reactions", "STORY_REACTIONS_READ", r -> page(where("reactions", x -> l(x, "storyId") == r.id(1)).stream().map(x -> {
            JsonObject v = pub(x); v.add("createdBy", brief(find("users", l(x, "_by")))); return v; }).toList(), r, "paginationJson"));
        api("POST", "/stories/(\\d+)/reactions", "STORY_REACTIONS_CREATE", r -> {
            long id = get("stories", r.id(1)).get("id").getAsLong(); String type = s(r.b(), "type");
            if (all("reactions").stream().noneMatch(x -> l(x, "storyId") == id && l(x, "_by") == r.me() && type.equals(s(x, "type"))))
                add("reactions", o("storyId", id, "type", type, "createdOn", now(), "_by", r.me()));
            return null;
        });
        api("DELETE", "/stories/(\\d+)/reactions", r -> { String type = s(r.b(), "type"); all("reactions").removeIf(x -> l(x, "storyId") == r.id(1) && l(x, "_by") == r.me() && Objects.equals(type, s(x, "type"))); return null; });
        api("GET", "/stories/(\\d+)/comments", "STORY_COMMENTS_READ", r -> comments("story:" + get("stories", r.id(1)).get("id"), r));
        api("POST", "/stories/(\\d+)/comments", "STORY_COMMENTS_CREATE", r -> {
            JsonObject st = get("stories", r.id(1)), c = newComment("story:" + r.id(1), r);
            event(r.user, "STORY_COMMENT_CREATED", o("id", l(st, "id"), "storyId", l(st, "id"), "message", s(c, "message")));
            return comment(c, r.user);
        });
        api("PUT", "/stories/comments/(\\d+)", r -> { own("comments", r, null).add("message", r.b().get("message")); return null; });
        api("DELETE", "/stories/comments/(\\d+)", r -> { remove("comments", own("comments", r, "STORY_COMMENTS_DELETE").get("id").getAsLong()); return null; });
        // media
        api("POST", "/media", r -> {
            JsonObject b = r.b(); String ct = s(b, "contentType"), name = s(b, "originalFileName");
            if (ct == null || !ct.contains("/")) ct = guess(name);
            JsonObject m = newMedia(ct, l(b, "sizeInBytes"), name); if (b.has("metadata")) m.add("metadata", b.get("metadata"));
            return mediaJson(m);
        });
        on("POST", API + "/media/tus/upload", false, null, this::tusCreate);
        on("HEAD", API + "/media/tus/upload/{}", false, null, this::tusHead);
        on("PATCH", API + "/media/tus/upload/{}", false, null, this::tusPatch);
        on("GET", "/media/files/{}", true, null, r -> {
            JsonObject m = media(r.m.group(1)); return new Answer(200, bytes.get(s(m, "externalId")).toByteArray(), s(m, "contentType"), Map.of());
        });
        // services
        api("GET", "/services/providers/integrations", "SERVICE_PROVIDER_INTEGRATIONS_READ", r -> o("items", integrations(r.user, null)));
        api("GET", "/services/kitchens/providers/integrations", r -> o("items", integrations(r.user, "KITCHEN")));
        api("GET", "/services/laundries/providers/integrations", r -> o("items", integrations(r.user, "LAUNDRY")));
        api("GET", "/services/generics/providers/integrations/(\\d+)", r -> pub(integration(r.id(1))));
        api("GET", "/services/laundries/complaints/reasons", r -> o("items", arr(where("complaintReasons", x -> r.ql("serviceProviderIntegrationId") == null || l(x, "_integration") == r.ql("serviceProviderIntegrationId")).stream().map(BackendStandIn::pub).toList())));
        api("GET", "/services/laundries/types", r -> o("items", arr(where("laundryTypes", x -> r.ql("serviceProviderIntegrationId") == null || l(x, "_integration") == r.ql("serviceProviderIntegrationId")).stream().map(BackendStandIn::pub).toList())));
        api("POST", "/services/laundries/providers/integrations/(\\d+)/complaints", "LAUNDRY_COMPLAINTS_CREATE", r -> {
            JsonObject c = complaintFrom(r.b(), new JsonObject()); c.addProperty("_integration", integration(r.id(1)).get("id").getAsLong());
            c.addProperty("status", "TO_DO"); c.addProperty("createdOn", now()); c.addProperty("_by", r.me());
            add("complaints", c);
            event(r.user, "LAUNDRY_COMPLAINT_CREATED", o("id", l(c, "id"), "laundryComplaintId", l(c, "id"), "serviceProviderId", r.id(1), "status", "TO_DO", "description", s(c, "description")));
            return complaint(c);
        });
        api("PUT", "/services/laundries/complaints/(\\d+)", "LAUNDRY_COMPLAINTS_UPDATE", r -> {
            JsonObject c = complaintFrom(r.b(), get("complaints", r.id(1))); if (r.b().has("serviceProviderIntegrationId")) c.addProperty("_integration", l(r.b(), "serviceProviderIntegrationId"));
            return complaint(c);
        });
        api("GET", "/services/laundries/complaints/(\\d+)", "LAUNDRY_COMPLAINTS_READ", r -> complaint(get("complaints", r.id(1))));
        api("GET", "/services/laundries/complaints", "LAUNDRY_COMPLAINTS_READ", r -> {
            List<String> st = r.qs("status"); Long type = r.ql("laundryTypeId"), node = r.ql("nodeId"); List<Long> ints = r.qs("serviceProviderIntegrationIds").stream().map(Long::valueOf).toList();
            Set<Long> visible = integrations(r.user, "LAUNDRY").stream().map(i -> l(i, "id")).collect(Collectors.toSet());
            return page(all("complaints").stream().filter(c -> visible.contains(l(c, "_integration")) && (ints.isEmpty() || ints.contains(l(c, "_integration")))
                            && (st.isEmpty() || st.contains("ALL") || st.contains(s(c, "status"))) && (type == null || ids(c, "_types").contains(type))
                            && (node == null || under(node, List.of(l(integration(l(c, "_integration")).getAsJsonObject("node"), "id")))))
                    .sorted(Comparator.comparing((JsonObject c) -> s(c, "createdOn")).reversed()).map(this::complaint).toList(), r, "pagination");
        });
        api("PUT", "/services/laundries/complaints/(\\d+)/status/(TO_DO|IN_PROGRESS|COMPLETED|REJECTED)", "LAUNDRY_COMPLAINTS_UPDATE", r -> {
            JsonObject c = get("complaints", r.id(1)); c.addProperty("status", r.m.group(2));
            event(r.user, "LAUNDRY_COMPLAINT_STATUS_CHANGED", o("id", l(c, "id"), "laundryComplaintId", l(c, "id"), "serviceProviderId", l(c, "_integration"), "status", r.m.group(2)));
            return null;
        });
        api("DELETE", "/services/laundries/complaints/(\\d+)", "LAUNDRY_COMPLAINTS_DELETE", r -> { remove("complaints", get("complaints", r.id(1)).get("id").getAsLong()); return null; });
        api("GET", "/services/laundries/complaints/(\\d+)/comments", "LAUNDRY_COMPLAINT_COMMENTS_READ", r -> comments("complaint:" + get("complaints", r.id(1)).get("id"), r));
        api("POST", "/services/laundries/complaints/(\\d+)/comments", "LAUNDRY_COMPLAINT_COMMENTS_CREATE", r -> {
            JsonObject c = get("complaints", r.id(1)), m = newComment("complaint:" + r.id(1), r);
            event(r.user, "LAUNDRY_COMPLAINT_COMMENT_CREATED", o("id", l(c, "id"), "laundryComplaintId", l(c, "id"), "serviceProviderId", l(c, "_integration"), "message", s(m, "message")));
            return comment(m, r.user);
        });
        api("PUT", "/services/laundries/complaints/comments/(\\d+)", r -> { own("comments", r, null).add("message", r.b().get("message")); return null; });
        api("DELETE", "/services/laundries/complaints/comments/(\\d+)", r -> { remove("comments", own("comments", r, "LAUNDRY_COMPLAINT_COMMENTS_DELETE").get("id").getAsLong()); return null; });
        api("GET", "/services/generics/actions", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_READ", r -> {
            List<Long> ints = r.qs("serviceProviderIntegrationIds").stream().map(Long::valueOf).toList(); Long node = r.ql("nodeId");
            Set<Long> visible = integrations(r.user, "GENERIC").stream().map(i -> l(i, "id")).collect(Collectors.toSet());
            return page(all("actions").stream().filter(a -> visible.contains(l(a, "_integration")) && (ints.isEmpty() || ints.contains(l(a, "_integration")))
                            && (node == null || under(node, List.of(l(integration(l(a, "_integration")).getAsJsonObject("node"), "id")))))
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "createdOn")).reversed()).map(this::action).toList(), r, "pagination");
        });
        api("GET", "/services/generics/actions/(\\d+)", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_READ", r -> action(get("actions", r.id(1))));
        api("POST", "/services/generics/actions", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_CREATE", r -> {
            JsonObject a = actionFrom(r.b(), new JsonObject()); a.addProperty("createdOn", now()); a.addProperty("_by", r.me()); add("actions", a);
            event(r.user, "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED", o("id", l(a, "id"), "actionId", l(a, "id"), "serviceProviderId", l(a, "_integration"), "description", s(a, "description")));
            return action(a);
        });
        api("PUT", "/services/generics/actions/(\\d+)", r -> action(actionFrom(r.b(), own("actions", r, null))));
        api("DELETE", "/services/generics/actions/(\\d+)", r -> { remove("actions", own("actions", r, null).get("id").getAsLong()); return null; });
        api("GET", "/services/generics/actions/(\\d+)/comments", r -> comments("action:" + get("actions", r.id(1)).get("id"), r));
        api("POST", "/services/generics/actions/(\\d+)/comments", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENTS_CREATE", r -> {
            JsonObject a = get("actions", r.id(1)), c = newComment("action:" + r.id(1), r);
            event(r.user, "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED", o("id", l(a, "id"), "actionId", l(a, "id"), "serviceProviderId", l(a, "_integration"), "message", s(c, "message")));
            return comment(c, r.user);
        });
        api("PUT", "/services/generics/actions/comments/(\\d+)", r -> { own("comments", r, null).add("message", r.b().get("message")); return null; });
        api("DELETE", "/services/generics/actions/comments/(\\d+)", r -> { remove("comments", own("comments", r, "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENTS_DELETE").get("id").getAsLong()); return null; });
        // kitchen
        String k = "/services/kitchens/(\\d+)";
        api("GET", k + "/meals/plans/daily", r -> {
            LocalDate from = date(r.q("from"), monday(LocalDate.now())), to = date(r.q("to"), from.plusDays(6)), first = monday(LocalDate.now()), last = first.plusWeeks(l(cfg, "planWeeks")).minusDays(1);
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d = from.isBefore(first) ? first : from; !d.isAfter(to) && !d.isAfter(last); d = d.plusDays(1))
                out.add(o("id", r.id(1) * 100000 + d.toEpochDay(), "date", d.toString(), "isDeleted", false, "isCompleted", true, "meals", meals(d, null)));
            return o("items", arr(out));
        });
        api("GET", k + "/orders/meals/weekly", r -> {
            LocalDate from = monday(date(r.q("activeFrom"), LocalDate.now())), to = date(r.q("activeTo"), from.plusDays(6));
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate w = from; !w.isAfter(to); w = w.plusWeeks(1)) for (JsonObject x : kitchenResidents(r.user, r.ql("nodeId"))) out.add(weeklyView(weekly(r.id(1), l(x, "id"), w)));
            return o("items", arr(out));
        });
        api("GET", k + "/orders/meals/weekly/(\\d+)", r -> weeklyView(get("weeklyOrders", r.id(2))));
        api("PUT", k + "/orders/meals/weekly/(\\d+)", "KITCHEN_DAILY_ORDERS_SAVE", r -> { JsonObject w = get("weeklyOrders", r.id(2)); w.add("specialRequest", r.b().get("specialRequest")); return weeklyView(w); });
        api("GET", k + "/orders/meals/weekly/(\\d+)/resident-order-counts", r -> {
            JsonObject w = get("weeklyOrders", r.id(2));
            return o("items", arr(List.of(o("residentId", l(w, "_resident"), "count", where("dailyOrders", d -> l(d, "weeklyMealOrderId") == l(w, "id")).size()))));
        });
        api("GET", k + "/orders/meals/daily", "KITCHEN_DAILY_ORDERS_READ", r -> {
            LocalDate from = date(r.q("from"), LocalDate.MIN), to = date(r.q("to"), LocalDate.MAX); Long week = r.ql("weeklyMealOrderId"), res = r.ql("residentId");
            List<Long> nodes = r.qs("nodeIds").stream().map(Long::valueOf).toList(), mine = residentsOf(r.user).stream().map(x -> l(x, "id")).toList();
            return o("items", arr(where("dailyOrders", d -> l(d, "_kitchen") == r.id(1) && mine.contains(l(d, "residentId")) && !LocalDate.parse(s(d, "date")).isBefore(from) && !LocalDate.parse(s(d, "date")).isAfter(to)
                    && (week == null || week == l(d, "weeklyMealOrderId")) && (res == null || res == l(d, "residentId"))
                    && (nodes.isEmpty() || nodes.stream().anyMatch(n -> under(n, ids(find("residents", l(d, "residentId")), "nodeIds"))))).stream().map(this::daily).toList()));
        });
        api("PUT", k + "/orders/meals/daily", "KITCHEN_DAILY_ORDERS_SAVE", r -> {
            JsonObject b = r.b(); long res = get("residents", l(b, "residentId")).get("id").getAsLong(); String day = s(b, "date");
            JsonObject d = all("dailyOrders").stream().filter(x -> l(x, "_kitchen") == r.id(1) && l(x, "residentId") == res && day.equals(s(x, "date"))).findFirst()
                    .orElseGet(() -> add("dailyOrders", o("_kitchen", r.id(1), "residentId", res, "date", day, "weeklyMealOrderId", l(weekly(r.id(1), res, monday(LocalDate.parse(day))), "id"))));
            d.add("_counts", flatten(b));
            return o("items", arr(List.of(daily(d))));
        });
        api("GET", k + "/reports/orders/meals/date-order-counts", r -> {
            LocalDate from = date(r.q("from"), LocalDate.now()), to = date(r.q("to"), from.plusDays(6)); Long node = r.ql("nodeId"), res = r.ql("residentId");
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) { String day = d.toString();
                out.add(o("date", day, "count", where("dailyOrders", x -> l(x, "_kitchen") == r.id(1) && day.equals(s(x, "date")) && (res == null || res == l(x, "residentId"))
                        && (node == null || under(node, ids(find("residents", l(x, "residentId")), "nodeIds")))).size())); }
            return o("items", arr(out));
        });
        api("GET", "/services/kitchens/preferences/residents/(\\d+)", r -> {
            JsonObject p = prefs(get("residents", r.id(1)).get("id").getAsLong(), r.ql("kitchenId") == null ? 0 : r.ql("kitchenId"));
            return o("resident", resident(get("residents", r.id(1)), r.user), "meals", meals(null, p.getAsJsonObject("_counts")));
        });
        api("PUT", "/services/kitchens/preferences/residents/(\\d+)", r -> {
            JsonObject b = r.b(), p = prefs(get("residents", r.id(1)).get("id").getAsLong(), l(b, "kitchenId")); p.add("_counts", flatten(b));
            return o("resident", resident(get("residents", r.id(1)), r.user), "meals", meals(null, p.getAsJsonObject("_counts")));
        });
        // timeline, newsletters, notifications, calls
        api("GET", "/events/timeline", r -> {
            String seen = r.q("isSeen"); Long tagged = r.ql("storyTaggedResidentId");
            List<JsonObject> mine = where("events", e -> l(e, "userId") == r.me());
            List<JsonObject> items = mine.stream().filter(e -> (seen == null || Boolean.parseBoolean(seen) == e.has("seenOn")) && (tagged == null || ids(find("stories", l(e.getAsJsonObject("data"), "storyId")), "_tagged").contains(tagged)))
                    .sorted(Comparator.comparing((JsonObject e) -> s(e, "createdOn")).reversed()).map(e -> {
                        JsonObject v = pub(e), d = v.getAsJsonObject("data"), st = d == null ? null : find("stories", l(d, "storyId"));
                        if (st != null) { d.add("story", story(st, r.user)); d.add("content", d.getAsJsonObject("story").get("content")); }
                        return v; }).toList();
            JsonObject p = page(items, r, "pagination"); p.add("metadata", o("unseenEvents", mine.stream().filter(e -> !e.has("seenOn")).count()));
            return p;
        });
        api("PUT", "/events/timeline/seen", r -> { List<Long> ids = ids(r.b(), "ids"); where("events", e -> l(e, "userId") == r.me() && ids.contains(l(e, "id"))).forEach(e -> e.addProperty("seenOn", now())); return null; });
        api("PUT", "/events/timeline/seen/all", r -> { where("events", e -> l(e, "userId") == r.me() && !e.has("seenOn")).forEach(e -> e.addProperty("seenOn", now())); return null; });
        api("GET", "/newsletters", r -> {
            String from = r.q("from"), to = r.q("to");
            return page(where("newsletters", n -> (from == null || s(n, "createdOn").compareTo(from) >= 0) && (to == null || s(n, "createdOn").compareTo(to) <= 0)).stream()
                    .sorted(Comparator.comparing((JsonObject n) -> s(n, "createdOn")).reversed()).map(this::newsletter).toList(), r, "paginationJson");
        });
        api("GET", "/newsletters/(\\d+)", r -> newsletter(get("newsletters", r.id(1))));
        api("PUT", "/notifications/mobile/token/register", r -> {
            JsonObject b = r.b(); all("pushTokens").removeIf(x -> Objects.equals(s(x, "token"), s(b, "token")));
            add("pushTokens", o("token", s(b, "token"), "languageId", l(b, "languageId"), "platform", s(b, "platform"), "isEnabled", true, "_user", r.me()));
            return null;
        });
        api("PUT", "/notifications/mobile/token/unregister", r -> { String tok = s(r.b(), "token"); all("pushTokens").removeIf(x -> Objects.equals(tok, s(x, "token"))); return null; });
        api("GET", "/notifications/mobile/tokens", r -> o("items", arr(where("pushTokens", x -> l(x, "_user") == r.me()).stream().map(BackendStandIn::pub).toList())));
        api("PUT", "/configuration/notification", r -> {
            JsonObject b = r.b(); all("pushSettings").removeIf(x -> Objects.equals(s(x, "token"), s(b, "token")));
            add("pushSettings", o("token", s(b, "token"), "configurations", b.get("configurations")));
            return null;
        });
        api("POST", "/configuration/notification/retrieve", r -> {
            String tok = s(r.b(), "token");
            JsonObject set = all("pushSettings").stream().filter(x -> Objects.equals(tok, s(x, "token"))).findFirst().orElse(null);
            return set != null ? set.get("configurations") : arr(strs(cfg, "pushTypes").stream().map(x -> o("type", x, "enabled", true)).toList());
        });
        api("POST", "/call/video/room", r -> {
            JsonObject to = get("users", l(r.b(), "receiverUserId"));
            JsonObject call = add("calls", o("roomName", "room-" + token(), "callerUserId", r.me(), "receiverUserId", l(to, "id"), "createdOn", now(), "actions", new JsonArray()));
            return o("jwtCallerToken", token(), "roomName", s(call, "roomName"));
        });
        api("POST", "/call/video/action", r -> {
            JsonObject b = r.b(); String room = s(b, "roomName");
            JsonObject call = all("calls").stream().filter(c -> Objects.equals(room, s(c, "roomName"))).findFirst().orElseThrow(() -> new Fail(404, -1, "Unknown room"));
            call.getAsJsonArray("actions").add(o("type", s(b, "type"), "userId", r.me(), "createdOn", now()));
            return null;
        });
    }

    JsonObject relativeView(JsonObject u) {
        JsonObject r = profile(u);
        r.add("residents", arr(residentsOf(u).stream().map(x -> relationship(x, link(u, l(x, "id")))).toList()));
        return r;
    }
    JsonObject newsletter(JsonObject n) { JsonObject r = pub(n); r.add("createdBy", brief(find("users", l(n, "_by")))); return r; }
    List<JsonObject> integrations(JsonObject u, String kind) {
        JsonObject c = company(u); boolean provider = "SERVICE_PROVIDER".equals(s(c, "type"));
        return all("integrations").stream().map(BackendStandIn::pub).filter(i -> {
            JsonObject sp = i.getAsJsonObject("serviceProvider");
            return (kind == null || kind.equals(s(sp, "serviceImplementationType"))) && (!provider || l(sp.getAsJsonObject("company"), "id") == l(c, "id"));
        }).toList();
    }
    /** A record of col the caller made, or any if the caller holds the permission; else 403. */
    JsonObject own(String col, Req r, String permission) {
        JsonObject x = get(col, r.id(1));
        if (l(x, "_by") != r.me() && (permission == null || !can(r.user, permission))) throw new Fail(403, -300, "Forbidden");
        return x;
    }
    JsonObject newComment(String on, Req r) {
        JsonObject b = r.b(); String msg = s(b, "message");
        if (msg == null || msg.isBlank()) throw bad(2100, "Message is empty");
        return add("comments", o("_on", on, "message", msg, "residentId", b.get("residentId"), "_by", r.me(), "createdOn", now()));
    }
    JsonObject comments(String on, Req r) {
        return o("items", arr(where("comments", c -> on.equals(s(c, "_on"))).stream().sorted(Comparator.comparing((JsonObject c) -> s(c, "createdOn"))).map(c -> comment(c, r.user)).toList()));
    }
    JsonObject complaintFrom(JsonObject b, JsonObject c) {
        if (ids(b, "laundryTypeIds").isEmpty()) throw bad(2100, "A laundry type is needed");
        ids(b, "laundryTypeIds").forEach(i -> get("laundryTypes", i)); ids(b, "complaintReasonIds").forEach(i -> get("complaintReasons", i)); strs(b, "mediaExternalIds").forEach(this::media);
        c.add("_types", b.get("laundryTypeIds")); c.add("_reasons", b.has("complaintReasonIds") ? b.get("complaintReasonIds") : new JsonArray());
        c.addProperty("description", s(b, "description") == null ? "" : s(b, "description")); c.add("_media", b.has("mediaExternalIds") ? b.get("mediaExternalIds") : new JsonArray());
        return c;
    }
    JsonObject actionFrom(JsonObject b, JsonObject a) {
        if ((s(b, "description") == null || s(b, "description").isBlank()) && strs(b, "mediaExternalIds").isEmpty()) throw bad(2100, "Text or attachment needed");
        strs(b, "mediaExternalIds").forEach(this::media);
        a.addProperty("_integration", integration(l(b, "serviceProviderIntegrationId")).get("id").getAsLong());
        a.add("_resident", b.get("residentId")); a.add("description", b.get("description")); a.add("_media", b.has("mediaExternalIds") ? b.get("mediaExternalIds") : new JsonArray());
        return a;
    }
    static String guess(String name) {
        String n = name == null ? "" : name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".m4a") || n.endsWith(".aac") ? "audio/mp4" : "image/jpeg";
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Answer a;
        try {
            a = dispatch(ex);
        } catch (Fail f) {
            a = json(f.status, o("error", o("Status", f.status, "message", f.getMessage(), "timestamp", now(), "errors", arr(List.of(o("code", f.code, "message", f.getMessage()))))));
        } catch (RuntimeException e) {
            a = json(400, o("error", o("Status", 400, "message", String.valueOf(e), "timestamp", now(), "errors", arr(List.of(o("code", -1, "message", String.valueOf(e)))))));
        }
        a.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (a.type() != null) ex.getResponseHeaders().set("Content-Type", a.type());
        boolean empty = a.body() == null || a.status() == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(a.status(), empty ? -1 : a.body().length);
        if (!empty) ex.getResponseBody().write(a.body());
        ex.close();
    }

    private Answer dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) method = override;
        byte[] raw = ex.getRequestBody().readAllBytes();
        synchronized (this) {
            for (Route rt : routes) {
                Matcher m = rt.path().matcher(path);
                if (!rt.method().equals(method) || !m.matches()) continue;
                Req r = new Req(); r.ex = ex; r.m = m; r.raw = raw;
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) for (String p : query.split("&")) {
                    int i = p.indexOf('='); if (i < 0) continue;
                    r.q.computeIfAbsent(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), x -> new ArrayList<>()).add(URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
                }
                if (!rt.open()) {
                    String auth = r.h("Authorization");
                    JsonObject tok = auth == null || !auth.startsWith("Bearer ") ? null : access.get(auth.substring(7));
                    if (tok == null || l(tok, "expires") < System.currentTimeMillis()) throw new Fail(401, -100, "Unauthorised");
                    r.user = get("users", l(tok, "user"));
                    if (rt.permission() != null && !can(r.user, rt.permission())) throw new Fail(403, -300, "Missing permission " + rt.permission());
                }
                Object out = rt.h().on(r);
                if (out instanceof Answer a) return a;
                return out == null ? new Answer(204, null, null, Map.of()) : json(200, out);
            }
        }
        throw new Fail(404, -1, "No route " + method + " " + path);
    }

    private Answer json(int status, Object body) {
        return new Answer(status, gson.toJson(body instanceof JsonElement ? body : gson.toJsonTree(body)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", Map.of());
    }
}
