/*
 * Extends the code-login view with a code-sent callback and a bind-mobile step, and adds a
 * password and a dialing-code list to the presenter. Its View is still a CodeContract.View, so
 * CodePresenter.login can drive it.
 */
package com.mellato.yuhuang.mvp.login.contract;

import com.mellato.yuhuang.base.BasePresenter;

import java.util.List;

public interface LoginContract {

    interface View extends CodeContract.View {
        void toLoginSuccess();

        void SendCodeSuccess(String code);

        void toBindMobile();

        void toCustomerService();

        void toLoginError();
    }

    interface Presenter extends BasePresenter<View> {
        void toSendValidateCode(String mobile);

        void toLogin(int type, String account, String code, String invitationCode, String password);

        List<String> getSpinnerTexts();
    }
}
