/*
 * Holds the send-code and login requests used by both login screens as static methods returning
 * Disposables, which each presenter passes to addSubscribe. CodePresenter wraps them for the code
 * screen, with a toast once a code is sent and no bind-mobile step. LoginPresenter reuses the same
 * methods with its own callbacks. A good login saves the data, starts the IM login and then routes
 * the view by the user's is_service flag.
 */
package com.mellato.yuhuang.mvp.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.login.contract.CodeContract;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.ToastUitl;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class CodePresenter extends RxPresenter<CodeContract.View> implements CodeContract.Presenter {
    /**
     * The backend's status for a WeChat account that has no phone bound yet.
     */
    static final int STATUS_BIND_MOBILE = 405;

    @Inject
    public CodePresenter() {
    }

    @Override
    public void toSendValidateCode(String mobile) {
        // The returned code is not used here; a toast only confirms that it was sent.
        addSubscribe(sendCode(mContext, mobile, code -> ToastUitl.showLong("验证码已发送")));
    }

    @Override
    public void toLogin(int type, String mobile, String code, String invitationCode) {
        // No bind-mobile callback is passed, so a 405 answer is only toasted; the password goes
        // out as an empty string.
        addSubscribe(login(mContext, mView, null, type, mobile, code, invitationCode, ""));
    }

    /**
     * sent runs only on a 200 answer, with the data field. Any other status toasts the backend's
     * message, and a failed request toasts the exception message.
     */
    static Disposable sendCode(Context context, String mobile, Consumer<String> sent) {
        return Http.getInstance(context).sendCode(mobile)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    if (200 == bean.getStatus()) sent.accept(bean.getData());
                    else ToastUitl.showLong(bean.getMsg());
                }, throwable -> ToastUitl.showLong(throwable.getMessage()));
    }

    /**
     * Both login screens' login: a 200 answer with a token and user is stored and leads on, one
     * without is a login error; STATUS_BIND_MOBILE runs bindMobile where given; other statuses and
     * failed requests are toasted. The IM login runs beside it; the login does not wait for it.
     */
    static Disposable login(Context context, CodeContract.View view, Runnable bindMobile, int type, String account, String code, String invitationCode, String password) {
        return Http.getInstance(context).login(type, account, code, invitationCode, password)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    // Read before the status check but used only on a 200 answer.
                    LoginBean.DataBean data = bean.getData();
                    if (200 != bean.getStatus()) {
                        // Example: status 405 with LoginPresenter's callback calls toBindMobile;
                        // the same status from CodePresenter, which passes null, toasts the
                        // message.
                        if (STATUS_BIND_MOBILE == bean.getStatus() && bindMobile != null) bindMobile.run();
                        else ToastUitl.showLong(bean.getMsg());
                    } else if (data == null || TextUtils.isEmpty(data.getToken()) || data.getUserinfo() == null) {
                        view.toLoginError();
                    } else {
                        // Saved before the IM login and the view callback, so the next screen can
                        // already read the stored login.
                        DataUtils.saveLoginDatas(data);
                        loginIm(data);
                        // An is_service of 1 routes to the customer-service screen; any other
                        // value, 0 included, counts as a normal login.
                        if (1 == data.getUserinfo().getIs_service()) view.toCustomerService();
                        else view.toLoginSuccess();
                    }
                }, throwable -> ToastUitl.showLong(throwable.getMessage()));
    }

    /**
     * Nothing waits for this: an error is only logged, and Constants.isLoginIm becomes true only
     * on success, with nothing here setting it back to false.
     */
    private static void loginIm(LoginBean.DataBean data) {
        TIMManager.getInstance().login(data.getUserinfo().getIm_account(), data.getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("im login: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Constants.isLoginIm = true;
            }
        });
    }
}
