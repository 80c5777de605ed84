// Replacement for TUIKit (not served): one chat message.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {

    public void remove() {
    }
}
