// Replacement for the app's backend server (not to be had): the API that Http and LiveService
// call, on the JDK's HTTP server, its state in memory, seeded from stubs/backend/data.json.
// Answers are {"status", "msg", "data"}; a request without a valid token where one is needed gets
// HTTP 401.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Backend {
    public static final String DATA_FILE = "stubs/backend/data.json";
    final Gson gson = new Gson();
    /**
     * The seed data; areas read their lists from it and keep their changes in it.
     */
    final JsonObject data;
    /**
     * Users by id, seeded from data "users" and added by login.
     */
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    private int lastUserId = 1000;
    /**
     * Each user's cart lines ({goods_id, sku_id, num}) and followed live program ids.
     */
    final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /**
     * Added to the clock, so a test can let codes and other deadlines pass.
     */
    public long clockOffset = 0;
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer server;

    interface Api {
        Object handle(Request request) throws Exception;
    }

    static class Request {
        final Map<String, String> params;
        /**
         * The token's user, or null.
         */
        final JsonObject user;

        Request(Map<String, String> params, JsonObject user) {
            this.params = params;
            this.user = user;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        JsonObject user() throws Unauthorized {
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }
    }

    static class Unauthorized extends Exception {
    }

    /**
     * An HTML page rather than JSON.
     */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    public Backend(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            int id = user.getAsJsonObject().get("user_id").getAsInt();
            users.put(id, user.getAsJsonObject());
            lastUserId = Math.max(lastUserId, id);
        }
        route("api/config", request -> ok(data.get("config")));
        LoginApi.register(this);
        WeChatApi.register(this);
        MineApi.register(this);
        ServiceApi.register(this);
        HomeApi.register(this);
        LiveApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    static JsonObject ok(Object data) {
        return answer(200, "请求成功", data);
    }

    static JsonObject fail(int status, String msg) {
        return answer(status, msg, null);
    }

    static JsonObject answer(int status, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return answer;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * Logs a user in: a new token for them.
     */
    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("user_id").getAsInt());
        return token;
    }

    JsonObject addUser(JsonObject user) {
        int id = ++lastUserId;
        user.addProperty("user_id", id);
        users.put(id, user);
        return user;
    }

    JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Integer userId = tokens.get(exchange.getRequestHeaders().getFirst("token"));
        Api api = routes.get(path);
        int code = 200;
        Object answer;
        try {
            answer = api == null ? fail(404, "no such api: " + path) : api.handle(new Request(params, userId == null ? null : users.get(userId)));
        } catch (Unauthorized e) {
            code = 401;
            answer = fail(401, "登录已失效，请重新登录");
        } catch (Exception e) {
            answer = fail(500, String.valueOf(e));
        }
        boolean page = answer instanceof Page;
        byte[] body = (page ? ((Page) answer).html : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + backend.url());
    }
}
