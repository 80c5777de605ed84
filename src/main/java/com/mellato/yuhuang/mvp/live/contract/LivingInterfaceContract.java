/*
 * Defines the two sides of the live room screen. The presenter plays the stream into the view's
 * video view, loads room info, handles passwords and follow state, joins or queries the chat
 * group, and reads live settings and watch counts. The view answers with room setup, password
 * retry, follow state, show time, the service account, and errors or the end of play.
 */
package com.mellato.yuhuang.mvp.live.contract;

import android.widget.ImageView;

import com.mellato.yuhuang.base.BasePresenter;
import com.mellato.yuhuang.base.BaseView;
import com.mellato.yuhuang.mvp.model.home.LiveInfoBean;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface LivingInterfaceContract {

    /**
     * Callbacks the presenter makes into the live room screen, including getters for the video
     * view and chat info it needs.
     */
    interface View extends BaseView {
        TXCloudVideoView getVideoView();

        void playerStart();

        void initRoomLive(LiveInfoBean.DataBean data);

        void retryPassword(String msg);

        void toAttention(boolean isAttention, int type);

        void setShowTime(int showTime);

        void bindKf(GetOneServiceBean kf);

        void showToolsList(String text);

        ChatInfo getInfo();

        void playEndOrError();

        void showProgressDialog();

        void showProgressDialog(String msg);

        void dimissProgressDialog();
    }

    /**
     * Requests the live room screen sends to its presenter; initVideoView takes the stream url and
     * the image shown while loading.
     */
    interface Presenter extends BasePresenter<View> {
        void initVideoView(String rtmp, ImageView loadingBg);

        void destroyVideo();

        void attentionLiveInfo(String id, String password);

        void addAndCancelAttention(String id);

        void joinGroup(String roomId, LiveInfoBean.DataBean dataBean);

        void queryGroup(String roomId, String liveId);

        void getLiveSetting();

        void addRealWatch(String id);
    }
}
