package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * Replacement backend: the user's own data for the mine tab.
 */
class MineApi {

    static void register(Backend backend) {
        backend.route("api/user/info", request -> {
            JsonObject user = request.user();
            int id = user.get("user_id").getAsInt();
            // The seed's profile for this mobile (level, coupons, anchor flag), then the user record.
            JsonElement seed = user.has("mobile") ? mine(backend).getAsJsonObject("users").get(user.get("mobile").getAsString()) : null;
            JsonObject info = seed == null ? new JsonObject() : seed.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> field : user.entrySet()) {
                info.add(field.getKey(), field.getValue());
            }
            info.addProperty("cart_num", backend.carts.getOrDefault(id, Collections.emptyList()).size());
            info.addProperty("attention_num", backend.follows.getOrDefault(id, Collections.emptySet()).size());
            return Backend.ok(info);
        });
        backend.route("api/navigationPic", request -> Backend.ok(mine(backend).get("navigationPic_" + request.get("type"))));
        backend.route("api/user/unReg", request -> {
            Integer id = request.user().get("user_id").getAsInt();
            backend.users.remove(id);
            backend.tokens.values().removeIf(id::equals);
            backend.carts.remove(id);
            backend.follows.remove(id);
            return Backend.ok(null);
        });
    }

    static JsonObject mine(Backend backend) {
        return backend.data.getAsJsonObject("mine");
    }
}
