package com.mellato.yuhuang.mvp.login.presenter;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.mvp.login.contract.CodeContract;

import javax.inject.Inject;

public class CodePresenter extends RxPresenter<CodeContract.View> implements CodeContract.Presenter {

    @Inject
    public CodePresenter() {
    }

    @Override
    public void toSendValidateCode(String mobile) {
    }

    @Override
    public void toLogin(int type, String mobile, String code, String invitationCode) {
    }
}
