/*
 * Stand-in for the app's REST API (com.callanor.api.ApiInterface) and for the Google web APIs it
 * calls (place autocomplete and details, directions). It is written from the app's own callers and
 * is not rebuilt from any real server code: one in-process HTTP server on a loopback port, state in
 * memory, seeded from server-data.json beside it.
 *
 *   StubServer server = StubServer.start();
 *   AppConfig.API_URL = server.apiUrl();          // http://127.0.0.1:<port>/api/v3/
 *   AppConfig.GOOGLE_API_URL = server.googleApiUrl(); // http://127.0.0.1:<port>/maps/api/
 *   ...  server.lastOtp("someone@example.com") ...  server.stop();
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class StubServer {

    static final String API = "api/v3/", GOOGLE = "maps/api/", LOOPBACK = "127.0.0.1";
    static final Gson GSON = new Gson();

    /** Answers one request; the reply is already JSON text written through the app's classes. */
    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    record Reply(int code, String contentType, byte[] body) {
        static Reply json(int code, String json) {
            return new Reply(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final State state;
    final Sites sites;

    private StubServer(State state) throws IOException {
        this.state = state;
        sites = new Sites(this);
        new Accounts(this);
        new Charging(this);
        new Wallet(this);
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server seeded from server-data.json on a free loopback port. */
    public static StubServer start() throws IOException {
        return start(data -> { });
    }

    /** The same, with the seed data changed first (e.g. another config) by the caller. */
    public static StubServer start(Consumer<JsonObject> edit) throws IOException {
        return new StubServer(State.load(edit));
    }

    public String url() {
        return "http://" + LOOPBACK + ":" + http.getAddress().getPort() + "/";
    }

    /** Same shape as the real AppConfig.API_URL. */
    public String apiUrl() {
        return url() + API;
    }

    public String googleApiUrl() {
        return url() + GOOGLE;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last one-time password the server made for this email or mobile number, or null. */
    public String lastOtp(String emailOrMobile) {
        synchronized (state) {
            return state.otps.get(emailOrMobile.toLowerCase());
        }
    }

    /** Ends every sign-in of the account with this email, as the operator may: its tokens answer 401 and a "Force To Logout" push goes out. */
    public void endSignIns(String email) {
        synchronized (state) {
            State.Account a = state.find(email, null, null);
            state.tokens.values().removeIf(uuid -> a != null && uuid.equals(a.uuid));
            state.pushes.add(Map.of("action", "Force To Logout"));
        }
    }

    /** What the server has received for its staff (contact-us mail, reports, receipts), oldest first. */
    public List<JsonObject> inbox() {
        synchronized (state) {
            return new ArrayList<>(state.inbox);
        }
    }

    /** The push messages (FCM data) the server has sent since the last call, oldest first, for delivery to the app. */
    public List<Map<String, String>> takePushes() {
        synchronized (state) {
            List<Map<String, String>> sent = new ArrayList<>(state.pushes);
            state.pushes.clear();
            return sent;
        }
    }

    /** Moves the server's clock on, so running sessions and reservations age without waiting. */
    public void advanceClock(long minutes) {
        synchronized (state) {
            state.clockOffset += minutes * 60_000L;
        }
    }

    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            Req req = new Req(ex, in.readAllBytes());
            Handler handler = routes.get(req.method + " " + req.path);
            synchronized (state) {
                if (handler == null) {
                    reply = Reply.json(404, "{\"status_code\":404,\"status_message\":\"Not Found\"}");
                } else if (req.needsToken() && !req.signedIn(state)) {
                    reply = Reply.json(401, "{\"status_code\":401,\"status_message\":\"Unauthorized Access\"}");
                } else {
                    reply = handler.handle(req);
                }
            }
            if (Boolean.getBoolean("stubs.server.log")) {
                System.out.println("stubs.server " + req.method + " " + req.path + " -> " + reply.code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, "{\"status_code\":500,\"status_message\":\"Server Failed\"}");
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: path below the API (or Google) root, query, body and the signed-in account. */
    static final class Req {
        final String method, path, contentType;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String token;
        State.Account user;

        Req(HttpExchange ex, byte[] body) {
            this.method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath().substring(1);
            this.path = p.startsWith(API) ? p.substring(API.length()) : p;
            this.body = body;
            this.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            this.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** The calls made through the app's Auth client; info/, auth/ and guest/ ones carry no token. */
        boolean needsToken() {
            return !(path.startsWith("info/") || path.startsWith("auth/") || path.startsWith("guest/")
                    || path.startsWith(GOOGLE) || path.equals("files"));
        }

        /** A known token, and when the call names a user, the token's own user. */
        boolean signedIn(State state) {
            user = token == null ? null : state.accounts.get(state.tokens.get(token));
            if (user == null) {
                return false;
            }
            String uuid = q("uuid");
            if (uuid.isEmpty() && json() != null && json().isJsonObject() && json().getAsJsonObject().has("uuid")) {
                JsonElement u = json().getAsJsonObject().get("uuid");
                uuid = u.isJsonNull() ? "" : u.getAsString();
            }
            return uuid.isEmpty() || uuid.equals(user.uuid);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        long qLong(String name) {
            String v = q(name);
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        }

        double qDouble(String name) {
            String v = q(name);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        private JsonElement json;

        JsonElement json() {
            if (json == null && body.length > 0 && contentType.contains("json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            }
            return json;
        }

        /** The body read with one of the app's request classes. */
        <T> T body(Class<T> type) {
            return GSON.fromJson(json() == null ? new JsonObject() : json(), type);
        }

        /** The bytes of the first file part of a multipart body. */
        byte[] filePart() {
            String b = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String s = new String(body, StandardCharsets.ISO_8859_1);
            int start = s.indexOf("\r\n\r\n", s.indexOf(b)) + 4;
            int end = s.indexOf("\r\n" + b, start);
            return s.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }
    }
}
