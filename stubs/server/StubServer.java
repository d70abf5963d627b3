package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend: an HTTP server on loopback (any free port) that answers the app's
 * API in its {code,msg,userMsg,data} envelope. Its state lives in memory, seeded from
 * stubs/server/data.json and the modules' seed files beside it (each module's endpoints are in its own
 * class here, reached from answer()). The session's user comes from the Authorization header: an unknown token
 * must log in again (1000), an account under review must verify (1003), a pending notice comes once
 * as a dialog (1004); a missing or wrong field gets code 1.
 */
public final class StubServer {

    private static final Gson GSON = new Gson();
    private static final Set<String> LOGIN_NEEDED = Set.of("/imservice/api/entrance/upload/v1");
    private static final Map<String, Integer> entrances = new ConcurrentHashMap<>();
    static JsonObject data;
    private static String url;

    /** Starts the server once and points the app's API host setting (env.ApiHost) at it; returns its URL. */
    public static synchronized String start() throws IOException {
        if (url == null) {
            data = new JsonObject();
            File[] seeds = new File("stubs/server").listFiles((dir, name) -> name.endsWith(".json"));
            for (File file : seeds) { // data.json and one seed file a module: their keys together
                try (Reader seed = new FileReader(file, UTF_8)) {
                    GSON.fromJson(seed, JsonObject.class).entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
                }
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty(env.ApiHost.SETTING, url);
        }
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/download-app/download")) {
            download(exchange);
            return;
        }
        JsonObject answer;
        try {
            JsonElement payload = answer(path, exchange);
            if (payload == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            answer = envelope(0, "", payload);
        } catch (Failure failure) {
            answer = failure.answer;
        }
        byte[] out = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The answer's data, null for a path the API does not have. */
    private static synchronized JsonElement answer(String path, HttpExchange exchange) throws IOException {
        JsonObject in = fields(exchange);
        JsonObject user = user(exchange.getRequestHeaders().getFirst("Authorization"), LOGIN_NEEDED.contains(path));
        switch (path) {
            case "/sc/products/isConfigTemplate/v1": // does the product page open as the web template?
                return new JsonPrimitive(data.getAsJsonArray("templatePpids").contains(new JsonPrimitive(number(in, "ppid"))));
            case "/imservice/api/entrance/upload/v1": { // where the user came into the chat from
                JsonObject entrance = new JsonObject();
                entrance.add("userId", user.get("userId"));
                entrance.addProperty("fromType", text(in, "fromType"));
                entrance.addProperty("fromId", text(in, "fromId"));
                entrance.addProperty("platform", exchange.getRequestHeaders().getFirst("Platform"));
                entrance.addProperty("city", exchange.getRequestHeaders().getFirst("City"));
                entrance.addProperty("times", entrances.merge(entrance.toString(), 1, Integer::sum));
                return entrance;
            }
            case "/products/comment/detail/v1":
            case "/products/comment/praise/v1":
                return CommentApi.answer(path, in, exchange.getRequestHeaders().getFirst("Authorization"));
            case "/order/api/staff/reward/list/v1": // a staff member's reward history
                return OrderApi.staffRewards(in);
            case FinanceApi.SEND_CODE: // an SMS code to the user's mobile before setting the pay password
            case FinanceApi.UPDATE: // a new pay password
                return FinanceApi.answer(path, in, user);
            case MsgCenterApi.UPDATE: // a message channel's do-not-disturb
                return MsgCenterApi.answer(in, user);
            case TopicApi.SHOP_LOCATION: // where a store is
                return TopicApi.shopLocation(in);
            case "/user/login/v1":
            case "/user/coupon/list/v1":
            case "/user/coupon/memberExchange/v1":
            case "/user/coupon/recommend/v1":
            case "/user/coupon/exchange/v1":
            case "/user/coupon/receive/v1":
            case "/user/coupon/exchangeCode/v1":
            case "/user/coupon/serviceCode/v1":
            case "/user/coupon/unionCoupon/v1":
                return UserApi.answer(path, in, exchange.getRequestHeaders().getFirst("Authorization"));
            default:
                JsonElement im = ImApi.answer(path, in, exchange);
                return im != null ? im : CartApi.answer(path, in);
        }
    }

    static JsonObject user(String token, boolean loginNeeded) {
        if (token == null || token.isEmpty()) {
            if (loginNeeded) {
                throw new Failure(1000, "请先登录");
            }
            return null;
        }
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(token);
        if (user == null) {
            throw new Failure(1000, "登录已失效，请重新登录");
        }
        if (user.has("safeVerify")) {
            throw new Failure(1003, "需要账号验证");
        }
        JsonElement dialog = user.remove("dialog");
        if (dialog != null) {
            Failure notice = new Failure(1004, "");
            notice.answer.add("dialog", dialog);
            throw notice;
        }
        return user;
    }

    /** The query's fields and the body's (a JSON object). */
    private static JsonObject fields(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        JsonObject fields = body.startsWith("{") ? GSON.fromJson(body, JsonObject.class) : new JsonObject();
        if (body.startsWith("[")) {
            fields.add("body", GSON.fromJson(body, JsonElement.class)); // a list sent as the body
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] field = pair.split("=", 2);
            fields.addProperty(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
        }
        return fields;
    }

    static String text(JsonObject in, String name) {
        JsonElement value = in.get(name);
        if (value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty()) {
            throw new Failure(1, name + " 不能为空");
        }
        return value.getAsString();
    }

    static long number(JsonObject in, String name) {
        try {
            return Long.parseLong(text(in, name));
        } catch (NumberFormatException e) {
            throw new Failure(1, name + " 不正确");
        }
    }

    /** The app's install package: the seeded number of bytes, with their length. */
    private static void download(HttpExchange exchange) throws IOException {
        int size = data.getAsJsonObject("appPackage").get("size").getAsInt();
        exchange.sendResponseHeaders(200, size);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(new byte[size]);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("userMsg", msg);
        envelope.add("data", payload);
        return envelope;
    }

    /** An answer other than success: its envelope carries the code and the message for the user. */
    static final class Failure extends RuntimeException {
        final JsonObject answer;

        Failure(int code, String msg) {
            super(msg);
            answer = envelope(code, msg, JsonNull.INSTANCE);
        }
    }
}
