/*
 * Logs at error level, under a fixed tag unless one is given.
 */
package com.mellato.yuhuang.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "yuhuang";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(tag, String.valueOf(msg));
    }
}
