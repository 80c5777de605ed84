package com.mellato.yuhuang.utils.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;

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

    /**
     * Unread messages of every conversation.
     */
    public long getUnReadNumber() {
        if (!TIMManager.getInstance().isInited()) return 0;
        long count = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            count += conversation.getUnreadMessageNum();
        }
        return count;
    }

    public void joinGroup(String groupId, String reason, OnTxChatCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, toCallBack(callBack));
    }

    /**
     * Shows the user's nickname as their name card in the group.
     */
    public void setGroupUserConfig(String groupId, String account, String nickname, OnTxChatCallBack callBack) {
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

    public interface OnTxChatCallBack {
        void onSuccess(Object data);

        void onError(int code, String msg);
    }
}
