// Replacement for TUIKit (not served): its toast helper.
package com.tencent.qcloud.tim.uikit.utils;

public class ToastUtil {

    public static void toastShortMessage(String message) {
    }
}
