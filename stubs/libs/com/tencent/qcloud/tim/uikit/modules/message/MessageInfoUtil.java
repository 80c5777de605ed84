// Replacement for TUIKit (not served): builds messages.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfoUtil {

    public static MessageInfo buildCustomMessage(String data, String description) {
        MessageInfo info = new MessageInfo();
        info.setData(data);
        info.setDescription(description);
        return info;
    }
}
