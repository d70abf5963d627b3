package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The cart's endpoints: the city of a point (the nearest seeded address's), the addresses near a point
 * (its city's, nearest first) and the region tree, from cart.json.
 */
final class CartApi {

    static JsonElement answer(String path, JsonObject in) {
        switch (path) {
            case "/web/api/map/gpsCity/v1": { // which city (county) is this point in?
                JsonObject near = byDistance(in).get(0);
                JsonObject area = new JsonObject();
                area.add("cityName", near.get("cityName"));
                area.add("countyId", near.get("cityId"));
                JsonObject city = new JsonObject();
                city.add("gpsArea", area);
                return city;
            }
            case "/web/api/map/nearby/v1": { // the addresses around a point, in its city
                List<JsonObject> near = byDistance(in);
                JsonArray list = new JsonArray();
                near.stream().filter(a -> a.get("cityName").equals(near.get(0).get("cityName"))).limit(20).forEach(list::add);
                JsonObject answer = new JsonObject();
                answer.add("cityName", near.get(0).get("cityName"));
                answer.add("addressVOList", list);
                return answer;
            }
            case "/web/api/area/tree/v1": { // the region tree under parentId (0: everything)
                long parent = StubServer.number(in, "parentId");
                JsonArray areas = StubServer.data.getAsJsonArray("areas");
                return parent == 0 ? areas : children(areas, parent);
            }
            default:
                return null;
        }
    }

    /** The seeded addresses, nearest to the request's lat/lng first. */
    private static List<JsonObject> byDistance(JsonObject in) {
        double lat = Double.parseDouble(StubServer.text(in, "lat"));
        double lng = Double.parseDouble(StubServer.text(in, "lng"));
        List<JsonObject> all = new ArrayList<>();
        StubServer.data.getAsJsonArray("mapAddresses").forEach(a -> all.add(a.getAsJsonObject()));
        all.sort(Comparator.comparingDouble(a -> Math.hypot(a.get("lat").getAsDouble() - lat,
                (a.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)))));
        return all;
    }

    private static JsonArray children(JsonArray areas, long id) {
        for (JsonElement area : areas) {
            JsonObject node = area.getAsJsonObject();
            if (node.get("id").getAsLong() == id) {
                return node.has("children") ? node.getAsJsonArray("children") : new JsonArray();
            }
            JsonArray found = node.has("children") ? children(node.getAsJsonArray("children"), id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
