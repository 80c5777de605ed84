/*
 * Connects LoginActivity's fields to views in its layout and sends clicks on eight views to the
 * activity's single onViewClicked, passing the clicked view so one handler serves them all. The
 * constructor looks each view up by id, assigns fields and attaches debounced listeners, keeping
 * its own reference to every clickable view. unbind clears the activity's fields and detaches
 * those listeners, and may run only once per binding.
 */
package com.mellato.yuhuang.mvp.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.widgit.DeleteEditText;

/**
 * Binds LoginActivity's views and routes its clickable views to onViewClicked; unbind reverses both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here, not only in the activity's fields, so unbind can detach
   * listeners even from the four click targets that have no field in the activity.
   */
  private View btnLoginView;

  private View ivBackMobileView;

  private View btnSendCodeView;

  private View tvAgreeView;

  private View tvPrivacyView;

  private View wechatLoginView;

  private View btnLoginOtherView;

  private View ivLogoView;

  /**
   * Binds against the window's decor view, so every id below must already be in the activity's
   * content; call it after the layout is set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error message.
    target.mTvSpinnerText = Utils.findRequiredViewAsType(source, R.id.tv_spinner_text, "field 'mTvSpinnerText'", TextView.class);
    target.mLlSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.ll_spinner_layout, "field 'mLlSpinnerLayout'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.ev_account, "field 'etPhone'", DeleteEditText.class);
    target.mLoginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_ll, "field 'mLoginPhone'", LinearLayout.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.de_invitation_code, "field 'invitationCode'", DeleteEditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_sendCode, "field 'mBtnSendCode'", Button.class);
    btnSendCodeView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it accepted, so a quick
    // double tap on a button does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'errorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'mBtnLoginWx' and method 'onViewClicked'");
    target.mBtnLoginWx = Utils.castView(view, R.id.wechat_login, "field 'mBtnLoginWx'", Button.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_other, "field 'mBtnLoginOther' and method 'onViewClicked'");
    target.mBtnLoginOther = Utils.castView(view, R.id.btn_login_other, "field 'mBtnLoginOther'", Button.class);
    btnLoginOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it are only click targets; the reference exists just in this
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_back_mobile, "method 'onViewClicked'");
    ivBackMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest, so any later unbind hits the check above.
    this.target = null;

    // Nulling the activity's fields lets the views be collected, and any stale access shows up as
    // null.
    target.mTvSpinnerText = null;
    target.mLlSpinnerLayout = null;
    target.etPhone = null;
    target.mLoginPhone = null;
    target.invitationCode = null;
    target.mBtnSendCode = null;
    target.errorHint = null;
    target.mBtnLogin = null;
    target.mCbAgree = null;
    target.mBtnLoginWx = null;
    target.mBtnLoginOther = null;

    // Removing each listener drops its anonymous class, which holds the activity, so a view that
    // outlives the activity cannot keep it alive.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBackMobileView.setOnClickListener(null);
    ivBackMobileView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    btnLoginOtherView.setOnClickListener(null);
    btnLoginOtherView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
  }
}
