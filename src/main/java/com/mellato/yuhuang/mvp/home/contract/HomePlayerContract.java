/*
 * Defines the view and presenter sides of the home feed page. The presenter loads the feed, the
 * hot-live list, the goods list and the message count. The view reports back through dialog, data
 * and customer-service callbacks.
 */
package com.mellato.yuhuang.mvp.home.contract;

import android.widget.ImageView;

import com.mellato.yuhuang.base.BasePresenter;
import com.mellato.yuhuang.base.BaseView;
import com.mellato.yuhuang.event.UserCountEvent;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface HomePlayerContract {

    /**
     * Callbacks the presenter makes into the home feed page.
     */
    interface View extends BaseView {
        void showProgressDialog();

        void dimissProgressDialog();

        void getLiveData();

        void goHomeKf();

        void bindKf(GetOneServiceBean kf);

        void onLoadedEvent();

        void UserCountEvent(UserCountEvent event);
    }

    /**
     * Requests the home page sends to its presenter; those that take a refresh layout are given it
     * so they can end its refresh.
     */
    interface Presenter extends BasePresenter<View> {
        void getHotLiveList(SmartRefreshLayout layout);

        void getHomeData(ImageView iv);

        void toAssist(int anchorId);

        void getTypeShopList(int sortType, int goodsCategoryId, SmartRefreshLayout layout);

        void getMsgNumber();
    }
}
