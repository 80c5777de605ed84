/*
 * Connects CodeActivity's layout to its fields. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it, and routes clicks on the resend button, login
 * button and no-code link to onViewClicked through debouncing listeners. Those three views are
 * kept in fields so unbind can detach their listeners; unbind also nulls every bound field and can
 * run only once.
 */
package com.mellato.yuhuang.mvp.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.widgit.CountdownButton;
import com.mellato.yuhuang.widgit.DeleteEditText;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View view7f0900ba;

  private View view7f090090;

  private View view7f09055c;

  /**
   * With no explicit root, views are looked up under the window's decor view, so the activity's
   * layout must already be set or the required lookups throw.
   */
  public CodeActivity_ViewBinding(CodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is missing or has
    // another type.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEvAccount = Utils.findRequiredViewAsType(source, R.id.ev_account, "field 'mEvAccount'", DeleteEditText.class);
    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.de_invitation_code, "field 'mInvitationCode'", DeleteEditText.class);
    // The view is first taken as a plain View so the same reference can be cast into the field,
    // hold the click listener and later be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.cb_code_again, "field 'mCbCodeAgain' and method 'onViewClicked'");
    target.mCbCodeAgain = Utils.castView(view, R.id.cb_code_again, "field 'mCbCodeAgain'", CountdownButton.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.errorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'errorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_code, "field 'mTvNoCode' and method 'onViewClicked'");
    target.mTvNoCode = Utils.castView(view, R.id.tv_no_code, "field 'mTvNoCode'", TextView.class);
    view7f09055c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEvAccount = null;
    target.mInvitationCode = null;
    target.mCbCodeAgain = null;
    target.errorHint = null;
    target.mBtnLogin = null;
    target.mTvNoCode = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // click handlers.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f09055c.setOnClickListener(null);
    view7f09055c = null;
  }
}
