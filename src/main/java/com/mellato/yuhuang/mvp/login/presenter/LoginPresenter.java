/*
 * Presenter for the main login screen. It hands both requests to CodePresenter's static methods,
 * adding its view's code-sent callback and bind-mobile step, and supplies the dialing-code list.
 */
package com.mellato.yuhuang.mvp.login.presenter;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.mvp.login.contract.LoginContract;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void toSendValidateCode(String mobile) {
        // Passes the returned code to the view instead of toasting.
        addSubscribe(CodePresenter.sendCode(mContext, mobile, mView::SendCodeSuccess));
    }

    @Override
    public void toLogin(int type, String account, String code, String invitationCode, String password) {
        // A 405 answer goes to the view's toBindMobile.
        addSubscribe(CodePresenter.login(mContext, mView, mView::toBindMobile, type, account, code, invitationCode, password));
    }

    @Override
    public List<String> getSpinnerTexts() {
        return Arrays.asList("+86", "+852", "+853", "+886");
    }
}
