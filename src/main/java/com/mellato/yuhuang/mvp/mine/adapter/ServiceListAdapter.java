/*
 * Binds each service category to the icon-and-name item, with the name as the label and the
 * picture loaded into the icon with Glide.
 */
package com.mellato.yuhuang.mvp.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellato.yuhuang.R;
import com.mellato.yuhuang.mvp.model.mine.SelfServiceLabelBean;

import java.util.List;

/**
 * The customer-service categories: icon and name.
 */
public class ServiceListAdapter extends BaseQuickAdapter<SelfServiceLabelBean.DataBean, BaseViewHolder> {

    /**
     * Takes its starting list in the constructor, unlike the other adapters shown, which are built
     * without data.
     */
    public ServiceListAdapter(List<SelfServiceLabelBean.DataBean> data) {
        super(R.layout.item_icon_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfServiceLabelBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        Glide.with(helper.itemView).load(item.getPicture()).into(helper.<ImageView>getView(R.id.iv_icon));
    }
}
