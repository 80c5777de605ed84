/*
 * Binds each navigation picture to the icon-and-name item, using pic_name as the label and loading
 * the picture into the icon with Glide.
 */
package com.mellato.yuhuang.mvp.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellato.yuhuang.R;
import com.mellato.yuhuang.mvp.model.home.NavigationPicBean;

/**
 * The mine tab's order shortcuts.
 */
public class OrderIconAdapter extends BaseQuickAdapter<NavigationPicBean.DataBean, BaseViewHolder> {

    public OrderIconAdapter() {
        super(R.layout.item_icon_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationPicBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getPic_name());
        // into cancels any earlier load on this ImageView, so a recycled row never shows an older
        // item's picture.
        Glide.with(helper.itemView).load(item.getPicture()).into(helper.<ImageView>getView(R.id.iv_icon));
    }
}
