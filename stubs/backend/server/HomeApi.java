package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Replacement backend: the Home endpoints, from data "home" (goods listed by category id).
 */
class HomeApi {

    static void register(Backend backend) {
        JsonObject home = backend.data.getAsJsonObject("home");
        backend.route("api/home/data", request -> {
            JsonObject data = home.getAsJsonObject("data");
            JsonObject counts = new JsonObject();
            counts.addProperty("authenNum_total", data.getAsJsonArray("authentication").size());
            counts.addProperty("authenNum_user", backend.users.size());
            data.add("authenNum_jj", counts);
            return Backend.ok(data);
        });
        backend.route("api/live/hotList", request -> page(home.getAsJsonArray("live_programs"), request.getInt("page"), "live_program_list", "page"));
        backend.route("api/goods/list", request -> page(home.getAsJsonObject("goods").getAsJsonArray(request.get("goods_category_id")),
                request.getInt("page"), "goods_list", "pager"));
        backend.route("api/message/number", request -> {
            int userId = request.user().get("user_id").getAsInt();
            int count = 0;
            for (JsonElement message : home.getAsJsonArray("messages")) {
                int to = message.getAsJsonObject().get("user_id").getAsInt();
                // 0: to every user
                if (to == 0 || to == userId) {
                    count++;
                }
            }
            return Backend.ok(count);
        });
        backend.route("api/live/assist", request -> {
            // a like counts for every program of the anchor
            for (JsonElement program : home.getAsJsonArray("live_programs")) {
                JsonObject p = program.getAsJsonObject();
                if (p.get("anchor_id").getAsString().equals(request.get("anchor_id"))) {
                    p.addProperty("assist_num", p.get("assist_num").getAsInt() + 1);
                }
            }
            return Backend.ok(null);
        });
        backend.route("api/cart/add", request -> {
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", request.getInt("goods_id"));
            line.addProperty("sku_id", request.get("sku_id"));
            line.addProperty("num", request.getInt("num"));
            backend.carts.computeIfAbsent(request.user().get("user_id").getAsInt(), id -> new ArrayList<>()).add(line);
            return Backend.answer(200, "已加入购物车", null);
        });
    }

    /**
     * Page `page` (from 1, four a page) of the list, and the page count under pageKey.
     */
    static JsonObject page(JsonArray all, int page, String listKey, String pageKey) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 4; i < Math.min(all.size(), page * 4); i++) {
            list.add(all.get(i));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("totalPages", (all.size() + 3) / 4);
        JsonObject data = new JsonObject();
        data.add(listKey, list);
        data.add(pageKey, pages);
        return Backend.ok(data);
    }
}
