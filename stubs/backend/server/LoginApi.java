package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Replacement backend: verification codes, login and the agreement pages.
 */
class LoginApi {
    static final long CODE_LIFE_MILLIS = 5 * 60 * 1000;
    static final int STATUS_BIND_MOBILE = 405;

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
            if (request.getInt("type") == 3) {
                return weChatLogin(backend, request.get("account"), request.get("code"));
            }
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
            return loginAnswer(backend, userOf(backend, mobile, request.get("invitation_code")));
        });
        backend.route("h5/agreement", request -> new Backend.Page(backend.data.getAsJsonObject("pages").get("agreement").getAsString()));
        backend.route("h5/privacy", request -> new Backend.Page(backend.data.getAsJsonObject("pages").get("privacy").getAsString()));
    }

    /**
     * The user of this phone number, created on its first login.
     */
    static JsonObject userOf(Backend backend, String mobile, String invitationCode) {
        JsonObject user = backend.users.values().stream()
                .filter(u -> u.has("mobile") && mobile.equals(u.get("mobile").getAsString()))
                .findFirst().orElse(null);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("nickname", "用户" + mobile.substring(7));
            backend.addUser(user);
            user.addProperty("im_account", "im_" + user.get("user_id").getAsInt());
            user.addProperty("invitation_code", invitationCode);
        }
        return user;
    }

    /**
     * Type 3: the WeChat account of this openid and unionid logs in as the user of its bound phone;
     * one with no phone bound gets STATUS_BIND_MOBILE.
     */
    static JsonObject weChatLogin(Backend backend, String openid, String unionid) {
        JsonObject account = WeChatApi.account(backend, openid);
        if (account == null || !account.get("unionid").getAsString().equals(unionid)) {
            return Backend.fail(400, "微信账号无效");
        }
        if (!account.has("mobile")) {
            return Backend.fail(STATUS_BIND_MOBILE, "请先绑定手机号");
        }
        return loginAnswer(backend, userOf(backend, account.get("mobile").getAsString(), ""));
    }

    static JsonObject loginAnswer(Backend backend, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", backend.newToken(user));
        data.addProperty("user_sig", UUID.randomUUID().toString());
        data.add("userinfo", user);
        return Backend.ok(data);
    }
}
