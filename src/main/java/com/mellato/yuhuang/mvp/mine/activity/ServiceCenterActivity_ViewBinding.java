/*
 * Fills ServiceCenterActivity's three view fields from a source view and sends clicks on the
 * submit button to onViewClicked(), which takes no argument; unbind reverses both. Construction
 * must happen before the activity touches those fields, and unbind may run only once.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellato.yuhuang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View view7f0900a2;

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the found view has the given class, so a layout that
    // changes the widget type fails here rather than at first use.
    target.mRlServiceList = Utils.findRequiredViewAsType(source, R.id.rl_service_list, "field 'mRlServiceList'", RecyclerView.class);
    target.mRlHotIssueList = Utils.findRequiredViewAsType(source, R.id.rl_hot_issue_list, "field 'mRlHotIssueList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared, so the activity's fields below can still
    // be nulled while a second unbind will throw.
    ServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlServiceList = null;
    target.mRlHotIssueList = null;
    target.refresh = null;

    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
