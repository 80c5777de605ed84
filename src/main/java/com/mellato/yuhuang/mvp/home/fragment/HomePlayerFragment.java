package com.mellato.yuhuang.mvp.home.fragment;

import android.view.ViewGroup;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.BaseFragment;
import com.mellato.yuhuang.event.UserCountEvent;
import com.mellato.yuhuang.mvp.home.contract.HomePlayerContract;
import com.mellato.yuhuang.mvp.home.presenter.HomePlayerPresenter;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;

/**
 * The home feed page of the main frame.
 */
public class HomePlayerFragment extends BaseFragment<HomePlayerPresenter> implements HomePlayerContract.View {

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId(ViewGroup parent) {
        return R.layout.fragment_home_player;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void dimissProgressDialog() {
    }

    @Override
    public void getLiveData() {
    }

    @Override
    public void goHomeKf() {
    }

    @Override
    public void bindKf(GetOneServiceBean kf) {
    }

    @Override
    public void onLoadedEvent() {
    }

    @Override
    public void UserCountEvent(UserCountEvent event) {
    }
}
