package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Replacement backend: the live rooms (data "live": rooms, setting, messages). A room keeps in
 * "online" each joined viewer's heartbeat count.
 */
class LiveApi {

    static void register(Backend backend) {
        JsonObject live = backend.data.getAsJsonObject("live");
        backend.route("api/live/info", request -> {
            JsonObject user = request.user();
            JsonObject room = room(live, request.getInt("live_program_id"));
            if (room.has("password") && !room.get("password").getAsString().equals(request.get("password"))) {
                return Backend.fail(203, request.get("password").isEmpty() ? "请输入直播间密码" : "密码错误");
            }
            JsonObject info = room.deepCopy();
            info.remove("password");
            if (room.has("blocked") && room.getAsJsonArray("blocked").contains(user.get("mobile"))) {
                info.addProperty("rtmp_url", "");
            }
            info.addProperty("is_attention", followed(backend, user).contains(room.get("live_program_id").getAsInt()) ? 1 : 0);
            return Backend.ok(info);
        });
        backend.route("api/live/addRealWatch", request -> {
            JsonObject room = room(live, request.getInt("live_program_id"));
            room.addProperty("views_number", room.get("views_number").getAsInt() + 1);
            return Backend.ok(null);
        });
        backend.route("api/live/attention", request -> {
            Set<Integer> followed = followed(backend, request.user());
            int id = room(live, request.getInt("live_program_id")).get("live_program_id").getAsInt();
            if (followed.remove(id)) {
                return Backend.answer(200, "已取消关注", 1);
            }
            followed.add(id);
            return Backend.answer(200, "关注成功", 3);
        });
        backend.route("api/live/join", request -> {
            online(live, request).addProperty(request.user().get("user_id").getAsString(), 0);
            return Backend.ok(null);
        });
        backend.route("api/live/quit", request -> {
            online(live, request).remove(request.user().get("user_id").getAsString());
            return Backend.ok(null);
        });
        backend.route("api/live/isLive", request -> {
            JsonObject online = online(live, request);
            String user = request.user().get("user_id").getAsString();
            online.addProperty(user, online.has(user) ? online.get(user).getAsInt() + 1 : 1);
            return Backend.ok(null);
        });
        backend.route("api/live/setting", request -> Backend.ok(live.get("setting")));
        backend.route("api/live/tools", request -> {
            JsonObject tools = new JsonObject();
            tools.add("content", room(live, request.getInt("live_program_id")).get("tools"));
            return Backend.ok(tools);
        });
        backend.route("api/live/sendMsg", request -> {
            JsonObject message = new JsonObject();
            message.add("user_id", request.user().get("user_id"));
            message.addProperty("im_account", request.get("im_account"));
            message.addProperty("msg", request.get("msg"));
            live.getAsJsonArray("messages").add(message);
            return Backend.ok(null);
        });
    }

    static JsonObject room(JsonObject live, int id) {
        for (JsonElement room : live.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("live_program_id").getAsInt() == id) {
                return room.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no live room " + id);
    }

    static Set<Integer> followed(Backend backend, JsonObject user) {
        return backend.follows.computeIfAbsent(user.get("user_id").getAsInt(), id -> new HashSet<>());
    }

    static JsonObject online(JsonObject live, Backend.Request request) {
        JsonObject room = room(live, request.getInt("live_program_id"));
        if (!room.has("online")) {
            room.add("online", new JsonObject());
        }
        return room.getAsJsonObject("online");
    }
}
