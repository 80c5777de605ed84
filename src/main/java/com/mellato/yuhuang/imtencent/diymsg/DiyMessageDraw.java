/*
 * Renders each custom chat message as a vertical LinearLayout added to parent: an optional time
 * line, then a text chosen by the message's description, with the data parsed by Gson where the
 * type needs it. Taps on questions and ratings, and every hand-over card, go to the
 * DiyOtherController, which must be set before such messages are drawn. showTimeStamp is shared
 * across all draws until refreshFirstTimeStamp re-arms it.
 */
package com.mellato.yuhuang.imtencent.diymsg;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mellato.yuhuang.imtencent.diymsg.bean.AcceptBean;
import com.mellato.yuhuang.imtencent.diymsg.bean.EvaluateMsgBean;
import com.mellato.yuhuang.imtencent.diymsg.bean.QuestionMsgBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Draws the customer-service chat's own cards: questions ("question"), the rating request
 * ("evaluation") and hand-overs ("accept"), and the viewer's answers to them ("often", "evaluate").
 */
public class DiyMessageDraw implements IOnCustomMessageDrawListener {
    private final Context context;
    private DiyOtherController diyOtherController;
    /**
     * The first card after the chat starts or is handed over shows the time above it.
     */
    private boolean showTimeStamp = true;

    public DiyMessageDraw(Context context) {
        this.context = context;
    }

    public void setDiyOtherController(DiyOtherController diyOtherController) {
        this.diyOtherController = diyOtherController;
    }

    public void refreshFirstTimeStamp() {
        showTimeStamp = true;
    }

    @Override
    public void onDraw(ViewGroup parent, final MessageInfo info) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        if (showTimeStamp) {
            showTimeStamp = false;
            // The device's time at drawing, in 24-hour form such as 14:05, not the message's own
            // time.
            addText(card, new SimpleDateFormat("HH:mm").format(new Date()));
        }
        // Starts as the raw data; known descriptions overwrite it, so a message with an unknown
        // description shows its raw data.
        TextView text = addText(card, info.getData());
        Gson gson = new Gson();
        // A null description makes this String switch throw NullPointerException.
        switch (info.getDescription()) {
            case "question":
                final QuestionMsgBean question = gson.fromJson(info.getData(), QuestionMsgBean.class);
                text.setText(question.question);
                text.setOnClickListener(v -> diyOtherController.backAnswer(info, question));
                break;
            case "evaluation":
                text.setText("请为本次服务评分");
                // Five options scored 1 to 5, each listener holding its own bean, so tapping the
                // third passes score 3.
                for (int i = 1; i <= 5; i++) {
                    final EvaluateMsgBean bean = new EvaluateMsgBean();
                    bean.score = i;
                    addText(card, i + "分").setOnClickListener(v -> diyOtherController.evaluate(info, bean));
                }
                break;
            case "accept":
                AcceptBean accept = gson.fromJson(info.getData(), AcceptBean.class);
                text.setText("客服" + accept.getAdminName() + "为您服务");
                // Runs during drawing, once per onDraw call for this message, not on a tap.
                diyOtherController.changeKefu(accept);
                break;
            case "often":
                text.setText(gson.fromJson(info.getData(), QuestionMsgBean.class).question);
                break;
            case "evaluate":
                text.setText("评分：" + gson.fromJson(info.getData(), EvaluateMsgBean.class).score + "分");
                break;
            default:
                break;
        }
        // The card is appended; parent is not cleared first.
        parent.addView(card);
    }

    /**
     * Appends views in call order and returns each one, so the caller can set its text or a
     * listener.
     */
    private TextView addText(ViewGroup card, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        card.addView(view);
        return view;
    }

    public interface DiyOtherController {
        void backAnswer(MessageInfo info, QuestionMsgBean data);

        void evaluate(MessageInfo messageInfo, EvaluateMsgBean bean);

        void changeKefu(AcceptBean acceptBean);
    }
}
