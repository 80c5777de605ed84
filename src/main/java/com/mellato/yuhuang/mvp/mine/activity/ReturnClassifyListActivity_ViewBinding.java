/*
 * Wires five clickable layout views of a ReturnClassifyListActivity to its single
 * onViewClicked(View) handler, and undoes that wiring on unbind. The constructor looks up each
 * view in a source view and keeps it in a field. It then installs a debouncing click listener that
 * passes the clicked view on, so the activity tells the rows apart by the view it receives. unbind
 * may run only once after construction; it drops the target and clears every listener and stored
 * view.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellato.yuhuang.R;

public class ReturnClassifyListActivity_ViewBinding implements Unbinder {
  private ReturnClassifyListActivity target;

  private View view7f09028b;

  private View view7f0902df;

  private View view7f0902af;

  private View view7f0902b6;

  private View view7f0902d2;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content must
   * already be set before this runs.
   */
  public ReturnClassifyListActivity_ViewBinding(ReturnClassifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnClassifyListActivity_ViewBinding(final ReturnClassifyListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy; the string names the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.ll_aberration, "method 'onViewClicked'");
    view7f09028b = view;
    // The debouncing listener drops clicks that follow the first too closely and calls doClick for
    // the rest; the four views below repeat this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_size, "method 'onViewClicked'");
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fidelity, "method 'onViewClicked'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift, "method 'onViewClicked'");
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'onViewClicked'");
    view7f0902d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
  }
}
