package com.mellato.yuhuang.mvp.mine.presenter;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.mvp.mine.contract.SettingContract;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {

    @Inject
    public SettingPresenter() {
    }

    @Override
    public void unReg() {
    }
}
