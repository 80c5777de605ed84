/*
 * Binds each hot question to the platform's one-line list item, putting its title into text1;
 * CallCenterPresenter fills this adapter page by page and refreshes it.
 */
package com.mellato.yuhuang.mvp.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellato.yuhuang.mvp.model.mine.HotIssueBean;

/**
 * The service center's hot questions, a title each.
 */
public class HotIssueAdapter extends BaseQuickAdapter<HotIssueBean.DataBean.IssueBean, BaseViewHolder> {

    public HotIssueAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotIssueBean.DataBean.IssueBean item) {
        helper.setText(android.R.id.text1, item.getTitle());
    }
}
