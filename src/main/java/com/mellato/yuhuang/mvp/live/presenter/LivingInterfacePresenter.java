/*
 * Drives a live-room screen by playing a stream through a TXLivePlayer bound to the view's video
 * view, and by making the room's network and chat-group calls, with results reported back to the
 * view. Player state is kept in mLivePlayer and two counters. errorTime allows one automatic
 * rebuild after a disconnect or end event before the view is told playback ended. playCount keeps
 * the first loading warning silent. Every network method chains an Http request through RxUtil's
 * scheduler and exception transformers and hands the subscription to addSubscribe, and most of
 * them check for status 200. Joining and leaving a room pair TxChatUtils group calls with server
 * join and quit requests.
 */
package com.mellato.yuhuang.mvp.live.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.event.DeleteItemEvent;
import com.mellato.yuhuang.helper.ResponseThrowable;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.live.contract.LivingInterfaceContract;
import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;
import com.mellato.yuhuang.mvp.model.base.BaseSimpleBean;
import com.mellato.yuhuang.mvp.model.home.LiveInfoBean;
import com.mellato.yuhuang.mvp.model.home.ResultBean;
import com.mellato.yuhuang.mvp.model.identify.AuthenReportNumBean;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.mellato.yuhuang.mvp.model.mine.LiveBaseSettingBean;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.network.LiveService;
import com.mellato.yuhuang.utils.BadWordUtil;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.ToastUitl;
import com.mellato.yuhuang.utils.im.TxChatUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LivingInterfacePresenter extends RxPresenter<LivingInterfaceContract.View> implements LivingInterfaceContract.Presenter {
    /**
     * Counts disconnect or stream-end events seen by the play listener. It is only ever
     * incremented, never reset, so one rebuild is allowed per presenter instance.
     */
    private int errorTime = 0;
    private static final long ERROR_MAX_TIME = 30000;
    /**
     * Counts loading or lag warnings. The toast is skipped while it is still 0.
     */
    private int playCount = 0;
    /**
     * The current player. It stays null until initVideoView gets a non-empty url and is replaced
     * on every rebuild, so pause, resume and destroy act on the newest one.
     */
    private TXLivePlayer mLivePlayer;

    /**
     * Empty injectable constructor that lets Dagger build the presenter, as
     * LivingInterfacePresenter_Factory does.
     */
    @Inject
    public LivingInterfacePresenter() {
    }

    /**
     * Creates a new player for the stream and attaches it to the view's video view. An empty or
     * null url creates no player, so mLivePlayer stays as it was. The listener calls back into
     * this method to rebuild, and each call stops the player before and overwrites mLivePlayer.
     */
    @Override
    public void initVideoView(final String rtmp,final ImageView mIvLoadingBg) {
        if (TextUtils.isEmpty(rtmp)) {
            return;
        }
        LogUtils.e("PLAYER", "url:" + rtmp);
        // Stopping the old player first keeps two players from feeding the same video view when
        // the listener rebuilds.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        mLivePlayer = new TXLivePlayer(mContext);
        mLivePlayer.setPlayerView(mView.getVideoView());
        LogUtils.e("rtmp:" + rtmp);
        mLivePlayer.startPlay(rtmp, 0);
        mLivePlayer.setRenderMode(0);
        mLivePlayer.setRenderRotation(0);
        // The listener captures rtmp and mIvLoadingBg, so a rebuild replays the same url with the
        // same loading image.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                LogUtils.e("PLAYER", "onPlayEvent event:" + event);
                switch (event) {
                    // disconnected or stream ended: rebuild the player once
                    case -2301:
                    case 2006:

                        // Only the first disconnect or end event triggers a rebuild; a later one
                        // ends the room.
                        if (errorTime != 0) {
                            mView.playEndOrError();
                            return;
                        }

                        // The increment comes before the recursive initVideoView, so the new
                        // player's listener already sees 1 when it receives its own disconnect.
                        errorTime++;
                        initVideoView(rtmp,mIvLoadingBg);
                        // Shows the loading image again while the rebuilt player connects. Event
                        // 2004 hides it.
                        if (View.GONE == mIvLoadingBg.getVisibility()) {
                            mIvLoadingBg.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Event 2004 calls the view's playerStart and hides the loading image that a
                    // rebuild may have made visible.
                    case 2004:
                        mView.playerStart();
                        if (View.VISIBLE == mIvLoadingBg.getVisibility()) {
                            mIvLoadingBg.setVisibility(View.GONE);
                        }
                        break;
                    // loading or lag warnings
                    case 2007:
                    case 2104:
                    case 2105:
                        // Worked case: the first warning finds playCount 0 and only raises it to
                        // 1. The second and later warnings find it above 0 and show the toast.
                        if (playCount > 0) {
                            ToastUitl.showLong("当前网络不佳，正在加载中......");
                        }
                        playCount++;
                        break;
                    default:
                        break;
                }

            }

            // Network status reports are ignored. Only play events drive rebuilds and the loading
            // image.
            @Override
            public void onNetStatus(Bundle status) {
            }
        });


    }

    /**
     * Stops recording and playback of the current player, then calls onDestroy on the view's video
     * view even when no player was created. mLivePlayer keeps its reference, so a later
     * initVideoView still stops it before building a new one.
     */
    @Override
    public void destroyVideo() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.stopPlay(true);
        }
        mView.getVideoView().onDestroy();
        LogUtils.e("destroyVideo");
    }


    /**
     * Does nothing to playback when no player exists yet.
     */
    public void resumeVideo() {
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
        LogUtils.e("resumeVideo");


    }

    /**
     * Does nothing to playback when no player exists yet.
     */
    public void pauseVideo() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
        LogUtils.e("pauseVideo");
    }

    /**
     * Loads room info for id, sending password. Status 200 with non-null data hands the DataBean
     * to initRoomLive, and null data does nothing. 203 asks the view to retry the password with
     * the server message, and any other status toasts the message. A failure is only logged, and
     * the completion action does nothing.
     */
    @Override
    public void attentionLiveInfo(String id, String password) {

        addSubscribe(Http.getInstance(mContext)
                .attentionLiveInfo(id, password)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<BaseResponeBean<LiveInfoBean.DataBean>>() {
                    @Override
                    public void accept(BaseResponeBean<LiveInfoBean.DataBean> dataBeanBaseResponeBean) throws Exception {
                        if (200 == dataBeanBaseResponeBean.getStatus()) {

                            LiveInfoBean.DataBean dataBean = dataBeanBaseResponeBean.getData();
                            if (dataBean != null) {
                                mView.initRoomLive(dataBean);
                            }
                        } else if (203 == dataBeanBaseResponeBean.getStatus()) {
                            mView.retryPassword(dataBeanBaseResponeBean.getMsg());
                        } else {
                            ToastUitl.showLong(dataBeanBaseResponeBean.getMsg());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable e) throws Exception {
                        LogUtils.e(e.message);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
        );
    }


    /**
     * Toggles attention on id under a progress dialog that is dismissed on success or failure. The
     * message is toasted for every status. At 200, data 0 leaves the view alone, 1 calls
     * toAttention(true, 1), and any other value such as 2 calls toAttention(false, 2).
     */
    @Override
    public void addAndCancelAttention(String id) {
        addSubscribe(Http.getInstance(mContext).addAndCancelAttention(id).compose(RxUtil.rxSchedulers()).compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showProgressDialog();
                    }
                })
                .subscribe(new Consumer<AuthenReportNumBean>() {
                    @Override
                    public void accept(AuthenReportNumBean s) throws Exception {
                        mView.dimissProgressDialog();
                        ToastUitl.showLong(s.getMsg());
                        if (200 == s.getStatus()) {
                            if (s.getData() != 0) {
                                mView.toAttention(1 == s.getData(), s.getData());
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        LogUtils.e(throwable.message);
                        mView.dimissProgressDialog();
                    }
                }));
    }


    /**
     * Runs two independent steps. First comes the IM group join, whose success then sets this
     * user's IM account and nickname in the group. Second, a server join call is made at once
     * without waiting for the IM result. The server call needs both login data and dataBean, turns
     * the program id into a string by appending an empty string, and ignores its response and
     * errors.
     */
    @Override
    public void joinGroup(String roomId, final LiveInfoBean.DataBean dataBean) {

        TxChatUtils.getInstance().joinGroup(roomId, "", new TxChatUtils.OnTxChatCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Login data is read again inside the callback, so if none is present when the
                // join succeeds, the group config step is skipped.
                final LoginBean.DataBean loginDatas = DataUtils.getLoginDatas();
                if (loginDatas == null) {
                    return;
                }
                TxChatUtils.getInstance().setGroupUserConfig(roomId, loginDatas.getUserinfo().getIm_account(), loginDatas.getUserinfo().getNickname(), new TxChatUtils.OnTxChatCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.e("CHAT_EVENT", "joinGroup==>" + loginDatas.getUserinfo().getNickname());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Checked separately because the server call runs outside the IM callback and does not
        // depend on it.
        LoginBean.DataBean loginDatas = DataUtils.getLoginDatas();
        if (loginDatas == null) {
            return;
        }
        if (dataBean != null) {
            addSubscribe(Http.getHttp(mContext)
                    .createBaseApi(LiveService.class)
                    .join(loginDatas.getUserinfo().getUser_id(), dataBean.getLive_program_id() + "")
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponeBean<String>>() {
                        @Override
                        public void accept(BaseResponeBean<String> stringBaseResponeBean) throws Exception {

                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable responseThrowable) throws Exception {

                        }
                    }));
        }
    }

    /**
     * Leaves the room by quitting the IM group, deleting the local conversation for roomId and
     * posting a sticky DeleteItemEvent, which EventBus also delivers to subscribers registered
     * later. These three steps run even when no one is logged in. The server quit for liveId needs
     * login data and ignores its result.
     */
    @Override
    public void queryGroup(final String roomId, final String liveId) {
        TxChatUtils.getInstance().quitGroup(roomId, new TxChatUtils.OnTxChatCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        TxChatUtils.getInstance().toDeleteRoomConversation(roomId);

        EventBus.getDefault().postSticky(new DeleteItemEvent());

        LoginBean.DataBean loginDatas = DataUtils.getLoginDatas();
        if (loginDatas == null) {
            return;
        }
        addSubscribe(Http.getHttp(mContext)
                .createBaseApi(LiveService.class)
                .quit(loginDatas.getUserinfo().getUser_id(), liveId)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<BaseResponeBean<String>>() {
                    @Override
                    public void accept(BaseResponeBean<String> stringBaseResponeBean) throws Exception {

                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                    }
                }));
    }

    /**
     * Fetches the display time under a progress dialog. show_time is seconds held as a string, so
     * "5" gives 5000 ms passed to setShowTime. Null data or an empty string keeps the 3000
     * default, and a non-200 status sets nothing.
     */
    @Override
    public void getLiveSetting() {
        addSubscribe(Http.getHttp(mContext)
                .createBaseApi(LiveService.class)
                .getLiveSetting()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showProgressDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponeBean<LiveBaseSettingBean>>() {
                    @Override
                    public void accept(BaseResponeBean<LiveBaseSettingBean> bean) throws Exception {
                        mView.dimissProgressDialog();
                        if (200 == bean.getStatus()) {
                            //默认3s
                            int showTime = 3000;
                            if (bean.getData() != null) {
                                String timeStr = bean.getData().getShow_time();
                                if (!TextUtils.isEmpty(timeStr)) {
                                    showTime = Integer.parseInt(timeStr) * 1000;
                                }
                            }
                            mView.setShowTime(showTime);
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        LogUtils.e(throwable.message);
                        mView.dimissProgressDialog();
                    }
                }));
    }

    /**
     * Reports a real watch for id under a progress dialog. The response body is not read; its
     * arrival or a failure only dismisses the dialog.
     */
    @Override
    public void addRealWatch(String id) {
        addSubscribe(Http.getHttp(mContext)
                .createBaseApi(LiveService.class)
                .addRealWatch(id)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showProgressDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponeBean<String>>() {
                    @Override
                    public void accept(BaseResponeBean<String> bean) throws Exception {
                        mView.dimissProgressDialog();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        LogUtils.e(throwable.message);
                        mView.dimissProgressDialog();
                    }
                }));
    }

    /**
     * Requests getConfig(0). On status 200 the filter words are loaded by passing the badWord key
     * of Constants.config to BadWordUtil.initKeyWord with true, and otherwise the message is
     * toasted. Failures are only logged, and the progress dialog is dismissed when the request
     * completes.
     */
    public void loadBadWord() {
        addSubscribe(Http.getInstance(mContext).getConfig(0)
                .compose(RxUtil.exceptionTransformer())
                .compose(RxUtil.rxSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dimissProgressDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponeBean<ResultBean>>() {
                    @Override
                    public void accept(@NonNull BaseResponeBean<ResultBean> bean) throws Exception {
                        if (200 == bean.getStatus()) {
                            BadWordUtil.initKeyWord(Constants.config.getString("badWord"), true);
                        } else {
                            ToastUitl.showShort(bean.getMsg());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        LogUtils.e("throwable:" + throwable.message);
                    }
                }));
    }

    /**
     * Sends msg to the room whose id comes from the view's info, after BadWordUtil.replaceBadWord
     * has processed it. With no info nothing is sent. A non-200 status toasts the server message,
     * and a failure toasts its own message.
     */
    public void sendMsg(String msg) {
        if (mView.getInfo() == null) return;
        addSubscribe(Http.getInstance(mContext).
                sendMsg(BadWordUtil.replaceBadWord(msg),mView.getInfo().getId()).
                compose(RxUtil.<BaseSimpleBean>rxSchedulers()).
                compose(RxUtil.<BaseSimpleBean>exceptionTransformer()).
                subscribe(new Consumer<BaseSimpleBean>() {
                    @Override
                    public void accept(@NonNull BaseSimpleBean bean) throws Exception {
                        if(bean.getStatus()!=200){
                            ToastUitl.showShort(bean.getMsg());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(@NonNull ResponseThrowable t) throws Exception {
                        ToastUitl.showShort(t.getMessage());
                    }
                }));
    }

    /**
     * Loads the service contact under a progress dialog that is dismissed on either outcome. At
     * status 200 the whole bean goes to bindKf.
     */
    public void getHomeService() {
        addSubscribe(Http.getInstance(mContext).
                getHomeService().
                compose(RxUtil.<GetOneServiceBean>rxSchedulers()).
                compose(RxUtil.<GetOneServiceBean>exceptionTransformer()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mView.showProgressDialog();
                    }
                })
                .subscribe(new Consumer<GetOneServiceBean>() {
                    @Override
                    public void accept(@NonNull GetOneServiceBean bean) throws Exception {
                        mView.dimissProgressDialog();
                        if (bean.getStatus() == 200) {
                            mView.bindKf(bean);
                        } else {
                            ToastUitl.showShort(bean.getStatus());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        LogUtils.e(throwable.message);
                        mView.dimissProgressDialog();
                    }
                }));
    }

    /**
     * Loads the tools for id. At 200 the "content" string of the JSON data goes to showToolsList
     * and null data is skipped. Other statuses toast the message, and failures are dropped
     * silently.
     */
    public void getLiveToolsList(String id) {
        addSubscribe(Http.getInstance(mContext).
                getTools(id).
                compose(RxUtil.<BaseResponeBean<JSONObject>>rxSchedulers()).
                compose(RxUtil.<BaseResponeBean<JSONObject>>exceptionTransformer()).
                subscribe(new Consumer<BaseResponeBean<JSONObject>>() {
                    @Override
                    public void accept(@NonNull BaseResponeBean<JSONObject> bean) throws Exception {
                        if (200 == bean.getStatus()) {
                            if (bean.getData() != null) {
                                mView.showToolsList(bean.getData().getString("content"));
                            }
                        } else {
                            ToastUitl.showLong(bean.getMsg());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(@NonNull ResponseThrowable throwable) throws Exception {
                    }
                })
        );
    }

    /**
     * Sends the user id with liveId when someone is logged in and does nothing otherwise. Both the
     * response and errors are ignored.
     */
    public void setIs_live(String liveId) {
        LoginBean.DataBean loginDatas = DataUtils.getLoginDatas();
        if (loginDatas == null) {
            return;
        }
        addSubscribe(Http.getInstance(mContext).setIs_live(loginDatas.getUserinfo().getUser_id(), liveId)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<BaseResponeBean<String>>() {
                    @Override
                    public void accept(BaseResponeBean<String> stringBaseResponeBean) throws Exception {
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                    }
                }));
    }


}
