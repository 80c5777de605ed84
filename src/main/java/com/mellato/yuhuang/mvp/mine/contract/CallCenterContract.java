/*
 * Contract for the call-center screen. The view hands over its hot-issue RecyclerView and refresh
 * layout so the presenter can wire paging itself, and it receives the service categories; the
 * presenter also exposes getOneService.
 */
package com.mellato.yuhuang.mvp.mine.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.mellato.yuhuang.base.BasePresenter;
import com.mellato.yuhuang.base.BaseView;
import com.mellato.yuhuang.mvp.model.mine.SelfServiceLabelBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface CallCenterContract {

    interface View extends BaseView {
        void initServiceList(SelfServiceLabelBean list);

        RecyclerView getHotRv();

        SmartRefreshLayout getHotRefresh();
    }

    interface Presenter extends BasePresenter<View> {
        void getServiceList();

        void getHotIssueList();

        void getOneService();
    }
}
