/*
 * Wraps the WeChat OpenSDK for login, web page, image and mini-program sharing, payment and
 * opening a mini program. Each public action first checks that the WeChat client is installed,
 * shows a toast and returns if it is not, and otherwise builds an SDK request and sends it through
 * wxAPI. Outcomes arrive later in sendSuccess, which branches on the result type and reports to
 * the optional OnResultListener with one of the CODE_ constants. A login result goes on through
 * two HTTP GETs, token then user info, unless login was called with isGetCode true.
 * Constant.WECHAT_APPID and WECHAT_SECRET must be set, as WeixinInitialize does, before any
 * instance is built.
 */
package com.example.weixinlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.RequestDataCallback;
import com.example.weixinlib.bean.WeiXin;
import com.example.weixinlib.bean.WeiXinInfo;
import com.example.weixinlib.bean.WeiXinPay;
import com.example.weixinlib.bean.WeiXinToken;
import com.example.weixinlib.constant.Constant;
import com.example.weixinlib.listeners.CallBack;
import com.example.weixinlib.utils.CallBackUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatImpl implements CallBack {

	/**
	 * Used to create the SDK API and to show the not-installed toasts.
	 */
	private  Context _context;
	/**
	 * Byte limit that getThumbData tries to bring a thumbnail JPEG under; 32768 bytes is 32 KB.
	 */
	public static final int IMAGE_SIZE = 32768;

	/**
	 * Result codes handed to OnResultListener: 100 to 103 go with onSuccess, and 202 goes with
	 * every onFailure.
	 */
	public static final int CODE_WE_CHAT_TOKEN_SUCCESS = 100;	// 获取Token成功
	public static final int CODE_WE_CHAT_USER_SUCCESS = 101;	// 获取用户信息成功
	public static final int CODE_WE_CHAT_SHARE_SUCCESS = 102;	// 分享成功
	public static final int CODE_WE_CHAT_PAY_SUCCESS = 103;		// 支付成功
	public static final int CODE_WE_CHAT_ERROR = 202;		// 错误
	/**
	 * Set by each login call and read once the access token arrives: true reports the token
	 * itself, while false goes on to fetch the user profile.
	 */
	private boolean isGetCode = false;
	/**
	 * May be null, since the single-argument constructor leaves it unset; every report checks for
	 * null first.
	 */
	private OnResultListener onResultListener;
    private IWXAPI wxAPI;



	/**
	 * 构造函数
	 * @param _context
	 */
	public WeChatImpl(Context _context, OnResultListener onResultListener) {
		this._context = _context;
		this.onResultListener = onResultListener;
        init();
	}

	/**
	 * 构造函数
	 * @param _context
	 */
	public WeChatImpl(Context _context) {
		this._context = _context;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Throws before any SDK object exists, so no instance can be built until the app id and
		// secret are stored in Constant; an empty string fails the same way as null.
		if(Constant.WECHAT_APPID == null || Constant.WECHAT_APPID.isEmpty()){
			throw new NullPointerException("WeiXin APPID is Empty!");
		}
        if(Constant.WECHAT_SECRET == null || Constant.WECHAT_SECRET.isEmpty()){
            throw new NullPointerException("WeiXin SECRET is Empty!");
        }

        // The third argument true asks the SDK to check the app signature.
        wxAPI = WXAPIFactory.createWXAPI(_context, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // A second API created with no app id is also registered under the same id, but it is not
        // kept.
        IWXAPI defaultApi = WXAPIFactory.createWXAPI(_context, null);
        defaultApi.registerApp(Constant.WECHAT_APPID);

		// 设置回调监听
		CallBackUtils.getInstance().setCallBack(this);
	}

	public void setOnResultListener(OnResultListener onResultListener) {
		this.onResultListener = onResultListener;
	}
	
	/**
	 * 微信登录
	 * @param isGetCode 是否获取code
	 */
    public void login(boolean isGetCode) {

		// The same installed check and toast open every action, so nothing is sent when the client
		// is missing.
		Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if(!wxAPI.isWXAppInstalled()){
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
		
		// Stored before the request goes out so that the later asynchronous reply follows the
		// right branch in getAccessToken.
		this.isGetCode = isGetCode;
    	
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds, a fresh value for each request.
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    /**
     * 微信分享
     * @param shareTarget 分享目标 0:好友 1:朋友圈
     * @param url 分享的网页url
     * @param title 分享的网页标题
     * @param describe 分享的网页描述
     * @param thumb 分享的网页图片
     */
    public void share(boolean shareTarget, String url, String title, String describe, Bitmap thumb) {

        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if(!wxAPI.isWXAppInstalled()){
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        if (!TextUtils.isEmpty(describe)) {
            // Long descriptions are cut to their first 1020 characters plus "...", so a
            // 2000-character text becomes 1023 characters; an empty or null one is replaced by
            // three spaces.
            if (describe.length() > 1024) {
                msg.description = describe.substring(0, 1020) + "...";
            } else {
                msg.description = describe;
            }
        }else{
            msg.description = "   ";
        }

        Log.e("WEChat","bitmap:"+(thumb != null)+",isRecycled:"+(thumb != null && thumb.isRecycled())+",str:"+(describe == null ? 0 : describe.length()));
        if (thumb != null && !thumb.isRecycled()) {
            // Only a live bitmap is turned into thumbnail bytes; without one the message goes out
            // with no thumbnail.
            msg.thumbData = getThumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // true posts to Moments (the timeline scene), and false sends to a chat session.
        req.scene = shareTarget ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }



    public void shareMiniProgram(String webpageUrl, String title, String describe, Bitmap bitmap, String userName, String path) {

        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if(!wxAPI.isWXAppInstalled()){
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;// 兼容低版本的网页链接
        // Always opens the release build, and the request below always targets a chat session,
        // never Moments.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径;对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        if (bitmap != null && !bitmap.isRecycled()) {
            msg.thumbData = getThumbData(bitmap);
        }

        msg.title = title;                // 小程序消息title
        msg.description = describe;               // 小程序消息desc

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }

    /**
     * 微信分享
     * @param bitmap 分享的位图
     * @param shareTarget 分享目标 0:好友 1:朋友圈
     */
    public void share(Bitmap bitmap, boolean shareTarget) {

        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if(!wxAPI.isWXAppInstalled()){
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        // The bitmap itself becomes the image object; no thumbnail data is attached and nothing is
        // compressed here.
        msg.mediaObject = new WXImageObject(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareTarget ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }


    /**
     * Bitmap转byte，裁剪为正方形后以JPEG格式输出
     *
     * @param bitmap 源位图
     * @param needRecycle 是否回收位图
     * @return JPEG数据
     */
    public byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        int width;
        int height;
        // The square side is the shorter dimension: a 300 by 500 bitmap gives 300 by 300.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }

        // RGB_565 has no alpha channel, so transparent areas do not carry into the JPEG.
        Bitmap squareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(squareBitmap);

        while (true) {
            // The source and destination rectangles are equal, so the top-left square of the
            // bitmap is copied without scaling.
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // When needRecycle is set, the source is recycled once drawn; the square copy is
            // recycled after compression in every case.
            if (needRecycle)
                bitmap.recycle();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            squareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            squareBitmap.recycle();

            byte[] bytes = stream.toByteArray();

            try {
                stream.close();
                return bytes;
            } catch (Exception e) {
            }
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }
    }

    private byte[] getThumbData(Bitmap thumb) {
        if (!thumb.isRecycled()) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, os);
            int quality = 100;
            // Each pass resets the stream so only the latest attempt is kept. The passes use
            // quality 100, 90 and so on down to 20; after 20 the quality becomes 10 and the loop
            // stops, so the result can still be larger than IMAGE_SIZE.
            while ( (os.toByteArray().length > IMAGE_SIZE) && (quality != 10) ) {
                os.reset();// 重置baos即清空baos
                thumb.compress(Bitmap.CompressFormat.JPEG, quality, os);// 这里压缩quality%，把压缩后的数据存放到baos中
                quality -= 10;// 每次都减少10
            }
            byte[] result = os.toByteArray();

            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            Log.e("bitmap", "Bitmap is Recycled");
            return null;
        }

    }



    /**
     * Bitmap转byte
     *
     * @param b 源位图
     * @param size 目标字节数上限
     * @return 压缩后的数据
     */
    public static byte[] bmpToByteArray(Bitmap b, int size) {
        // The first attempt is PNG and is returned as is if it already fits within size. Otherwise
        // JPEG passes follow at 100, 90 and on down to 20, stopping when options reaches 10. For
        // example, with size 32768 and a 40000-byte PNG, the output becomes the first JPEG that
        // fits or the one at quality 20.
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while (baos.toByteArray().length > size
                && options != 10) {// 循环判断如果压缩后图片是否大于size，大于继续压缩
            baos.reset();// 重置baos即清空baos
            b.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        return baos.toByteArray();
    }


    /**
     * Returns false rather than throwing when wxAPI is null.
     */
    public boolean isWXAppInstalled(){
        if(wxAPI!=null) {
            return wxAPI.isWXAppInstalled();
        }
        return false;
    }

	/**
	 * 微信支付
	 */
	public void pay( WeiXinPay pay) {

        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if(!wxAPI.isWXAppInstalled()){
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }

		PayReq req = new PayReq();
		// The app id comes from Constant; the other fields are copied from the prepared order in
		// WeiXinPay.
		req.appId = Constant.WECHAT_APPID;
		req.nonceStr = pay.getNoncestr();
		req.packageValue = pay.getPackage_value();
		req.partnerId = pay.getPartnerid();
		req.prepayId = pay.getPrepayid();
		req.timeStamp = pay.getTimestamp();
		// A null or empty sign leaves req.sign at its default instead of overwriting it.
		if(pay.getSign() != null && !pay.getSign().isEmpty()){
			req.sign = pay.getSign();
		}

        // The app is registered again right before a payment is sent, as it also is for a
        // mini-program launch.
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
	}

    /**
     * 小程序
     */
    public void toMiniProgram(String userName, String path) {

        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if(!wxAPI.isWXAppInstalled()){
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;   // userName 是小程序的原始id
        req.path = path;    // path 是小程序的页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版  正式版：0，测试版：1，体验版：2
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
    }






	/**
	 * Receives results from sendSuccess and the HTTP callbacks. Code is one of the CODE_
	 * constants, and obj is a token, user info or the result code depending on that code.
	 */
	public interface OnResultListener{
		public void onSuccess(int code, Object obj);
		public void onFailure(int code, String msg);
	}


	/**
	 * Dispatches on the result type: 1 is a login reply, 2 a share, 3 a payment and 4 a
	 * mini-program payment; any other type is ignored.
	 */
	@Override
	public void sendSuccess(WeiXin result) {
		Log.e("ansen", "weiXin:" + result.getType());
		if (result.getType() == 1) {
			Log.e("ansen", "code:" + result.getCode());
			// A non-empty code starts the token exchange, and an empty one is reported as
			// authorisation cancelled.
			if(!TextUtils.isEmpty(result.getCode())){
				getAccessToken(result.getCode());
			}else{
				if (onResultListener != null) {
					onResultListener.onFailure(CODE_WE_CHAT_ERROR, "授权取消");
				}
			}
		} else if (result.getType() == 2) {
            // Only ERR_OK counts as success. Denial, cancel and any other code each report a
            // failure, and the last puts the code in its message.
            switch (result.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (onResultListener != null) {
                        onResultListener.onFailure(CODE_WE_CHAT_ERROR, "微信分享被拒绝.....");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (onResultListener != null) {
                        onResultListener.onFailure(CODE_WE_CHAT_ERROR, "微信分享取消.....");
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (onResultListener != null) {
                        onResultListener.onSuccess(CODE_WE_CHAT_SHARE_SUCCESS, result.getCode());
                    }
                    break;
                default:
                    if (onResultListener != null) {
                        onResultListener.onFailure(CODE_WE_CHAT_ERROR, "微信分享失败，错误码:" + result.getErrCode());
                    }
                    break;
            }
		} else if (result.getType() == 3) {
			// A payment succeeds only on error code 0, and the value passed on is
			// result.getCode().
			if (result.getErrCode() == 0) {
				Log.e("ansen", "微信支付成功.....");
				if (onResultListener != null) {
					onResultListener.onSuccess(CODE_WE_CHAT_PAY_SUCCESS,
							result.getCode());
				}
			} else {
				if (onResultListener != null) {
					onResultListener.onFailure(CODE_WE_CHAT_ERROR,
							"支付失败，错误码:" + result.getErrCode());
				}
			}
		} else if (result.getType() == 4) {
			// For type 4, success is judged by the code string "1", not by the error code.
			if (result.getCode().equals("1")) {
				Log.e("ansen", "微信小程序支付.....");
				if (onResultListener != null) {
					onResultListener.onSuccess(CODE_WE_CHAT_PAY_SUCCESS,
							result.getCode());
				}
			} else {
				if (onResultListener != null) {
					onResultListener.onFailure(CODE_WE_CHAT_ERROR,
							"支付失败，错误码:" + result.getErrCode());
				}
			}
		}
	}

	/**
	 * 获取accessToken
	 * @param code 授权码
	 */
    private void getAccessToken(String code) {

        // Builds the OAuth token URL from the API base, the app id, the secret and the returned
        // code.
        String access_token = Constant.WECHAT_API + "sns/oauth2/access_token?appid=" + Constant.WECHAT_APPID +
                "&secret=" + Constant.WECHAT_SECRET + 
                "&code=" + code + 
                "&grant_type=authorization_code";
        
        // The reply arrives asynchronously in dataCallback and is parsed as a WeiXinToken.
        HTTPCaller.getInstance().get(WeiXinToken.class, access_token, null, new RequestDataCallback<WeiXinToken>() {
            @Override
            public void dataCallback(WeiXinToken obj) {
                Log.e("AccessToken","data:"+obj.toString());

				// An errcode of 0 means success; otherwise errmsg is passed to onFailure.
				if (obj.getErrcode() == 0) {
					if(isGetCode){
						if (onResultListener != null) {
							onResultListener.onSuccess(CODE_WE_CHAT_TOKEN_SUCCESS, obj);
						}
					}else{
						// 获取用户信息
						getWeiXinUserInfo(obj);
					}
				} else {
					if (onResultListener != null) {
						onResultListener.onFailure(CODE_WE_CHAT_ERROR, obj.getErrmsg());
					}
				}
            }
        });
	}

	/**
	 * 获取用户信息
	 * @param data token数据
	 */
    private void getWeiXinUserInfo(WeiXinToken data) {
        // Uses the access token and openid from the token reply, and the parsed profile goes to
        // onSuccess with CODE_WE_CHAT_USER_SUCCESS.
        String userinfo_url = Constant.WECHAT_API + "sns/userinfo?access_token=" + data.getAccess_token() +
                "&openid=" + data.getOpenid();

        HTTPCaller.getInstance().get(WeiXinInfo.class, userinfo_url, null, new RequestDataCallback<WeiXinInfo>() {
            @Override
            public void dataCallback(WeiXinInfo obj) {
                Log.e("ansen","obj:"+obj.getNickname());
                if (onResultListener != null) {
                    onResultListener.onSuccess(CODE_WE_CHAT_USER_SUCCESS, obj);
                }
            }
        });


    }


}
