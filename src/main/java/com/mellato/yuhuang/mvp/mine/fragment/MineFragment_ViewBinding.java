/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and gives nine views a click listener that forwards to
 * onViewClicked. It also keeps its own reference to each clickable view, so unbind can detach the
 * listeners and then null both those references and the fragment's fields. The constructor must
 * run with the fragment's root view before any field is used, and unbind may run only once.
 */
package com.mellato.yuhuang.mvp.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellato.yuhuang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; that is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Kept so unbind can remove the listeners. Setting, check-all-order, member-center and member-ad
   * have no fragment field, so these fields hold the only references to those views.
   */
  private View mineVarView;
  private View mineIdentifyView;
  private View mineCouponView;
  private View mineShoppingCartView;
  private View mineAttentionView;
  private View mineSettingView;
  private View mineCheckAllOrderView;
  private View memberCenterView;
  private View memberAdView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error. castView then checks that the view is a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.mine_var, "field 'mMineVar' and method 'onViewClicked'");
    target.mMineVar = Utils.castView(view, R.id.mine_var, "field 'mMineVar'", CircleImageView.class);
    mineVarView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // across all its instances, so two rapid taps on different shortcuts open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.mMineNickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mMineNickname'", TextView.class);
    target.mMineLvImg = Utils.findRequiredViewAsType(source, R.id.mine_lv_img, "field 'mMineLvImg'", ImageView.class);
    target.mMineLv = Utils.findRequiredViewAsType(source, R.id.mine_lv, "field 'mMineLv'", TextView.class);
    target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    target.tv_car_count = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'tv_car_count'", TextView.class);
    target.tv_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_identify, "field 'mMineIdentify' and method 'onViewClicked'");
    target.mMineIdentify = Utils.castView(view, R.id.mine_identify, "field 'mMineIdentify'", LinearLayout.class);
    mineIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon, "field 'mMineCoupon' and method 'onViewClicked'");
    target.mMineCoupon = Utils.castView(view, R.id.mine_coupon, "field 'mMineCoupon'", LinearLayout.class);
    mineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shopping_cart, "field 'mMineShoppingCart' and method 'onViewClicked'");
    target.mMineShoppingCart = Utils.castView(view, R.id.mine_shopping_cart, "field 'mMineShoppingCart'", LinearLayout.class);
    mineShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_attention, "field 'mMineAttention' and method 'onViewClicked'");
    target.mMineAttention = Utils.castView(view, R.id.mine_attention, "field 'mMineAttention'", LinearLayout.class);
    mineAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three grids get no click binding here; MineFragment attaches item listeners to their
    // adapters instead.
    target.rv_order_icons = Utils.findRequiredViewAsType(source, R.id.rv_order_icons, "field 'rv_order_icons'", RecyclerView.class);
    target.mMineServes = Utils.findRequiredViewAsType(source, R.id.mine_serves, "field 'mMineServes'", RecyclerView.class);
    target.mMineTools = Utils.findRequiredViewAsType(source, R.id.mine_tools, "field 'mMineTools'", RecyclerView.class);
    // These four views are bound only for clicks, so no field of the fragment holds them.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_check_all_order, "method 'onViewClicked'");
    mineCheckAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_center, "method 'onViewClicked'");
    memberCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_ad, "method 'onViewClicked'");
    memberAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone; any later
    // use of them meets null.
    target.mMineVar = null;
    target.mMineNickname = null;
    target.mMineLvImg = null;
    target.mMineLv = null;
    target.tv_coupon_count = null;
    target.tv_car_count = null;
    target.tv_follow_count = null;
    target.mMineIdentify = null;
    target.mMineCoupon = null;
    target.mMineShoppingCart = null;
    target.mMineAttention = null;
    target.rv_order_icons = null;
    target.mMineServes = null;
    target.mMineTools = null;

    // Removing each listener breaks the link from the view back to the fragment through target.
    mineVarView.setOnClickListener(null);
    mineVarView = null;
    mineIdentifyView.setOnClickListener(null);
    mineIdentifyView = null;
    mineCouponView.setOnClickListener(null);
    mineCouponView = null;
    mineShoppingCartView.setOnClickListener(null);
    mineShoppingCartView = null;
    mineAttentionView.setOnClickListener(null);
    mineAttentionView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineCheckAllOrderView.setOnClickListener(null);
    mineCheckAllOrderView = null;
    memberCenterView.setOnClickListener(null);
    memberCenterView = null;
    memberAdView.setOnClickListener(null);
    memberAdView = null;
  }
}
