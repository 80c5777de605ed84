package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement backend: the customer-service accounts and the service center.
 */
class ServiceApi {

    static void register(Backend backend) {
        backend.route("api/service/one", request -> account(backend, request.user(), "one"));
        backend.route("api/service/home", request -> account(backend, request.user(), "home"));
        backend.route("api/service/labels", request -> Backend.ok(backend.data.getAsJsonObject("service_center").get("labels")));
        backend.route("api/service/hotIssues", request -> {
            JsonObject center = backend.data.getAsJsonObject("service_center");
            JsonArray issues = center.getAsJsonArray("hot_issues");
            int size = center.get("page_size").getAsInt();
            int page = request.getInt("page");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, issues.size()); i++) {
                list.add(issues.get(i));
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("totalPages", (issues.size() + size - 1) / size);
            JsonObject data = new JsonObject();
            data.add("page", pager);
            data.add("list", list);
            return Backend.ok(data);
        });
    }

    /**
     * A service account of this kind ("one": the user's own adviser, "home": the home page's and
     * live room's), the seeded accounts of that kind taken in turn by user id.
     */
    static JsonObject account(Backend backend, JsonObject user, String kind) {
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonElement account : backend.list("service_accounts")) {
            if (kind.equals(account.getAsJsonObject().get("kind").getAsString())) {
                accounts.add(account.getAsJsonObject());
            }
        }
        return Backend.ok(accounts.get(user.get("user_id").getAsInt() % accounts.size()));
    }
}
