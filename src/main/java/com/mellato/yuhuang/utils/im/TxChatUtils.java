/*
 * One lazily created shared instance. Its constructor installs a single IM message listener that
 * turns custom elements of group messages into EventBus events through postRoomEvent, so no room
 * event arrives until getInstance has first run. The other methods wrap joining and quitting a
 * group, setting a member's name card, deleting a group conversation and counting unread messages.
 * The group calls adapt the SDK's TIMCallBack to the app's OnTxChatCallBack.
 */
package com.mellato.yuhuang.utils.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellato.yuhuang.event.ClosePlayerEvent;
import com.mellato.yuhuang.event.RefreshDataEvent;
import com.mellato.yuhuang.event.RoomUserChangeEvent;
import com.mellato.yuhuang.event.ShowPayOrderEvent;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.utils.DataUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/**
 * The live room's IM calls, over the IM SDK.
 */
public class TxChatUtils {
    private static TxChatUtils instance;

    public static TxChatUtils getInstance() {
        if (instance == null) {
            instance = new TxChatUtils();
        }
        return instance;
    }

    private TxChatUtils() {
        // Checks every element of every message. Only custom elements in group conversations pass,
        // so a message with two custom elements posts two events.
        TIMManager.getInstance().addMessageListener(messages -> {
            for (TIMMessage message : messages) {
                for (int i = 0; i < message.getElementCount(); i++) {
                    if (message.getConversation().getType() == TIMConversationType.Group && message.getElement(i) instanceof TIMCustomElem) {
                        postRoomEvent((TIMCustomElem) message.getElement(i));
                    }
                }
            }
            return false;
        });
    }

    /**
     * A room group's custom message (desc: its kind, data: JSON) becomes the live room's event;
     * one naming an im_account is for that viewer alone.
     */
    private void postRoomEvent(TIMCustomElem elem) {
        // The element's data is decoded as UTF-8 and parsed as a JSON object.
        JSONObject json = JSON.parseObject(new String(elem.getData(), StandardCharsets.UTF_8));
        LoginBean.DataBean login = DataUtils.getLoginDatas();
        // A payload without im_account reaches every viewer. A payload with one posts only when a
        // user is logged in and the account equals theirs: {"im_account":"im_7"} reaches only the
        // user whose IM account is im_7, and is dropped while logged out.
        if (json.containsKey("im_account") && (login == null || !json.getString("im_account").equals(login.getUserinfo().getIm_account()))) {
            return;
        }
        // String.valueOf turns a null desc into "null", which matches no case; unknown kinds are
        // ignored.
        switch (String.valueOf(elem.getDesc())) {
            case "userChange":
                // getIntValue gives 0 when userCount is missing.
                EventBus.getDefault().post(new RoomUserChangeEvent(json.getIntValue("userCount")));
                break;
            case "refresh":
                EventBus.getDefault().post(new RefreshDataEvent());
                break;
            case "closePlayer":
                EventBus.getDefault().post(new ClosePlayerEvent());
                break;
            case "payOrder":
                // A missing field arrives as null.
                EventBus.getDefault().post(new ShowPayOrderEvent(json.getString("imageUrl"), json.getString("title"), json.getString("goodsPrice"), json.getString("orderId")));
                break;
            default:
                break;
        }
    }

    /**
     * Unread messages of every conversation.
     */
    public long getUnReadNumber() {
        // Returns 0 before the IM SDK is initialised instead of asking it for conversations.
        if (!TIMManager.getInstance().isInited()) return 0;
        long count = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            // Sums over all conversations, whatever their type.
            count += conversation.getUnreadMessageNum();
        }
        return count;
    }

    public void joinGroup(String groupId, String reason, OnTxChatCallBack callBack) {
        // The reason travels with the request to join.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, toCallBack(callBack));
    }

    /**
     * Shows the user's nickname as their name card in the group.
     */
    public void setGroupUserConfig(String groupId, String account, String nickname, OnTxChatCallBack callBack) {
        // Targets that account's membership within that group.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(groupId, account);
        param.setNameCard(nickname);
        TIMGroupManager.getInstance().modifyMemberInfo(param, toCallBack(callBack));
    }

    public void quitGroup(String groupId, OnTxChatCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, toCallBack(callBack));
    }

    public void toDeleteRoomConversation(String groupId) {
        TIMManager.getInstance().deleteConversation(TIMConversationType.Group, groupId);
    }

    /**
     * Passes the error code and description through unchanged. A success carries no data, so
     * onSuccess always receives null. callBack is called without a null check, so callers must
     * pass one.
     */
    private TIMCallBack toCallBack(OnTxChatCallBack callBack) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        };
    }

    /**
     * The app-side result of a group call.
     */
    public interface OnTxChatCallBack {
        void onSuccess(Object data);

        void onError(int code, String msg);
    }
}
