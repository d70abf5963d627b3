package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.FileReader

/** The user module's seed (user.json) put back into the backend stand-in's state. */
fun reseedUser() = FileReader("stubs/server/user.json").use { seed ->
    Gson().fromJson(seed, JsonObject::class.java).entrySet().forEach { StubServer.data.add(it.key, it.value) }
}

/** The backend's flag: the user of this token is in a consultation. */
fun chatting(token: String) = StubServer.data.getAsJsonObject("users").getAsJsonObject(token).has("chatting")

/** The user has no coupons of their own and none to buy with points. */
fun clearCoupons(userId: String) {
    // An empty array, not a removed key: the user still has a coupon list, but with no rows.
    StubServer.data.getAsJsonObject("userCoupons").add(userId, JsonArray())
    // This list is shared, so it is emptied for every user.
    StubServer.data.add("exchangeCoupons", JsonArray())
}
