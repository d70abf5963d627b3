package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM endpoints of the backend stand-in: consulted products and orders, the chat's welcome
 * config (refused while the user is chatting), the chatting flag, click records, AI answer
 * evaluations and the staff chat's message ids (seeded from im.json).
 */
public final class ImApi {
    /** Clicks per message scene. */
    public static final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    /** The AI answer evaluations received: {resolvedId, status, groupId}. */
    public static final List<JsonObject> evaluations = new CopyOnWriteArrayList<>();

    static JsonElement answer(String path, JsonObject in, HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        switch (path) {
            case "/web/api/im/getProductInfo/v2": { // the products of these ppids (comma separated)
                List<String> ppids = List.of(StubServer.text(in, "ppids").split(","));
                JsonArray found = new JsonArray();
                for (JsonElement p : StubServer.data.getAsJsonArray("imProducts")) {
                    if (ppids.contains(p.getAsJsonObject().get("uqId").getAsString())) found.add(p);
                }
                return found;
            }
            case "/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2": { // the user's orders of these ids and type
                JsonObject user = StubServer.user(token, true);
                JsonArray found = new JsonArray();
                for (JsonElement q : in.has("body") ? in.getAsJsonArray("body") : new JsonArray()) {
                    List<String> ids = List.of(StubServer.text(q.getAsJsonObject(), "ids").split(","));
                    String type = StubServer.text(q.getAsJsonObject(), "type");
                    for (JsonElement o : StubServer.data.getAsJsonArray("imOrders")) {
                        JsonObject order = o.getAsJsonObject();
                        if (order.get("userId").equals(user.get("userId")) && ids.contains(order.get("id").getAsString())
                                && type.equals(order.getAsJsonObject("orderName").get("type").getAsString())) {
                            found.add(order);
                        }
                    }
                }
                JsonObject list = new JsonObject();
                list.add("list", found);
                return list;
            }
            case "/imservice/api/imHomeConfig/getClientConfig/v1":
            case "/imservice/api/imHomeConfig/getClientConfig/v4": { // the welcome config (v4: the route's own, if any)
                JsonObject user = StubServer.user(token, false);
                if (user != null && user.has("chatting")) {
                    throw new StubServer.Failure(1, "正在咨询客服");
                }
                JsonObject routes = StubServer.data.getAsJsonObject("imWelcomeRoutes");
                String route = in.has("route") ? in.get("route").getAsString() : "";
                return path.endsWith("v4") && routes.has(route) ? routes.get(route) : StubServer.data.get("imWelcome");
            }
            case "/imservice/api/imSession/chatting/v1": { // a consultation starts (true) or the user ends it (false)
                JsonObject user = StubServer.user(token, true);
                if (Boolean.parseBoolean(StubServer.text(in, "chatting"))) {
                    user.addProperty("chatting", true);
                } else {
                    user.remove("chatting");
                }
                return new JsonPrimitive(user.has("chatting"));
            }
            case "/imservice/api/imHomeConfig/saveClickRecord/v1": {
                String scene = StubServer.text(in, "messageScene");
                return new JsonPrimitive(clicks.merge(scene, 1, Integer::sum));
            }
            case "/imservice/api/imAutoReplyConfig/evaluateAutoConfig/v1": {
                JsonObject evaluation = new JsonObject();
                evaluation.addProperty("resolvedId", StubServer.text(in, "resolvedId"));
                evaluation.addProperty("status", StubServer.number(in, "status"));
                evaluation.addProperty("groupId", StubServer.number(in, "groupId"));
                evaluations.add(evaluation);
                return evaluation;
            }
            case "/imservice/api/staffMessage/recalled/v1": {
                StubServer.user(token, true);
                JsonObject ids = new JsonObject();
                ids.add("msgUUIDs", staffMessages("recalled"));
                return ids;
            }
            case "/imservice/api/staffMessage/unread/v1":
            case "/imservice/api/staffMessage/received/v1": {
                StubServer.user(token, !path.contains("received"));
                JsonObject ids = new JsonObject();
                ids.add("msgUUID", staffMessages(path.contains("unread") ? "unread" : "received"));
                JsonArray list = new JsonArray();
                list.add(ids);
                return list;
            }
            default:
                return null;
        }
    }

    private static JsonElement staffMessages(String kind) {
        return StubServer.data.getAsJsonObject("imStaffMessages").get(kind);
    }
}
