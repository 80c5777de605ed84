package com.mellato.yuhuang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.network.LiveService;
import com.mellato.yuhuang.utils.DataUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.Backend;

/**
 * What the tests share: a backend of their own, waiting for answers, a logged-in user.
 */
public class TestSupport {

    /**
     * Starts a backend on a free port and points the app's base_url setting at it.
     */
    public static Backend startBackend() throws IOException {
        Backend backend = Backend.start(0);
        System.setProperty("base.url", backend.url());
        com.example.weixinlib.constant.Constant.WECHAT_API = backend.url();
        return backend;
    }

    /**
     * Runs the main looper until the condition holds; requests answer from other threads.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs this number in through the backend's code login and stores the login data as the app does.
     */
    public static LoginBean.DataBean login(String mobile) {
        LiveService api = Http.getInstance(RuntimeEnvironment.getApplication());
        String code = api.sendCode(mobile).blockingFirst().getData();
        LoginBean.DataBean data = api.login(2, mobile, code, "", "").blockingFirst().getData();
        DataUtils.saveLoginDatas(data);
        return data;
    }
}
