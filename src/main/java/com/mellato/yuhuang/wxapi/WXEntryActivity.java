/*
 * Receives WeChat's reply intent, turns the response into a WeiXin holding a kind number, the
 * error code and one result string, and hands it to the library's CallBackUtils. The activity
 * shows nothing: it handles its launch intent in onCreate and finishes at once. WXPayEntryActivity
 * inherits all of this.
 */
package com.mellato.yuhuang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.weixinlib.bean.WeiXin;
import com.example.weixinlib.constant.Constant;
import com.example.weixinlib.utils.CallBackUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Started by WeChat with its reply, which goes on to the WeChat library as a WeiXin.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches the launch intent, using the app id from Constant, to onReq or onResp; finish
        // follows so no screen stays open.
        WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests from WeChat are ignored; only responses are passed on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Kind 1 is an auth reply carrying its code, 3 a pay reply carrying its prepayId, 4 a
        // mini-program launch carrying its extMsg, and 2 any other response, with no string.
        WeiXin weiXin;
        if (resp instanceof SendAuth.Resp) {
            weiXin = new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code);
        } else if (resp instanceof PayResp) {
            weiXin = new WeiXin(3, resp.errCode, ((PayResp) resp).prepayId);
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            weiXin = new WeiXin(4, resp.errCode, ((WXLaunchMiniProgram.Resp) resp).extMsg);
        } else {
            weiXin = new WeiXin(2, resp.errCode, null);
        }
        // Every response goes through sendSuccess, failed or cancelled ones included; the errCode
        // inside tells them apart.
        CallBackUtils.getInstance().sendSuccess(weiXin);
    }
}
