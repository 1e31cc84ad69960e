/*
 * Stand-in for the app's backend: the service behind app.remote.AstroApi, which cannot be had.
 * A small HTTP server on loopback (port chosen at start) with all state in memory, seeded at start
 * from stubs/seed.json. It works on what the app sends; nothing is answered from a script.
 */
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.lang.Boolean.TRUE;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class AstroBackend {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter RFC3339 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String HEX = "0123456789abcdef";

    /** A file sent to receipt-upload. */
    public record Receipt(byte[] data) {}

    private record Grant(String userId, long expires) {}

    private record Raw(String type, byte[] data) {}

    private record Route(String method, String[] parts, boolean auth, Handler handler) {}

    private record Failure(String prefix, int status) {}

    private interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Account {
        final Map<String, Object> user;
        String siteId;
        final List<Map<String, Object>> commutes = new ArrayList<>();
        final List<Object> activities = new ArrayList<>(), traces = new ArrayList<>();
        final List<Receipt> receipts = new ArrayList<>();
        final List<String> actions = new ArrayList<>();
        final Map<String, Object> devices = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> incentives = new HashMap<>();
        final Map<String, Double> spent = new HashMap<>();
        final Map<String, Integer> bought = new HashMap<>();

        Account(Map<String, Object> user, String siteId) {
            this.user = user;
            this.siteId = siteId;
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Call {
        final HttpExchange ex;
        final Map<String, String> path = new HashMap<>(), query;
        final byte[] body;
        Map<String, String> form;
        Account account;

        Call(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            this.query = pairs(ex.getRequestURI().getRawQuery());
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String required(String name) {
            need(q(name) != null, 400, "Missing query value " + name);
            return q(name);
        }

        String field(String name) {
            if (form == null) { form = pairs(new String(body, UTF_8)); }
            String v = form.getOrDefault(name, "").trim();
            need(!v.isEmpty(), 400, "Missing field " + name);
            return v;
        }

        Map<String, Object> json() throws IOException {
            Object parsed = body.length == 0 ? null : JSON.fromJson(new String(body, UTF_8));
            need(parsed instanceof Map, 400, "A JSON object body is required");
            return obj(parsed);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Map<String, Object> seed;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Grant> loginTokens = new HashMap<>(), bearers = new HashMap<>();
    private final Map<String, String[]> emailCodes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final List<Failure> failures = new ArrayList<>();

    private AstroBackend(int port, String seedFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed = obj(resolve(JSON.fromJson(Files.readString(Paths.get(System.getProperty("user.dir")).resolve(seedFile)))));
        load();
        registerRoutes();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0: any free port), seeded from stubs/seed.json or -Dastro.seed. */
    public static AstroBackend start(int port) throws IOException {
        return new AstroBackend(port, System.getProperty("astro.seed", "stubs/seed.json"));
    }

    /** The URL for the app's base-URL setting; ends with "/". */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Backend stand-in listening at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- read access for tests (copies; null for an unknown user) ----

    public synchronized Map<String, Object> user(String userId) { return cast(read(userId, a -> a.user)); }

    public synchronized String userIdForEmail(String email) {
        Account a = byEmail(email);
        return a == null ? null : str(a.user.get("_id"));
    }

    /** The connect code last "mailed" to this address by the email-link call. */
    public synchronized String connectCodeSentTo(String email) { return outbox.get(email.trim().toLowerCase(Locale.US)); }

    public synchronized List<Map<String, Object>> commutes(String userId) { return cast(read(userId, a -> a.commutes)); }

    public synchronized List<Object> activities(String userId) { return cast(read(userId, a -> a.activities)); }

    public synchronized List<Object> traces(String userId) { return cast(read(userId, a -> a.traces)); }

    public synchronized List<Object> devices(String userId) { return cast(read(userId, a -> new ArrayList<>(a.devices.values()))); }

    public synchronized List<Receipt> receipts(String userId) { return cast(read(userId, a -> List.copyOf(a.receipts), false)); }

    public synchronized List<String> executedActions(String userId) { return cast(read(userId, a -> List.copyOf(a.actions), false)); }

    /** Test control: the next request whose path (query included, no leading "/") starts with the prefix answers this status. */
    public synchronized void failNext(String pathPrefix, int status) { failures.add(new Failure(pathPrefix, status)); }

    /** Sets one of the user's app settings, as the program's staff would on the site. */
    public synchronized void setAppSetting(String userId, String key, Object value) { obj(accounts.get(userId).user.get("appSettings")).put(key, value); }

    private Object read(String userId, Function<Account, Object> part) { return read(userId, part, true); }

    private Object read(String userId, Function<Account, Object> part, boolean json) {
        Account a = accounts.get(userId);
        return a == null ? null : json ? JSON.fromJsonValue(out(part.apply(a))) : part.apply(a);
    }

    // ---- seed ----

    private void load() {
        for (var p : objs(seed.get("pointPrograms"))) {
            for (var i : objs(p.get("inventory"))) {
                if (i.get("qty") != null) { stock.put(str(i.get("_id")), (int) num(i.get("qty"))); }
            }
        }
        for (var u : objs(seed.get("users"))) {
            Account a = new Account(userDoc(str(u.get("_id")), str(u.get("email"))), str(u.get("site")));
            for (String k : new String[] {"firstName", "lastName", "homeLocation", "workLocation", "usualSchedule", "usualMode"}) {
                a.user.put(k, u.get(k) instanceof String && k.endsWith("Location") ? address(str(u.get(k))) : u.get(k));
            }
            for (var s : objs(u.get("commutes"))) {
                Date when = Date.from(LocalDate.now(ZONE).minusDays((long) num(s.get("daysAgo"))).atTime((int) num(s.get("hour")), 0).atZone(ZONE).toInstant());
                a.commutes.add(commute(when, str(s.get("mode")), str(s.get("status")), str(s.get("source")), str(s.get("start")), str(s.get("end")),
                        s.get("miles") == null ? null : num(s.get("miles"))));
            }
            accounts.put(str(u.get("_id")), a);
        }
    }

    /** "/img/..." strings become URLs on this server; startDaysAgo/endInDays become startDate/endDate. */
    private Object resolve(Object node) {
        if (node instanceof String s && s.startsWith("/img/")) { return baseUrl + s.substring(1); }
        if (node instanceof List<?> l) { return each(l, this::resolve); }
        if (!(node instanceof Map)) { return node; }
        Map<String, Object> m = new LinkedHashMap<>();
        obj(node).forEach((k, v) -> {
            if (k.equals("startDaysAgo")) {
                m.put("startDate", Date.from(LocalDate.now(ZONE).minusDays((long) num(v)).atStartOfDay(ZONE).toInstant()));
            } else if (k.equals("endInDays")) {
                m.put("endDate", Date.from(LocalDate.now(ZONE).plusDays((long) num(v) + 1).atStartOfDay(ZONE).toInstant()));
            } else {
                m.put(k, resolve(v));
            }
        });
        return m;
    }

    private Map<String, Object> address(String name) {
        for (var g : objs(seed.get("addresses"))) {
            if (name.equals(obj(g.get("properties")).get("name"))) { return g; }
        }
        throw new IllegalStateException("No seed address " + name);
    }

    private Map<String, Object> userDoc(String id, String email) {
        // A new user's schedule: no days yet, and each commute time's default (to work, to home).
        var schedule = map("days", List.of(), "times", each(objs(seed.get("times")), t -> t.get("default")), "irregular", false);
        return map("_id", id, "email", email, "appSettings", JSON.fromJsonValue(out(seed.get("appSettings"))), "usualSchedule", schedule);
    }

    // ---- routing and auth ----

    private void on(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), auth, handler));
    }

    private void registerRoutes() {
        String open = "api/v1/integrations/astro/", me = "api/v1/users/{u}/integrations/astro/";
        on("GET", "sites", false, this::sites);
        on("POST", open + "user", false, this::emailLink);
        on("POST", open + "connect-code/redeem", false, this::redeem);
        on("POST", open + "login", false, this::login);
        on("GET", open + "version-check", false, this::versionCheck);
        on("POST", me + "register-device", true, c -> {
            c.account.devices.put(c.field("deviceId"), map("token", c.field("token"), "deviceId", c.field("deviceId"),
                    "platform", c.field("platform"), "registered", new Date()));
            return c.account.user;
        });
        on("DELETE", "api/v1/users/{u}/integrations/astro", true, c -> {
            revoke(c.account);
            c.account.devices.clear();
            return null;
        });
        on("DELETE", "api/v1/users/{u}", true, c -> {
            revoke(c.account);
            accounts.values().remove(c.account);
            return null;
        });
        on("GET", "api/v1/users/{u}", true, c -> c.account.user);
        on("PUT", "api/v1/users/{u}", true, this::updateUser);
        on("PUT", "api/v1/users/{u}/schedule", true, c -> {
            var s = c.json();
            c.account.user.put("usualSchedule", map("days", required(s, "days"), "times", required(s, "times"), "irregular", TRUE.equals(s.get("irregular"))));
            return c.account.user;
        });
        on("PUT", "api/v1/users/{u}/mode", true, c -> {
            c.account.user.put("usualMode", mode(str(c.json().get("mode"))).get("value"));
            return c.account.user;
        });
        on("GET", "api/v1/config", true, c -> seed.get("config"));
        on("GET", me + "config/location-tracking", true, c -> {
            c.required("appVersion");
            Object config = obj(seed.get("locationTracking")).get(String.valueOf(c.q("platform")));
            need(config != null, 404, "No tracking configuration for platform " + c.q("platform"));
            return config;
        });
        on("GET", "api/v1/users/{u}/triplogs/modes", true, c -> each(list(seed.get("modes")), m -> strip(obj(m), "perMile", "activities")));
        on("GET", "api/v1/triplogs/sources", true, c -> seed.get("sources"));
        on("GET", "api/v1/astro/commute-times", true, c -> seed.get("times"));
        on("GET", me + "triplogs", true, this::listCommutes);
        on("POST", me + "triplogs", true, this::createCommute);
        on("GET", me + "triplogs/{c}", true, c -> findCommute(c.account, c.path.get("c")));
        on("POST", me + "bulk-confirm", true, this::bulkConfirm);
        on("DELETE", me + "bulk-delete", true, c -> {
            List<Object> errors = new ArrayList<>(), trips = required(c.json(), "trips");
            for (var t : objs(trips)) {
                if (!c.account.commutes.removeIf(m -> m.get("_id").equals(t.get("_id")))) { errors.add(t.get("_id")); }
            }
            return map("recordsDeleted", trips.size() - errors.size(), "errors", errors);
        });
        on("GET", me + "pending-summary", true, this::pendingSummary);
        on("GET", me + "triplog-stats", true, c -> {
            Date from = date(c.q("startDate"), false), to = date(c.q("endDate"), true);
            return stats(c.account.commutes.stream().filter(m -> "confirmed".equals(m.get("status")) && within(m, from, to)).toList());
        });
        on("POST", me + "debug-trip", true, this::debugTrip);
        on("POST", me + "locations", true, c -> {
            var l = c.json();
            if (l.get("Home") != null) { c.account.user.put("homeLocation", l.get("Home")); }
            if (l.get("Work") != null) { c.account.user.put("workLocation", l.get("Work")); }
            return c.account.user;
        });
        on("POST", me + "activities", true, c -> {
            c.account.activities.addAll(required(c.json(), "motiontraces"));
            return null;
        });
        on("POST", me + "traces", true, c -> {
            c.account.traces.addAll(required(c.json(), "location"));
            return null;
        });
        on("GET", me + "incentives", true, c -> each(list(seed.get("incentives")), i -> incentive(c.account, obj(i))));
        on("POST", me + "incentives/join", true, c -> joinOrClaim(c, true));
        on("POST", me + "incentives/claim", true, c -> joinOrClaim(c, false));
        on("DELETE", "api/v1/users/{u}/incentives/{i}", true, c -> {
            var inc = byId("incentives", c.path.get("i"));
            need(c.account.incentives.remove(c.path.get("i")) != null, 409, "You have not joined " + inc.get("name"));
            return incentive(c.account, inc);
        });
        on("GET", me + "pointprograms", true, c -> each(list(seed.get("pointPrograms")), p -> program(c.account, obj(p))));
        on("POST", "api/v1/pointprograms/{p}/buy", true, this::buy);
        on("GET", me + "challenges", true, c -> each(list(seed.get("challenges")), ch -> challenge(c.account, obj(ch))));
        on("GET", me + "challenges/{c}", true, c -> challenge(c.account, byId("challenges", c.path.get("c"))));
        on("GET", me + "dashboard-content", true, this::dashboard);
        on("GET", open + "geocode", true, this::geocode);
        on("POST", "api/v1/users/{u}/reimbursements/receipt-upload", true, this::receipt);
        on("POST", "api/v1/users/{u}/notifications/{a}/execute", true, c -> {
            c.account.actions.add(c.path.get("a"));
            return null;
        });
        on("GET", "img/{name}", false, c -> new Raw("image/png", png(c.path.get("name"))));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            Call call = new Call(ex, ex.getRequestBody().readAllBytes());
            Route route = match(ex.getRequestMethod(), ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/"), call);
            synchronized (this) {
                String target = ex.getRequestURI().toString().replaceAll("^/+", "");
                for (Failure f : failures) {
                    if (target.startsWith(f.prefix())) {
                        failures.remove(f);
                        throw new Fail(f.status(), "Failed on request of the test control");
                    }
                }
                if (route.auth()) { authorize(call); }
                result = route.handler().handle(call);
                if (!(result instanceof Raw)) { result = result == null ? null : JSON.toJson(out(result)); }
            }
            status = result == null ? 204 : 200;
        } catch (Exception e) {
            status = e instanceof Fail f ? f.status : e instanceof IOException || e instanceof IllegalArgumentException
                    || e instanceof ClassCastException || e instanceof IndexOutOfBoundsException ? 400 : 500;
            result = JSON.toJson(map("name", status == 401 ? "Unauthorized" : "Error", "statusCode", status, "message", String.valueOf(e.getMessage())));
        }
        byte[] bytes = result instanceof Raw r ? r.data() : result == null ? new byte[0] : ((String) result).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof Raw r ? r.type() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Route match(String method, String[] segs, Call call) {
        boolean pathKnown = false;
        for (Route r : routes) {
            boolean ok = r.parts().length == segs.length;
            for (int i = 0; ok && i < segs.length; i++) { ok = r.parts()[i].startsWith("{") || r.parts()[i].equals(segs[i]); }
            if (!ok) { continue; }
            pathKnown = true;
            if (r.method().equals(method)) {
                for (int i = 0; i < segs.length; i++) {
                    if (r.parts()[i].startsWith("{")) { call.path.put(r.parts()[i].replaceAll("[{}]", ""), URLDecoder.decode(segs[i], UTF_8)); }
                }
                return r;
            }
        }
        throw new Fail(pathKnown ? 405 : 404, "No route for " + method + " /" + String.join("/", segs));
    }

    /** Requests after login carry "Authorization: Bearer <token>" with a token that login issued and that has not expired. */
    private void authorize(Call c) {
        String header = c.ex.getRequestHeaders().getFirst("Authorization");
        need(header != null && header.regionMatches(true, 0, "Bearer ", 0, 7), 401, "Missing bearer token");
        Grant g = bearers.get(header.substring(7).trim());
        need(g != null, 401, "Unknown bearer token");
        need(g.expires() > new Date().getTime(), 401, "Bearer token expired");
        need(c.path.get("u") == null || c.path.get("u").equals(g.userId()), 403, "The bearer token belongs to another user");
        c.account = accounts.get(g.userId());
    }

    private void revoke(Account a) {
        loginTokens.values().removeIf(g -> g.userId().equals(a.user.get("_id")));
        bearers.values().removeIf(g -> g.userId().equals(a.user.get("_id")));
    }

    // ---- connect ----

    private Object sites(Call c) {
        String code = c.q("connectCode");
        if (code != null) {
            String[] personal = emailCodes.get(code.trim().toUpperCase(Locale.US));
            for (var s : objs(seed.get("sites"))) {
                if (code.trim().equalsIgnoreCase(str(s.get("connectCode"))) || personal != null && personal[1].equals(s.get("uuid"))) { return site(s); }
            }
            throw new Fail(404, "No program uses the connect code " + code);
        }
        double lng = Double.parseDouble(c.required("lng")), lat = Double.parseDouble(c.required("lat"));
        var near = new ArrayList<>(objs(seed.get("sites")).stream().filter(s -> km(s, lng, lat) <= num(s.get("radiusKm"))).toList());
        near.sort((a, b) -> Double.compare(km(a, lng, lat), km(b, lng, lat)));
        return each(near, s -> site(obj(s)));
    }

    private static double km(Map<String, Object> site, double lng, double lat) {
        return distanceKm(lng, lat, num(list(site.get("location")).get(0)), num(list(site.get("location")).get(1)));
    }

    private Map<String, Object> site(Map<String, Object> s) {
        return map("uuid", s.get("uuid"), "name", s.get("name"), "siteUrl", baseUrl, "images", s.get("images"), "debug", TRUE.equals(s.get("debug")));
    }

    /** The email link: records a fresh connect code for the address and "mails" it (stdout and connectCodeSentTo). */
    private Object emailLink(Call c) {
        String email = email(c.field("email"));
        Account a = byEmail(email);
        String siteId = a != null ? a.siteId : str(objs(seed.get("sites")).stream().filter(s -> !TRUE.equals(s.get("debug"))).findFirst().orElseThrow().get("uuid"));
        emailCodes.values().removeIf(v -> v[0].equals(email));
        String code;
        do { code = token(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"); } while (emailCodes.containsKey(code));
        emailCodes.put(code, new String[] {email, siteId});
        outbox.put(email, code);
        System.out.println("[backend stand-in] connect code for " + email + ": " + code);
        return map("email", email, "site", siteId);
    }

    /** A code mailed to this email (used up here) or a site's connect code gives LoginData; anything else is 401. */
    private Object redeem(Call c) {
        String code = c.field("connectCode").toUpperCase(Locale.US), email = email(c.field("email")), siteId = null;
        String[] personal = emailCodes.get(code);
        if (personal != null && personal[0].equals(email)) {
            emailCodes.remove(code);
            siteId = personal[1];
        }
        for (var s : objs(seed.get("sites"))) {
            if (personal == null && code.equals(s.get("connectCode"))) { siteId = str(s.get("uuid")); }
        }
        need(siteId != null, 401, "The connect code " + code + " does not match " + email);
        Account a = byEmail(email);
        if (a == null) {
            String id = "user-" + token(10, HEX);
            accounts.put(id, a = new Account(userDoc(id, email), siteId));
        }
        a.siteId = siteId;
        String token = token(32, HEX);
        Grant g = new Grant(str(a.user.get("_id")), new Date().getTime() + (long) num(obj(seed.get("session")).get("loginDays")) * 86_400_000L);
        loginTokens.put(token, g);
        return map("token", token, "user", g.userId(), "expires", new Date(g.expires()));
    }

    private Object login(Call c) {
        Grant login = loginTokens.get(c.field("token"));
        need(login != null && login.expires() > new Date().getTime(), 401, "The login token is unknown, revoked or expired");
        String bearer = token(40, HEX);
        Grant g = new Grant(login.userId(), new Date().getTime() + (long) num(obj(seed.get("session")).get("bearerSeconds")) * 1000L);
        bearers.put(bearer, g);
        return map("_id", g.userId(), "token", bearer, "expires", new Date(g.expires()), "user", accounts.get(g.userId()).user);
    }

    private Object versionCheck(Call c) {
        var v = obj(obj(seed.get("versions")).get(String.valueOf(c.q("platform"))));
        need(v != null, 400, "Unknown platform " + c.q("platform"));
        int build = Integer.parseInt(c.required("buildNumber")), minimum = (int) num(v.get("minimumBuild")), latest = (int) num(v.get("latestBuild"));
        String status = build < minimum ? "requiredUpdate" : build < latest ? "optionalUpdate" : "ok";
        var dialog = obj(v.get(status));
        var values = map("build", build, "latest", latest, "minimum", minimum);
        return map("versionStatus", status, "dialogInfo", dialog == null ? null
                : map("title", fill(str(dialog.get("title")), values), "message", fill(str(dialog.get("message")), values)));
    }

    private Object updateUser(Call c) throws IOException {
        var body = c.json();
        for (String k : new String[] {"firstName", "lastName", "email", "homeLocation", "workLocation", "usualSchedule", "usualMode"}) {
            if (body.get(k) != null) {
                c.account.user.put(k, k.equals("email") ? email(str(body.get(k))) : k.equals("usualMode") ? mode(str(body.get(k))).get("value") : body.get(k));
            }
        }
        return c.account.user;
    }

    // ---- commutes ----

    private Map<String, Object> commute(Date when, String mode, String status, String source, String start, String end, Double miles) {
        var c = map("_id", "trip-" + token(12, HEX), "dateTime", when, "mode", mode, "status", status, "source", source,
                "start", start, "end", end, "updated", new Date(), "miles", miles);
        figures(c);
        return c;
    }

    /** calories, co2Savings and dollarsSavings follow from the miles and the mode's per-mile rates. */
    private void figures(Map<String, Object> c) {
        var rates = c.get("mode") == null ? null : obj(findMode(str(c.get("mode"))).get("perMile"));
        for (String k : new String[] {"calories", "co2Savings", "dollarsSavings"}) {
            c.put(k, rates == null ? null : round(num(c.get("miles")) * num(rates.get(k))));
        }
    }

    private Object listCommutes(Call c) {
        var statuses = c.q("status") == null ? null : Arrays.asList(c.q("status").split(","));
        Date from = date(c.q("startDate"), false);
        var l = new ArrayList<>(c.account.commutes.stream().filter(m -> (statuses == null || statuses.contains(m.get("status"))) && within(m, from, null)).toList());
        l.sort((a, b) -> ((Date) b.get("dateTime")).compareTo((Date) a.get("dateTime")));
        int skip = c.q("skip") == null ? 0 : Integer.parseInt(c.q("skip")), limit = c.q("limit") == null ? l.size() : Integer.parseInt(c.q("limit"));
        return l.subList(Math.min(skip, l.size()), Math.min(skip + limit, l.size()));
    }

    private Map<String, Object> findCommute(Account a, String id) {
        return a.commutes.stream().filter(m -> m.get("_id").equals(id)).findFirst().orElseThrow(() -> new Fail(404, "No commute " + id));
    }

    /** A manual trip: miles as sent, else the straight line between the two places; Home/Work when near the user's addresses. */
    private Object createCommute(Call c) throws IOException {
        var body = c.json();
        var mode = mode(str(body.get("mode")));
        List<Object> places = list(body.get("locations"));
        Object from = places.size() > 1 ? places.get(0) : null, to = places.size() > 1 ? places.get(1) : null;
        need(TRUE.equals(mode.get("noLocations")) || from != null && to != null, 400, "This mode needs a start and an end");
        Double miles = body.get("miles") != null ? (Double) num(body.get("miles")) : from == null || to == null ? null
                : round(distanceKm(point(from)[0], point(from)[1], point(to)[0], point(to)[1]) / 1.609344);
        need(TRUE.equals(mode.get("noDistance")) || miles != null && miles > 0, 400, "This mode needs a distance");
        Date when = date(str(body.get("dateTime") != null ? body.get("dateTime") : body.get("date")), false);
        need(when != null, 400, "A commute needs a date");
        var m = commute(when, str(mode.get("value")), "confirmed", "manual", place(c.account, from), place(c.account, to), miles);
        c.account.commutes.add(m);
        return m;
    }

    private String place(Account a, Object geo) {
        if (geo == null) { return null; }
        double[] p = point(geo);
        if (a.user.get("homeLocation") != null && distanceKm(p[0], p[1], point(a.user.get("homeLocation"))[0], point(a.user.get("homeLocation"))[1]) < 0.2) { return "Home"; }
        if (a.user.get("workLocation") != null && distanceKm(p[0], p[1], point(a.user.get("workLocation"))[0], point(a.user.get("workLocation"))[1]) < 0.2) { return "Work"; }
        var props = obj(obj(geo).get("properties"));
        return props == null ? null : str(props.get("name") != null ? props.get("name") : props.get("label"));
    }

    /** Each trip sent becomes confirmed, with the mode and miles sent (the stored mode when none is sent). */
    private Object bulkConfirm(Call c) throws IOException {
        List<Object> result = new ArrayList<>();
        for (var trip : objs(required(c.json(), "trips"))) {
            var m = findCommute(c.account, str(trip.get("_id")));
            String mode = trip.get("mode") != null ? str(mode(str(trip.get("mode"))).get("value")) : str(m.get("mode"));
            need(mode != null, 400, "Commute " + m.get("_id") + " has no mode");
            m.put("mode", mode);
            if (trip.get("miles") != null) { m.put("miles", num(trip.get("miles"))); }
            m.put("status", "confirmed");
            m.put("updated", new Date());
            figures(m);
            result.add(m);
        }
        return result;
    }

    private Object pendingSummary(Call c) {
        Date from = date(c.q("startDate"), false), to = date(c.q("endDate"), true);
        Map<String, List<Object>> byMode = new LinkedHashMap<>();
        for (var m : c.account.commutes) {
            if (!"confirmed".equals(m.get("status")) && within(m, from, to)) { byMode.computeIfAbsent(str(m.get("mode")), k -> new ArrayList<>()).add(m.get("_id")); }
        }
        return each(new ArrayList<>(byMode.entrySet()), e -> map("mode", e.getKey(), "ids", e.getValue()));
    }

    private Map<String, Object> stats(List<Map<String, Object>> commutes) {
        List<Object> breakdown = new ArrayList<>();
        for (var m : objs(seed.get("modes"))) {
            var same = commutes.stream().filter(c -> m.get("value").equals(c.get("mode"))).toList();
            if (!same.isEmpty()) { breakdown.add(stat(str(m.get("value")), same)); }
        }
        return map("total", stat("total", commutes), "breakdown", breakdown);
    }

    private Map<String, Object> stat(String mode, List<Map<String, Object>> commutes) {
        var s = map("mode", mode, "trips", commutes.size(), "networkCount", 0, "teamCount", 0, "participants", 0);
        for (String k : new String[] {"miles", "calories", "co2Savings", "dollarsSavings"}) {
            s.put(k, round(commutes.stream().mapToDouble(c -> num(c.get(k))).sum()));
        }
        return s;
    }

    /**
     * A trip runs from a geofence exit at one place to the next enter at another ("Home_inner", "Work_outer":
     * inner fences unless useOuterRadius); trips shorter than shortTripThreshold minutes are dropped. Miles follow
     * the traced path and the mode the traced activities (else the user's usual mode).
     */
    private Object debugTrip(Call c) throws IOException {
        var body = c.json();
        String suffix = TRUE.equals(body.get("useOuterRadius")) ? "_outer" : "_inner", from = null;
        var traces = new ArrayList<>(objs(required(body, "traces")));
        for (var t : traces) { t.put("at", date(str(t.get("timestamp")), false)); }
        need(traces.stream().allMatch(t -> t.get("at") != null), 400, "Every trace needs a timestamp");
        traces.sort((a, b) -> ((Date) a.get("at")).compareTo((Date) b.get("at")));
        List<Object> made = new ArrayList<>();
        List<double[]> path = new ArrayList<>();
        Map<String, Integer> seen = new HashMap<>();
        Date started = null;
        for (var t : traces) {
            var fence = obj(t.get("geofence"));
            var co = obj(t.get("coords"));
            var act = obj(t.get("activity"));
            String id = fence == null ? "" : str(fence.get("identifier")), place = id.endsWith(suffix) ? id.substring(0, id.length() - suffix.length()) : null;
            if (place != null && "exit".equals(fence.get("action"))) {
                from = place;
                started = (Date) t.get("at");
                path.clear();
                seen.clear();
            }
            if (co != null && co.get("longitude") != null) { path.add(new double[] {num(co.get("longitude")), num(co.get("latitude"))}); }
            if (act != null && act.get("type") != null) { seen.merge(str(act.get("type")), 1, Integer::sum); }
            if (place != null && "enter".equals(fence.get("action")) && from != null && !from.equals(place)) {
                double km = 0;
                for (int i = 1; i < path.size(); i++) { km += distanceKm(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]); }
                if (((Date) t.get("at")).getTime() - started.getTime() >= num(body.get("shortTripThreshold")) * 60000) {
                    var m = commute(started, tracedMode(c.account, seen), "unconfirmed", "astro", from, place, round(km / 1.609344));
                    c.account.commutes.add(m);
                    made.add(m);
                }
                from = null;
            }
        }
        return made;
    }

    private String tracedMode(Account a, Map<String, Integer> seen) {
        String best = null;
        int most = 0;
        for (var m : objs(seed.get("modes"))) {
            int n = list(m.get("activities")).stream().mapToInt(x -> seen.getOrDefault(str(x), 0)).sum();
            if (n > most) {
                most = n;
                best = str(m.get("value"));
            }
        }
        return best != null ? best : a.user.get("usualMode") != null ? str(a.user.get("usualMode")) : str(objs(seed.get("modes")).get(0).get("value"));
    }

    // ---- rewards ----

    private boolean qualifies(Map<String, Object> c, Map<String, Object> reward) {
        List<Object> modes = list(obj(reward.get("criteria")).get("modes"));
        return "confirmed".equals(c.get("status")) && within(c, (Date) reward.get("startDate"), (Date) reward.get("endDate")) && (modes.isEmpty() || modes.contains(c.get("mode")));
    }

    /** Days, trips or miles (by the criteria's type) of the user's confirmed commutes in the reward's window and modes. */
    private double measure(Account a, Map<String, Object> reward, String type) {
        var done = a.commutes.stream().filter(c -> qualifies(c, reward)).toList();
        var days = new HashSet<>(done.stream().map(c -> ((Date) c.get("dateTime")).toInstant().atZone(ZONE).toLocalDate()).toList());
        return switch (type) {
            case "days" -> days.size();
            case "trips" -> done.size();
            case "miles" -> round(done.stream().mapToDouble(c -> num(c.get("miles"))).sum());
            default -> 0;
        };
    }

    private Map<String, Object> incentive(Account a, Map<String, Object> inc) {
        var criteria = obj(inc.get("criteria"));
        var mine = a.incentives.get(str(inc.get("_id")));
        String type = str(criteria.get("type"));
        double actual = measure(a, inc, type), goal = num(criteria.get("goal"));
        var out = strip(inc, "claimMessages");
        out.put("state", mine == null ? "available" : mine.get("state"));
        out.put("claimDate", mine == null ? null : mine.get("claimDate"));
        out.put("progress", map("progress", type.equals("gift") || goal <= 0 ? 100.0 : Math.min(100, round(actual * 100 / goal)), "actual", actual));
        var modes = each(list(criteria.get("modes")), m -> findMode(str(m)).get("label"));
        out.put("criteriaString", type.equals("gift") ? "Claim your " + inc.get("reward")
                : "Log " + fmt(goal) + " " + type + " by " + (modes.isEmpty() ? "any mode" : String.join(" or ", modes.stream().map(String::valueOf).toList())));
        if (mine != null && "claimed".equals(mine.get("state")) && inc.get("claimMessages") != null) {
            var values = map("firstName", a.user.get("firstName"), "reward", inc.get("reward"), "name", inc.get("name"));
            var messages = new LinkedHashMap<String, Object>();
            obj(inc.get("claimMessages")).forEach((k, v) -> messages.put(k, fill(str(v), values)));
            out.put("claimMessages", messages);
        }
        return out;
    }

    /** join: available -> started; claim: started with the goal met and mobile claiming allowed -> claimed. */
    private Object joinOrClaim(Call c, boolean join) throws IOException {
        var inc = byId("incentives", str(c.json().get("incentive")));
        var mine = c.account.incentives.get(str(inc.get("_id")));
        if (join) {
            need(mine == null, 409, "You already joined " + inc.get("name"));
            need(new Date().before((Date) inc.get("endDate")), 409, inc.get("name") + " has ended");
            c.account.incentives.put(str(inc.get("_id")), map("state", "started", "joined", new Date()));
        } else {
            need(mine != null && "started".equals(mine.get("state")), 409, "Join " + inc.get("name") + " before claiming it");
            var progress = obj(incentive(c.account, inc).get("progress"));
            var criteria = obj(inc.get("criteria"));
            need(num(progress.get("progress")) >= 100, 409, "Goal not reached yet: " + fmt(num(progress.get("actual"))) + " of " + fmt(num(criteria.get("goal"))) + " " + criteria.get("type"));
            need(TRUE.equals(inc.get("canClaimMobile")), 409, "Claim this reward at " + inc.get("redemptionUrl"));
            mine.put("state", "claimed");
            mine.put("claimDate", new Date());
        }
        return incentive(c.account, inc);
    }

    /** Starting points plus pointsPerTrip for each qualifying confirmed trip, less what was spent. */
    private double balance(Account a, Map<String, Object> p) {
        return num(p.get("startingPoints")) + num(p.get("pointsPerTrip")) * measure(a, p, "trips") - a.spent.getOrDefault(str(p.get("_id")), 0.0);
    }

    private Map<String, Object> program(Account a, Map<String, Object> p) {
        var out = strip(p, "startingPoints", "pointsPerTrip");
        out.put("userPoints", round(balance(a, p)));
        out.put("inventory", each(list(p.get("inventory")), o -> {
            var item = new LinkedHashMap<>(obj(o));
            int bought = a.bought.getOrDefault(str(item.get("_id")), 0);
            item.put("qty", stock.get(str(item.get("_id"))));
            item.put("availableToPurchase", item.get("userLimit") == null ? null : Math.max(0, (int) num(item.get("userLimit")) - bought));
            item.put("redeemed", bought > 0);
            return item;
        }));
        return out;
    }

    /** Deducts the points and the stock; refuses what the user cannot afford, what is out of stock or past the user's limit. */
    private Object buy(Call c) throws IOException {
        var body = c.json();
        var p = byId("pointPrograms", c.path.get("p"));
        var item = objs(p.get("inventory")).stream().filter(i -> i.get("_id").equals(body.get("inventory"))).findFirst()
                .orElseThrow(() -> new Fail(404, "No item " + body.get("inventory") + " in " + p.get("name")));
        String id = str(item.get("_id"));
        int qty = body.get("quantity") == null ? 1 : (int) num(body.get("quantity")), bought = c.account.bought.getOrDefault(id, 0);
        double cost = num(item.get("cost")) * qty, points = balance(c.account, p);
        need(qty >= 1, 400, "The quantity must be at least 1");
        need(!stock.containsKey(id) || stock.get(id) >= qty, 409, "Only " + stock.get(id) + " left of " + item.get("name"));
        need(item.get("userLimit") == null || bought + qty <= num(item.get("userLimit")), 409, "The limit for " + item.get("name") + " is " + fmt(num(item.get("userLimit"))));
        need(cost <= points, 409, "Not enough points: " + fmt(cost) + " needed, " + fmt(points) + " held");
        stock.computeIfPresent(id, (k, v) -> v - qty);
        c.account.bought.put(id, bought + qty);
        c.account.spent.merge(str(p.get("_id")), cost, Double::sum);
        return c.account.user;
    }

    /**
     * Boards: the seed's other participants plus every user here (individuals); the users' total goes to the
     * challenge's own team and network. Ranks are the highlighted places; stats count the qualifying trips.
     */
    private Map<String, Object> challenge(Account a, Map<String, Object> ch) {
        var out = strip(ch, "team", "network", "leaderboards");
        var boards = obj(ch.get("leaderboards"));
        String type = str(obj(ch.get("criteria")).get("type"));
        Date now = new Date();
        out.put("id", ch.get("_id"));
        out.put("status", now.before((Date) ch.get("startDate")) ? "upcoming" : now.after((Date) ch.get("endDate")) ? "past" : "current");
        List<Object> individuals = new ArrayList<>(list(obj(boards.get("users")).get("vals")));
        List<Map<String, Object>> mine = new ArrayList<>(), all = new ArrayList<>();
        double total = 0;
        for (Account other : accounts.values()) {
            double score = measure(other, ch, type);
            total += score;
            if (score > 0 || other == a) {
                String first = str(other.user.get("firstName") != null ? other.user.get("firstName") : other.user.get("email")), last = str(other.user.get("lastName"));
                individuals.add(map("name", first + (last == null || last.isEmpty() ? "" : " " + last.charAt(0) + "."), "val", score, "highlight", other == a));
            }
            other.commutes.stream().filter(t -> qualifies(t, ch)).forEach(t -> (other == a ? mine : all).add(t));
        }
        all.addAll(mine);
        var result = new LinkedHashMap<String, Object>();
        var rank = new LinkedHashMap<String, Object>();
        for (String[] k : new String[][] {{"users", "user"}, {"teams", "team"}, {"networks", "network"}}) {
            List<Object> vals = individuals;
            if (!k[0].equals("users")) {
                vals = each(list(obj(boards.get(k[0])).get("vals")), v -> new LinkedHashMap<>(obj(v)));
                var own = objs(vals).stream().filter(v -> v.get("name").equals(ch.get(k[1]))).findFirst().orElse(null);
                if (own == null) { vals.add(own = map("name", ch.get(k[1]), "val", 0.0)); }
                own.put("val", num(own.get("val")) + total);
                own.put("highlight", true);
            }
            vals.sort((x, y) -> Double.compare(num(obj(y).get("val")), num(obj(x).get("val"))));
            int place = 0;
            for (int i = 0; i < vals.size(); i++) { place = TRUE.equals(obj(vals.get(i)).get("highlight")) ? i + 1 : place; }
            rank.put(k[1], place);
            result.put(k[0], map("label", obj(boards.get(k[0])).get("label"), "vals", vals));
        }
        var everyone = stat("total", all);
        everyone.put("participants", individuals.size());
        everyone.put("teamCount", list(obj(result.get("teams")).get("vals")).size());
        everyone.put("networkCount", list(obj(result.get("networks")).get("vals")).size());
        out.put("stats", map("user", stat("total", mine), "challenge", everyone));
        out.put("leaderboards", result);
        out.put("rank", rank);
        return out;
    }

    /** The seed's regions with {firstName}, {pendingTrips}, {milesThisMonth} and {siteName} filled from the user's state. */
    private Object dashboard(Call c) {
        Account a = c.account;
        LocalDate month = LocalDate.now(ZONE).withDayOfMonth(1);
        long pending = a.commutes.stream().filter(m -> !"confirmed".equals(m.get("status"))).count();
        double miles = a.commutes.stream().filter(m -> "confirmed".equals(m.get("status")) && m.get("mode") != null
                && num(obj(findMode(str(m.get("mode"))).get("perMile")).get("co2Savings")) > 0
                && !((Date) m.get("dateTime")).toInstant().atZone(ZONE).toLocalDate().isBefore(month)).mapToDouble(m -> num(m.get("miles"))).sum();
        String siteName = str(objs(seed.get("sites")).stream().filter(s -> s.get("uuid").equals(a.siteId)).findFirst().orElse(map("name", "your program")).get("name"));
        var values = map("firstName", a.user.get("firstName") != null ? a.user.get("firstName") : "there", "pendingTrips", pending,
                "milesThisMonth", fmt(round(miles)), "siteName", siteName);
        var out = new LinkedHashMap<String, Object>();
        obj(seed.get("dashboard")).forEach((region, items) -> out.put(region, each(list(items), item -> {
            var copy = new LinkedHashMap<>(obj(item));
            copy.replaceAll((k, v) -> k.equals("content") || k.equals("buttonLabel") ? fill(str(v), values) : v);
            return copy;
        })));
        return out;
    }

    // ---- geocode, receipts, images ----

    /** Seed addresses holding every word of "text", inside "bbox" (minLng,minLat,maxLng,maxLat) if given, nearest "location" (lng,lat) first. */
    private Object geocode(Call c) {
        String text = c.q("text") == null ? "" : c.q("text").toLowerCase(Locale.US).trim();
        double[] near = c.q("location") == null ? null : Arrays.stream(c.q("location").split(",")).mapToDouble(Double::parseDouble).toArray();
        double[] box = c.q("bbox") == null ? null : Arrays.stream(c.q("bbox").split(",")).mapToDouble(Double::parseDouble).toArray();
        var hits = new ArrayList<>(objs(seed.get("addresses")).stream().filter(g -> {
            var p = obj(g.get("properties"));
            String hay = (p.get("name") + " " + p.get("label") + " " + p.get("addrLine1") + " " + p.get("city") + " " + p.get("postalCode")).toLowerCase(Locale.US);
            double[] at = point(g);
            return !text.isEmpty() && Arrays.stream(text.split("[\\s,]+")).allMatch(hay::contains)
                    && (box == null || at[0] >= box[0] && at[1] >= box[1] && at[0] <= box[2] && at[1] <= box[3]);
        }).toList());
        if (near != null) { hits.sort((x, y) -> Double.compare(distanceKm(near[0], near[1], point(x)[0], point(x)[1]), distanceKm(near[0], near[1], point(y)[0], point(y)[1]))); }
        return hits;
    }

    /** Stores the multipart part "reimbursementReceipt" and answers with a URL naming it. */
    private Object receipt(Call c) {
        String type = String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type"));
        need(type.contains("boundary="), 400, "A multipart body is required");
        byte[] delim = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim()).getBytes(ISO_8859_1);
        for (int pos = indexOf(c.body, delim, 0), next; pos >= 0; pos = next) {
            int headEnd = indexOf(c.body, "\r\n\r\n".getBytes(ISO_8859_1), pos);
            next = headEnd < 0 ? -1 : indexOf(c.body, delim, headEnd);
            if (next < 0) { break; }
            String head = new String(c.body, pos, headEnd - pos, ISO_8859_1);
            if (head.contains("name=\"reimbursementReceipt\"")) {
                c.account.receipts.add(new Receipt(Arrays.copyOfRange(c.body, headEnd + 4, next - 2)));
                return map("imageURL", baseUrl + "api/v1/users/" + c.path.get("u") + "/reimbursements/receipts/" + (c.account.receipts.size() - 1));
            }
        }
        throw new Fail(400, "No reimbursementReceipt part");
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) { continue outer; }
            }
            return i;
        }
        return -1;
    }

    /** A placeholder image: one solid circle, its colour picked by the name. */
    private static byte[] png(String name) throws IOException {
        int[] palette = {0x1565C0, 0x2E7D32, 0xC62828, 0x6A1B9A, 0xEF6C00, 0x00838F};
        int rgb = palette[Math.floorMod(name.hashCode(), palette.length)], size = 96;
        var zipped = new ByteArrayOutputStream();
        try (var z = new DeflaterOutputStream(zipped)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    double dx = x + 0.5 - size / 2.0, dy = y + 0.5 - size / 2.0;
                    z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (dx * dx + dy * dy <= size * size / 4.0 ? 255 : 0)});
                }
            }
        }
        var png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 6, 0, 0, 0});
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        var crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.write(int32(data.length));
        out.write(type.getBytes(ISO_8859_1));
        out.write(data);
        out.write(int32(crc.getValue()));
    }

    private static byte[] int32(long v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---- helpers ----

    private Map<String, Object> findMode(String value) {
        return objs(seed.get("modes")).stream().filter(m -> m.get("value").equals(value)).findFirst().orElse(map("value", value, "perMile", map()));
    }

    private Map<String, Object> mode(String value) {
        var m = findMode(value);
        need(m.containsKey("label"), 400, "Unknown commute mode " + value);
        return m;
    }

    private Map<String, Object> byId(String kind, String id) {
        return objs(seed.get(kind)).stream().filter(o -> o.get("_id").equals(id)).findFirst().orElseThrow(() -> new Fail(404, "No " + kind + " entry " + id));
    }

    private Account byEmail(String email) {
        return accounts.values().stream().filter(a -> email.equalsIgnoreCase(str(a.user.get("email")))).findFirst().orElse(null);
    }

    private static String email(String email) {
        String e = email.trim().toLowerCase(Locale.US);
        need(e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 400, "Not a valid email: " + email);
        return e;
    }

    private String token(int length, String alphabet) {
        var sb = new StringBuilder();
        for (int i = 0; i < length; i++) { sb.append(alphabet.charAt(random.nextInt(alphabet.length()))); }
        return sb.toString();
    }

    private static void need(boolean ok, int status, String message) {
        if (!ok) { throw new Fail(status, message); }
    }

    private static List<Object> required(Map<String, Object> body, String key) {
        need(body.get(key) instanceof List, 400, "The body needs a list \"" + key + "\"");
        return list(body.get(key));
    }

    private static Map<String, Object> strip(Map<String, Object> m, String... keys) {
        var copy = new LinkedHashMap<>(m);
        for (String k : keys) { copy.remove(k); }
        return copy;
    }

    private static String fill(String template, Map<String, Object> values) {
        for (var e : values.entrySet()) { template = template == null ? null : template.replace("{" + e.getKey() + "}", String.valueOf(e.getValue())); }
        return template;
    }

    private static double[] point(Object geoJson) {
        List<Object> c = list(obj(obj(geoJson).get("geometry")).get("coordinates"));
        return new double[] {num(c.get(0)), num(c.get(1))};
    }

    private static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static boolean within(Map<String, Object> commute, Date from, Date to) {
        Date d = (Date) commute.get("dateTime");
        return (from == null || !d.before(from)) && (to == null || !d.after(to));
    }

    /** RFC 3339 date-times, plain dates (yyyy-MM-dd; an upper bound takes the whole day) or epoch milliseconds. */
    private static Date date(String s, boolean endOfDay) {
        if (s == null || s.isEmpty()) { return null; }
        try {
            if (s.matches("\\d{9,}")) { return new Date(Long.parseLong(s)); }
            if (s.contains("T")) { return Date.from(OffsetDateTime.parse(s).toInstant()); }
            LocalDate d = LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
            return Date.from(endOfDay ? d.plusDays(1).atStartOfDay(ZONE).toInstant().minusMillis(1) : d.atStartOfDay(ZONE).toInstant());
        } catch (RuntimeException e) {
            throw new Fail(400, "Cannot read the date " + s);
        }
    }

    private static Map<String, String> pairs(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
        }
        return m;
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    /** A deep copy for the wire: dates in RFC 3339 (UTC, milliseconds), whole doubles as longs. */
    private static Object out(Object node) {
        if (node instanceof Date d) { return RFC3339.format(Instant.ofEpochMilli(d.getTime())); }
        if (node instanceof Double d && d == Math.rint(d) && !d.isInfinite()) { return d.longValue(); }
        if (node instanceof List<?> l) { return each(l, AstroBackend::out); }
        if (!(node instanceof Map)) { return node; }
        Map<String, Object> m = new LinkedHashMap<>();
        obj(node).forEach((k, v) -> m.put(k, out(v)));
        return m;
    }

    private static <T> List<Object> each(List<T> items, Function<T, Object> f) {
        List<Object> l = new ArrayList<>();
        for (T t : items) { l.add(f.apply(t)); }
        return l;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) { m.put((String) kv[i], kv[i + 1]); }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) { return (T) o; }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> objs(Object o) { return (List<Map<String, Object>>) (List<?>) list(o); }

    private static String str(Object o) { return o == null ? null : String.valueOf(o); }

    private static double num(Object o) { return o == null ? 0 : o instanceof Number n ? n.doubleValue() : Double.parseDouble(o.toString()); }
}
