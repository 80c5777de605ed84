package server;

/**
 * Replacement backend: the Home endpoints.
 */
class HomeApi {

    static void register(Backend backend) {
    }
}
