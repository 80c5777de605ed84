/*
 * Binds each service or tool entry to the icon-and-name item: the name goes into the label, and
 * Glide loads either the entry's picture URL or its bundled image resource into the icon.
 */
package com.mellato.yuhuang.mvp.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellato.yuhuang.R;
import com.mellato.yuhuang.mvp.model.testmodel.MineServesBean;

/**
 * The mine tab's service and tool grids: the backend's picture (or the local icon) and the name.
 */
public class MineServesAdapter extends BaseQuickAdapter<MineServesBean, BaseViewHolder> {

    public MineServesAdapter() {
        super(R.layout.item_icon_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineServesBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // An empty or null image URL falls back to the bundled resource id, so an entry works with
        // or without a backend picture. Example: an entry with no URL shows its local icon.
        Glide.with(helper.itemView).load(TextUtils.isEmpty(item.getImageUrl()) ? item.getImageRes() : item.getImageUrl())
                .into(helper.<ImageView>getView(R.id.iv_icon));
    }
}
