package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement backend: a stand-in for WeChat's open API (the two calls WeChatImpl makes) over the
 * data file's "wechat" accounts, and for the WeChat app, which hands out an auth code once its user
 * allows a login (wechat/authorize).
 */
class WeChatApi {

    static void register(Backend backend) {
        Map<String, JsonObject> codes = new HashMap<>();
        Map<String, JsonObject> tokens = new HashMap<>();
        backend.route("wechat/authorize", request -> {
            // a code for an unknown account is refused by the token call
            String code = UUID.randomUUID().toString();
            codes.put(code, account(backend, request.get("openid")));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            return answer;
        });
        backend.route("sns/oauth2/access_token", request -> {
            JsonObject account = codes.remove(request.get("code"));
            if (account == null) {
                return error(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, account);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.add("openid", account.get("openid"));
            answer.add("unionid", account.get("unionid"));
            return answer;
        });
        backend.route("sns/userinfo", request -> {
            JsonObject account = tokens.get(request.get("access_token"));
            if (account == null) {
                return error(40001, "invalid credential");
            }
            JsonObject answer = new JsonObject();
            answer.add("openid", account.get("openid"));
            answer.add("nickname", account.get("nickname"));
            return answer;
        });
    }

    static JsonObject account(Backend backend, String openid) {
        for (JsonElement account : backend.data.getAsJsonObject("wechat").getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("openid").getAsString().equals(openid)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }
}
