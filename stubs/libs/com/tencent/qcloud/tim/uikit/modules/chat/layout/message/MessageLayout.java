// Replacement for TUIKit (not served): the chat's message list.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class MessageLayout extends LinearLayout {

    public MessageLayout(Context context) {
        super(context);
    }

    public void setRightBubble(Drawable drawable) {
    }

    public void setLeftBubble(Drawable drawable) {
    }

    public void setChatContextFontSize(int size) {
    }

    public void setLeftNameVisibility(int visibility) {
    }

    public void setRightNameVisibility(int visibility) {
    }

    public void setNameFontColor(int color) {
    }

    public void setNameFontSize(int size) {
    }

    public void setAvatarSize(int[] size) {
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
    }
}
