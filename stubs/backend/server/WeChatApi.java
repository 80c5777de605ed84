package server;

/**
 * Replacement backend: the WeChat endpoints.
 */
class WeChatApi {

    static void register(Backend backend) {
    }
}
