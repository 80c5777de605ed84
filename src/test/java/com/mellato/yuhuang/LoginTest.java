/*
 * Tests phone-code login and WeChat login under Robolectric against a local Backend, plus
 * WeChatImpl's share payload. The test class is itself WeChatImpl's listener: onSuccess and
 * onFailure each append a "code message" string to results, whose order one test checks. A WeChat
 * reply is simulated by reply, which puts a response into a Bundle, sends it through the SDK's
 * message channel to an entry activity and then builds that activity from the started intent.
 * installWeChat must run before any call that needs the SDK to see WeChat as installed, and auth
 * gets a login code from the backend for a given openid. The code screen can be entered directly
 * through codeScreen, which fetches a real code before building it.
 */
package com.mellato.yuhuang;

import static com.mellato.yuhuang.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.weixinlib.WeChatImpl;
import com.google.gson.JsonParser;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.mvp.home.activity.HomeActivity;
import com.mellato.yuhuang.mvp.login.activity.CodeActivity;
import com.mellato.yuhuang.mvp.login.activity.LoginActivity;
import com.mellato.yuhuang.mvp.login.activity.SecuritySettingActivity;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.wxapi.WXEntryActivity;
import com.mellato.yuhuang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** Login by phone code (issue 3) and through WeChat (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest implements WeChatImpl.OnResultListener {
    /**
     * Shared by every test; Robolectric gives each test its own application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener outcomes in arrival order, each as code, space, message.
     */
    private final List<String> results = new ArrayList<>();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aValidNumberGetsACodeAndTheCodeScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View hint = activity.findViewById(R.id.tv_error_hint);
        // A login tap with no number yet comes before the number checks.
        click(activity, R.id.btn_login);
        // A ten-digit number and one with a letter are both refused when a code is requested.
        for (String wrong : new String[]{"1381234567", "1381234567a"}) {
            type(activity, R.id.ev_account, wrong);
            click(activity, R.id.btn_sendCode);
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        // The hint follows the number as it is typed: shown for 12345678901, hidden for a valid
        // number.
        type(activity, R.id.ev_account, "12345678901");
        assertTrue(hint.isShown());
        type(activity, R.id.ev_account, "13812345678");
        assertFalse(hint.isShown());
        click(activity, R.id.ll_spinner_layout);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        type(activity, R.id.ev_account, "12345678901");
        assertFalse(hint.isShown());

        type(activity, R.id.ev_account, "13812345678");
        click(activity, R.id.btn_sendCode);
        // A valid number makes the screen request a code and close.
        until(activity::isFinishing);
        Intent next = started(activity);
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("mobile"));
        // The code arrives in the intent as exactly six digits.
        assertTrue(next.getStringExtra("code").matches("\\d{6}"));
    }

    @Test
    public void onlyTheRightCodeInTimeLogsIn() {
        CodeActivity activity = codeScreen("13812345679");
        View again = activity.findViewById(R.id.cb_code_again);
        // Resending stays disabled until 60 seconds of looper time have passed.
        assertFalse(again.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(again.isEnabled());

        logIn(activity, "");
        assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
        String sent = activity.getIntent().getStringExtra("code");
        // Picks a six-digit code sure to differ from the one sent.
        logIn(activity, sent.equals("000000") ? "111111" : "000000");
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the backend clock 6 * 60 * 1000 = 360000 ms ahead, past the code's lifetime, so
        // the right code is refused as expired.
        backend.clockOffset = 6 * 60 * 1000;
        logIn(activity, sent);
        until(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Back at the real time the same code logs in.
        backend.clockOffset = 0;
        logIn(activity, sent);
        until(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("13812345679", DataUtils.getLoginDatas().getUserinfo().getMobile());
        // Logging in by code leaves the chat service login flag unset.
        assertFalse(Constants.isLoginIm);
    }

    @Test
    public void aWeChatReplyLogsInABoundAccountAndAnUnboundOneGoesToBindAPhone() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        installWeChat();
        click(activity, R.id.wechat_login);
        // WeChat login hands off to the WeChat package.
        assertEquals("com.tencent.mm", started(activity).getComponent().getPackageName());

        // An openid with no linked phone leads to the bind screen, carrying loginType 1 and both
        // WeChat ids.
        reply(WXEntryActivity.class, auth("o_wx_new"), 0);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = started(activity);
        assertEquals(SecuritySettingActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("loginType", 0));
        assertEquals("o_wx_new u_wx_new", bind.getStringExtra("openId") + " " + bind.getStringExtra("unionId"));

        // A linked openid logs in and opens home.
        reply(WXEntryActivity.class, auth("o_wx_bound"), 0);
        until(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void everyWeChatReplyReachesTheListener() throws Exception {
        // Registers this test as the listener for every reply that follows.
        new WeChatImpl(app, this);
        SendAuth.Resp auth = new SendAuth.Resp();
        // An auth reply with no code, then one with a code the backend never gave out, give the
        // first two failures.
        reply(WXEntryActivity.class, auth, 0);
        auth.code = "not-issued";
        reply(WXEntryActivity.class, auth, 0);
        // Waiting here keeps the two auth outcomes ahead of the later replies in results, whose
        // order the final assertion checks.
        until(() -> results.size() == 2);
        // Share replies: -4 and -2 give two failures and 0 gives 102 with no payload.
        for (int errCode : new int[]{-4, -2, 0}) {
            reply(WXEntryActivity.class, new SendMessageToWX.Resp(), errCode);
        }
        PayResp pay = new PayResp();
        pay.prepayId = "wx_prepay_1";
        // Pay success reports the prepay id; pay error -1 reports the failure with that code.
        reply(WXPayEntryActivity.class, pay, 0);
        reply(WXPayEntryActivity.class, pay, -1);
        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        // The mini program reply reports its extMsg as the result.
        mini.extMsg = "1";
        reply(WXEntryActivity.class, mini, 0);

        assertEquals(Arrays.asList("202 授权取消", "202 invalid code",
                "202 微信分享被拒绝.....", "202 微信分享取消.....", "102 null",
                "103 wx_prepay_1", "202 支付失败，错误码:-1", "103 1"), results);
    }

    @Test
    public void shareCutsALongDescriptionKeepsTheThumbAndTheJpegIsCroppedSquare() throws Exception {
        installWeChat();
        WeChatImpl weChat = new WeChatImpl(app);
        Bitmap thumb = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        // A 2000-character description is sent cut down.
        weChat.share(false, "http://127.0.0.1/goods/1", "标题", new String(new char[2000]).replace('\0', '玉'), thumb);
        String description = started(app).getStringExtra("_wxobject_description");
        // 1020 characters plus three dots make 1023.
        assertEquals(1023, description.length());
        assertTrue(description.endsWith("玉..."));
        // The caller's thumbnail is not recycled by share.
        assertFalse(thumb.isRecycled());

        byte[] jpeg = weChat.bmpToByteArray(Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888), false);
        Bitmap square = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A 40x24 bitmap comes back as a 24x24 JPEG, cut to its shorter side.
        assertEquals("24x24", square.getWidth() + "x" + square.getHeight());
    }

    @Override
    public void onSuccess(int code, Object obj) {
        results.add(code + " " + obj);
    }

    @Override
    public void onFailure(int code, String msg) {
        results.add(code + " " + msg);
    }

    // ButterKnife takes one click per frame
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted, including the re-enable ButterKnife schedules before it
        // accepts another click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(ContextWrapper context) {
        // Pops the next started intent; each call returns a different one or null.
        return shadowOf(context).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void logIn(CodeActivity activity, String code) {
        // The code screen reuses the ev_account id for its code field.
        type(activity, R.id.ev_account, code);
        click(activity, R.id.btn_login);
    }

    private CodeActivity codeScreen(String mobile) {
        // Requests a code from the backend and blocks for it, so the screen gets the extras the
        // login screen would pass.
        String code = Http.getInstance(app).sendCode(mobile).blockingFirst().getData();
        return Robolectric.buildActivity(CodeActivity.class, new Intent(app, CodeActivity.class).putExtra("mobile", mobile).putExtra("code", code)).setup().get();
    }

    // WeChat's package, signed as the SDK checks
    private void installWeChat() throws Exception {
        // Reads the SDK's expected signature by reflection, so the installed package passes its
        // check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    // WeChat's auth reply with a code the stand-in issued for this account
    private SendAuth.Resp auth(String openid) throws Exception {
        URL url = new URL(backend.url() + "wechat/authorize?openid=" + openid);
        SendAuth.Resp resp = new SendAuth.Resp();
        // The backend answers with JSON whose code field is the login code for that openid.
        resp.code = JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject().get("code").getAsString();
        return resp;
    }

    // WeChat's reply, sent through the SDK's message channel, to the entry activity
    private void reply(Class<? extends Activity> entry, BaseResp resp, int errCode) {
        // Set before toBundle so the code is part of the serialized reply.
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // The channel starts an intent for the entry activity; building the activity from it runs
        // its onCreate, which handles the reply.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(entry, started(app)).setup();
    }
}
