// Replacement for TUIKit (not served): a chat panel of a title bar, the message list and the input row.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar);
        addView(messageLayout);
        addView(inputLayout);
    }

    /**
     * Empty here, unlike TUIKit, whose version sets up the default title bar, message list and
     * input.
     */
    public void initDefault() {
    }

    public View getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setText(chatInfo.getChatName());
    }

    public void sendMessage(MessageInfo message, boolean retry) {
        // Only adds the row locally and ignores retry, unlike TUIKit, which sends the message
        // through the IM SDK.
        messageLayout.addMessage(message);
    }
}
