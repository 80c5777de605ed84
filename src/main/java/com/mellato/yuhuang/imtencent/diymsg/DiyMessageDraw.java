package com.mellato.yuhuang.imtencent.diymsg;

import android.content.Context;
import android.view.ViewGroup;

import com.mellato.yuhuang.imtencent.diymsg.bean.AcceptBean;
import com.mellato.yuhuang.imtencent.diymsg.bean.EvaluateMsgBean;
import com.mellato.yuhuang.imtencent.diymsg.bean.QuestionMsgBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Draws the customer-service chat's own cards: questions, ratings and hand-overs.
 */
public class DiyMessageDraw implements IOnCustomMessageDrawListener {
    private final Context context;
    private DiyOtherController diyOtherController;

    public DiyMessageDraw(Context context) {
        this.context = context;
    }

    public void setDiyOtherController(DiyOtherController diyOtherController) {
        this.diyOtherController = diyOtherController;
    }

    public void refreshFirstTimeStamp() {
    }

    @Override
    public void onDraw(ViewGroup parent, MessageInfo info) {
    }

    public interface DiyOtherController {
        void backAnswer(MessageInfo info, QuestionMsgBean data);

        void evaluate(MessageInfo messageInfo, EvaluateMsgBean bean);

        void changeKefu(AcceptBean acceptBean);
    }
}
