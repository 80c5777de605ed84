/*
 * Shows a service center screen. On start it asks the injected CallCenterPresenter for the service
 * categories and the hot-issue list, and the presenter answers through the CallCenterContract.View
 * methods. initServiceList fills the top list itself, while getHotRv and getHotRefresh hand the
 * hot-issue RecyclerView and refresh layout to the presenter to drive. The submit button only
 * forwards to the presenter's getOneService.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.mvp.mine.adapter.ServiceListAdapter;
import com.mellato.yuhuang.mvp.mine.contract.CallCenterContract;
import com.mellato.yuhuang.mvp.mine.presenter.CallCenterPresenter;
import com.mellato.yuhuang.mvp.model.mine.SelfServiceLabelBean;
import com.mellato.yuhuang.utils.IntentUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceCenterActivity extends BaseActivity<CallCenterPresenter> implements CallCenterContract.View {


    @BindView(R.id.rl_service_list)
    RecyclerView mRlServiceList;
    @BindView(R.id.rl_hot_issue_list)
    RecyclerView mRlHotIssueList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The component injection is what fills mPresenter (see
     * ServiceCenterActivity_MembersInjector), so mPresenter stays null until this has run.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    public static void open(Context context) {
        IntentUtil.startActivity(context, ServiceCenterActivity.class);
    }


    @Override
    protected void setNavigation() {
        setNavigationBack("客服中心");

    }

    @Override
    protected void initEventAndData() {
        //获取客服分类
        mPresenter.getServiceList();
        //获取热点问题
        mPresenter.getHotIssueList();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service_center;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        mPresenter.getOneService();
    }

    @Override
    public void initServiceList(SelfServiceLabelBean list) {
        // Four columns per row. A new layout manager and adapter are built on each call and
        // replace any earlier ones, so a repeated callback rebuilds the list rather than appending
        // to it.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        ServiceListAdapter adapter = new ServiceListAdapter( list.getData());
        mRlServiceList.setLayoutManager(layoutManager);
        mRlServiceList.setAdapter(adapter);
    }

    @Override
    public RecyclerView getHotRv() {
        return mRlHotIssueList;
    }

    @Override
    public SmartRefreshLayout getHotRefresh() {
        return refresh;
    }
}
