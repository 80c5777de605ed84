package com.mellato.yuhuang.mvp.mine.presenter;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.mvp.mine.contract.MineContract;

import javax.inject.Inject;

public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {

    @Inject
    public MinePresenter() {
    }

    @Override
    public void getUserInfo() {
    }

    @Override
    public void navigationPic(int type) {
    }

    @Override
    public void getOneService() {
    }
}
