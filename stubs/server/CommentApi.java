package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The product comments' endpoints (seed comment.json): a comment by id, and its praise, once per
 * signed-in user (the answer is the new count).
 */
final class CommentApi {
    private static final Set<String> praised = new HashSet<>();

    static JsonElement answer(String path, JsonObject in, String token) {
        JsonObject comment = StubServer.data.getAsJsonObject("comments").getAsJsonObject(StubServer.text(in, "id"));
        if (comment == null) {
            throw new StubServer.Failure(1, "评价不存在");
        }
        if (path.equals("/products/comment/praise/v1")) {
            JsonObject user = StubServer.user(token, true);
            if (!praised.add(user.get("userId").getAsString() + "/" + comment.get("id").getAsString())) {
                throw new StubServer.Failure(1, "您已经点过赞了~");
            }
            comment.addProperty("praiseCount", comment.get("praiseCount").getAsInt() + 1);
            return comment.get("praiseCount");
        }
        return comment;
    }
}
