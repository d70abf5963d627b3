package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.StubServer.number;
import static server.StubServer.text;

/** The signed-in user's do-not-disturb setting of each message channel (itemType). */
public final class MsgCenterApi {
    static final String UPDATE = "/msgcenter/noDisturb/update/v1";

    /** "userId/itemType" to the setting last sent. */
    private static final Map<String, Boolean> settings = new ConcurrentHashMap<>();

    /** The setting user userId last sent for the channel; null if none. */
    public static Boolean noDisturb(long userId, int itemType) {
        return settings.get(userId + "/" + itemType);
    }

    static JsonElement answer(JsonObject in, JsonObject user) {
        if (user == null) {
            throw new StubServer.Failure(1000, "请先登录");
        }
        long itemType = number(in, "itemType");
        boolean on = Boolean.parseBoolean(text(in, "noDisturb"));
        settings.put(user.get("userId").getAsLong() + "/" + itemType, on);
        return new JsonPrimitive(on ? "已开启消息免打扰" : "已关闭消息免打扰");
    }
}
