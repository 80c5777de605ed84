/*
 * Contract for the mine tab. The presenter loads user info, loads navigation pictures by type and
 * runs getOneService; the view receives the user data and two picture lists through setOrderIcons
 * and setIcons.
 */
package com.mellato.yuhuang.mvp.mine.contract;

import com.mellato.yuhuang.base.BasePresenter;
import com.mellato.yuhuang.base.BaseView;
import com.mellato.yuhuang.mvp.model.home.NavigationPicBean;
import com.mellato.yuhuang.mvp.model.mine.UserInfoBean;

import java.util.List;

public interface MineContract {

    interface View extends BaseView {
        void getUserInfoSuccess(UserInfoBean.DataBean bean);

        void setOrderIcons(List<NavigationPicBean.DataBean> list);

        void setIcons(List<NavigationPicBean.DataBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfo();

        void navigationPic(int type);

        void getOneService();
    }
}
