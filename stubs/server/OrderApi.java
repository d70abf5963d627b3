package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The order module's endpoints: a staff member's reward history, seeded from order.json. */
final class OrderApi {
    private OrderApi() {
    }

    /** The staff's profile, how many members rewarded and the rewards (empty for a staff without any). */
    static JsonElement staffRewards(JsonObject in) {
        String staffId = String.valueOf(StubServer.number(in, "staffId"));
        JsonObject staff = StubServer.data.getAsJsonObject("staffRewards").getAsJsonObject(staffId);
        if (staff == null) {
            throw new StubServer.Failure(1, "没有找到该员工");
        }
        return staff;
    }
}
