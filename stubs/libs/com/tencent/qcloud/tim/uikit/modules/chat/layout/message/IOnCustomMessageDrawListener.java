// Replacement for TUIKit (not served): draws the app's own kinds of message.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ViewGroup parent, MessageInfo info);
}
