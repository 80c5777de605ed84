// Replacement for TUIKit (not served): the chat's input row.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {
    private MyMessageHandler myMessageHandler;

    public InputLayout(Context context) {
        super(context);
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void setMyMessageHandler(MyMessageHandler handler) {
        this.myMessageHandler = handler;
    }

    public interface MyMessageHandler {
        void mySendMessage(String msg);
    }
}
