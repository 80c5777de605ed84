package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Replacement backend: verification codes, login and the agreement pages.
 */
class LoginApi {
    static final long CODE_LIFE_MILLIS = 5 * 60 * 1000;

    static void register(Backend backend) {
        Map<String, String> codes = new HashMap<>();
        Map<String, Long> expiries = new HashMap<>();
        Random random = new Random();
        backend.route("api/login/sendCode", request -> {
            String mobile = request.get("mobile");
            if (!mobile.matches("\\d{11}")) {
                return Backend.fail(400, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            expiries.put(mobile, backend.now() + CODE_LIFE_MILLIS);
            return Backend.ok(code);
        });
        backend.route("api/login/login", request -> {
            String mobile = request.get("account");
            if (request.getInt("type") != 2) {
                return Backend.fail(400, "不支持的登录方式");
            }
            String code = codes.get(mobile);
            if (code == null || !code.equals(request.get("code"))) {
                return Backend.fail(402, "验证码错误");
            }
            if (backend.now() > expiries.get(mobile)) {
                return Backend.fail(403, "验证码已过期");
            }
            codes.remove(mobile);
            JsonObject user = backend.users.values().stream()
                    .filter(u -> u.has("mobile") && mobile.equals(u.get("mobile").getAsString()))
                    .findFirst().orElse(null);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("nickname", "用户" + mobile.substring(7));
                backend.addUser(user);
                user.addProperty("im_account", "im_" + user.get("user_id").getAsInt());
                user.addProperty("invitation_code", request.get("invitation_code"));
            }
            return loginAnswer(backend, user);
        });
        backend.route("h5/agreement", request -> new Backend.Page(backend.data.getAsJsonObject("pages").get("agreement").getAsString()));
        backend.route("h5/privacy", request -> new Backend.Page(backend.data.getAsJsonObject("pages").get("privacy").getAsString()));
    }

    static JsonObject loginAnswer(Backend backend, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", backend.newToken(user));
        data.add("userinfo", user);
        return Backend.ok(data);
    }
}
