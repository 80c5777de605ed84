// Replacement for TUIKit (not served): the chat's input row, a text field and its send button.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {
    private MyMessageHandler myMessageHandler;

    public InputLayout(Context context) {
        super(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (myMessageHandler != null && input.length() > 0) {
                myMessageHandler.mySendMessage(input.getText().toString());
                input.setText("");
            }
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
    }

    /**
     * Ignored here, unlike TUIKit, whose version hides the send-file action when given true.
     */
    public void disableSendFileAction(boolean disable) {
    }

    public void setMyMessageHandler(MyMessageHandler handler) {
        this.myMessageHandler = handler;
    }

    public interface MyMessageHandler {
        void mySendMessage(String msg);
    }
}
