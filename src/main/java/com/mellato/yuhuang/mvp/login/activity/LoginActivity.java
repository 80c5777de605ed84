/*
 * Entry login screen offering phone verification-code login and WeChat login. initEventAndData
 * goes through checkNeedPermissions into initAllView, which builds the WeChat helper, the
 * phone-field watcher and the country-code spinner; the phone field stays non-focusable until a
 * button switches to phone or other login state. A sent code leads, through SendCodeSuccess, to
 * CodeActivity with the typed number, while a WeChat token has its ids kept and passed to the
 * presenter's login. The presenter's callbacks then open the home screen, the mobile-binding
 * screen with the stored WeChat ids, or customer service, or reset to a fresh login on error.
 */
package com.mellato.yuhuang.mvp.login.activity;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.app.App;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.mvp.customer_service.CustomerServiceListActivity;
import com.mellato.yuhuang.mvp.home.activity.HomeActivity;
import com.mellato.yuhuang.mvp.login.contract.LoginContract;
import com.mellato.yuhuang.mvp.login.presenter.LoginPresenter;
import com.mellato.yuhuang.mvp.mine.activity.WebViewActivity;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.IntentUtil;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.PermissionsUtils;
import com.mellato.yuhuang.utils.PhoneFormatCheckUtils;
import com.mellato.yuhuang.utils.RegexCheck;
import com.mellato.yuhuang.utils.ToastUitl;
import com.mellato.yuhuang.utils.Utils;
import com.mellato.yuhuang.widgit.DeleteEditText;
import com.mellato.yuhuang.widgit.SpinnerPopupWindow;
import com.example.weixinlib.WeChatImpl;
import com.example.weixinlib.bean.WeiXinToken;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.tv_spinner_text)
    TextView mTvSpinnerText;
    @BindView(R.id.ll_spinner_layout)
    LinearLayout mLlSpinnerLayout;
    @BindView(R.id.ev_account)
    DeleteEditText etPhone;
    @BindView(R.id.login_phone_ll)
    LinearLayout mLoginPhone;
    @BindView(R.id.de_invitation_code)
    DeleteEditText invitationCode;
    @BindView(R.id.btn_sendCode)
    Button mBtnSendCode;
    @BindView(R.id.tv_error_hint)
    TextView errorHint;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.wechat_login)
    Button mBtnLoginWx;
    @BindView(R.id.btn_login_other)
    Button mBtnLoginOther;
    private String mobile;
    private String[] needPermissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS};
    private WeChatImpl weChat;
    /**
     * Set to 1 only when WeChat login starts and forwarded by toBindMobile; otherwise it stays 0.
     */
    private int loginType = 0;
    /**
     * openId, unionId and accessToken are filled from the WeChat token so toBindMobile can forward
     * them; they stay null until a token arrives.
     */
    private String openId;
    private String unionId;
    private String accessToken;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        checkNeedPermissions();
    }

    @Override
    protected boolean isUseKeyBoardEnable() {
        return false;
    }

    @Override
    protected boolean isUseListenNetWork() {
        return false;
    }

    /**
     * Must run before any click is handled, because the wechat_login case dereferences weChat,
     * which is created only here. The phone field is locked and shown at 30sp until
     * setPhoneLoginState or setOtherLoginState unlocks it.
     */
    private void initAllView(String phone) {
        LogUtils.e("tel:" + phone);
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
        etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        weChat = new WeChatImpl(this, new WeChatImpl.OnResultListener() {
            @Override
            public void onSuccess(int code, Object o) {
                // Only the token code is treated as carrying a WeiXinToken; other success codes are
                // ignored.
                if (WeChatImpl.CODE_WE_CHAT_TOKEN_SUCCESS == code) {
                    WeiXinToken weiXinToken = (WeiXinToken) o;
                    openId = weiXinToken.getOpenid();
                    unionId = weiXinToken.getUnionid();
                    accessToken = weiXinToken.getAccess_token();
                    // Login goes ahead only when a presenter is set; the last two arguments are
                    // sent empty.
                    if (null != mPresenter)
                        mPresenter.toLogin(3, weiXinToken.getOpenid(), weiXinToken.getUnionid(), "", "");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUitl.showLong(msg);
            }
        });
        initEditView();
        initPop();
        // The field and mobile are filled only when the formatted number is non-empty; otherwise
        // both keep their current values.
        String format = Utils.setPhoneFormart(phone);
        if (!TextUtils.isEmpty(format)) {
            mobile = format;
            etPhone.setText(Utils.getFormatPhone(format));
        }
    }

    private void checkNeedPermissions() {
        initAllView("");
    }

    private void initPop() {
        // The entries come from the presenter, so mPresenter must already be injected here;
        // choosing an entry only changes the shown country text, which the phone watcher reads.
        SpinnerPopupWindow spinnerPop = new SpinnerPopupWindow(this, mPresenter.getSpinnerTexts(), 13);
        spinnerPop.setTitleLayout(this, mLlSpinnerLayout, true, 20);
        spinnerPop.setOnItemClickedListener((text, position, id) -> mTvSpinnerText.setText(text));
    }

    private void initEditView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks run only while the spinner text contains "86" and only from 11 characters
                // on: 10 characters hide the hint, while 11 that fail RegexCheck show it only if
                // the field is focusable, so the locked field never shows the error.
                if (s.length() == 0) {
                    etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    if (mTvSpinnerText.getText().toString().contains("86")) {
                        if (s.length() >= 11) {
                            boolean legal = RegexCheck.isChinaPhoneLegal(s.toString());
                            if (legal) errorHint.setVisibility(View.INVISIBLE);
                            else if (etPhone.isFocusable())
                                errorHint.setVisibility(View.VISIBLE);
                        } else errorHint.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @OnClick({R.id.btn_login, R.id.iv_back_mobile, R.id.btn_sendCode, R.id.tv_agree, R.id.tv_privacy, R.id.wechat_login, R.id.btn_login_other, R.id.iv_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: //手机号登录
                setPhoneLoginState();
                break;
            case R.id.iv_back_mobile:
                TranActivity.open(this, 1);
                finish();
                break;
            case R.id.btn_sendCode:
                String input = etPhone.getText().toString().trim();
                // The number must be non-empty, match PhoneFormatCheckUtils and be exactly 11
                // characters, whichever country the spinner shows.
                if (!TextUtils.isEmpty(input) && PhoneFormatCheckUtils.matchesPhoneNumber(input) && input.length() == 11) {
                    mPresenter.toSendValidateCode(input);
                } else ToastUitl.showLong("请输入正确的手机号");
                break;
            case R.id.tv_agree:
                WebViewActivity.open(this, 0);
                break;
            case R.id.tv_privacy:
                WebViewActivity.open(this, 2);
                break;
            case R.id.wechat_login:
                // Returns before loginType is set, so a missing WeChat client leaves the previous
                // login type in place.
                if (!weChat.isWXAppInstalled()) {
                    ToastUitl.showLong("您还未安装微信客户端");
                    return;
                }
                loginType = 1;
                weChat.login(true);
                break;
            case R.id.btn_login_other:
                setOtherLoginState();
                break;
        }
    }

    /**
     * Unlike setOtherLoginState, this also shows the send-code button and the phone row and hides
     * the phone-login button. Both unlock the field and clear its text, which fires the watcher
     * with an empty string and shrinks the text back to 16sp.
     */
    private void setPhoneLoginState() {
        invitationCode.setVisibility(View.GONE);
        mLlSpinnerLayout.setVisibility(View.VISIBLE);
        mBtnLoginWx.setVisibility(View.VISIBLE);
        mBtnLoginOther.setVisibility(View.GONE);
        mBtnSendCode.setVisibility(View.VISIBLE);
        mLoginPhone.setVisibility(View.VISIBLE);
        mBtnLogin.setVisibility(View.GONE);
        etPhone.setFocusableInTouchMode(true);
        etPhone.setFocusable(true);
        etPhone.requestFocus();
        etPhone.setText("");
    }

    private void setOtherLoginState() {
        invitationCode.setVisibility(View.GONE);
        mLlSpinnerLayout.setVisibility(View.VISIBLE);
        mBtnLoginWx.setVisibility(View.VISIBLE);
        mBtnLoginOther.setVisibility(View.GONE);
        etPhone.setFocusableInTouchMode(true);
        etPhone.setFocusable(true);
        etPhone.requestFocus();
        etPhone.setText("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void toLoginSuccess() {
        HomeActivity.open(mContext, 0);
        finish();
    }

    @Override
    public void SendCodeSuccess(String code) {
        // CodeActivity receives the trimmed typed number, not the formatted mobile field, and
        // later sends it back with the code for login.
        CodeActivity.open(mContext, etPhone.getText().toString().trim(), code);
        finish();
    }

    @Override
    public void toBindMobile() {
        // Unlike the other callbacks, this does not finish the login screen, so it stays beneath
        // the binding screen.
        SecuritySettingActivity.open(mContext, loginType, openId, unionId, accessToken);
    }

    @Override
    public void toCustomerService() {
        CustomerServiceListActivity.open(this);
        finish();
    }

    /**
     * Same reset as in CodeActivity: clears saved login data, exits the app's activities, reopens
     * this screen fresh and sets Http's login flag before finishing.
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
