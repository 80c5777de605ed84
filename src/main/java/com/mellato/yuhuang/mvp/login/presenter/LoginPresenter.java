package com.mellato.yuhuang.mvp.login.presenter;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.mvp.login.contract.LoginContract;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void toSendValidateCode(String mobile) {
    }

    @Override
    public void toLogin(int type, String account, String code, String invitationCode, String password) {
    }

    @Override
    public java.util.List<String> getSpinnerTexts() {
        return java.util.Arrays.asList("+86");
    }
}
