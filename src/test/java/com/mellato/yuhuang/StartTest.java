/*
 * Tests the landing activity with and without stored login data, the end of a session when the
 * backend refuses the stored token, and how RxUtil.exceptionTransformer maps errors. Each test
 * gets its own local Backend, started in setUp and stopped in tearDown. TestSupport.login stores
 * login data before the screen under test starts, so TranActivity chooses between the landing view
 * and home. The error mapping test calls RxUtil alone and needs neither the backend nor an
 * activity.
 */
package com.mellato.yuhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.helper.ResponseThrowable;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.home.activity.HomeActivity;
import com.mellato.yuhuang.mvp.login.activity.CodeActivity;
import com.mellato.yuhuang.mvp.login.activity.LoginActivity;
import com.mellato.yuhuang.mvp.login.activity.TranActivity;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit2.HttpException;
import retrofit2.Response;

import server.Backend;

/**
 * The start, the session end, and RxUtil's error handling.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void withoutLoginDataTheLandingScreenLeadsToLogin() {
        ActivityController<TranActivity> controller = Robolectric.buildActivity(TranActivity.class).setup();
        TranActivity activity = controller.get();
        // With no login data the landing view becomes visible, once the config has loaded from the
        // backend.
        TestSupport.until(() -> activity.findViewById(R.id.ll_landing).getVisibility() == View.VISIBLE);
        assertEquals("傻瓜,骗子", Constants.config.getString("badWord"));

        activity.findViewById(R.id.btn_go_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withLoginDataTheHomeScreenOpens() {
        TestSupport.login("13800000001");
        // With login data the start screen closes and goes straight to home, never showing the
        // landing view.
        TranActivity activity = Robolectric.buildActivity(TranActivity.class).setup().get();
        TestSupport.until(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_landing).getVisibility());
    }

    @Test
    public void aRefusedTokenEndsTheSession() {
        TestSupport.login("13800000002");
        // Overwrites the stored token with one the backend refuses.
        Hawk.put("LOGIN_DATA", new Gson().fromJson("{\"token\":\"stale\"}", LoginBean.DataBean.class));
        // Some activity must be in front to finish and to start login from.
        Activity front = Robolectric.buildActivity(CodeActivity.class).setup().get();

        // Blocks until the refused request ends, so the session end has begun before the wait.
        Http.getInstance(front).getUserInfo().test().awaitTerminalEvent();
        TestSupport.until(front::isFinishing);

        // The session end clears the stored login data and sends the front screen to login.
        assertNull(DataUtils.getLoginDatas());
        assertEquals(LoginActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rxUtilTurnsEveryFailureIntoAResponseThrowable() {
        // Connection failures map to 1002, parse failures to 1001, HTTP errors to their status,
        // here 500, and anything else to 1000.
        assertFailure(new IOException("refused"), 1002, "连接失败");
        assertFailure(new JsonParseException("bad"), 1001, "解析错误");
        assertFailure(new HttpException(Response.error(500, ResponseBody.create(null, ""))), 500, "网络错误");
        assertFailure(new IllegalStateException(), 1000, "未知错误");
    }

    private void assertFailure(Throwable failure, int code, String message) {
        // Runs the failure through the transformer and takes the first error the test observer
        // saw, which must be a ResponseThrowable.
        ResponseThrowable error = (ResponseThrowable) Observable.error(failure).compose(RxUtil.exceptionTransformer()).test().errors().get(0);
        assertEquals(code, error.code);
        assertEquals(message, error.getMessage());
    }
}
