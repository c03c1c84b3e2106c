// Stand-in for the app's backend server (ApiClient's API, catalogue files, weather), written from the app's calls.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * One loopback HTTP server for every address the app calls; each address keeps its path, only
 * the host is replaced by {@link #baseUrl()}:
 * POST /v2/index.php/Api/api (form method, time, auth, content) for ApiClient's methods;
 * GET /18/&lt;model&gt;/page/config.json and /18/&lt;model&gt;/lang.json (watch-face pages);
 * GET /weather/weather/forecastV7?lon=&amp;lat= (WeatherManager2); GET /EPO_07.DAT (GPS data);
 * GET /index.php?s=/page/&lt;id&gt; (FAQActivity's pages);
 * GET /files/... (firmware, dial and picture files it generates).
 * Strava (StravaClient.stravaUrl): GET /oauth/mobile/authorize, POST /oauth/token, /oauth/deauthorize, /api/v3/activities.
 * Instagram (InstagramAct.instagramUrl): GET /oauth/authorize, POST /oauth/access_token.
 * Replies follow what the callers read: {code, reason?, data?, version?}, code 0 = success.
 */
public class ApiServer {
    /** The secret ApiClient signs with: auth = md5(md5(time|method|secret)). */
    static final String SECRET = "YOUR_API_SECRET";
    static final String[] PROFILE = {"First_name", "Last_name", "Head_url", "Gender", "Birth", "Height", "Weight",
            "City", "Exercise_type", "Metric", "Progress"};
    static final Pattern EMAIL = Pattern.compile("[^\\s:@/]+@[^\\s:@/]+\\.[A-Za-z]{2,}");
    static final long CODE_LIFE = 10 * 60 * 1000;

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final SecureRandom random = new SecureRandom();
    private final File stateFile;
    private final File catalogFile;
    private ServerState state = new ServerState();
    private HttpServer http;
    private ExecutorService executor;

    public ApiServer(File stateFileOrNull) {
        this(stateFileOrNull, new File(System.getProperty("standin.catalog", "stubs/standin/server/catalog.json")));
    }

    public ApiServer(File stateFileOrNull, File catalogFile) {
        this.stateFile = stateFileOrNull;
        this.catalogFile = catalogFile;
        try {
            if (stateFile != null && stateFile.exists()) {
                state = gson.fromJson(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8), ServerState.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Binds 127.0.0.1 only; port 0 takes any free port. Returns the port. */
    public int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Replaces the scheme and host of every server address the app uses (paths stay). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last code issued to this email (what the mail would have carried), or null. */
    public synchronized String emailCode(String email) {
        ServerState.EmailCode c = state.codes.get(email.toLowerCase());
        return c == null ? null : c.code;
    }

    /** Stores one day's activity of a user; the app uploads none, so the rank is fed from here or the state file. */
    public synchronized void recordSteps(String email, String day, int steps, double distanceM, double calorie, int durationS) {
        Map<String, Double> d = new HashMap<>();
        d.put("Steps", (double) steps);
        d.put("Distance", distanceM);
        d.put("Calorie", calorie);
        d.put("Duration", (double) durationS);
        state.accounts.get(email.toLowerCase()).sport.put(day, d);
        save();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Matcher face = Pattern.compile("/\\d+/([^/]+)/(page/config|lang)\\.json").matcher(path);
            String page; // the FAQ page the path asks for
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> form = new HashMap<>();
                for (String p : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int i = p.indexOf('=');
                    if (i > 0) {
                        form.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
                    }
                }
                if (path.equals("/oauth/access_token")) {
                    instagramToken(ex, form);
                } else if (path.startsWith("/oauth/") || path.startsWith("/api/v3/")) {
                    strava(ex, path, form);
                } else {
                    send(ex, 200, "application/json", api(form).toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/oauth/mobile/authorize")) {
                authorize(ex, STRAVA_CLIENT_ID, state.stravaCodes);
            } else if (path.equals("/oauth/authorize")) {
                authorize(ex, INSTAGRAM_CLIENT_ID, state.instagramCodes);
            } else if (path.equals("/weather/weather/forecastV7")) {
                send(ex, 200, "application/json", weather(ex.getRequestURI().getQuery()).toString().getBytes(StandardCharsets.UTF_8));
            } else if (face.matches()) {
                JsonObject r = face.group(2).equals("lang") ? faceNames(face.group(1)) : facePage(face.group(1));
                send(ex, 200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/index.php") && (page = faq(ex.getRequestURI().getQuery())) != null) {
                send(ex, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/fota/check_version")) {
                send(ex, 200, "application/json", fotaCheck(ex.getRequestURI().getQuery()).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/pic/")) {
                send(ex, 200, "image/png", picture(path));
            } else if (path.startsWith("/files/") || path.equals("/EPO_07.DAT")) {
                send(ex, 200, "application/octet-stream", placeholder(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // ---- ApiClient's signed API ----

    private synchronized JsonObject api(Map<String, String> form) throws IOException {
        String method = form.getOrDefault("method", "");
        if (!md5(md5(form.get("time") + "|" + method + "|" + SECRET)).equalsIgnoreCase(form.getOrDefault("auth", ""))) {
            return fail(-1, "auth check failed");
        }
        String content = form.getOrDefault("content", "{}");
        if (!content.trim().startsWith("{")) {
            // checkAppVersion encodes its content once more before the form encoding
            content = URLDecoder.decode(content, "UTF-8");
        }
        JsonObject c = JsonParser.parseString(content).getAsJsonObject();
        JsonObject reply = call(method, c);
        save();
        return reply;
    }

    private JsonObject call(String method, JsonObject c) {
        String email = str(c, "Email").trim().toLowerCase();
        ServerState.Account me = state.accounts.get(state.tokens.getOrDefault(str(c, "Login_token"), ""));
        switch (method) {
            case "email_code": {
                int oper = num(c, "Oper");
                if (!EMAIL.matcher(email).matches()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("code", "InvalidToAddress");
                    r.addProperty("reason", "invalid email address");
                    return r;
                }
                if (oper == 0 && state.accounts.containsKey(email)) return fail(1, "email already registered");
                if (oper == 1 && !state.accounts.containsKey(email)) return fail(2, "email not registered");
                ServerState.EmailCode code = new ServerState.EmailCode();
                code.code = String.format("%04d", random.nextInt(10000));
                code.expires = System.currentTimeMillis() + CODE_LIFE;
                state.codes.put(email, code);
                System.out.println("[server] email code for " + email + ": " + code.code);
                return ok(null);
            }
            case "register":
                if (state.accounts.containsKey(email)) return fail(1, "email already registered");
                if (!codeMatches(email, str(c, "Code"))) return fail(2, "verification code invalid");
                state.codes.remove(email);
                newAccount(email).password = str(c, "Password");
                return ok(null);
            case "password": {
                ServerState.Account a = state.accounts.get(email);
                if (a == null) return fail(3, "email not registered");
                if (!codeMatches(email, str(c, "Code"))) return fail(1, "verification code invalid");
                if (a.password.equals(str(c, "Password"))) return fail(2, "new password is the same as the old one");
                state.codes.remove(email);
                a.password = str(c, "Password");
                return ok(null);
            }
            case "login":
                return login(c, email);
            case "token_verify":
                return state.tokens.containsKey(str(c, "Token")) ? ok(null) : fail(1, "login token invalid");
            case "constants": {
                JsonObject r = ok(null);
                r.addProperty("version", str(catalog().getAsJsonObject("app"), "Android_ver"));
                return r;
            }
            case "app_ver":
                return ok(catalog().getAsJsonObject("app"));
            case "device_ver": {
                JsonObject data = new JsonObject();
                data.add("Ver", catalog().get("Ver"));
                JsonArray devices = new JsonArray();
                for (JsonElement e : catalog().getAsJsonArray("devices")) {
                    devices.add(firmwareOf(e.getAsJsonObject()));
                }
                data.add("Devices", devices);
                return ok(data);
            }
            case "firmware": {
                JsonObject device = bestModel(catalog().getAsJsonArray("devices"), str(c, "Blu_name"));
                return device == null ? fail(1, "no firmware for " + str(c, "Blu_name")) : ok(firmwareOf(device));
            }
            case "watchface_list": {
                JsonArray faces = new JsonArray();
                for (JsonObject f : facesOf(str(c, "Model"))) {
                    JsonObject w = new JsonObject();
                    w.add("Ver", catalog().get("Ver"));
                    for (String k : new String[]{"Model", "Id", "Name", "notes"}) {
                        w.add(k, f.get(k));
                    }
                    String bin = "/files/dial/" + safe(str(f, "Model")) + "_" + safe(str(f, "Name")) + ".bin";
                    w.addProperty("pic_url", baseUrl() + "/files/pic/" + safe(str(f, "Name")) + ".png");
                    w.addProperty("bin_url", baseUrl() + bin);
                    w.addProperty("bin_md5", md5(placeholder(bin)));
                    faces.add(w);
                }
                return ok(faces);
            }
            case "binding":
                return bind(c, me);
            case "feedback":
                System.out.println("[server] feedback from " + email + " (" + str(c, "Band_name") + " " + str(c, "Firm_ver") + "): " + str(c, "Description"));
                return ok(null);
        }
        // everything below needs a valid login token
        if (me == null) return fail(1, "login token invalid");
        switch (method) {
            case "userinfo_get": {
                JsonObject data = new JsonObject();
                data.addProperty("Email", me.email);
                me.profile.forEach(data::addProperty);
                return ok(data);
            }
            case "userinfo_set":
                for (String k : PROFILE) {
                    if (c.has(k) && !c.get(k).isJsonNull()) me.profile.put(k, c.get(k).getAsString());
                }
                return ok(null);
            case "sportinfo_get": {
                JsonObject data = new JsonObject();
                data.addProperty("Step_target", me.stepTarget != null ? me.stepTarget : "8000");
                // unless the app stored one: the usual 220 - age
                String birth = me.profile.getOrDefault("Birth", "");
                int year = birth.matches("\\d{4}.*") ? Integer.parseInt(birth.substring(0, 4)) : 1990;
                data.addProperty("Max_heart", me.maxHeart != null ? me.maxHeart : String.valueOf(220 - (Calendar.getInstance().get(Calendar.YEAR) - year)));
                return ok(data);
            }
            case "sportinfo_set":
                me.stepTarget = str(c, "Step_target");
                me.maxHeart = str(c, "Max_heart");
                return ok(null);
            case "unbind":
                return me.bindings.removeIf(b -> b.type == num(c, "Login_type")) ? ok(null) : fail(2, "not bound");
            case "bindinfo": {
                JsonArray list = new JsonArray();
                for (ServerState.Binding b : me.bindings) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Login_type", String.valueOf(b.type));
                    o.addProperty("Id", String.valueOf(b.id));
                    o.addProperty("Email", me.email);
                    o.addProperty("Up_time", b.time);
                    list.add(o);
                }
                return ok(list);
            }
            case "account_del":
                if (!me.email.equals(email)) return fail(2, "email does not match the account");
                state.accounts.remove(me.email);
                state.tokens.values().removeIf(me.email::equals);
                for (ServerState.Account a : state.accounts.values()) {
                    a.friends.remove(me.email);
                    a.requests.remove(me.email);
                }
                return ok(null);
            case "friend_list":
                return friendList(me);
            case "friend_oper":
                return friendOper(me, str(c, "Account").trim().toLowerCase(), num(c, "Oper"));
            case "search_user": {
                String name = str(c, "Name").trim().toLowerCase();
                JsonArray found = new JsonArray();
                for (ServerState.Account a : state.accounts.values()) {
                    if (!name.isEmpty() && (a.email.contains(name) || a.profile.getOrDefault("Last_name", "").toLowerCase().contains(name))) {
                        JsonObject o = info(a);
                        // 0 already a friend, 2 request already sent, 1 may be asked
                        o.addProperty("mark", me.friends.contains(a.email) ? 0 : a.requests.contains(me.email) ? 2 : 1);
                        found.add(o);
                    }
                }
                return ok(found);
            }
        }
        return fail(-1, "unknown method " + method);
    }

    /** Login_type 0 password (md5), 5 email code, 1/2/3/4 third-party token. */
    private JsonObject login(JsonObject c, String email) {
        int type = num(c, "Login_type");
        ServerState.Account a;
        if (type == 0) {
            a = state.accounts.get(email);
            if (a == null) return fail(1, "email not registered");
            if (a.password.isEmpty() || !a.password.equals(str(c, "Password"))) return fail(2, "email and password do not match");
        } else if (type == 5) {
            if (!codeMatches(email, str(c, "Code"))) return fail(2, "verification code invalid");
            state.codes.remove(email);
            // quick login signs a new address up
            a = state.accounts.containsKey(email) ? state.accounts.get(email) : newAccount(email);
        } else {
            String token = str(c, "Third_token");
            if (token.isEmpty()) return fail(4, "third-party sign-in failed");
            a = boundTo(type, token);
            if (a == null) {
                // not bound yet: what the sign-in tells about the user (an email inside the token)
                String mail = thirdEmail(token);
                JsonObject data = new JsonObject();
                data.addProperty("pic", "");
                data.addProperty("name", mail.contains("@") ? mail.substring(0, mail.indexOf('@')) : "");
                data.addProperty("email", mail);
                data.addProperty("account", state.accounts.containsKey(mail) ? 1 : 0);
                JsonObject r = fail(3, null);
                r.add("data", data);
                return r;
            }
        }
        String token = md5(a.email + System.nanoTime() + random.nextLong());
        state.tokens.put(token, a.email);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        JsonObject r = ok(data);
        r.addProperty("Email", a.email);
        r.addProperty("Login_token", token);
        return r;
    }

    /** Oper 0 binds to the logged-in account; 1 and 2 bind to the account of the sign-in's email (1 creates it). */
    private JsonObject bind(JsonObject c, ServerState.Account me) {
        int type = num(c, "Login_type");
        String token = str(c, "Third_token");
        int oper = num(c, "Oper");
        if (token.isEmpty()) return fail(4, "third-party sign-in failed");
        ServerState.Account target = me;
        if (oper == 0 && me == null) return fail(1, "login token invalid");
        if (oper != 0) {
            String mail = thirdEmail(token);
            if (mail.isEmpty()) return fail(1, "the sign-in gives no email");
            target = state.accounts.get(mail);
            if (target == null && oper == 2) return fail(1, "no account for " + mail);
            if (target == null) target = newAccount(mail);
        }
        ServerState.Account other = boundTo(type, token);
        if (other != null && other != target) return fail(2, "already bound to another account");
        target.bindings.removeIf(b -> b.type == type);
        ServerState.Binding b = new ServerState.Binding();
        b.type = type;
        b.token = token;
        b.id = state.nextId++;
        b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        target.bindings.add(b);
        return ok(null);
    }

    /** Friends with today's and all-time activity, best today first; open requests with names only. */
    private JsonObject friendList(ServerState.Account me) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> friends = new ArrayList<>();
        for (String mail : me.friends) {
            ServerState.Account f = state.accounts.get(mail);
            if (f == null) continue;
            JsonObject o = new JsonObject();
            o.add("info", info(f));
            JsonObject day = new JsonObject();
            JsonObject sum = new JsonObject();
            for (Map.Entry<String, Map<String, Double>> d : f.sport.entrySet()) {
                for (Map.Entry<String, Double> v : d.getValue().entrySet()) {
                    double total = (sum.has(v.getKey()) ? sum.get(v.getKey()).getAsDouble() : 0) + v.getValue();
                    sum.addProperty(v.getKey(), number(v.getKey(), total));
                    if (d.getKey().equals(today)) day.addProperty(v.getKey(), number(v.getKey(), v.getValue()));
                }
            }
            o.add("day", day);
            o.add("sum", sum);
            friends.add(o);
        }
        friends.sort((x, y) -> Long.compare(steps(y), steps(x)));
        JsonArray list = new JsonArray();
        friends.forEach(list::add);
        JsonArray requests = new JsonArray();
        for (String mail : me.requests) {
            if (state.accounts.containsKey(mail)) {
                JsonObject o = new JsonObject();
                o.add("info", info(state.accounts.get(mail)));
                requests.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("request", requests);
        return ok(data);
    }

    /** Steps and Duration are whole numbers, Distance and Calorie not. */
    private static Number number(String key, double value) {
        return key.equals("Steps") || key.equals("Duration") ? (Number) Math.round(value) : (Number) value;
    }

    private static long steps(JsonObject friend) {
        JsonObject day = friend.getAsJsonObject("day");
        return day.has("Steps") ? day.get("Steps").getAsLong() : 0;
    }

    /** Oper 3 asks, 1 accepts, 0 refuses a request; 2 ends a friendship. */
    private JsonObject friendOper(ServerState.Account me, String mail, int oper) {
        ServerState.Account other = state.accounts.get(mail);
        if (other == null || other == me) return fail(2, "no such user");
        switch (oper) {
            case 3:
                if (me.friends.contains(mail)) return fail(3, "already friends");
                if (!other.requests.contains(me.email)) other.requests.add(me.email);
                return ok(null);
            case 1:
                if (!me.requests.remove(mail)) return fail(2, "no such request");
                other.requests.remove(me.email);
                if (!me.friends.contains(mail)) me.friends.add(mail);
                if (!other.friends.contains(me.email)) other.friends.add(me.email);
                return ok(null);
            case 0:
                return me.requests.remove(mail) ? ok(null) : fail(2, "no such request");
            case 2:
                other.friends.remove(me.email);
                return me.friends.remove(mail) ? ok(null) : fail(2, "not friends");
        }
        return fail(-1, "unknown oper " + oper);
    }

    private ServerState.Account newAccount(String email) {
        ServerState.Account a = new ServerState.Account();
        a.email = email;
        // the values the app itself starts a new user with; progress 1 starts the guide at its first screen
        String[] values = {"first_name", "", "", "1", "1990-01-01", "170", "70", "", "3", "1", "1"};
        for (int i = 0; i < PROFILE.length; i++) {
            a.profile.put(PROFILE[i], values[i]);
        }
        state.accounts.put(email, a);
        return a;
    }

    private boolean codeMatches(String email, String code) {
        ServerState.EmailCode c = state.codes.get(email);
        return c != null && c.code.equals(code) && System.currentTimeMillis() < c.expires;
    }

    private ServerState.Account boundTo(int type, String token) {
        for (ServerState.Account a : state.accounts.values()) {
            for (ServerState.Binding b : a.bindings) {
                if (b.type == type && b.token.equals(token)) return a;
            }
        }
        return null;
    }

    /** No sign-in service runs here, so a third-party token can only name its user by holding an email address. */
    private static String thirdEmail(String token) {
        Matcher m = EMAIL.matcher(token);
        return m.find() ? m.group().toLowerCase() : "";
    }

    private static JsonObject info(ServerState.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("Email", a.email);
        o.addProperty("Last_name", a.profile.getOrDefault("Last_name", ""));
        o.addProperty("Head_url", a.profile.getOrDefault("Head_url", ""));
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        if (data != null) r.add("data", data);
        return r;
    }

    // ---- Strava (StravaClient): sign-in, token, revoke, activity upload ----

    /** StravaClient's app credentials. */
    static final String STRAVA_CLIENT_ID = "YOUR_STRAVA_CLIENT_ID";
    static final String STRAVA_CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET";

    /** The activities uploaded to Strava, oldest first (form fields as sent, plus id). */
    public synchronized List<Map<String, String>> stravaActivities() {
        return new ArrayList<>(state.stravaActivities);
    }

    /** A sign-in page (Strava's, Instagram's): the user approves at once, and the browser is sent to redirect_uri with a code. */
    private synchronized void authorize(HttpExchange ex, String clientId, List<String> codes) throws IOException {
        Map<String, String> q = queryOf(ex.getRequestURI().getQuery());
        if (!clientId.equals(q.get("client_id")) || !"code".equals(q.get("response_type")) || q.get("redirect_uri") == null) {
            send(ex, 400, "application/json", "{\"message\":\"Bad Request\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = md5(clientId + System.nanoTime() + random.nextLong());
        codes.add(code);
        save();
        // Strava and Instagram hand the caller's own state parameter back on this redirect; this
        // stub always sends state empty.
        ex.getResponseHeaders().set("Location", q.get("redirect_uri") + "?state=&code=" + code + "&scope=" + q.getOrDefault("scope", "read"));
        send(ex, 302, "text/plain", new byte[0]);
    }

    private synchronized void strava(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String bearer = auth.startsWith("Bearer ") ? auth.substring(7) : "";
        JsonObject r = new JsonObject();
        int status;
        if (path.equals("/oauth/token") && STRAVA_CLIENT_ID.equals(form.get("client_id")) && STRAVA_CLIENT_SECRET.equals(form.get("client_secret"))
                && "authorization_code".equals(form.get("grant_type")) && state.stravaCodes.remove(form.get("code"))) {
            String token = md5("stravatoken" + System.nanoTime() + random.nextLong());
            state.stravaTokens.add(token);
            // Strava's token reply also carries a refresh_token, expires_at and the athlete; this
            // stub gives only token_type and access_token, and the token never expires.
            r.addProperty("token_type", "Bearer");
            r.addProperty("access_token", token);
            status = 200;
        } else if (path.equals("/oauth/deauthorize") && state.stravaTokens.remove(form.get("access_token"))) {
            r.addProperty("access_token", form.get("access_token"));
            status = 200;
        } else if (path.equals("/api/v3/activities") && state.stravaTokens.contains(bearer)) {
            // Strava answers a created activity with its full stored record; this stub echoes the
            // posted form fields plus a new id, and does not check what scope the token was
            // granted.
            Map<String, String> activity = new HashMap<>(form);
            activity.put("id", String.valueOf(state.nextId++));
            state.stravaActivities.add(activity);
            for (Map.Entry<String, String> e : activity.entrySet()) r.addProperty(e.getKey(), e.getValue());
            status = 201;
        } else {
            r.addProperty("message", path.equals("/oauth/token") ? "Bad Request" : "Authorization Error");
            status = path.equals("/oauth/token") ? 400 : 401;
        }
        save();
        send(ex, status, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- Instagram (InstagramAct.instagramUrl): sign-in and token ----

    /** InstagramAct's app credentials. */
    static final String INSTAGRAM_CLIENT_ID = "YOUR_INSTAGRAM_CLIENT_ID";
    static final String INSTAGRAM_CLIENT_SECRET = "YOUR_INSTAGRAM_CLIENT_SECRET";

    /**
     * Trades a sign-in code for the token of the stand-in Instagram user (-Dstandin.instagram.user,
     * "instagram-user" unless set). The app's server cannot ask Instagram who a token belongs to,
     * so the token names its user and stays the same for it: a binding of it holds at the next sign-in.
     */
    private synchronized void instagramToken(HttpExchange ex, Map<String, String> form) throws IOException {
        String user = System.getProperty("standin.instagram.user", "instagram-user");
        JsonObject r = new JsonObject();
        boolean approved = INSTAGRAM_CLIENT_ID.equals(form.get("client_id")) && INSTAGRAM_CLIENT_SECRET.equals(form.get("client_secret"))
                && "authorization_code".equals(form.get("grant_type")) && state.instagramCodes.remove(form.get("code"));
        if (approved) {
            r.addProperty("access_token", "ig:" + user);
            r.addProperty("user_id", user);
        } else {
            r.addProperty("error_type", "OAuthException");
            r.addProperty("error_message", "Invalid authorization code");
        }
        save();
        send(ex, approved ? 200 : 400, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject fail(int code, String reason) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        if (reason != null) r.addProperty("reason", reason);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void save() {
        if (stateFile == null) return;
        try {
            Files.write(stateFile.toPath(), gson.toJson(state).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- catalogue: devices with firmware, watch faces ----

    /** Read on every use, so an edited catalog.json takes effect at once. */
    private JsonObject catalog() {
        try {
            if (catalogFile.exists()) {
                return JsonParser.parseString(new String(Files.readAllBytes(catalogFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            try (InputStream in = ApiServer.class.getResourceAsStream("catalog.json")) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A catalogue device with its firmware file: {Model, Prototype, Sortno, Pic, Ver, Blu_name, Firmware, Firm_ver, Firm_md5}. */
    private JsonObject firmwareOf(JsonObject device) {
        JsonObject o = device.deepCopy();
        String file = "/files/firmware/" + safe(str(device, "Model")) + "_" + safe(str(device, "Firm_ver")) + ".bin";
        o.add("Ver", catalog().get("Ver"));
        o.addProperty("Blu_name", str(device, "Model"));
        o.addProperty("Pic", baseUrl() + "/files/pic/" + safe(str(device, "Model")) + ".png");
        o.addProperty("Firmware", baseUrl() + file);
        o.addProperty("Firm_md5", md5(placeholder(file)));
        return o;
    }

    /**
     * The FOTA update server (fotastorage.StorageConfig.serverUrl): the catalogue's "fota" firmware
     * for deviceModel when newer than version ("V1.12": 12): status 1000 with versionName, md5 and
     * url; else 1004 (latest) or 1002 (unknown model).
     */
    private JsonObject fotaCheck(String query) {
        Map<String, String> q = queryOf(query);
        JsonObject r = new JsonObject();
        JsonObject device = bestModel(catalog().getAsJsonArray("fota"), q.getOrDefault("deviceModel", ""));
        String have = q.getOrDefault("version", "").replaceAll(".*\\.", "");
        if (device == null) {
            r.addProperty("status", 1002);
        } else if (have.matches("[0-9]+") && Integer.parseInt(str(device, "Firm_ver")) <= Integer.parseInt(have)) {
            r.addProperty("status", 1004);
        } else {
            JsonObject f = firmwareOf(device);
            r.addProperty("status", 1000);
            r.addProperty("versionName", "V1." + str(device, "Firm_ver"));
            r.addProperty("md5", str(f, "Firm_md5"));
            r.addProperty("url", str(f, "Firmware"));
        }
        return r;
    }

    /** The entry whose Model is the longest one found in the name (or holding the name), case and '+' ignored. */
    private static JsonObject bestModel(JsonArray entries, String name) {
        String n = norm(name);
        JsonObject best = null;
        for (JsonElement e : entries) {
            String m = norm(str(e.getAsJsonObject(), "Model"));
            if (!n.isEmpty() && !m.isEmpty() && (n.contains(m) || m.contains(n))
                    && (best == null || m.length() > norm(str(best, "Model")).length())) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    private static String norm(String model) {
        String s = model.toUpperCase().replace("+", "").trim();
        return s.startsWith("DW-") ? s.substring(3) : s;
    }

    private List<JsonObject> facesOf(String model) {
        JsonArray faces = catalog().getAsJsonArray("watchfaces");
        JsonObject best = bestModel(faces, model);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : faces) {
            if (best != null && str(e.getAsJsonObject(), "Model").equals(str(best, "Model"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** config.json: a banner and one titled row, both listing the model's faces; lang = the catalogue's texts. */
    private JsonObject facePage(String model) {
        JsonArray names = new JsonArray();
        facesOf(model).forEach(f -> names.add(str(f, "Name")));
        JsonArray data = new JsonArray();
        if (names.size() > 0) {
            JsonObject banner = new JsonObject();
            banner.addProperty("pic", baseUrl() + "/files/pic/" + safe(names.get(0).getAsString()) + ".png");
            banner.add("list", names);
            JsonObject kind0 = new JsonObject();
            kind0.addProperty("type", 0);
            JsonArray banners = new JsonArray();
            banners.add(banner);
            kind0.add("banner", banners);
            JsonObject kind1 = new JsonObject();
            kind1.addProperty("type", 1);
            kind1.addProperty("title", "hot_title");
            kind1.addProperty("desc", "hot_desc");
            kind1.add("list", names);
            data.add(kind0);
            data.add(kind1);
        }
        JsonObject r = ok(data);
        r.add("lang", catalog().get("lang"));
        return r;
    }

    /** lang.json: language -> {face name -> shown name}, from each face's Title. */
    private JsonObject faceNames(String model) {
        JsonObject lang = new JsonObject();
        for (JsonObject f : facesOf(model)) {
            if (!f.has("Title")) continue;
            for (Map.Entry<String, JsonElement> t : f.getAsJsonObject("Title").entrySet()) {
                if (!lang.has(t.getKey())) lang.add(t.getKey(), new JsonObject());
                lang.getAsJsonObject(t.getKey()).add(str(f, "Name"), t.getValue());
            }
        }
        JsonObject r = ok(null);
        r.add("lang", lang);
        return r;
    }

    private static String safe(String s) {
        return s.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    // ---- generated files ----

    /** 4 KB that depend only on the path, so the MD5 given in a list always matches the file served. */
    public static byte[] placeholder(String path) {
        byte[] out = new byte[4096];
        new Random(path.hashCode()).nextBytes(out);
        byte[] head = ("STAND-IN FILE " + path + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, out, 0, Math.min(head.length, out.length));
        return out;
    }

    /** A 64x64 PNG in a colour taken from the name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, (x - 32) * (x - 32) + (y - 32) * (y - 32) < 900 ? rgb : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A FAQ page (ApiClient.docUrl, ?s=/page/&lt;id&gt;) for each page id of the catalogue's "faq" (its watches), else null. */
    private String faq(String query) {
        JsonElement watches = catalog().getAsJsonObject("faq").get(queryOf(query).getOrDefault("s", "").replace("/page/", ""));
        return watches == null ? null : "<html><body><h1>FAQ: " + watches.getAsString() + "</h1><p>Questions and answers for the "
                + watches.getAsString() + ".</p></body></html>";
    }

    // ---- weather ----

    /** The fields of a request's query (name=value pairs joined by &; none when null). */
    private static Map<String, String> queryOf(String query) {
        Map<String, String> q = new HashMap<>();
        for (String p : (query == null ? "" : query).split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(p.substring(0, i), p.substring(i + 1));
        }
        return q;
    }

    /**
     * No weather service is reachable here, so the 7-day forecast is computed from the request's
     * coordinates and the date only (same place and day, same answer): the temperature falls with
     * the distance from the equator and follows the hemisphere's season; a hash of place and day
     * adds a few degrees and picks the sky (QWeather icon codes 100 sunny, 101 cloudy, 104
     * overcast, 305 rain, 400 snow). Shape: {data2: "{city:{name,cityId,cnty}, forecast:[{iconDay,
     * fxDate, tempMax, tempMin, pressure}]}"} as WeatherManager2 reads it.
     */
    private static JsonObject weather(String query) {
        Map<String, String> q = queryOf(query);
        double lon = Double.parseDouble(q.getOrDefault("lon", "0"));
        double lat = Double.parseDouble(q.getOrDefault("lat", "0"));
        JsonObject city = new JsonObject();
        city.addProperty("name", String.format("%.2f%s %.2f%s", Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E"));
        city.addProperty("cityId", "GEO" + Math.round(lat * 100) + "_" + Math.round(lon * 100));
        city.addProperty("cnty", "");
        JsonArray forecast = new JsonArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            Random r = new Random((city.get("cityId").getAsString() + date).hashCode());
            double season = Math.cos(2 * Math.PI * (day.get(Calendar.DAY_OF_YEAR) - 196) / 365.0) * Math.signum(lat);
            int max = (int) Math.round(28 - 0.4 * Math.abs(lat) + 0.2 * Math.abs(lat) * season) + r.nextInt(5) - 2;
            int min = max - 5 - r.nextInt(6);
            int[] sky = {100, 101, 104, 305};
            int icon = sky[r.nextInt(sky.length)];
            JsonObject d = new JsonObject();
            d.addProperty("fxDate", date);
            d.addProperty("iconDay", String.valueOf(icon == 305 && max < 2 ? 400 : icon));
            d.addProperty("tempMax", String.valueOf(max));
            d.addProperty("tempMin", String.valueOf(min));
            d.addProperty("pressure", String.valueOf(1000 + r.nextInt(30)));
            forecast.add(d);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject data2 = new JsonObject();
        data2.add("city", city);
        data2.add("forecast", forecast);
        JsonObject r = new JsonObject();
        r.addProperty("data2", data2.toString());
        return r;
    }
}
