// Stands in for the game service's server (the real one commands cloud PCs, queues players and takes payments).
// A plain stand-in: one local HTTP + WebSocket server that keeps users, QR tickets, orders, the queue, cloud-PC
// sessions and key layouts in memory and builds its answers from the requests and a small data file
// (stubs/server/data.json). It drives no cloud PC and takes no money: orders stay unpaid unless a test calls markPaid.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Usage: {@code new StandInServer(port).start()} ... {@code close()} (port 0 picks a free one), or
 * {@code java standin.StandInServer [port]} (default 18080). The app reaches it through
 * {@code -Dcloudgame.server=http://127.0.0.1:<port>}. Envelope of every API answer: {"code":0,"msg":"","data":...};
 * an error has another code and the message to show. Control calls (standing in for the phone and the push service):
 * POST /control/confirm[?tid=..][&user_id=..], POST /control/push[?token=..|user_id=..] (body: the JSON message),
 * GET /control/state.
 */
public class StandInServer implements Closeable {
    private static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final String WS_PREFIX = "api/v2/ws/client/multi/";

    private final int requestedPort;
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-timer");
        t.setDaemon(true);
        return t;
    });
    private final Object lock = new Object();
    private final JsonObject data;
    private boolean verbose = Boolean.getBoolean("standin.verbose");

    private int qrExpirySeconds;
    private int queueLength;
    private long queueStepMillis;
    private int tipIndex;
    private int nextId = 1;
    private int nextLayoutId = 1001;

    // State
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Ticket> tickets = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<Integer, Layout> layouts = new LinkedHashMap<>();
    private final List<Sock> sockets = new CopyOnWriteArrayList<>();
    private final Map<String, Long> delays = new java.util.concurrent.ConcurrentHashMap<>();

    // Records for tests
    private final List<Req> requests = new CopyOnWriteArrayList<>();
    private final List<JsonObject> analyticsEvents = new CopyOnWriteArrayList<>();
    private final List<String> wsTokens = new CopyOnWriteArrayList<>();
    private final List<String> wsReceived = new CopyOnWriteArrayList<>();
    private final List<String> wsSent = new CopyOnWriteArrayList<>();
    private final List<JsonObject> wsActions = new CopyOnWriteArrayList<>();
    private final List<String> playingStatuses = new CopyOnWriteArrayList<>();
    private final List<JsonObject> dispatches = new CopyOnWriteArrayList<>();
    private final List<Integer> heartbeats = new CopyOnWriteArrayList<>();
    private int disconnects;
    private int leaves;
    private int wsPings;

    public StandInServer(int port) {
        this(port, Paths.get(System.getProperty("standin.data", "stubs/server/data.json")));
    }

    public StandInServer(int port, Path dataFile) {
        this.requestedPort = port;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile.toAbsolutePath(), e);
        }
        qrExpirySeconds = Integer.getInteger("standin.qrExpirySeconds", intOf(data, "qr_expiry_seconds", 120));
        queueLength = intOf(data, "queue_length", 2);
        queueStepMillis = intOf(data, "queue_step_ms", 1500);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StandInServer s = new StandInServer(port);
        s.verbose = true;
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::close));
        System.out.println("stand-in server on " + s.url() + " (control: POST /control/confirm, POST /control/push, GET /control/state)");
        Thread.currentThread().join();
    }

    public StandInServer start() throws IOException {
        MWS_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), requestedPort);
        return this;
    }

    @Override
    public void close() {
        timer.shutdownNow();
        for (Sock s : sockets) {
            s.ws.close(1001, null); // cancel() needs a client call, which a server-side socket has not
        }
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** Base address, e.g. http://127.0.0.1:18080 (the value of -Dcloudgame.server). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public int port() {
        return server.getPort();
    }

    // ------------------------------------------------------------------ test hooks

    public List<Req> requests() { return Collections.unmodifiableList(requests); }

    /** Requests whose path (no leading slash) starts with the prefix. */
    public List<Req> requests(String pathPrefix) {
        List<Req> out = new ArrayList<>();
        for (Req r : requests) if (r.path.startsWith(pathPrefix)) out.add(r);
        return out;
    }

    public List<JsonObject> analyticsEvents() { return Collections.unmodifiableList(analyticsEvents); }

    public JsonObject lastAnalyticsEvent() { return analyticsEvents.isEmpty() ? null : analyticsEvents.get(analyticsEvents.size() - 1); }

    public List<String> analyticsEventIds() {
        List<String> out = new ArrayList<>();
        for (JsonObject e : analyticsEvents) out.add(e.has("event_id") ? e.get("event_id").getAsString() : null);
        return out;
    }

    /** Tokens in the paths of the WebSocket connections opened, in order. */
    public List<String> webSocketTokens() { return Collections.unmodifiableList(wsTokens); }

    public int openWebSockets() { return sockets.size(); }

    /** Texts the clients sent over the WebSocket (pings included). */
    public List<String> webSocketReceived() { return Collections.unmodifiableList(wsReceived); }

    /** Texts the server pushed over the WebSocket (pongs left out). */
    public List<String> webSocketSent() { return Collections.unmodifiableList(wsSent); }

    /** The data objects of the type-17 messages clients sent ({from,to,action,value}). */
    public List<JsonObject> webSocketActions() { return Collections.unmodifiableList(wsActions); }

    public int webSocketPings() { synchronized (lock) { return wsPings; } }

    /** Values of the playing-status messages (type 17, action 7): "1" in the play screen, "2" elsewhere. */
    public List<String> playingStatuses() { return Collections.unmodifiableList(playingStatuses); }

    /** Bodies of the dispatch requests. */
    public List<JsonObject> dispatches() { return Collections.unmodifiableList(dispatches); }

    public int disconnectCount() { synchronized (lock) { return disconnects; } }

    /** Session updates with status 0 (leaving the room). */
    public int leaveCount() { synchronized (lock) { return leaves; } }

    /** Session updates with status 1 (play-screen heartbeat). */
    public int heartbeatCount() { return heartbeats.size(); }

    public void setQrExpirySeconds(int seconds) { synchronized (lock) { qrExpirySeconds = seconds; } }

    public void setQueue(int length, long stepMillis) { synchronized (lock) { queueLength = length; queueStepMillis = stepMillis; } }

    public void setVerbose(boolean verbose) { this.verbose = verbose; }

    /** Answers on this path (no leading slash) come that many milliseconds late, as from a slow network. */
    public void setDelay(String path, long millis) { delays.put(path, millis); }

    /** The version the update check answers; updateType 2 is a forced update. */
    public void setVersion(String version, int updateType, String... changeLog) {
        synchronized (lock) {
            JsonObject v = new JsonObject();
            v.addProperty("update_type", updateType);
            v.add("change_log", gson.toJsonTree(changeLog));
            v.addProperty("version", version);
            v.addProperty("enable", true);
            data.add("version", v);
        }
    }

    /** Marks an order paid (the only way an order gets paid); its card goes to the buyer. False if unknown. */
    public boolean markPaid(String orderNo) {
        synchronized (lock) {
            Order o = orders.get(orderNo);
            if (o == null) return false;
            if (!o.paid) {
                o.paid = true;
                if (o.user != null) o.user.cards.add(card(o.card.get("title").getAsString(), intOf(o.card, "amount", 0),
                        intOf(o.card, "valid_days", 0), intOf(o.card, "theme", 0), str(o.card, "color", "")));
            }
            return true;
        }
    }

    public List<String> orderNumbers() { synchronized (lock) { return new ArrayList<>(orders.keySet()); } }

    public String lastOrderNo() { synchronized (lock) { String last = null; for (String k : orders.keySet()) last = k; return last; } }

    /** Tickets (tid) handed out for QR codes, oldest first. */
    public List<String> ticketIds() { synchronized (lock) { return new ArrayList<>(tickets.keySet()); } }

    /** What the control call POST /control/confirm does: confirms the ticket (null: the newest open login ticket); returns the token. */
    public String confirm(String tid) { return confirm(tid, null); }

    public String confirm(String tid, Integer userId) {
        synchronized (lock) {
            Object r = confirmTicket(tid, userId);
            if (r instanceof String) throw new IllegalStateException((String) r);
            return ((User) r).token;
        }
    }

    /** What POST /control/push does: sends the text to the WebSockets of the user with that token (null: all); returns how many. */
    public int push(String token, String json) {
        synchronized (lock) {
            User u = token == null ? null : byToken.get(token);
            phoneEffects(u, token != null, json, 0);
            return pushTo(u, token != null, json);
        }
    }

    public int coins(String token) { synchronized (lock) { User u = byToken.get(token); return u == null ? 0 : u.coin; } }

    /** A test's own top-up; nothing over HTTP does this. */
    public void giveCoins(String token, int coins) { synchronized (lock) { byToken.get(token).coin += coins; } }

    /** A charge card for the user, as a paid order would give. */
    public void giveCard(String token, String title, int minutes, int validDays) {
        synchronized (lock) { byToken.get(token).cards.add(card(title, minutes, validDays, 1, "#3a7bd5")); }
    }

    public int cardCount(String token) { synchronized (lock) { User u = byToken.get(token); return u == null ? 0 : u.cards.size(); } }

    /** Key layouts (keyboard kind 0, gamepad kind 1) the user owns, as the list endpoint shows them. */
    public List<JsonObject> layoutsOf(String token) {
        synchronized (lock) {
            User u = byToken.get(token);
            List<JsonObject> out = new ArrayList<>();
            for (Layout l : layouts.values()) if (u != null && l.ownerId == u.id) out.add(gson.toJsonTree(layoutRow(l, u)).getAsJsonObject());
            return out;
        }
    }

    /** The user's cloud-PC session state: "none", "queued" or "ready". */
    public String sessionState(String token) {
        synchronized (lock) {
            User u = byToken.get(token);
            if (u == null || u.session == null) return "none";
            return u.session.ready ? "ready" : "queued";
        }
    }

    // ------------------------------------------------------------------ dispatch

    private MockResponse handle(RecordedRequest rr) {
        HttpUrl url = rr.getRequestUrl();
        String path = url == null ? "" : url.encodedPath().replaceFirst("^/+", "");
        Buffer body = rr.getBody();
        Req q = new Req(rr.getMethod(), path, url, body.readUtf8(), rr.getHeaders());
        requests.add(q);
        if (verbose) System.out.println("stand-in: " + q);
        try {
            MockResponse r;
            synchronized (lock) {
                r = route(q);
            }
            Long delay = delays.get(path);
            return delay == null ? r : r.setHeadersDelay(delay, TimeUnit.MILLISECONDS);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return json(500, env(500, "stand-in error: " + e, null));
        }
    }

    private MockResponse route(Req q) {
        String p = q.path;
        if (p.startsWith(WS_PREFIX)) return webSocket(q);
        if (p.startsWith("control/")) return control(q);
        if (p.startsWith("analytics/") && "POST".equals(q.method)) return analytics(q);
        if (p.startsWith("img/") || p.startsWith("cpccdn/")) return image(p);
        if (p.startsWith("qr/")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Images.qr(q.url.toString())));
        if (p.equals("ping")) return new MockResponse().setResponseCode(204);
        if (p.startsWith("update/") && p.endsWith(".apk")) return download(q, ("stand-in package: " + p).getBytes(StandardCharsets.UTF_8));
        if ("GET".equals(q.method) && data.getAsJsonObject("pages").has(p)) {
            String title = data.getAsJsonObject("pages").get(p).getAsString();
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        }
        User u = byToken.get(q.token());
        boolean api2 = p.startsWith("app/") || p.startsWith("user/v1/app/") || p.startsWith("user/v2/app/")
                || p.equals("user/v1/tips") || p.equals("user/v1/device/online");
        switch (p) {
            // ---- games (RetrofitClient: GameApi, AdvApi)
            case "user/v1/game/classify":
                return ok(m("kinds", kinds(null)));
            case "user/v1/game/region_classify": {
                JsonArray ids = data.getAsJsonObject("regions").getAsJsonArray(q.param("region", ""));
                return ok(m("kinds", kinds(ids == null ? new JsonArray() : ids)));
            }
            case "user/v1/game/list":
                return gameList(q);
            case "user/v1/game/played": {
                List<Object> rows = new ArrayList<>();
                if (u != null) for (int id : u.played) rows.add(gameBean(game(id)));
                return ok(m("count", rows.size(), "release_no", 0, "rows", rows));
            }
            case "user/v1/game/search": {
                String kw = q.param("keyword", "").trim().toLowerCase(Locale.ROOT);
                List<Object> rows = new ArrayList<>();
                if (!kw.isEmpty()) for (JsonElement g : data.getAsJsonArray("games")) {
                    String name = g.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
                    if (name.contains(kw) || name.replace(" ", "").contains(kw.replace(" ", ""))) rows.add(gameBean(g.getAsJsonObject()));
                }
                return ok(m("rows", rows));
            }
            case "user/v1/game/report":
                if (u == null) return unauthorized(api2);
                u.play(q.intParam("game_id", 0));
                return ok(null);
            case "user/v1/adv": {
                String idx = q.param("idx", "");
                List<Object> advs = new ArrayList<>();
                for (JsonElement a : data.getAsJsonArray("ads")) {
                    JsonObject ad = a.getAsJsonObject();
                    advs.add(m("default_show", true, "disable", false, "grade_id", 0, "grade_type", 0,
                            "img", url() + ad.get("img").getAsString(), "link", str(ad, "link", ""), "main_title", str(ad, "main_title", ""),
                            "op_type", str(ad, "op_type", "route"), "pos", str(ad, "pos", ""), "sub_title", str(ad, "sub_title", "")));
                }
                return ok(Collections.singletonList(m("idx", idx, "advs", advs)));
            }
            // ---- user, balance, redeem, messages
            case "user/v1/user/info":
                if (u == null) return unauthorized(api2);
                return ok(userInfo(u));
            case "user/v1/user/coin":
                if (u == null) return unauthorized(api2);
                return ok(coinRes(u));
            case "user/v1/card/redeem":
                if (u == null) return unauthorized(api2);
                return redeem(u, q.param("code", "").trim());
            case "user/v1/msg/list":
                return msgList(q.intParam("page", 1));
            case "user/v1/msg/detail": {
                JsonObject msg = message(q.intParam("id", 0));
                return msg == null ? ok(404, "message not found") : ok(pushInfo(msg));
            }
            // ---- QR login and projection login
            case "user/v1/login/qrcode": {
                Ticket t = newTicket("login");
                return ok(m("order_no", "", "tid", t.tid, "url", url() + "/qr/login?ticket=" + t.tid, "url_expire_at", t.expiresAt / 1000));
            }
            case "user/v1/login/messages":
                return ticketMessages(q.param("tid", ""));
            case "user/v1/system/device_qrcode":
                return ok(qrCodeRes(newTicket("device"), "device"));
            case "user/v1/system/auth_qrcode":
                return ok(qrCodeRes(newTicket("auth"), "auth"));
            case "user/v1/system/tips": {
                JsonArray tips = data.getAsJsonArray("tips");
                return ok(m("content", tips.get(tipIndex++ % tips.size()).getAsString()));
            }
            case "user/v1/system/version":
                return ok(data.get("version"));
            // ---- payment
            case "user/v1/pay/cycle_cards": {
                List<Object> cards = new ArrayList<>();
                int i = 0;
                for (JsonElement c : data.getAsJsonArray("cycle_cards")) {
                    JsonObject card = c.getAsJsonObject().deepCopy();
                    card.addProperty("position", i++);
                    cards.add(card);
                }
                return ok(cards);
            }
            case "user/v1/pay/order":
                return createOrder(u, q.json());
            // ---- areas, dispatch, cloud PC, play session
            case "user/v1/area/user": {
                if (u == null) return unauthorized(api2);
                List<Object> codes = new ArrayList<>();
                for (JsonElement a : data.getAsJsonArray("areas")) codes.add(a.getAsJsonObject().get("code").getAsInt());
                return ok(codes);
            }
            case "user/v1/area/game":
                return areaForGame(q.intParam("game_id", 0));
            case "user/v1/area/all":
                return ok(m("list", allAreas()));
            case "user/v1/dispatch":
                if (u == null) return unauthorized(api2);
                return dispatch(u, q.json());
            case "user/v1/cloudpc/info":
                return ok(cloudPcInfo(u == null ? null : u.session));
            case "user/v1/cloudpc/connect_info":
                return ok(connectInfo(u == null ? null : u.session));
            case "user/v1/cloudpc/disconnect":
            case "user/v1/session/leave":
                if (u == null) return unauthorized(api2);
                disconnects++;
                // the push channel ends the app's state: leaving the queue is type 3, a stopped cloud PC type 18 action 3 "0"
                if (u.session != null) pushTo(u, true, gson.toJson(u.session.ready ? m("type", 18, "data",
                        m("from", 2, "to", 6, "action", 3, "value", "0")) : m("type", 3, "data", 0)));
                endSession(u);
                return ok(m("is_free", false, "popup", false));
            case "user/v1/session/update":
                if (u == null) return unauthorized(api2);
                if (q.intParam("status", 1) == 0) leaves++;
                else heartbeats.add(u.id);
                return ok(null);
            case "user/v1/session/join_qrcode": {
                if (u == null) return unauthorized(api2);
                String text = url() + "/join?room=" + (u.session == null ? 0 : u.session.id) + "&user=" + u.id;
                return ok(m("expired_at", now() / 1000 + qrExpirySeconds, "qr_code", base64(Images.qr(text)), "qr_code_str", text));
            }
            case "user/v1/session/applet_qrcode":
                return new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(Images.qr(url() + "/applet?user=" + (u == null ? 0 : u.id))));
            // ---- api2 (ApiService): key layouts, tips, maintenance, game logo
            case "app/user/first_open_day":
                return ok(m("first_open_day", u == null ? 0 : u.firstOpenDay, "timestamp", q.param("timestamp", "")));
            case "app/user/keyboard/detail":
                return layoutAnswer(0, u, q.intParam("gameid", 0), q.intParam("operation_type", 0));
            case "user/v1/app/setting/key/info":
                return layoutAnswer(0, u, q.intParam("file_id", 0), q.intParam("file_id", 0));
            case "app/user/handpad/detail":
                return layoutAnswer(1, u, q.intParam("gameid", 0), q.intParam("operation_type", 0));
            case "user/v1/app/setting/handle/info":
                return layoutAnswer(1, u, q.intParam("file_id", 0), q.intParam("file_id", 0));
            case "user/v1/tips":
                return ok(data.get("game_tip"));
            case "user/v1/app/setting/key/save":
                return saveLayout(0, u, q.json(), "app_key_setting_info");
            case "user/v1/app/setting/handle/save":
                return saveLayout(1, u, q.json(), "app_handpad_setting_info");
            case "user/v1/app/setting/key_handle/del":
                return layoutAction(u, "del", q.intParam("file_id", 0), null);
            case "user/v2/app/setting/key_handle/list":
                return layoutList(u, q);
            case "user/v2/app/setting/key_handle/collect": {
                JsonObject b = q.json();
                return layoutAction(u, bool(b, "is_coll") ? "collect" : "uncollect", intOf(b, "file_id", 0), null);
            }
            case "user/v2/app/setting/key_handle/like": {
                JsonObject b = q.json();
                return layoutAction(u, bool(b, "is_like") ? "like" : "unlike", intOf(b, "file_id", 0), null);
            }
            case "user/v2/app/setting/key_handle/add_use":
                return layoutAction(u, "use", intOf(q.json(), "id", 0), null);
            case "user/v2/app/setting/key_handle/upload":
                return layoutAction(u, "upload", intOf(q.json(), "file_id", 0), str(q.json(), "name", null));
            case "user/v1/app/setting/key_handle/rename": {
                Map<String, String> form = q.form();
                return layoutAction(u, "rename", parseInt(form.get("file_id"), 0), form.get("name"));
            }
            case "app/game/name_logo": {
                JsonObject g = game(q.intParam("gameid", 0));
                if (g == null) return ok(404, "game not found");
                return ok(m("display_name", g.get("name").getAsString(), "pid", q.param("pid", ""), "id", g.get("id").getAsInt(),
                        "play_count", 0, "logo_path", cover(g), "summary", str(g, "summary", ""), "cover_path", cover(g),
                        "mobile_cover_path", cover(g)));
            }
            case "app/user/game/mainten/notify/detail":
                return ok(data.get("maintenance"));
            case "user/v1/device/online":
                return ok(null);
            default:
                return json(404, env(404, "stand-in has no endpoint " + q.method + " /" + p, null));
        }
    }

    /** A file download; a "Range: bytes=from-[to]" request gets that part (206), as a download host answers. */
    private static MockResponse download(Req q, byte[] file) {
        // The body is a short text, not a package. Only a single "bytes=from-" or "bytes=from-to"
        // range is honoured. A suffix range such as "bytes=-100", or several ranges, fails the
        // match and gets the whole file with 200.
        MockResponse r = new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setHeader("Accept-Ranges", "bytes");
        java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(q.headers.get("Range")));
        if (!range.matches()) return r.setBody(new Buffer().write(file));
        int from = Integer.parseInt(range.group(1));
        int to = range.group(2).isEmpty() ? file.length - 1 : Math.min(file.length - 1, Integer.parseInt(range.group(2)));
        return r.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + file.length)
                .setBody(new Buffer().write(file, from, to - from + 1));
    }

    // ------------------------------------------------------------------ control calls

    private MockResponse control(Req q) {
        switch (q.path) {
            case "control/confirm": {
                String tid = q.param("tid", null);
                Integer userId = q.param("user_id", null) == null ? null : q.intParam("user_id", 0);
                Object r = confirmTicket(tid, userId);
                if (r instanceof String) return json(409, env(409, (String) r, null));
                User u = (User) r;
                return ok(m("user_id", u.id, "token", u.token));
            }
            case "control/push": {
                try {
                    JsonParser.parseString(q.body);
                } catch (RuntimeException e) {
                    return json(400, env(400, "body is not JSON", null));
                }
                String token = q.param("token", null);
                User u = token != null ? byToken.get(token)
                        : q.param("user_id", null) != null ? users.get(q.intParam("user_id", 0)) : null;
                boolean targeted = token != null || q.param("user_id", null) != null;
                phoneEffects(u, targeted, q.body, q.intParam("game_id", 0));
                return ok(m("sent", pushTo(u, targeted, q.body)));
            }
            case "control/state": {
                List<Object> open = new ArrayList<>();
                for (Ticket t : tickets.values()) {
                    open.add(m("tid", t.tid, "kind", t.kind, "expired", t.expiresAt < now(), "confirmed", t.user != null));
                }
                List<Object> us = new ArrayList<>();
                for (User u : users.values()) {
                    us.add(m("id", u.id, "token", u.token, "coin", u.coin, "cards", u.cards.size(),
                            "session", u.session == null ? "none" : u.session.ready ? "ready" : "queued"));
                }
                return ok(m("tickets", open, "users", us, "orders", new ArrayList<>(orders.keySet()), "open_websockets", sockets.size(),
                        "disconnects", disconnects, "heartbeats", heartbeats.size(), "leaves", leaves,
                        "playing_statuses", playingStatuses, "analytics_events", analyticsEvents.size()));
            }
            default:
                return json(404, env(404, "no control call /" + q.path, null));
        }
    }

    /** Returns the user, or an error message. */
    private Object confirmTicket(String tid, Integer userId) {
        Ticket t = null;
        if (tid == null) {
            for (Ticket c : tickets.values()) {
                if (("login".equals(c.kind) || "device".equals(c.kind)) && c.user == null && c.expiresAt >= now()) t = c;
            }
            if (t == null) return "no open login ticket";
        } else {
            t = tickets.get(tid);
            if (t == null) return "unknown ticket " + tid;
            if (t.order != null) return "a payment is not confirmed by a control call";
        }
        if (t.expiresAt < now()) return "ticket expired";
        if (t.user != null) return "ticket already confirmed";
        User u = userId != null ? users.get(userId) : null;
        if (userId != null && u == null) return "unknown user " + userId;
        if (u == null) {
            u = new User(10000 + users.size() + 1);
            users.put(u.id, u);
        }
        u.token = "tk" + UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        t.user = u;
        if (verbose) System.out.println("stand-in: ticket " + t.tid + " confirmed for user " + u.id + " token " + u.token);
        return u;
    }

    /**
     * A pushed type-18 message comes from the phone: "projection active" (action 4, "1") and "get cloud-PC info"
     * (action 8) mean the phone has started a cloud PC for the user, so one is made ready (game: gameId, else the
     * first game); "stop" (action 3, "0") ends it.
     */
    private void phoneEffects(User u, boolean targeted, String text, int gameId) {
        JsonObject d;
        try {
            JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
            if (intOf(msg, "type", 0) != 18 || !msg.get("data").isJsonObject()) return;
            d = msg.getAsJsonObject("data");
        } catch (RuntimeException e) {
            return;
        }
        int action = intOf(d, "action", 0);
        String value = str(d, "value", "");
        Set<User> targets = new LinkedHashSet<>();
        if (!targeted) for (Sock s : sockets) targets.add(s.user);
        else if (u != null) targets.add(u);
        JsonObject area = data.getAsJsonArray("areas").get(0).getAsJsonObject();
        int game = game(gameId) != null ? gameId : data.getAsJsonArray("games").get(0).getAsJsonObject().get("id").getAsInt();
        for (User t : targets) {
            if (action == 3 && "0".equals(value)) {
                endSession(t);
            } else if ((action == 4 && "1".equals(value)) || action == 8) {
                if (t.session != null && t.session.ready) continue;
                endSession(t);
                // No queue stands before a session the phone starts: it always goes to the first
                // area's first config id and is made ready at once.
                t.session = new Session(nextId++, t, game, area.getAsJsonArray("config_ids").get(0).getAsInt(), area.get("name").getAsString());
                t.session.makeReady();
                t.play(game);
            }
        }
    }

    private int pushTo(User u, boolean targeted, String text) {
        int n = 0;
        for (Sock s : sockets) {
            if (!targeted || (u != null && s.user == u)) {
                s.ws.send(text);
                n++;
            }
        }
        if (n > 0) wsSent.add(text);
        if (verbose) System.out.println("stand-in: pushed to " + n + " socket(s): " + text);
        return n;
    }

    // ------------------------------------------------------------------ WebSocket push channel

    private MockResponse webSocket(Req q) {
        String[] parts = q.path.substring(WS_PREFIX.length()).split("/");
        String token = parts.length > 1 ? parts[1] : "";
        User u = byToken.get(token);
        wsTokens.add(token);
        if (u == null) return json(401, env(401, "unknown token", null));
        return new MockResponse().withWebSocketUpgrade(new Sock(u, token));
    }

    private final class Sock extends WebSocketListener {
        final User user;
        final String token;
        WebSocket ws;

        Sock(User user, String token) {
            this.user = user;
            this.token = token;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            sockets.add(this);
            if (verbose) System.out.println("stand-in: ws opened for user " + user.id);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            wsReceived.add(text);
            if (verbose) System.out.println("stand-in: ws user " + user.id + " sent " + text);
            if ("ping".equals(text)) {
                synchronized (lock) { wsPings++; }
                webSocket.send("pong");
                return;
            }
            try {
                JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
                if (intOf(msg, "type", 0) == 17 && msg.get("data").isJsonObject()) {
                    JsonObject d = msg.getAsJsonObject("data");
                    wsActions.add(d);
                    if (intOf(d, "action", 0) == 7) playingStatuses.add(str(d, "value", ""));
                }
            } catch (RuntimeException ignored) {
                // not JSON: recorded above, nothing else to do
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(this);
        }
    }

    // ------------------------------------------------------------------ analytics, images

    private MockResponse analytics(Req q) {
        JsonObject batch;
        try {
            batch = JsonParser.parseString(q.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return json(400, env(400, "body is not a JSON object", null));
        }
        JsonArray events = batch.has("events") && batch.get("events").isJsonArray() ? batch.getAsJsonArray("events") : null;
        if (events == null) analyticsEvents.add(batch);
        else for (JsonElement e : events) if (e.isJsonObject()) analyticsEvents.add(e.getAsJsonObject());
        return ok(m("received", events == null ? 1 : events.size()));
    }

    private MockResponse image(String path) {
        int w = 64, h = 64;
        if (path.startsWith("img/cover/")) { w = 320; h = 180; }
        else if (path.startsWith("img/ad/")) { w = 640; h = 200; }
        else if (path.startsWith("img/avatar/")) { w = 96; h = 96; }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Images.solid(w, h, path.hashCode())));
    }

    // ------------------------------------------------------------------ games

    private List<Object> kinds(JsonArray onlyIds) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("kinds")) {
            JsonObject k = e.getAsJsonObject();
            if (onlyIds != null && !onlyIds.contains(k.get("id"))) continue;
            out.add(m("endpoint", intOf(k, "endpoint", 1), "id", k.get("id").getAsInt(), "title", k.get("title").getAsString(),
                    "show_position", intOf(k, "show_position", 0)));
        }
        return out;
    }

    private MockResponse gameList(Req q) {
        int kindId = q.intParam("kind_id", 0);
        int page = Math.max(1, q.intParam("page", 1));
        int size = Math.max(1, q.intParam("page_size", 20));
        List<JsonObject> games = new ArrayList<>();
        JsonObject kind = null;
        for (JsonElement e : data.getAsJsonArray("kinds")) if (intOf(e.getAsJsonObject(), "id", -1) == kindId) kind = e.getAsJsonObject();
        if (kind != null) {
            for (JsonElement id : kind.getAsJsonArray("games")) games.add(game(id.getAsInt()));
        } else if (kindId == 0) {
            for (JsonElement g : data.getAsJsonArray("games")) games.add(g.getAsJsonObject());
        }
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(games.size(), page * size); i++) rows.add(gameBean(games.get(i)));
        return ok(m("count", games.size(), "release_no", 0, "rows", rows));
    }

    private JsonObject game(int id) {
        for (JsonElement g : data.getAsJsonArray("games")) if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject();
        return null;
    }

    private String cover(JsonObject g) {
        return url() + str(g, "cover", "/img/cover/" + g.get("id").getAsInt() + ".png");
    }

    private Map<String, Object> gameBean(JsonObject g) {
        if (g == null) return null;
        String name = g.get("name").getAsString();
        return m("game_id", g.get("id").getAsInt(), "g_id", g.get("id").getAsInt(), "game_name", name, "top_title", name,
                "enter_img", cover(g), "act_free", bool(g, "act_free"), "save", intOf(g, "save", 0), "conn_tips", str(g, "tips", ""));
    }

    // ------------------------------------------------------------------ users, balance, redeem, messages

    private Map<String, Object> userInfo(User u) {
        return m("client_soft", m("delay", 0, "desc", "", "is_must", false, "url", "", "version", ""),
                "coin", u.coin, "duration", duration(u), "head_img_url", url() + "/img/avatar/" + u.id + ".png", "id", u.id,
                "is_new_register", false,
                "new_register_experience", m("give_duration", 0, "title", "", "valid_date_end", "", "valid_date_start", "", "validate", ""),
                "new_register_reward_info", "", "nickname", "Player " + u.id, "prize_id", 0, "receive_coin_high_delay", false,
                "reward_coin", "", "role", 0.0, "token", u.token, "used_free_duration", false);
    }

    /** Playable minutes: 12 coins buy an hour, plus the cards' minutes. */
    private int duration(User u) {
        int minutes = u.coin * 60 / 12;
        for (Map<String, Object> c : u.cards) minutes += (Integer) c.get("duration");
        return minutes;
    }

    private Map<String, Object> coinRes(User u) {
        List<Object> sub = new ArrayList<>();
        for (Map<String, Object> c : u.cards) {
            sub.add(m("duration", c.get("duration"), "expire_time", c.get("expire_time"), "id", c.get("id"), "pay_time", c.get("pay_time"),
                    "theme", c.get("theme"), "title", c.get("title")));
        }
        return m("coin", u.coin, "duration", duration(u), "share_coin", 0, "subcard", sub, "subcard_detail", new ArrayList<>(u.cards));
    }

    private Map<String, Object> card(String title, int minutes, int validDays, int theme, String color) {
        long nowS = now() / 1000;
        return m("amount", minutes, "duration", minutes, "expire_time", nowS + validDays * 86400L, "extend", m("color", color),
                "id", nextId++, "pay_time", nowS, "theme", theme, "title", title, "valid_days", validDays);
    }

    private MockResponse redeem(User u, String code) {
        if (code.isEmpty()) return ok(400, "Please enter a redeem code");
        JsonObject entry = null;
        for (JsonElement e : data.getAsJsonArray("redeem_codes")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) entry = e.getAsJsonObject();
        }
        if (entry == null) return ok(404, "Invalid redeem code");
        String key = entry.get("code").getAsString();
        if (usedCodes.contains(key)) return ok(409, "This code has already been used");
        usedCodes.add(key);
        int type = intOf(entry, "type", 1);
        int amount = intOf(entry, "amount", 0);
        int validDays = intOf(entry, "valid_days", 0);
        long start = now() / 1000;
        if (type == 1) u.coin += amount;
        else if (type == 2) u.cards.add(card(str(entry, "title", "Charge card"), amount, validDays, 1, "#3a7bd5"));
        else u.vouchers.add(entry);
        Map<String, Object> extend = m("title", str(entry, "title", ""), "desc", str(entry, "desc", ""), "amount", amount,
                "money_limit", intOf(entry, "money_limit", 0), "valid_days", validDays,
                "valid_end_ts", start + validDays * 86400L, "valid_start_ts", start);
        return ok(m("type", 2, "res", m("extend", extend, "type", type)));
    }

    private MockResponse msgList(int page) {
        JsonArray all = data.getAsJsonArray("messages");
        int p = Math.max(1, page);
        List<Object> list = new ArrayList<>();
        for (int i = (p - 1) * 20; i < Math.min(all.size(), p * 20); i++) {
            JsonObject msg = all.get(i).getAsJsonObject();
            list.add(m("id", msg.get("id").getAsInt(), "title", str(msg, "title", ""), "content", str(msg, "content", ""),
                    "created_at", str(msg, "created_at", ""), "type", intOf(msg, "type", 1)));
        }
        return ok(m("total", all.size(), "page", p, "page_size", "20", "list", list));
    }

    private JsonObject message(int id) {
        for (JsonElement e : data.getAsJsonArray("messages")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private Map<String, Object> pushInfo(JsonObject msg) {
        String pic = str(msg, "pic", "");
        return m("button_text", str(msg, "button_text", ""), "button_type", intOf(msg, "button_type", 0),
                "content", str(msg, "content", ""), "href", str(msg, "href", ""), "href_type", intOf(msg, "href_type", 0),
                "id", msg.get("id").getAsInt(), "pic_url", pic.isEmpty() ? "" : url() + pic, "seq", str(msg, "seq", ""),
                "title", str(msg, "title", ""), "type", intOf(msg, "type", 1));
    }

    // ------------------------------------------------------------------ tickets (QR login, projection, orders)

    private Ticket newTicket(String kind) {
        // No phone scans these codes. A login or device ticket is confirmed only through the
        // control call or confirm(). An order's ticket reports a payment only after markPaid.
        Ticket t = new Ticket("t" + nextId++ + UUID.randomUUID().toString().substring(0, 8), kind, now() + qrExpirySeconds * 1000L);
        tickets.put(t.tid, t);
        return t;
    }

    private Map<String, Object> qrCodeRes(Ticket t, String what) {
        String text = url() + "/qr/" + what + "?ticket=" + t.tid;
        return m("expired_at", t.expiresAt / 1000, "qr_code", base64(Images.qr(text)), "qr_code_str", text, "tid", t.tid);
    }

    /** Null data while nothing happened (also past expiry); a login is tos 1 / code 100, a payment tos 2 / code 200. */
    private MockResponse ticketMessages(String tid) {
        Ticket t = tickets.get(tid);
        if (t == null) return ok(404, "unknown ticket");
        if (t.order != null) {
            if (!t.order.paid) return ok(null);
            return ok(Collections.singletonList(m("code", 200, "data", t.order.user == null ? null : userInfo(t.order.user), "tos", 2)));
        }
        if (t.user == null) return ok(null);
        return ok(Collections.singletonList(m("code", 100, "data", userInfo(t.user), "tos", 1)));
    }

    private MockResponse createOrder(User u, JsonObject req) {
        int goodsId = intOf(req, "goods_id", 0);
        JsonObject card = null;
        for (JsonElement c : data.getAsJsonArray("cycle_cards")) if (c.getAsJsonObject().get("id").getAsInt() == goodsId) card = c.getAsJsonObject();
        if (card == null) return ok(404, "Unknown card");
        Ticket t = newTicket("order");
        Order o = new Order("NO" + (nextId++) + now(), card, u);
        t.order = o;
        orders.put(o.orderNo, o);
        return ok(m("order_no", o.orderNo, "tid", t.tid, "url", url() + "/pay?order_no=" + o.orderNo + "&ticket=" + t.tid,
                "url_expire_at", t.expiresAt / 1000, "position", 0));
    }

    // ------------------------------------------------------------------ areas, dispatch, sessions

    private List<Object> allAreas() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            List<Object> configIds = new ArrayList<>();
            List<Object> configIdMaps = new ArrayList<>();
            Map<String, Object> queueCnt = new LinkedHashMap<>();
            for (JsonElement c : a.getAsJsonArray("config_ids")) {
                int cfg = c.getAsInt();
                int queued = 0;
                for (User u : users.values()) if (u.session != null && !u.session.ready && u.session.configId == cfg) queued++;
                configIds.add(cfg);
                configIdMaps.add(m(String.valueOf(cfg), queued));
                queueCnt.put(String.valueOf(cfg), queued);
            }
            String name = a.get("name").getAsString();
            JsonArray pings = a.getAsJsonArray("pings");
            out.add(m("area_id", a.get("code").getAsInt(), "area_name", name, "area_ping", pings.get(0).getAsString(),
                    "code", a.get("code").getAsInt(), "config_id", configIds, "config_ids", configIdMaps, "name", name,
                    "ping", pings.get(0).getAsString(), "pings", pings, "queue_cnt", queueCnt, "area_ids", a.getAsJsonArray("area_ids")));
        }
        return out;
    }

    private MockResponse areaForGame(int gameId) {
        JsonObject g = game(gameId);
        if (g == null) return ok(404, "game not found");
        List<Object> rows = new ArrayList<>();
        Set<Object> small = new LinkedHashSet<>();
        for (JsonElement code : g.getAsJsonArray("areas")) {
            rows.add(code.getAsInt());
            for (JsonElement e : data.getAsJsonArray("areas")) {
                if (e.getAsJsonObject().get("code").getAsInt() == code.getAsInt()) {
                    for (JsonElement s : e.getAsJsonObject().getAsJsonArray("area_ids")) small.add(s.getAsInt());
                }
            }
        }
        return ok(m("all_area_ids", new ArrayList<>(small), "rows", rows));
    }

    /**
     * The queue is a fixed timetable and takes no other player into account. With a queue of 2 and
     * a 1500 ms step, the user is pushed position 2 at 1.5 s and position 1 at 3 s, then the ready
     * message at 4.5 s. Ending the session cancels whatever is still pending.
     */
    private MockResponse dispatch(User u, JsonObject req) {
        dispatches.add(req);
        int gameId = intOf(req, "game_id", 0);
        JsonObject g = game(gameId);
        if (g == null) return ok(404, "game not found");
        // Coins and cards are only checked here, never spent: nothing in this server lowers a coin
        // balance or removes a card.
        if (u.coin < 12 && u.cards.isEmpty()) return ok(402, "Not enough coins");
        if (u.session != null && u.session.ready) return ok(409, "A cloud PC is already running");
        endSession(u);
        Session s = new Session(nextId++, u, gameId, intOf(req, "config_id", 0), areaName(req));
        u.session = s;
        u.play(gameId);
        int length = queueLength;
        for (int i = 0; i < length; i++) {
            final int position = length - i;
            s.later((i + 1) * queueStepMillis, () -> {
                s.position = position;
                pushTo(u, true, gson.toJson(m("type", 1, "data", position, "config_id", s.configId)));
            });
        }
        s.later((length + 1) * queueStepMillis, () -> {
            s.makeReady();
            pushTo(u, true, gson.toJson(m("type", 2, "data", gson.toJson(cloudPcInfo(s)))));
        });
        return ok(s.id);
    }

    private String areaName(JsonObject req) {
        JsonArray small = req.has("areas") && req.get("areas").isJsonArray() ? req.getAsJsonArray("areas") : new JsonArray();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("area_ids")) {
                if (small.contains(s)) return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private void endSession(User u) {
        if (u.session != null) {
            for (ScheduledFuture<?> f : u.session.pending) f.cancel(false);
            u.session = null;
        }
    }

    /** Every field filled (the app reads the strings as non-null); token empty while no cloud PC is ready. */
    private Map<String, Object> cloudPcInfo(Session s) {
        // No cloud PC is started. Every ready session gets the same ip and port from the data
        // file's cloud_pc entry and a random pcToken, and mac, wss, bit and mouse stay empty.
        boolean ready = s != null && s.ready;
        JsonObject pc = data.getAsJsonObject("cloud_pc");
        JsonObject g = s == null ? null : game(s.gameId);
        return m("mac", "", "token", ready ? s.pcToken : "", "port", ready ? pc.get("port").getAsString() : "",
                "ip", ready ? pc.get("ip").getAsString() : "", "wss", "", "bit", "", "mouse", "",
                "config_id", s == null ? 0 : s.configId, "position", s == null ? "" : String.valueOf(s.position), "client", 0,
                "device_id", ready ? String.format("CPC-%05d", s.id) : "", "transmitMode", "tcp", "area_name", s == null ? "" : s.areaName, "p_area_name", s == null ? "" : s.areaName,
                "connect_time", ready ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(s.connectedAt)) : "", "game_info", g == null ? "" : g.get("name").getAsString(),
                "lan_ip_address", "", "first_connect_timestamp", ready ? (int) (s.connectedAt / 1000) : 0, "keyboardType", 0, "keyboard", 0,
                "tid", s == null ? 0 : s.id, "desktop_plan", 1, "mid", s == null ? 0 : s.gameId, "now", (int) (now() / 1000), "first", 0,
                "playmode", "", "current_connect", new ArrayList<>());
    }

    private Map<String, Object> connectInfo(Session s) {
        Map<String, Object> pc = cloudPcInfo(s);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"area_name", "bit", "client", "config_id", "connect_time", "desktop_plan", "game_info", "ip", "keyboard",
                "keyboardType", "lan_ip_address", "mid", "mouse", "port", "tid", "token", "transmitMode", "wss"}) {
            out.put(k, pc.get(k));
        }
        out.put("position", s == null ? 0 : s.position);
        return out;
    }

    // ------------------------------------------------------------------ key layouts (keyboard kind 0, gamepad kind 1)

    private static String settingKey(int kind) {
        return kind == 0 ? "app_key_setting_info" : "app_handpad_setting_info";
    }

    /** The layout asked for by file id if it exists, else the one the user uses for the game, else the game's default. */
    private MockResponse layoutAnswer(int kind, User u, int gameId, int fileId) {
        // a cloud-PC session asks with game 0: the game it runs, as saveLayout files the layouts
        if (gameId == 0 && u != null) gameId = u.session != null ? u.session.gameId : u.played.isEmpty() ? 0 : u.played.get(0);
        Layout l = layouts.get(fileId);
        if (l == null || l.kind != kind) l = u == null ? null : layouts.get(u.inUse.get(kind + ":" + gameId));
        if (l != null) return ok(m("gameid", l.gameId, "file_id", l.id, "name", l.name, settingKey(kind), l.setting));
        JsonObject defaults = data.getAsJsonObject(kind == 0 ? "keyboard_layouts" : "gamepad_layouts");
        JsonElement def = defaults.has(String.valueOf(gameId)) ? defaults.get(String.valueOf(gameId)) : defaults.get("default");
        return ok(m("gameid", gameId, "file_id", 0, "name", "Default", settingKey(kind), def));
    }

    private MockResponse saveLayout(int kind, User u, JsonObject req, String key) {
        if (u == null) return ok(401, "Please log in first");
        int fileId = intOf(req, "file_id", 0);
        Layout l = layouts.get(fileId);
        if (l == null || l.kind != kind || l.ownerId != u.id) {
            int game = u.session != null ? u.session.gameId : u.played.isEmpty() ? 0 : u.played.get(0);
            l = new Layout(nextLayoutId++, kind, u, game);
            layouts.put(l.id, l);
        }
        l.name = str(req, "name", l.name);
        l.setting = req.has(key) ? req.get(key) : l.setting;
        u.inUse.put(kind + ":" + l.gameId, l.id);
        return ok(m("file_id", l.id));
    }

    private MockResponse layoutAction(User u, String action, int fileId, String name) {
        if (u == null) return ok(401, "Please log in first");
        Layout l = layouts.get(fileId);
        if (l == null) return ok(404, "Layout not found");
        boolean own = l.ownerId == u.id;
        switch (action) {
            case "del":
                if (!own) return ok(403, "Not your layout");
                layouts.remove(fileId);
                u.inUse.values().removeIf(v -> v == fileId);
                break;
            case "rename":
                if (!own) return ok(403, "Not your layout");
                if (name == null || name.trim().isEmpty()) return ok(400, "Please enter a name");
                l.name = name.trim();
                break;
            case "upload":
                if (!own) return ok(403, "Not your layout");
                if (name != null && !name.trim().isEmpty()) l.name = name.trim();
                l.upload = 0;
                break;
            case "like": l.likes.add(u.id); break;
            case "unlike": l.likes.remove(u.id); break;
            case "collect": l.collectors.add(u.id); break;
            case "uncollect": l.collectors.remove(u.id); break;
            case "use":
                l.picks++;
                u.inUse.put(l.kind + ":" + l.gameId, l.id);
                break;
            default:
                return ok(400, "unknown action");
        }
        return ok(null);
    }

    /** index = offset of the first row, offset = rows wanted; operation_type 1: own, 2: collected, else own and others' uploads. */
    private MockResponse layoutList(User u, Req q) {
        if (u == null) return ok(401, "Please log in first");
        int from = Math.max(0, q.intParam("index", 0));
        int count = Math.max(1, q.intParam("offset", 50));
        int mode = q.intParam("operation_type", 0);
        String search = q.param("search", "").trim().toLowerCase(Locale.ROOT);
        List<Object> all = new ArrayList<>();
        for (Layout l : layouts.values()) {
            boolean own = l.ownerId == u.id;
            boolean shown = mode == 1 ? own : mode == 2 ? l.collectors.contains(u.id) : own || l.upload >= 0;
            if (shown && (search.isEmpty() || l.name.toLowerCase(Locale.ROOT).contains(search))) all.add(layoutRow(l, u));
        }
        List<Object> page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + count));
        return ok(m("total", all.size(), "items", new ArrayList<>(page)));
    }

    /** op_type: 0 an official layout, else a user's upload; every layout held here is a user's own. */
    private Map<String, Object> layoutRow(Layout l, User u) {
        return m("file_id", l.id, "name", l.name, "author", l.author, "picks", l.picks, "likes", l.likes.size(), "file_type", l.kind,
                "is_like", l.likes.contains(u.id), "is_coll", l.collectors.contains(u.id), "upload", l.upload,
                "type_string", l.kind == 0 ? "Keyboard" : "Gamepad", "op_type", 1, "gameid", l.gameId);
    }

    // ------------------------------------------------------------------ model

    private final class User {
        final int id;
        String token;
        int coin;
        final int firstOpenDay = (int) (now() / 86_400_000L);
        final List<Map<String, Object>> cards = new ArrayList<>();
        final List<JsonObject> vouchers = new ArrayList<>();
        final List<Integer> played = new ArrayList<>();
        final Map<String, Integer> inUse = new HashMap<>();
        Session session;

        User(int id) {
            this.id = id;
        }

        void play(int gameId) {
            if (game(gameId) == null) return;
            played.remove(Integer.valueOf(gameId));
            played.add(0, gameId);
        }
    }

    private static final class Ticket {
        final String tid;
        final String kind;
        final long expiresAt;
        User user;
        Order order;

        Ticket(String tid, String kind, long expiresAt) {
            this.tid = tid;
            this.kind = kind;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Order {
        final String orderNo;
        final JsonObject card;
        final User user;
        boolean paid;

        Order(String orderNo, JsonObject card, User user) {
            this.orderNo = orderNo;
            this.card = card;
            this.user = user;
        }
    }

    private final class Session {
        final int id;
        final User user;
        final int gameId;
        final int configId;
        final String areaName;
        final List<ScheduledFuture<?>> pending = new ArrayList<>();
        int position;
        boolean ready;
        String pcToken = "";
        long connectedAt;

        Session(int id, User user, int gameId, int configId, String areaName) {
            this.id = id;
            this.user = user;
            this.gameId = gameId;
            this.configId = configId;
            this.areaName = areaName;
        }

        void makeReady() {
            position = 0;
            ready = true;
            pcToken = "pc" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            connectedAt = now();
        }

        /** Runs the step later under the lock, unless the session has ended by then. */
        void later(long millis, Runnable step) {
            pending.add(timer.schedule(() -> {
                synchronized (lock) {
                    if (user.session == this) step.run();
                }
            }, millis, TimeUnit.MILLISECONDS));
        }
    }

    private static final class Layout {
        final int id;
        final int kind;
        final int ownerId;
        final String author;
        final int gameId;
        String name = "My layout";
        JsonElement setting;
        final Set<Integer> likes = new HashSet<>();
        final Set<Integer> collectors = new HashSet<>();
        int picks;
        int upload = -1;

        Layout(int id, int kind, User owner, int gameId) {
            this.id = id;
            this.kind = kind;
            this.ownerId = owner.id;
            this.author = "Player " + owner.id;
            this.gameId = gameId;
        }
    }

    /** One request as received: method, path (no leading slash), url with query, body text, headers. */
    public static final class Req {
        public final String method;
        public final String path;
        public final HttpUrl url;
        public final String body;
        public final Headers headers;

        Req(String method, String path, HttpUrl url, String body, Headers headers) {
            this.method = method;
            this.path = path;
            this.url = url;
            this.body = body;
            this.headers = headers;
        }

        /** The login token the app sends (header x-token, or Authorization: Bearer ...); null if none. */
        public String token() {
            String t = headers.get("x-token");
            if (t == null || t.isEmpty()) {
                String auth = headers.get("Authorization");
                t = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            }
            return t == null || t.isEmpty() ? null : t;
        }

        public String param(String name, String fallback) {
            String v = url == null ? null : url.queryParameter(name);
            return v == null ? fallback : v;
        }

        int intParam(String name, int fallback) {
            return parseInt(param(name, null), fallback);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        Map<String, String> form() {
            Map<String, String> out = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return out;
        }

        @Override
        public String toString() {
            return method + " /" + path + (url != null && url.encodedQuery() != null ? "?" + url.encodedQuery() : "")
                    + (body.isEmpty() ? "" : " " + (body.length() > 300 ? body.substring(0, 300) + "..." : body));
        }
    }

    // ------------------------------------------------------------------ helpers

    private MockResponse ok(Object data) {
        return json(200, env(0, "", data));
    }

    /** An API error: HTTP 200 with the error code and the message the app shows. */
    private MockResponse ok(int code, String msg) {
        return json(200, env(code, msg, null));
    }

    /** No or unknown token: HTTP 401 for the TV API (the app shows nothing), code 401 for the api2 client. */
    private MockResponse unauthorized(boolean api2) {
        return api2 ? ok(401, "Please log in first") : json(401, env(401, "Please log in first", null));
    }

    private Map<String, Object> env(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    private MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }
}
