package server;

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
