/*
 * Drives the call-center screen. It loads the service categories into the view once, and it owns
 * the hot-issue list: it attaches its adapter and a refresh/load-more listener to views the view
 * hands over, then loads page 1. pageIndex is the state shared between that listener and each
 * response. Load-more asks for pageIndex + 1, and only a 200 answer moves pageIndex to the page
 * received.
 */
package com.mellato.yuhuang.mvp.mine.presenter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.mine.adapter.HotIssueAdapter;
import com.mellato.yuhuang.mvp.mine.contract.CallCenterContract;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.ToastUitl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import javax.inject.Inject;

public class CallCenterPresenter extends RxPresenter<CallCenterContract.View> implements CallCenterContract.Presenter {
    /**
     * Created with the presenter and reused across refreshes, so its list is changed in place
     * rather than replaced.
     */
    private final HotIssueAdapter hotAdapter = new HotIssueAdapter();
    /**
     * The last hot-issue page shown, 1-based.
     */
    private int pageIndex = 1;

    @Inject
    public CallCenterPresenter() {
    }

    @Override
    public void getServiceList() {
        addSubscribe(Http.getInstance(mContext).getServiceList()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    if (200 == bean.getStatus()) {
                        // A non-200 answer toasts the message and leaves the view unchanged; a
                        // failed request is only logged, with no toast.
                        mView.initServiceList(bean);
                    } else {
                        ToastUitl.showShort(bean.getMsg());
                    }
                }, throwable -> LogUtils.e(throwable.getMessage())));
    }

    /**
     * Fills the view's hot list a page at a time: refresh reloads page 1, load-more appends the next.
     */
    @Override
    public void getHotIssueList() {
        // Reads the view's RecyclerView and refresh layout, so the view must be attached first. A
        // second call sets the same adapter and listener again and reloads page 1.
        mView.getHotRv().setLayoutManager(new LinearLayoutManager(mContext));
        mView.getHotRv().setAdapter(hotAdapter);
        mView.getHotRefresh().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 loaded, pageIndex is 2 and this asks for page 3. If
                // page 3 fails, pageIndex stays 2 and the next load-more retries page 3.
                getHotIssues(pageIndex + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHotIssues(1);
            }
        });
        getHotIssues(1);
    }

    private void getHotIssues(int page) {
        // Read once, so the finally step and the no-more-data flag act on the same layout.
        SmartRefreshLayout layout = mView.getHotRefresh();
        addSubscribe(Http.getInstance(mContext).getHotIssueList(page)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doFinally(() -> {
                    layout.finishRefresh();
                    layout.finishLoadMore();
                })
                .subscribe(bean -> {
                    if (200 == bean.getStatus()) {
                        pageIndex = page;
                        // Page 1 replaces the list, so a pull-to-refresh does not duplicate rows;
                        // later pages append.
                        if (1 == page) {
                            hotAdapter.getData().clear();
                        }
                        hotAdapter.getData().addAll(bean.getData().getList());
                        hotAdapter.notifyDataSetChanged();
                        // Example: with totalPages 3, loading page 3 turns load-more off, and a
                        // refresh back to page 1 turns it on again since 1 < 3. A totalPages of 0
                        // also counts as no more data.
                        layout.setNoMoreData(page >= bean.getData().getPage().getTotalPages());
                    } else {
                        ToastUitl.showShort(bean.getMsg());
                    }
                }, throwable -> ToastUitl.showShort(throwable.getMessage())));
    }

    @Override
    public void getOneService() {
        // The Disposable from MinePresenter's helper is added here, so it is tracked like this
        // presenter's own requests.
        addSubscribe(MinePresenter.toOneService(mContext));
    }
}
