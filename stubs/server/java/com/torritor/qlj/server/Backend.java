// Stand-in for the app's REST backend, which can't be had: a plain HTTP server on the JDK's
// com.sun.net.httpserver that serves the paths of com.app.net.ApiService (as written) from state
// kept in memory, seeded from seed.json. Start it with Backend.start(port), or from the command
// line: java com.torritor.qlj.server.Backend <port>. Each area of the app registers its paths in
// the constructor below.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    /** Answers one request with an object that is sent as JSON. */
    public interface Handler {
        Object handle(Request request);
    }

    /** Thrown by a handler to answer at once with the given body. */
    public static class Reply extends RuntimeException {
        final Object body;

        public Reply(Object body) {
            this.body = body;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    final JsonObject seed;
    public final Users users;
    public final Accounts accounts;
    public final Spaces spaces;
    public final Social social;
    public final Profile profile;
    public final Verification verification;
    public final Publishing publishing;
    public final MySpaces mySpaces;
    public final SpaceDetails spaceDetails;
    public final Home home;
    public final Orders orders;
    public final Circles circles;
    public final Stays stays;
    public final Stories stories;
    public final Notices notices;
    public final CircleFeeds circleFeeds;
    public final CircleTab circleTab;
    public final Landlord landlord;
    private HttpServer http;

    Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = new Users(seed.getAsJsonArray("users"));
        accounts = new Accounts(this);
        spaces = new Spaces(users, seed.getAsJsonArray("spaces"));
        social = new Social(this);
        profile = new Profile(this);
        verification = new Verification(this);
        publishing = new Publishing(this);
        mySpaces = new MySpaces(this);
        spaceDetails = new SpaceDetails(this);
        home = new Home(this);
        orders = new Orders(this);
        circles = new Circles(this);
        stays = new Stays(this);
        stories = new Stories(this);
        notices = new Notices(this);
        circleFeeds = new CircleFeeds(this);
        circleTab = new CircleTab(this);
        landlord = new Landlord(this);
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.http.createContext("/", backend::serve);
        backend.http.setExecutor(Executors.newSingleThreadExecutor());
        backend.http.start();
        log("listening on http://127.0.0.1:" + backend.port() + "/");
        return backend;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** Serves path (as ApiService writes it, without the leading slash) with handler, or answers it with 404 if handler is null; gives the handler it replaces. */
    public Handler route(String path, Handler handler) {
        return routes.put("/" + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/uploads/") && uploads.containsKey(path)) {
            body = uploads.get(path);
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else {
            Handler handler = routes.get(path);
            Object answer;
            if (handler == null) {
                status = 404;
                answer = fail(404, "no such path: " + path);
            } else {
                try {
                    answer = handler.handle(new Request(this, exchange));
                } catch (Reply reply) {
                    answer = reply.body;
                }
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            log(exchange.getRequestMethod() + " " + path + " -> " + (body.length > 300 ? new String(body, 0, 300, StandardCharsets.UTF_8) + "..." : new String(body, StandardCharsets.UTF_8)));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Keeps an uploaded file and gives the URL it is served back under. */
    String saveUpload(Request request, byte[] data, String extension) {
        String path = "/uploads/" + uploads.size() + "_" + System.nanoTime() + "." + extension;
        uploads.put(path, data);
        return request.baseUrl() + path.substring(1);
    }

    /** The envelope most endpoints answer in: rescode 0 with resdata. */
    static Map<String, Object> ok(Object resdata) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rescode", 0);
        answer.put("resmsg", "成功");
        answer.put("resdata", resdata);
        return answer;
    }

    /** An error in both envelopes, so beans of either kind read it. */
    static Map<String, Object> fail(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rescode", code);
        answer.put("resmsg", message);
        answer.put("code", String.valueOf(code));
        answer.put("msg", message);
        return answer;
    }

    /** The envelope of the write endpoints that answer with Msg. */
    static Map<String, Object> msg(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", message);
        return answer;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The user the request's token belongs to; else the request is answered with 2007. */
    Users.User requireUser(Request request) {
        Users.User user = users.byToken(request.get("token"));
        if (user == null) {
            throw new Reply(fail(2007, "登录已过期，请重新登录"));
        }
        return user;
    }

    /** Query and form parameters of one request. */
    public static class Request {
        private final Map<String, String> params = new HashMap<>();
        private final String host;

        Request(Backend backend, HttpExchange exchange) throws IOException {
            host = exchange.getRequestHeaders().getFirst("Host");
            parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The parameter's value, "" where it was not sent. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        String baseUrl() {
            return "http://" + host + "/";
        }
    }
}
