/*
 * Second step of phone login: shows the formatted number it was opened with, takes the received
 * verification code and an optional invitation code, and hands them to CodePresenter. open puts
 * the number under the "mobile" extra, initEventAndData reads it back into phone and starts the
 * resend countdown, and onViewClicked either asks for a new code or calls login. The presenter
 * answers through the CodeContract.View callbacks, which open the home screen or the customer
 * service list, or on failure clear stored login data and return to LoginActivity.
 */
package com.mellato.yuhuang.mvp.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.app.App;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.mvp.customer_service.CustomerServiceListActivity;
import com.mellato.yuhuang.mvp.home.activity.HomeActivity;
import com.mellato.yuhuang.mvp.login.contract.CodeContract;
import com.mellato.yuhuang.mvp.login.presenter.CodePresenter;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.IntentUtil;
import com.mellato.yuhuang.utils.ToastUitl;
import com.mellato.yuhuang.utils.Utils;
import com.mellato.yuhuang.widgit.CountdownButton;
import com.mellato.yuhuang.widgit.DeleteEditText;

public class CodeActivity extends BaseActivity<CodePresenter> implements CodeContract.View {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ev_account)
    DeleteEditText mEvAccount;
    @BindView(R.id.de_invitation_code)
    DeleteEditText mInvitationCode;
    @BindView(R.id.cb_code_again)
    CountdownButton mCbCodeAgain;
    @BindView(R.id.tv_error_hint)
    TextView errorHint;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_no_code)
    TextView mTvNoCode;
    /**
     * Number read from the "mobile" extra; it stays null when the activity is started without
     * extras and is then passed to the presenter as it is.
     */
    private String phone;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_code;
    }

    @Override
    protected void setNavigation() {
        super.setNavigation();
        setNavigationBack();
    }

    @Override
    protected boolean isUseListenNetWork() {
        return false;
    }

    /**
     * Callers should start the screen through this method, because initEventAndData takes the
     * number only from the "mobile" extra.
     */
    public static void open(Context context, String phone, String code) {
        Intent intent = new Intent(context, CodeActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        initEditView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("mobile");
            mTvPhone.setText(Utils.getFormatPhone(phone));
            // The countdown starts at once because LoginActivity opens this screen right after a
            // code was sent; with no extras the button stays idle.
            mCbCodeAgain.start();
        }
    }

    private void initEditView() {
        mEvAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field uses 16sp; any input switches to 30sp. The error hint depends
                // only on length: 7 characters show it, 6 hide it. Clearing the field to empty
                // does not change the hint's visibility.
                if (s.length() == 0) {
                    mEvAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    mEvAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    if (s.length() > 6)
                        errorHint.setVisibility(View.VISIBLE);
                    else errorHint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.cb_code_again, R.id.btn_login, R.id.tv_no_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The resend button and the no-code link both ask the presenter for a fresh code for
            // the same stored number.
            case R.id.cb_code_again:
            case R.id.tv_no_code:
                mPresenter.toSendValidateCode(phone);
                break;
            case R.id.btn_login: {
                // Only an empty code is rejected here; its length is not checked, so a code longer
                // than six characters is still sent.
                String code = mEvAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    String invitationCode = mInvitationCode.getText().toString().trim();
                    // The invitation code is passed even when it is empty.
                    mPresenter.toLogin(2, phone, code, invitationCode);
                } else ToastUitl.showLong("请先输入验证码");
            }
            break;
        }
    }

    @Override
    public void toLoginSuccess() {
        HomeActivity.open(this, 0);
        finish();
    }

    @Override
    public void toCustomerService() {
        CustomerServiceListActivity.open(this);
        finish();
    }

    /**
     * Clears saved login data and exits the app's activities before reopening LoginActivity, sets
     * Http's login flag, then finishes this screen.
     */
    @Override
    public void toLoginError() {
        ToastUitl.showLong("登录失败");
        DataUtils.deleteLoginDatas();
        App.getInstance().exitApp();
        IntentUtil.startActivity(this, LoginActivity.class);
        Http.setIsLogin(true);
        finish();
    }
}
