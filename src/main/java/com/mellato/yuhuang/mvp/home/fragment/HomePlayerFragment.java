/*
 * The home feed page hosted by the main frame. At start it finds its refresh layout, list and
 * tip-count views. It hands the list and refresh layout to the injected presenter, then asks the
 * presenter for the feed and the customer-service account. The presenter calls back through the
 * contract methods: getLiveData requests the hot-live list, bindKf stores the service account, and
 * UserCountEvent sets the tip count. Lifecycle hooks keep the presenter in step: the message count
 * refreshes on resume, play stops on pause, and the presenter is torn down before the view goes.
 */
package com.mellato.yuhuang.mvp.home.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.base.BaseFragment;
import com.mellato.yuhuang.event.UserCountEvent;
import com.mellato.yuhuang.mvp.home.contract.HomePlayerContract;
import com.mellato.yuhuang.mvp.home.presenter.HomePlayerPresenter;
import com.mellato.yuhuang.mvp.im.ChatIdentifyActivity;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The home feed page of the main frame.
 */
public class HomePlayerFragment extends BaseFragment<HomePlayerPresenter> implements HomePlayerContract.View {
    private SmartRefreshLayout mHomeTrl;
    private TextView mTvTipCount;
    /**
     * Null until the presenter answers getHomeService through bindKf.
     */
    private GetOneServiceBean kf;

    @Override
    protected void initInject() {
        // Injection has to fill mPresenter before initEventAndData uses it.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId(ViewGroup parent) {
        return R.layout.fragment_home_player;
    }

    @Override
    protected void initEventAndData() {
        mHomeTrl = getView().findViewById(R.id.home_trl);
        mTvTipCount = getView().findViewById(R.id.tv_tip_count);
        RecyclerView mRvHome = getView().findViewById(R.id.rv_home);
        // The list is set up before refresh handling is bound to it, and both are ready before the
        // first load.
        mPresenter.initRecyclerView(mRvHome);
        mPresenter.setRefreshData(mHomeTrl, mRvHome);
        mPresenter.getHomeData(null);
        mPresenter.getHomeService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count is fetched again each time the page comes back.
        mPresenter.getMsgNumber();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the page leaves the screen.
        mPresenter.cleanPlay();
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down while the views still exist, before super destroys them.
        mPresenter.destory();
        super.onDestroyView();
    }

    @Override
    public void showProgressDialog() {
        // Dialogs are shown only when the host is a BaseActivity; any other host gets no dialog.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dimissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dimissProgressDialog();
        }
    }

    @Override
    public void getLiveData() {
        // Passes the refresh layout along so that loading the hot-live list can end the refresh.
        mPresenter.getHotLiveList(mHomeTrl);
    }

    @Override
    public void goHomeKf() {
        // kf is set by bindKf once getHomeService has answered; until then a tap does nothing.
        if (kf == null) {
            return;
        }
        // The chat opens with the service's IM account, nickname, user id as text, and link, in
        // that order.
        ChatIdentifyActivity.open(mContext, kf.getData().getService_im_account(), kf.getData().getNickname(), "" + kf.getData().getUser_id(), kf.getData().getLink());
    }

    @Override
    public void bindKf(GetOneServiceBean kf) {
        this.kf = kf;
    }

    @Override
    public void onLoadedEvent() {
    }

    @Override
    public void UserCountEvent(UserCountEvent event) {
        // The presenter writes the count into the tip view.
        mPresenter.setPortCount(mTvTipCount, event.count);
    }
}
