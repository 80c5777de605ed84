// Replacement for TUIKit (not served): the chat's message list; custom messages are drawn by the
// app's listener, each into a row of its own.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends LinearLayout {
    private IOnCustomMessageDrawListener listener;

    public MessageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addMessage(MessageInfo info) {
        FrameLayout row = new FrameLayout(getContext());
        info.setView(row);
        addView(row);
        if (listener != null) {
            listener.onDraw(row, info);
        }
    }

    /**
     * Ignored here, as are the styling setters below, unlike TUIKit, where they set bubbles, font
     * size, name visibility and colour, and avatar size.
     */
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
        this.listener = listener;
    }
}
