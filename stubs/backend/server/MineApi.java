package server;

/**
 * Replacement backend: the user's own data for the mine tab.
 */
class MineApi {

    static void register(Backend backend) {
        backend.route("api/user/info", request -> Backend.ok(request.user()));
    }
}
