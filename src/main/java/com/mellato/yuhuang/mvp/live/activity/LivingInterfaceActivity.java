/*
 * Runs a live-stream viewing room: it plays the room's stream, shows host details, viewer count
 * and follow state, and holds a three-page pager, a customer-service chat panel and a web view of
 * live tools over the video. On start it reads the room id from the intent and asks the presenter
 * for room data. When that data arrives through initRoomLive, it starts playback, joins the IM
 * group once, sets up the chat once and starts a repeating heartbeat. Fields such as roomId,
 * groupId, data, url and password are shared by the lifecycle methods, event handlers and close().
 * close() either ends the room or, when the stored FLOATING_WINDOW flag is on, hands the stream to
 * a floating window through a sticky event.
 */
package com.mellato.yuhuang.mvp.live.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mellato.yuhuang.R;
import com.mellato.yuhuang.app.App;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.event.AttentEvent;
import com.mellato.yuhuang.event.ChatViewEvent;
import com.mellato.yuhuang.event.ClosePlayerEvent;
import com.mellato.yuhuang.event.RefreshDataEvent;
import com.mellato.yuhuang.event.RoomInfoEvent;
import com.mellato.yuhuang.event.RoomUserChangeEvent;
import com.mellato.yuhuang.event.ShowPayOrderEvent;
import com.mellato.yuhuang.event.StartCapEvent;
import com.mellato.yuhuang.imtencent.diymsg.DiyMessageDraw;
import com.mellato.yuhuang.imtencent.diymsg.bean.AcceptBean;
import com.mellato.yuhuang.imtencent.diymsg.bean.EvaluateMsgBean;
import com.mellato.yuhuang.imtencent.diymsg.bean.QuestionMsgBean;
import com.mellato.yuhuang.mvp.home.activity.OrderConfirmActivity;
import com.mellato.yuhuang.mvp.im.ChatIdentifyActivity;
import com.mellato.yuhuang.mvp.live.contract.LivingInterfaceContract;
import com.mellato.yuhuang.mvp.live.fragment.LiveRoomHomeFragment;
import com.mellato.yuhuang.mvp.live.fragment.LiveRoomRimFragment;
import com.mellato.yuhuang.mvp.live.presenter.LivingInterfacePresenter;
import com.mellato.yuhuang.mvp.model.home.LiveInfoBean;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.mellato.yuhuang.service.CaptrueService;
import com.mellato.yuhuang.service.VideoPlayerService;
import com.mellato.yuhuang.utils.CaptureUtils;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.PermissionsUtils;
import com.mellato.yuhuang.utils.ScreenUtils;
import com.mellato.yuhuang.utils.ToastUitl;
import com.mellato.yuhuang.utils.Utils;
import com.mellato.yuhuang.widgit.fragmentDialog.FocusSuccessDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the chat input's message handler, so the chat box can read
 * the current conversation through getInfo and send text through mySendMessage.
 */
public class LivingInterfaceActivity extends BaseActivity<LivingInterfacePresenter> implements LivingInterfaceContract.View , InputLayout.MyMessageHandler{

