package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.StubServer.data;
import static server.StubServer.text;

/**
 * The pay password of the signed-in user (seeded in finance.json, "payAccounts" by user id): an SMS
 * code sent to the account's mobile, then a new password allowed by that code or by the old password.
 */
public final class FinanceApi {
    static final String SEND_CODE = "/finance/payPassword/sendCode/v1";
    static final String UPDATE = "/finance/payPassword/update/v1";

    /** The last code sent to each mobile, until it is used. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** What the phone with this mobile received last (the stand-in's SMS inbox); null if nothing. */
    public static String sentCode(String mobile) {
        return codes.get(mobile);
    }

    static JsonElement answer(String path, JsonObject in, JsonObject user) {
        if (user == null) {
            throw new StubServer.Failure(1000, "请先登录");
        }
        JsonObject account = data.getAsJsonObject("payAccounts").getAsJsonObject(user.get("userId").getAsString());
        if (account == null) {
            throw new StubServer.Failure(1, "请先绑定手机号");
        }
        String mobile = account.get("mobile").getAsString();
        if (path.equals(SEND_CODE)) {
            codes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
            return new JsonPrimitive(60); // seconds before another code may be asked for
        }
        String newPwd = text(in, "newPwd");
        if (newPwd.trim().length() < 6) {
            throw new StubServer.Failure(1, "新密码长度至少6位");
        }
        String code = in.has("code") ? in.get("code").getAsString() : "";
        String oldPwd = in.has("oldPwd") ? in.get("oldPwd").getAsString() : "";
        if (!code.isEmpty()) {
            if (!code.equals(codes.get(mobile))) {
                throw new StubServer.Failure(1, "验证码不正确");
            }
            codes.remove(mobile);
        } else if (oldPwd.isEmpty()) {
            throw new StubServer.Failure(1, "请输入验证码");
        } else if (!oldPwd.equals(account.get("payPassword").getAsString())) {
            throw new StubServer.Failure(1, "原支付密码不正确");
        }
        account.addProperty("payPassword", newPwd);
        return new JsonPrimitive("支付密码设置成功");
    }
}
