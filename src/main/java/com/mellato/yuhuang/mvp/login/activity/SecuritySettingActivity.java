/*
 * Starts SecuritySettingActivity with the login type and the openId, unionId and accessToken
 * strings as extras, under those same names as keys.
 */
package com.mellato.yuhuang.mvp.login.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

public class SecuritySettingActivity extends PlainActivity {

    public static void open(Context context, int loginType, String openId, String unionId, String accessToken) {
        Intent intent = new Intent(context, SecuritySettingActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("openId", openId);
        intent.putExtra("unionId", unionId);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }
}
