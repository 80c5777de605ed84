package com.mellato.yuhuang.mvp.mine.presenter;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.mvp.mine.contract.CallCenterContract;

import javax.inject.Inject;

public class CallCenterPresenter extends RxPresenter<CallCenterContract.View> implements CallCenterContract.Presenter {

    @Inject
    public CallCenterPresenter() {
    }

    @Override
    public void getServiceList() {
    }

    @Override
    public void getHotIssueList() {
    }

    @Override
    public void getOneService() {
    }
}
