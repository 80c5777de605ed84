/*
 * Fills LivingInterfaceActivity's view fields from a root view and routes eight clickable views to
 * its onViewClicked. Each field is looked up by id and checked for type through ButterKnife's
 * Utils, which throws when a required view is missing. The description string given with each
 * lookup goes into that error message. Views that take clicks are also kept in the fields of this
 * class, so that unbind can later remove their listeners. unbind nulls the activity's fields and
 * those listeners and may run only once; a second call throws.
 */
package com.mellato.yuhuang.mvp.live.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellato.yuhuang.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds LivingInterfaceActivity's views and routes its clickable views to onViewClicked; unbind reverses both.
 */
public class LivingInterfaceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private LivingInterfaceActivity target;

  /**
   * The eight fields ending in View hold the click-bound views so unbind can detach their
   * listeners.
   */
  private View rlBackView;

  private View rlEmptyLayoutView;

  private View tvFocusView;

  private View btnPlaybackView;

  private View tvAdviceView;

  private View btnFocusView;

  private View ivCloseView;

  private View vLiveCoverView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public LivingInterfaceActivity_ViewBinding(LivingInterfaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivingInterfaceActivity_ViewBinding(final LivingInterfaceActivity target, View source) {
    this.target = target;

    View view;
    // Fields that take no clicks are only looked up and type-checked.
    target.txCloudVideoView = Utils.findRequiredViewAsType(source, R.id.txCloudVideoView, "field 'txCloudVideoView'", TXCloudVideoView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.roomId, "field 'mTvRoomId'", TextView.class);
    target.mTvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'mTvLiveNum'", TextView.class);
    target.mTvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'mTvViewerCount'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    tvFocusView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvVar = Utils.findRequiredViewAsType(source, R.id.iv_var, "field 'mIvVar'", CircleImageView.class);
    target.mIvLoadingBg = Utils.findRequiredViewAsType(source, R.id.iv_loading_bg, "field 'mIvLoadingBg'", ImageView.class);
    target.mLlChatLayout = Utils.findRequiredViewAsType(source, R.id.ll_chat_layout, "field 'mLlChatLayout'", LinearLayout.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'mBtnFocus' and method 'onViewClicked'");
    target.mBtnFocus = Utils.castView(view, R.id.btn_focus, "field 'mBtnFocus'", TextView.class);
    btnFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlFinished = Utils.findRequiredViewAsType(source, R.id.ll_finished, "field 'mLlFinished'", LinearLayout.class);
    target.fl_top_layout = Utils.findRequiredViewAsType(source, R.id.fl_top_layout, "field 'fl_top_layout'", View.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", ImageView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_order_to_pay = Utils.findRequiredViewAsType(source, R.id.rl_order_to_pay, "field 'rl_order_to_pay'", View.class);
    target.mCivAuthorVar = Utils.findRequiredViewAsType(source, R.id.civ_author_var, "field 'mCivAuthorVar'", CircleImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiveRoomVp = Utils.findRequiredViewAsType(source, R.id.live_room_vp, "field 'mLiveRoomVp'", ViewPager.class);
    // These views have no field on the activity; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_empty_layout, "method 'onViewClicked'");
    rlEmptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_playback, "method 'onViewClicked'");
    btnPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advice, "method 'onViewClicked'");
    tvAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_live_cover, "method 'onViewClicked'");
    vLiveCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivingInterfaceActivity target = this.target;
    // A second unbind fails here, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call stops at the check above.
    this.target = null;

    target.txCloudVideoView = null;
    target.mTvNickname = null;
    target.mTvName = null;
    target.mTvRoomId = null;
    target.mTvLiveNum = null;
    target.mTvViewerCount = null;
    target.webView = null;
    target.mTvFocus = null;
    target.mIvVar = null;
    target.mIvLoadingBg = null;
    target.mLlChatLayout = null;
    target.mChatLayout = null;
    target.mBtnFocus = null;
    target.mLlFinished = null;
    target.fl_top_layout = null;
    target.iv_goods_img = null;
    target.tv_goods_title = null;
    target.tv_price = null;
    target.rl_order_to_pay = null;
    target.mCivAuthorVar = null;
    target.mTvAuthorName = null;
    target.mIvClose = null;
    target.mLiveRoomVp = null;

    // Removing the listeners drops their references to the activity; the saved views are then
    // released too.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlEmptyLayoutView.setOnClickListener(null);
    rlEmptyLayoutView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    btnPlaybackView.setOnClickListener(null);
    btnPlaybackView = null;
    tvAdviceView.setOnClickListener(null);
    tvAdviceView = null;
    btnFocusView.setOnClickListener(null);
    btnFocusView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    vLiveCoverView.setOnClickListener(null);
    vLiveCoverView = null;
  }
}
