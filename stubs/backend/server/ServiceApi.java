package server;

/**
 * Replacement backend: the Service endpoints.
 */
class ServiceApi {

    static void register(Backend backend) {
    }
}
