/*
 * Loads the mine tab's data from the backend and hands it to the view: the user's info, an icon
 * grid chosen by type, and the chat with an assigned service account. Each request passes through
 * RxUtil's scheduler and exception transformers and is then registered with addSubscribe. Status
 * 200 goes to the view; any other status shows the backend's msg as a toast.
 */
package com.mellato.yuhuang.mvp.mine.presenter;

import android.content.Context;

import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.im.ChatIdentifyActivity;
import com.mellato.yuhuang.mvp.mine.contract.MineContract;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.ToastUitl;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {

    @Inject
    public MinePresenter() {
    }

    @Override
    public void getUserInfo() {
        // A network or conversion failure is only logged, so the view gets no call in that case.
        addSubscribe(Http.getInstance(mContext).getUserInfo()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    if (200 == bean.getStatus()) {
                        mView.getUserInfoSuccess(bean.getData());
                    } else {
                        ToastUitl.showShort(bean.getMsg());
                    }
                }, throwable -> LogUtils.e(throwable.getMessage())));
    }

    /**
     * Type 3: the order shortcuts; 4: the service and tool icons.
     */
    @Override
    public void navigationPic(int type) {
        addSubscribe(Http.getInstance(mContext).navigationPic(type)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    if (200 != bean.getStatus()) {
                        ToastUitl.showShort(bean.getMsg());
                    } else if (3 == type) {
                        mView.setOrderIcons(bean.getData());
                    } else {
                        mView.setIcons(bean.getData());
                    }
                }, throwable -> LogUtils.e(throwable.getMessage())));
    }

    @Override
    public void getOneService() {
        addSubscribe(toOneService(mContext));
    }

    /**
     * Opens the chat with the customer-service account the backend names for the user; the
     * service center takes the same path.
     */
    public static Disposable toOneService(Context context) {
        // This is static so callers without a presenter can open the chat; the returned Disposable
        // belongs to the caller, and its callback keeps the given context.
        return Http.getInstance(context).getOneService()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(response -> {
                    // Unlike the two requests above, a failure here is shown to the user as a
                    // toast.
                    if (200 == response.getStatus()) {
                        GetOneServiceBean.DataBean kf = response.getData();
                        // user_id is an int, so + "" turns it into text for open; for example, 12
                        // becomes "12".
                        ChatIdentifyActivity.open(context, kf.getService_im_account(), kf.getNickname(), kf.getUser_id() + "", kf.getLink());
                    } else {
                        ToastUitl.showShort(response.getMsg());
                    }
                }, throwable -> ToastUitl.showShort(throwable.getMessage()));
    }
}
