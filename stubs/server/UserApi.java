package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The user module's endpoints: login (an account from user.json gets its session token and cookie).
 */
final class UserApi {

    static JsonElement answer(String path, JsonObject in, String token) {
        switch (path) {
            case "/user/login/v1":
                return login(StubServer.text(in, "mobile"), StubServer.text(in, "password"));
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
                return session;
            }
        }
        throw new StubServer.Failure(1, "手机号或密码错误");
    }
}
