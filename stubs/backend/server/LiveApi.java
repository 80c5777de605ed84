package server;

/**
 * Replacement backend: the Live endpoints.
 */
class LiveApi {

    static void register(Backend backend) {
    }
}
