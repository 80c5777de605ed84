/*
 * Connects SettingActivity to its layout. Four fields (the cache and version labels and two
 * switches) are looked up by id and assigned. Nine clickable views then get debouncing listeners
 * that all call onViewClicked(View) with the clicked view, and the activity switches on its id.
 * Each of those views is also kept in a field so unbind can remove its listener; unbind clears the
 * activity's fields, the listeners and the stored views, and throws if called again.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellato.yuhuang.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f0902a5;

  private View view7f0902b2;

  private View view7f0902ae;

  private View view7f09028d;

  private View view7f09005f;

  private View view7f09028c;

  private View view7f0902eb;

  private View view7f090092;

  private View view7f0900a5;

  /**
   * The single-argument form roots all lookups at the window decor view, so the activity's content
   * view must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws partway through; fields assigned before
   * that point stay set.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Only the view is bound here; its checked-change listener is installed by SettingActivity
    // itself.
    target.mVSwitch = Utils.findRequiredViewAsType(source, R.id.v_switch, "field 'mVSwitch'", Switch.class);
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    view7f0902a5 = view;
    // The debouncing listener drops clicks that follow the first too closely. A quick double tap
    // on a row is therefore handled once, which also applies to the logout and unregister buttons
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_font, "method 'onViewClicked'");
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appyprivacy, "method 'onViewClicked'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wipe_cache, "method 'onViewClicked'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout and unregister buttons share the handler used by the navigation rows;
    // SettingActivity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unReg, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the activity's fields can be cleared after this.target is nulled;
    // nulling first makes a second unbind throw.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCache = null;
    target.mTvVersion = null;
    target.mVSwitch = null;
    target.pushSwitch = null;

    // Removing each listener matters because the anonymous listeners capture the activity as
    // target; the stored views are dropped afterwards.
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
