package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static server.StubServer.data;
import static server.StubServer.number;

/** Stores (seeded in topic.json, "shops" by store id, each of a tenant "xtenant"). */
final class TopicApi {
    static final String SHOP_LOCATION = "/topic/shop/location/v1";

    /** The store's location; null data for a store not found (or of another tenant than the one asked). */
    static JsonElement shopLocation(JsonObject in) {
        JsonObject shop = data.getAsJsonObject("shops").getAsJsonObject(String.valueOf(number(in, "storeId")));
        boolean otherTenant = shop != null && in.has("xtenant") && !in.get("xtenant").getAsString().equals(shop.get("xtenant").getAsString());
        return shop == null || otherTenant ? JsonNull.INSTANCE : shop;
    }
}
