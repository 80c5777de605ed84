/*
 * Sends the account-removal request and reports the outcome. After the RxUtil transformers, status
 * 200 calls the view's unRegSuccess, and any other status or a failure shows a toast with the
 * message.
 */
package com.mellato.yuhuang.mvp.mine.presenter;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.mine.contract.SettingContract;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.ToastUitl;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {

    @Inject
    public SettingPresenter() {
    }

    @Override
    public void unReg() {
        // A failed request never reaches unRegSuccess; the user only sees the toast.
        addSubscribe(Http.getInstance(mContext).unReg()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    if (200 == bean.getStatus()) {
                        mView.unRegSuccess();
                    } else {
                        ToastUitl.showShort(bean.getMsg());
                    }
                }, throwable -> ToastUitl.showShort(throwable.getMessage())));
    }
}