    /**
     * Returned to the presenter by getVideoView; its onResume and onPause follow the activity's
     * own lifecycle.
     */
    @BindView(R.id.txCloudVideoView)
    TXCloudVideoView txCloudVideoView;

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.roomId)
    TextView mTvRoomId;
    @BindView(R.id.tv_live_num)
    TextView mTvLiveNum;
    @BindView(R.id.tv_viewer_count)
    TextView mTvViewerCount;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.iv_var)
    CircleImageView mIvVar;
    @BindView(R.id.iv_loading_bg)
    ImageView mIvLoadingBg;
    @BindView(R.id.ll_chat_layout)
    LinearLayout mLlChatLayout;
    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;

    @BindView(R.id.btn_focus)
    TextView mBtnFocus;

    @BindView(R.id.ll_finished)
    LinearLayout mLlFinished;

    /**
     * Hidden together with the pager while the finished panel shows, and restored by playerStart.
     */
    @BindView(R.id.fl_top_layout)
    View fl_top_layout;

    @BindView(R.id.iv_goods_img)
    ImageView iv_goods_img;

    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;

    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Order banner shown by ShowPayOrderEvent and hidden by _handler once about ten seconds have
     * passed.
     */
    @BindView(R.id.rl_order_to_pay)
    View rl_order_to_pay;

    @BindView(R.id.civ_author_var)
    CircleImageView mCivAuthorVar;
    @BindView(R.id.tv_author_name)
    TextView mTvAuthorName;


    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.live_room_vp)
    ViewPager mLiveRoomVp;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    @Override
    protected void setStatusBar() {
        ScreenUtils.setTextColorStatusBar((Activity) mContext, false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_living_interface;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The video underneath shows through the web content.
        webView.setBackgroundColor(Color.TRANSPARENT);
        mPresenter.loadBadWord();
        // Posted before this room's own playback is set up, so any subscriber learns that a live
        // room is opening.
        EventBus.getDefault().post(new VideoPlayerService.Events.GoLiveRoomEvent());
        // roomId keys every presenter call below; url is replaced by the stream URL once room data
        // arrives in initRoomLive.
        roomId=getIntent().getStringExtra("roomId");
        url=getIntent().getStringExtra("url");
        // Keeps the display awake while watching; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Position 0 and position 2 both use LiveRoomRimFragment, with arguments 0 and 1; the
        // middle position uses the home fragment. Keying the SparseArray by position lets getItem
        // do a direct lookup and getCount return 3.
        fragments.put(0, LiveRoomRimFragment.newInstance(0));
        fragments.put(1, LiveRoomHomeFragment.newInstance());
        fragments.put(2, LiveRoomRimFragment.newInstance(1));

        mLiveRoomVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moving to either side page re-posts the room data as a sticky event, so that
                // page sees current values; before data arrives, sendDataBroadcast does nothing.
                if(1!=position){
                    sendDataBroadcast();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mLiveRoomVp.setOnPageChangeListener(onPageChangeListener);
        // Opens on the middle page, so the side pages are one swipe to the left or the right.
        mLiveRoomVp.setCurrentItem(1);

        // password is empty on the first request; retryPassword's dialog calls this again with the
        // typed value.
        mPresenter.attentionLiveInfo(roomId, password);
        mPresenter.getLiveSetting();
        // The capture service is bound only on API 29 and above, and iService is assigned only
        // once onServiceConnected runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 绑定截屏分享的后台服务
            serviceConnection=new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    iService = ((CaptrueService.MyBinder) service).getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent intent = new Intent(this, CaptrueService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            LogUtils.e("CaptureUtils"," start bindService");
        }

        // This placeholder image is handed to the presenter along with the stream URL in
        // initRoomLive.
        Glide.with(mContext).load(R.drawable.ic_load_bg).apply(new RequestOptions().centerCrop()).into(mIvLoadingBg);

    }
    @Override
    protected void loginOut() {
        super.loginOut();
        txCloudVideoView.onPause();
        mPresenter.destroyVideo();
    }


    /**
     * Sets up the panel as a one-to-one conversation with the given service account.
     * DiyMessageDraw draws the custom messages. Answering a question card or submitting a rating
     * sends the bean as JSON in a new custom message and removes the original card. A transfer
     * request waits two seconds before it switches the conversation to the new admin.
     */
    private void initChat(String accountId, String chatName) {
        //页面背景
        mChatLayout.setBackground(null);
        //聊天面板默认内容
        mChatLayout.initDefault();
        //隐藏发送文件功能
        mChatLayout.getInputLayout().disableSendFileAction(true);

        // The input layout gets this activity as handler: getInfo supplies mChatInfo, and
        // mySendMessage passes the text to the presenter.
        mChatLayout.getInputLayout().setMyMessageHandler(this);

        //隐藏标题栏
        mChatLayout.getTitleBar().setVisibility(View.GONE);

        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.chat_bubble_diy));
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.chat_other_bg_diy));
        messageLayout.setChatContextFontSize(15);
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setRightNameVisibility(View.VISIBLE);
        messageLayout.setNameFontColor(Color.parseColor("#666666"));
        messageLayout.setNameFontSize(12);
        messageLayout.setAvatarSize(new int[]{40, 40});
        final DiyMessageDraw messageDraw = new DiyMessageDraw(this);
        messageDraw.setDiyOtherController(new DiyMessageDraw.DiyOtherController() {
            @Override
            public void backAnswer(MessageInfo info, QuestionMsgBean data) {
                // The answer goes out as a custom message whose data is the bean's JSON, tagged
                // "often"; removing the card afterwards stops it from being answered twice.
                MessageInfo answer = MessageInfoUtil.buildCustomMessage(new Gson().toJson(data), "often");
                mChatLayout.sendMessage(answer, false);
                info.remove();
            }

            @Override
            public void evaluate(MessageInfo messageInfo, EvaluateMsgBean bean) {
                // A rating works the same way but is tagged "evaluate"; the rating card is then
                // removed.
                MessageInfo rating = MessageInfoUtil.buildCustomMessage(new Gson().toJson(bean), "evaluate");
                mChatLayout.sendMessage(rating, false);
                messageInfo.remove();
            }

            @Override
            public void changeKefu(final AcceptBean acceptBean) {
                showProgressDialog("正在转接中");
                // One Timer per transfer; cancelling it inside run ends its thread after this
                // single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // The Timer runs on its own thread, so the view changes are posted back to
                        // the UI thread.
                        LivingInterfaceActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The switch is skipped if the chat view is no longer bound, but
                                // the progress dialog is dismissed either way.
                                if (mChatLayout != null) {
                                    messageDraw.refreshFirstTimeStamp();
                                    initChangeKefu(acceptBean);

                                }
                                dimissProgressDialog();
                            }
                        });
                    }
                }, 2000);

            }
        });
        mChatLayout.getMessageLayout().setOnCustomMessageDrawListener(messageDraw);

        // Also returned by getInfo, so the input layout always sends to the conversation stored
        // here.
        mChatInfo = new ChatInfo();
        mChatInfo.setId(accountId);
        mChatInfo.setChatName(chatName);
        mChatInfo.setType(TIMConversationType.C2C);
        mChatLayout.setChatInfo(mChatInfo);

        mTvNickname.setText(chatName);

        // Looks up the service account's profile; an empty account stops with a toast before any
        // request.
        loadUserProfile(accountId);
    }

    /**
     * 加载用户名片资料
     */
    private static void loadUserProfile(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.toastShortMessage("客服账号为空");
            return;
        }
        List<String> users = new ArrayList<>();
        users.add(account);
        // The second argument true asks the IM SDK for fresh profile data; a failure is logged and
        // toasted, and a successful result is not used.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("Error code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
            }
        });

    }

    /**
     * Replaces mChatInfo with a new one-to-one conversation for the receiving admin and updates
     * the header name.
     */
    private void initChangeKefu(AcceptBean acceptBean) {
        mChatInfo = new ChatInfo();
        mChatInfo.setId(acceptBean.getAdminID());
        mChatInfo.setChatName(acceptBean.getAdminName());
        mChatInfo.setType(TIMConversationType.C2C);
        mChatLayout.setChatInfo(mChatInfo);

        mTvNickname.setText(acceptBean.getAdminName());
        ToastUitl.showShort("转接成功");
    }

    /**
     * rl_back and rl_empty_layout both just hide the chat panel; v_live_cover has no case, so
     * tapping it does nothing here.
     */
    @OnClick({R.id.rl_back, R.id.rl_empty_layout, R.id.tv_focus, R.id.btn_playback,R.id.tv_advice,R.id.btn_focus,R.id.iv_close,R.id.v_live_cover})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_empty_layout:
            case R.id.rl_back:
                setChatVisibility(View.GONE, "", "");
                break;
            case R.id.btn_focus:
                // The button is selected only when setAttentionStyle received true, that is, the
                // user is not yet following and the label reads 关注. Following sets isPlayEnd, so
                // toAttention skips its room reload. When the label reads 返回, the tap finishes the
                // activity.
                if(mBtnFocus.isSelected()){
                    mBtnFocus.setSelected(!mBtnFocus.isSelected());
                    isPlayEnd=true;
                    mPresenter.addAndCancelAttention(roomId);
                }else{
                    finish();
                }
                break;
            case R.id.iv_close:
                close();
                break;
            case R.id.tv_focus:
                mPresenter.addAndCancelAttention(roomId);
                break;
            case R.id.btn_playback:
                ToastUitl.showLong("等待直播回放上传");
                break;
            case R.id.tv_advice://联系客服
                goKf();
                break;
        }

    }

    /**
     * Only the visibility changes; onKeyDown reads it to decide whether back closes the panel or
     * the room.
     */
    private void setChatVisibility(int visible, String im, String name) {
        mLlChatLayout.setVisibility(visible);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the room from a context that is not an activity.
     */
    public static void open(Context context, String roomId,String url) {
        Intent intent = new Intent(context, LivingInterfaceActivity.class);
        intent.putExtra("roomId",roomId);
        intent.putExtra("url",url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the chat panel when another screen posts ChatViewEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatViewEvent(ChatViewEvent chatViewEvent) {
        setChatVisibility(View.VISIBLE, chatViewEvent.im, chatViewEvent.name);
    }

    @Override
    public TXCloudVideoView getVideoView() {
        return txCloudVideoView;
    }

    private LiveInfoBean.DataBean data;
    @Override
    public void initRoomLive(LiveInfoBean.DataBean data) {
        checkNeedPermission();
        this.data = data;
        App.livePasswordSave.put(roomId, password);
        mPresenter.initVideoView(data.getRtmp_url(),mIvLoadingBg);
        // Keeps the stream URL, so the floating-window hand-off in close() and onDestroy plays the
        // same source.
        url=data.getRtmp_url();

        mPresenter.addRealWatch(roomId);
        if(TextUtils.isEmpty(data.getRtmp_url())){
            close();
            ToastUitl.showLong("你已被主播拉黑");
            return;
        }
        userNumber = data.getViews_number();
        roomName = data.getLive_room();
        if (!TextUtils.isEmpty(data.getHead_pic())) {
            Glide.with(this).load(data.getHead_pic()).apply(new RequestOptions().error(R.drawable.t_var)).into(mIvVar);
            Glide.with(this).load(data.getHead_pic()).apply(new RequestOptions().error(R.drawable.t_var)).into(mCivAuthorVar);
        }
        mTvName.setText(data.getLive_man());
        mTvRoomId.setText("ID："+data.getLive_program_id());
        // setViewerCount keeps counts under 10000 as digits, so 9999 shows as "9999". Larger
        // counts are divided by 10000, so 12345 becomes Utils.doubleSave2(1.2345) followed by "W".
        mTvLiveNum.setText("观看：" + setViewerCount(userNumber));
        mTvViewerCount.setText(setViewerCount(userNumber));
        LogUtils.e("IM", "initData:" + mTvLiveNum.getText().toString());

        // An is_attention of 0 passes true, which gives the 关注 label and the selected bottom
        // button.
        setAttentionStyle(data.getIs_attention()==0);

        // groupId is empty only until the first data arrives, so later calls of initRoomLive
        // neither rejoin the group nor reload the tools.
        if(TextUtils.isEmpty(groupId)){
            groupId=data.getIm_group_id();
            mPresenter.joinGroup(groupId,data);
            mPresenter.getLiveToolsList(roomId);
        }

        // 直播间客服
        if (mChatLayout.getChatInfo() == null) {
            initChat(data.getService_im_account(), data.getService_im_admin_name());
        }
        sendDataBroadcast();
        mTvAuthorName.setText(data.getLive_man());
        mPresenter.getHomeService();

        // live_time is multiplied by 1000 for the heartbeat delay, so 30 gives 30000 ms. Any
        // queued beat is removed first so that repeated calls do not stack chains, and the first
        // beat fires after 100 ms.
        heartTime=data.getLive_time()*1000;
        mHandler.removeMessages(2000);
        mHandler.sendEmptyMessageDelayed(2000,100);

    }

    @Override
    public void showToolsList(String text) {

        String content = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset='UTF-8'>" +
                "<style>" +
                ".draggable {" +
                "position: absolute;" +
                "padding: 10px;" +
                "}" +
                ".delete-button {" +
                "display:none" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" + text + "</body>" +
                "</html>";

        // A null base URL loads the page from the string alone, in UTF-8.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

    }


    /**
     * 心跳：按 heartTime 间隔上报直播间在线状态
     */
    int heartTime=0;
    /**
     * Each message with what 2000 reports the room as live through setIs_live and queues the next
     * one heartTime later, so the chain runs until its messages are removed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if( 2000 == msg.what){
                mPresenter.setIs_live(""+roomId);
                mHandler.sendEmptyMessageDelayed(2000, heartTime);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * An argument of 1 restarts the chain one full interval later, and any other value stops it.
     * Before room data arrives heartTime is 0, so neither happens.
     */
    void setHeartTime(int isStop){
        if(heartTime>0){
            if(isStop==1){
                mHandler.removeMessages(2000);
                mHandler.sendEmptyMessageDelayed(2000,heartTime);
            }else{
                mHandler.removeMessages(2000);
            }
        }
    }

    void startHeart(int time){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomUserChangeEvent(RoomUserChangeEvent event) {
        LogUtils.e("event event.userCount:" + event.userCount);
        mTvLiveNum.setText("观看：" + setViewerCount(event.userCount));
        mTvViewerCount.setText(setViewerCount(event.userCount));
        LogUtils.e("IM", "event:" + mTvLiveNum.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClosePlayerEvent(ClosePlayerEvent event) {
        close();
        ToastUitl.showLong("你已被主播拉黑");
    }

    private void checkNeedPermission() {
        // Asks for storage write permission on API 23 and above; neither outcome changes anything
        // in this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsUtils.getInstance().chekPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissons() {
                }

                @Override
                public void forbitPermissons() {
                }
            });
        }
    }

    private String setViewerCount(int num) {
        String number = num + "";
        if (num >= 10000) {
            number = Utils.doubleSave2(num / 10000.0) + "W";
        }
        return number;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowPayOrderEvent(final ShowPayOrderEvent showPayOrderEvent) {
        Glide.with(this).load(showPayOrderEvent.imageUrl).into(iv_goods_img);
        tv_goods_title.setText(showPayOrderEvent.title);
        tv_price.setText(showPayOrderEvent.goodsPrice);

        rl_order_to_pay.setVisibility(View.VISIBLE);
        start=System.currentTimeMillis();
        LogUtils.e("orderToPay","start:"+start);

        rl_order_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(showPayOrderEvent.orderId)){
                    return;
                }
                ArrayList<String> orderIds=new ArrayList<>();
                orderIds.add(showPayOrderEvent.orderId);
                OrderConfirmActivity.open(LivingInterfaceActivity.this,1,orderIds);
            }
        });
        // Starts one-second polling in _handler, which hides the banner once ten seconds have
        // passed since start.
        _handler.sendEmptyMessageDelayed(GOODPAYWHAT,1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDataEvent(RefreshDataEvent event) {
        mPresenter.attentionLiveInfo(roomId, password);
    }

    private CaptrueService iService;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartCapEvent(StartCapEvent event) {
        // iService is only set after the capture service has connected, which happens on API 29
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            iService.createNotificationChannel();
        }
    }

    @Override
    public void toAttention(boolean isAttention,int type) {
        setAttentionStyle(isAttention);
        if(!isPlayEnd){
            mPresenter.attentionLiveInfo(roomId, password);
            EventBus.getDefault().post(new AttentEvent());
        }

        if(3==type){
            new FocusSuccessDialog().show(getSupportFragmentManager(),"FocusSuccessDialog");
        }
    }

    private int showTime=10000;
    private boolean isPlayEnd=false;

    @Override
    public void playEndOrError() {
        mLlFinished.setVisibility(View.VISIBLE);
        fl_top_layout.setVisibility(View.GONE);
        mLiveRoomVp.setVisibility(View.GONE);
    }

    @Override
    public void setShowTime(int showTime) {
        this.showTime=showTime;
    }

    @Override
    public void playerStart() {
        // Restores the views only if the finished panel is showing, so a normal start changes
        // nothing.
        if(mLlFinished.getVisibility()==View.VISIBLE){
            mLlFinished.setVisibility(View.GONE);
            fl_top_layout.setVisibility(View.VISIBLE);
            mLiveRoomVp.setVisibility(View.VISIBLE);
        }
    }

    private long start;
    private final int GOODPAYWHAT=3000;
    /**
     * Each poll compares the time elapsed since start with 10000 ms. With the banner shown at t=0,
     * polls run at about 1, 2 … 10 s, and the first poll past 10000 ms, around 11 s, hides the
     * banner and stops polling.
     */
    private Handler _handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==GOODPAYWHAT){
                if((System.currentTimeMillis()-start)>10000L){
                    if(rl_order_to_pay!=null){
                        rl_order_to_pay.setVisibility(View.GONE);
                        _handler.removeMessages(GOODPAYWHAT);
                        LogUtils.e("orderToPay","sum:"+(System.currentTimeMillis()-start));
                        LogUtils.e("orderToPay","end:"+System.currentTimeMillis());
                    }
                }else{
                    _handler.sendEmptyMessageDelayed(GOODPAYWHAT,1000);
                }
            }
        }
    };

    /**
     * true means the user is not following yet: the top button shows 关注 at 15sp on the red shape,
     * and the bottom button shows 关注 and is selected. false shows 已关注 at 11sp and a bottom 返回
     * label.
     */
    private void setAttentionStyle(boolean isAttention){
        mTvFocus.setText(isAttention?"关注":"已关注");
        mTvFocus.setTextSize(isAttention?15f:11f);
        mTvFocus.setBackground(getResources().getDrawable(isAttention?R.drawable.shape_red_point:R.drawable.shape_999999_r20_bg));

        mBtnFocus.setText(!isAttention?"返回":"关注");
        mBtnFocus.setSelected(isAttention);
    }

    private void sendDataBroadcast(){
        if(data==null){
            return;
        }
        // Sticky, so pages created after the post still receive the latest room data; onDestroy
        // removes it.
        EventBus.getDefault().postSticky(new RoomInfoEvent(data));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mLlChatLayout.getVisibility()==View.VISIBLE){
                setChatVisibility(View.GONE, "", "");
            }else{
                close();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * closeCount starts at 1 and reaches 2 only after overlay permission was refused, after which
     * closing always exits. With the stored flag on (API 23+), missing overlay permission opens
     * system settings, whose result onActivityResult handles, and granted permission hands off to
     * the floating window. With the flag absent or false, the room is left and playback is
     * destroyed.
     */
    private void close(){
        if (closeCount == 2) {
            mPresenter.queryGroup(groupId,roomId);
            mPresenter.destroyVideo();
            finish();
        } else {
            if (Hawk.get("FLOATING_WINDOW") != null) {
                // Hawk returns the stored Boolean, unboxed here; the null check above keeps an
                // unset flag out of this path.
                boolean isShowFloatingWindow = Hawk.get("FLOATING_WINDOW");
                LogUtils.e("isChecked:" + isShowFloatingWindow);
                if (isShowFloatingWindow) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //1.检查是否有悬浮窗权限
                        if (!Settings.canDrawOverlays(this)) {
                            //2.没有悬浮窗权限，则需要去申请悬浮窗权限
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, FLOAT_WINDOW_RESULT);
                        } else {
                            //有悬浮窗权限，直接显示悬浮窗
                            showVideoDialog();
                        }
                    }
                } else {
                    mPresenter.queryGroup(groupId,roomId);
                    mPresenter.destroyVideo();
                    finish();
                }
            } else {
                mPresenter.queryGroup(groupId,roomId);
                mPresenter.destroyVideo();
                finish();
            }
        }
    }

    /**
     * Posts the sticky hand-off with the stream URL, room id and name, then finishes; onDestroy
     * does not post it again because the activity is finishing by then.
     */
    private void showVideoDialog() {
        EventBus.getDefault().postSticky(new VideoPlayerService.Events.FloatingWindowEvent(url, roomId, roomName));
        finish();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        txCloudVideoView.onResume();

        if(!TextUtils.isEmpty(groupId)){
            mPresenter.resumeVideo();
            mPresenter.joinGroup(groupId,data);
            setHeartTime(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        txCloudVideoView.onPause();
        mPresenter.pauseVideo();
        mPresenter.queryGroup(groupId,roomId);
        setHeartTime(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FLOAT_WINDOW_RESULT) {
            LogUtils.e("showVideoDialog requestCode:" + requestCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    showVideoDialog();
                } else {
                    //从设置返回后仍未授权
                    ToastUitl.showLong("请授权显示悬浮窗");
                    closeCount++;
                }
            }
        }

        // The capture helper sees each returned request; the capture service starts only for the
        // capture consent.
        CaptureUtils.getInstance(this).toActivityResult(requestCode,resultCode,data);
        // On API 29 and above, the capture consent result sets up the notification channel and
        // then starts capture in the bound service.
        if (requestCode == CaptureUtils.REQUEST_CAPTURE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            iService.createNotificationChannel();
            iService.startCap(this);
        }
    }

    private ServiceConnection serviceConnection;

    @Override
    public void onDestroy() {
        CaptureUtils.getInstance(this).destroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 解绑截屏分享的后台服务
            if( serviceConnection!=null){
                unbindService(serviceConnection);
                LogUtils.e("CaptureUtils","unbindService");
            }
        }

        mPresenter.queryGroup(groupId,roomId);
        _handler.removeMessages(GOODPAYWHAT);
        EventBus.getDefault().removeStickyEvent(RoomInfoEvent.class);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With the floating-window flag on, a room that is destroyed without being closed (close()
        // has handed off or exited already) posts the sticky hand-off here.
        if (Hawk.get("FLOATING_WINDOW") != null) {
            boolean isShowFloatingWindow = Hawk.get("FLOATING_WINDOW");
            LogUtils.e("isChecked:" + isShowFloatingWindow);
            // isFinishing() is false when the system destroys the room rather than close() or a
            // button finishing it, and only then is the sticky hand-off posted.
            if (isShowFloatingWindow && !isFinishing()) {
                EventBus.getDefault().postSticky(new VideoPlayerService.Events.FloatingWindowEvent(url, roomId, roomName));
            }
        }
        mPresenter.destroyVideo();

        super.onDestroy();
    }

    /**
     * Starts at 1; onActivityResult raises it to 2 after overlay permission is refused.
     */
    private int closeCount = 1;
    /**
     * Request code that links the overlay-permission settings screen to its onActivityResult
     * branch.
     */
    private static final int FLOAT_WINDOW_RESULT = 888;
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private String url;
    private ChatInfo mChatInfo;
    private String roomId;
    private String groupId;
    /**
     * Empty until the password dialog stores what the user typed.
     */
    private String password="";
    private int userNumber;
    private String roomName;
    /**
     * Set by bindKf; goKf reads it.
     */
    private GetOneServiceBean kf;

    @Override
    public ChatInfo getInfo() {
        return mChatInfo;
    }

    @Override
    public void mySendMessage(String msg) {
        mPresenter.sendMsg(msg);
    }

    /**
     * 密码提示
     */
    @Override
    public void retryPassword(String msg) {
        //密码输入框
        final EditText inputServer = new EditText(mContext);
        inputServer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if(App.livePasswordSave.containsKey(roomId)){
            inputServer.setText(App.livePasswordSave.get(roomId));
        }
        //创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //设置对话框的标题
        builder.setTitle("输入直播间密码").setIcon(android.R.drawable.ic_dialog_info).setView(
                //设置对话框的显示内容
                inputServer

        ).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        //对话框的创建、显示
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                password=inputServer.getText().toString();
                mPresenter.attentionLiveInfo(roomId, password);
            }
        });
        builder.show();
    }

    @Override
    public void bindKf(GetOneServiceBean kf) {
        this.kf=kf;
    }

    private void goKf(){
        // kf is only set by bindKf; until that callback has run, a tap does nothing.
        if (kf == null) {
            return;
        }
        // Opens a separate chat screen with the service account, nickname, user id as a string and
        // link from the bound service data.
        ChatIdentifyActivity.open(mContext, kf.getData().getService_im_account(), kf.getData().getNickname(),""+kf.getData().getUser_id(),kf.getData().getLink());
    }
}
