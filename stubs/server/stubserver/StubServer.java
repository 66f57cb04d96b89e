/*
 * Stand-in for the app's server, for local runs and tests. It speaks the API the app's commands
 * use (/api/...) and serves the files its cardsets name under /files/, on its own data (see
 * StubData and stubs/server/data). JDK HTTP server plus org.json only.
 *
 * Run: java -cp <classes>:json.jar stubserver.StubServer [port [minProtocol]]   (port 0 = any)
 * Settings: -Dstub.host (default localhost), -Dstub.data (default: stubs/server/data found from
 * the working directory upwards), -Dstub.minProtocol (default 13, the app's own version; a higher
 * value answers the app with 412), -Dstub.pollInterval (seconds, default 60).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
    /** The Brbk-Protocol-Version the app sends. */
    public static final int PROTOCOL = 13;

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubData data;
    private final String pollInterval = System.getProperty("stub.pollInterval", "60");
    private volatile int minProtocol = Math.max(PROTOCOL, Integer.getInteger("stub.minProtocol", PROTOCOL));
    private volatile boolean verbose;
    /** While set, every API call answers 503 with the maintenance page's address as its body (what ResponseBase.isMaintenance reads). */
    private volatile boolean maintenance;
    static final String MAINTENANCE_PAGE = "https://status.example/html/Maintenance.htm";

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final List<String> cookies = new ArrayList<>();

        Reply(final int code, final String type, final byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private StubServer(final InetSocketAddress address, final Path dataDir) throws Exception {
        data = new StubData(dataDir);
        http = HttpServer.create(address, 0);
        pool = Executors.newCachedThreadPool(r -> {
            final Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(final String[] args) throws Exception {
        if (args.length > 1) {
            System.setProperty("stub.minProtocol", args[1]);
        }
        final StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("Stub server at http://" + System.getProperty("stub.host", "localhost") + ":"
                + server.getPort() + " (data " + server.data.filesDir.getParent() + ")");
    }

    /** Starts on the loopback address (-Dstub.host, default localhost); port 0 picks a free one. */
    public static StubServer start(final int port) throws IOException {
        try {
            final InetAddress host = InetAddress.getByName(System.getProperty("stub.host", "localhost"));
            return new StubServer(new InetSocketAddress(host, port), findDataDir());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Can't start the stub server: " + e, e);
        }
    }

    private static Path findDataDir() {
        final String dir = System.getProperty("stub.data");
        if (dir != null) {
            return Paths.get(dir);
        }
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            if (Files.isDirectory(d.resolve("stubs/server/data"))) {
                return d.resolve("stubs/server/data");
            }
        }
        return Paths.get("data");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void setMaintenance(final boolean on) {
        maintenance = on;
    }

    /** Requests whose Brbk-Protocol-Version is below this get 412; the default is the app's own. */
    public void setMinProtocol(final int version) {
        minProtocol = version;
    }

    private void handle(final HttpExchange ex) throws IOException {
        Reply reply;
        try {
            final byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (data) {
                reply = route(ex, new String(body, StandardCharsets.UTF_8));
            }
        } catch (StubData.Fail f) {
            reply = error(f.code, f.getMessage(), f.details);
        } catch (JSONException | NumberFormatException e) {
            reply = error(400, "Bad request: " + e.getMessage(), null);
        } catch (Exception e) {
            reply = error(500, "Server error: " + e, null);
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        }
        if (reply.type != null) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
        }
        for (String cookie : reply.cookies) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(final HttpExchange ex, final String body) throws Exception {
        final String version = ex.getRequestHeaders().getFirst("Brbk-Protocol-Version");
        if (version != null && StubData.intOr(version, 0) < minProtocol) {
            return error(412, "This version of the app is outdated", null);
        }
        final String host = ex.getRequestHeaders().getFirst("Host");
        final String base = "http://" + (host != null ? host : "localhost:" + getPort());
        final String path = ex.getRequestURI().getPath();
        final Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        final String token = token(ex);
        final StubData.User user = data.session(token);
        if (path.startsWith("/files/")) {
            final String name = path.substring("/files/".length());
            final String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                    : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
            return new Reply(200, type, data.file(name, user));
        }
        if (!path.startsWith("/api/")) {
            return error(404, "Not found", null);
        }
        if (maintenance) {
            return new Reply(503, "text/plain", MAINTENANCE_PAGE.getBytes(StandardCharsets.UTF_8));
        }
        final String call = ex.getRequestMethod() + " " + path.substring("/api/".length());
        switch (call) {
            case "POST signup":
                return signup(params(body));
            case "POST login": {
                final Map<String, String> form = params(body);
                return session(data.login(form.getOrDefault("login", ""), form.getOrDefault("passwd", "")),
                        new JSONObject());
            }
            case "POST logout": {
                data.logout(token);
                final Reply reply = json(200, new JSONObject());
                reply.cookies.add("token=; Max-Age=0; Path=/");
                return reply;
            }
            case "GET on_activate_inf":
                return json(200, new JSONObject().put("classAvailabilityNote", "classAvailabilityNote1")
                        .put("containerEditNote", "containerEditNote1")
                        .put("trainersAvailabilityNoteAndroid", "Whole_Set_more_trainers")
                        .put("gameBannerBtkh", 3).put("velocityPrice", 299));
            default:
                break;
        }
        if (user == null) {
            return error(401, "Not logged in", null);
        }
        switch (call) {
            case "GET favorites":
                return list(data.learnList(user, base));
            case "POST favorites":
            case "DELETE favorites":
                return json(200, data.setLearn(user, setId(body), call.startsWith("POST"), base));
            case "POST learnt":
            case "DELETE learnt":
                return json(200, data.setLearnt(user, setId(body), call.startsWith("POST"), base));
            case "GET purchased":
                return list(data.purchasesList(user, base));
            case "POST purchased":
            case "DELETE purchased": {
                final JSONObject set = new JSONObject(body).getJSONObject("set");
                final String playToken = call.startsWith("POST") ? set.optString("google-play-token", "") : null;
                return json(200, data.setPurchased(user, set.getLong("id"), playToken, "1".equals(q.get("favorite")), base));
            }
            case "GET search":
            case "GET featured":
                return json(200, data.search(q, user, base, call.endsWith("featured")));
            case "GET cardset":
                return json(200, data.cardset(user, Long.parseLong(q.getOrDefault("id", "")), base));
            case "POST cardset": {
                final long saveId = Long.parseLong(q.getOrDefault("saveID", ""));
                if (q.containsKey("id")) {
                    return json(200, data.save(user, Long.parseLong(q.get("id")), new JSONObject(body), saveId, base));
                }
                return json(200, data.create(user, new JSONObject(body), saveId, "1".equals(q.get("favorite")), base));
            }
            case "POST classes": {
                final Map<String, String> form = params(body);
                return json(200, data.addToCollection(user, Long.parseLong(form.getOrDefault("set", "")),
                        Long.parseLong(form.getOrDefault("class", "")), base));
            }
            case "POST results":
                return json(200, data.addResult(user, new JSONObject(body)));
            case "POST mon":
                return json(200, new JSONObject());
            case "GET userstatus": {
                if (data.user(q.get("login")) == null) {
                    return error(404, "No such user", null);
                }
                return json(200, new JSONObject().put("avatar", base + "/files/avatar.png"));
            }
            case "GET tts": {
                final String text = q.getOrDefault("text", "");
                if (text.isEmpty()) {
                    return error(400, "No text", null);
                }
                return new Reply(200, "audio/wav", tones(text, q.getOrDefault("lang", "")));
            }
            default:
                return error(404, "No such call: " + call, null);
        }
    }

    private Reply signup(final Map<String, String> form) throws Exception {
        final String login = form.getOrDefault("login", "");
        final String passwd = form.getOrDefault("passwd", "");
        final String email = form.getOrDefault("email", "");
        final String code = form.get("code");
        if (!"barabook".equals(code) && !"torvavo".equals(code)) {
            return error(401, "Registration is unavailable", null);
        }
        final JSONObject errors = data.signupErrors(login, passwd, form.getOrDefault("passwd2", ""), email);
        if (errors.length() > 0) {
            return error(400, "Please correct the marked fields", errors);
        }
        if ("true".equals(form.get("validate"))) {
            return json(200, new JSONObject());
        }
        return session(data.signup(login, passwd, email), new JSONObject().put("login", login));
    }

    private Reply session(final String token, final JSONObject body) {
        final Reply reply = json(200, body);
        reply.cookies.add("token=" + token + "; Path=/");
        reply.cookies.add("poll_interval=" + pollInterval + "; Path=/");
        return reply;
    }

    private Reply list(final JSONObject list) {
        final Reply reply = json(200, list);
        reply.cookies.add("poll_interval=" + pollInterval + "; Path=/");
        return reply;
    }

    private static long setId(final String body) throws Exception {
        return new JSONObject(body).getJSONObject("set").getLong("id");
    }

    /** The first token cookie the server knows, else the first one given. */
    private String token(final HttpExchange ex) {
        String first = null;
        final List<String> headers = ex.getRequestHeaders().get("Cookie");
        for (String header : headers != null ? headers : List.<String>of()) {
            for (String cookie : header.split(";")) {
                cookie = cookie.trim();
                if (cookie.startsWith("token=")) {
                    final String token = cookie.substring("token=".length());
                    if (data.session(token) != null) {
                        return token;
                    }
                    first = first != null ? first : token;
                }
            }
        }
        return first;
    }

    private static Map<String, String> params(final String raw) {
        final Map<String, String> result = new HashMap<>();
        for (String pair : raw != null ? raw.split("&") : new String[0]) {
            final int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                result.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return result;
    }

    private static String decode(final String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Reply json(final int code, final JSONObject json) {
        return new Reply(code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(final int code, final String description, final Object details) {
        try {
            return json(code, new JSONObject().put("error",
                    new JSONObject().put("description", description).put("details", details)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stands in for speech: an 8 kHz 8-bit mono WAV with one short beep per character (pitch from
     * the character and the language, silence for spaces), so its length follows the text.
     */
    static byte[] tones(final String text, final String lang) {
        final int rate = 8000;
        final int perChar = rate / 12;
        final String s = text.length() > 80 ? text.substring(0, 80) : text;
        final int base = 220 + Math.floorMod(lang.hashCode(), 8) * 40;
        final byte[] pcm = new byte[s.length() * perChar];
        for (int i = 0; i < pcm.length; i++) {
            final char c = s.charAt(i / perChar);
            final boolean quiet = Character.isWhitespace(c) || i % perChar > perChar * 4 / 5;
            final double freq = base + Math.floorMod(c, 32) * 25;
            pcm[i] = (byte) (quiet ? 128 : 128 + (int) (60 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        final ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return wav.array();
    }
}
