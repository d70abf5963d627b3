package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The user module's endpoints: login (an account from user.json gets its session token and cookie),
 * and the signed-in user's coupons: own coupons with the type tabs, member coupons bought with
 * points, recommended coupons to receive, and the gift exchange / service / union code lists.
 */
final class UserApi {

    static JsonElement answer(String path, JsonObject in, String token) {
        if (path.equals("/user/login/v1")) {
            return login(StubServer.text(in, "mobile"), StubServer.text(in, "password"));
        }
        String userId = StubServer.user(token, true).get("userId").getAsString();
        JsonObject data = StubServer.data;
        switch (path) {
            case "/user/coupon/list/v1": {
                for (JsonElement coupon : attached(userId)) { // one the user has got shows as received
                    coupon.getAsJsonObject().addProperty("received", owns(userId, coupon.getAsJsonObject().get("id").getAsString()));
                }
                JsonObject answer = new JsonObject();
                answer.add("tabs", data.get("couponTabs"));
                answer.add("list", own(userId));
                return answer;
            }
            case "/user/coupon/memberExchange/v1": {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", true);
                answer.addProperty("point", points(userId));
                answer.add("exchangeCoupons", notOwned(userId, data.getAsJsonArray("exchangeCoupons")));
                return answer;
            }
            case "/user/coupon/recommend/v1": {
                JsonObject answer = data.getAsJsonObject("recommendCoupons").deepCopy();
                answer.add("list", notOwned(userId, answer.getAsJsonArray("list")));
                answer.add("bottomLinks", data.get("couponBottomLinks"));
                return answer;
            }
            case "/user/coupon/exchange/v1": {
                JsonObject coupon = find(data.getAsJsonArray("exchangeCoupons"), StubServer.text(in, "id"));
                int left = points(userId) - coupon.get("point").getAsInt();
                if (left < 0) {
                    throw new StubServer.Failure(1, "积分不足");
                }
                data.getAsJsonObject("memberPoints").addProperty(userId, left);
                own(userId).add(coupon.deepCopy());
                return new JsonPrimitive("兑换成功");
            }
            case "/user/coupon/receive/v1": {
                // a recommended coupon, or one attached to a coupon the user has
                JsonArray offered = data.getAsJsonObject("recommendCoupons").getAsJsonArray("list").deepCopy();
                offered.addAll(attached(userId));
                String id = StubServer.text(in, "id");
                if (owns(userId, id)) {
                    throw new StubServer.Failure(1, "已领取过该券");
                }
                JsonObject coupon = find(offered, id).deepCopy();
                if (!coupon.has("title")) {
                    coupon.add("title", coupon.get("name"));
                }
                own(userId).add(coupon);
                return new JsonPrimitive("领取成功");
            }
            case "/user/coupon/exchangeCode/v1":
                return codes(userId, "exchangeCodes", "exchangeCodeList");
            case "/user/coupon/serviceCode/v1":
                return codes(userId, "serviceCodes", "serviceCodeList");
            case "/user/coupon/unionCoupon/v1":
                return codes(userId, "unionCoupons", "unionGiftCouponList");
            default:
                return null;
        }
    }

    private static JsonObject login(String mobile, String password) {
        for (JsonElement item : StubServer.data.getAsJsonArray("accounts")) {
            JsonObject account = item.getAsJsonObject();
            if (account.get("mobile").getAsString().equals(mobile) && account.get("password").getAsString().equals(password)) {
                String token = account.get("token").getAsString();
                JsonObject session = new JsonObject();
                session.addProperty("token", token);
                session.addProperty("cookie", "SESSION=" + token + "; Path=/; HttpOnly");
                session.add("userId", StubServer.data.getAsJsonObject("users").getAsJsonObject(token).get("userId"));
                session.addProperty("userName", account.get("userName").getAsString());
                session.addProperty("userMobile", mobile);
                session.add("cityId", account.get("cityId"));
                session.add("cityName", account.get("cityName"));
                session.add("memberLevel", account.get("memberLevel"));
                if (account.has("stores")) { // a staff account: the stores the staff may pick
                    session.add("stores", account.get("stores"));
                }
                return session;
            }
        }
        throw new StubServer.Failure(1, "手机号或密码错误");
    }

    /** The user's own coupons (kept in the state, changed by exchange and receive). */
    private static JsonArray own(String userId) {
        JsonObject all = StubServer.data.getAsJsonObject("userCoupons");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    /** The coupons attached to the user's own coupons. */
    private static JsonArray attached(String userId) {
        JsonArray attached = new JsonArray();
        own(userId).forEach(c -> {
            JsonElement list = c.getAsJsonObject().get("integralCoupons");
            if (list != null) {
                attached.addAll(list.getAsJsonArray());
            }
        });
        return attached;
    }

    private static int points(String userId) {
        JsonElement points = StubServer.data.getAsJsonObject("memberPoints").get(userId);
        return points == null ? 0 : points.getAsInt();
    }

    private static boolean owns(String userId, String id) {
        return find(own(userId), id, false) != null;
    }

    /** The coupons of the list that the user has not got yet. */
    private static JsonArray notOwned(String userId, JsonArray coupons) {
        JsonArray left = new JsonArray();
        for (JsonElement coupon : coupons) {
            if (!owns(userId, coupon.getAsJsonObject().get("id").getAsString())) {
                left.add(coupon);
            }
        }
        return left;
    }

    private static JsonObject find(JsonArray coupons, String id) {
        return find(coupons, id, true);
    }

    private static JsonObject find(JsonArray coupons, String id, boolean needed) {
        for (JsonElement coupon : coupons) {
            if (coupon.getAsJsonObject().get("id").getAsString().equals(id)) {
                return coupon.getAsJsonObject();
            }
        }
        if (needed) {
            throw new StubServer.Failure(1, "优惠券不存在");
        }
        return null;
    }

    private static JsonObject codes(String userId, String seed, String name) {
        JsonElement list = StubServer.data.getAsJsonObject(seed).get(userId);
        JsonObject answer = new JsonObject();
        answer.add(name, list == null ? new JsonArray() : list);
        answer.add("bottomLink", StubServer.data.get("couponBottomLinks"));
        return answer;
    }
}
