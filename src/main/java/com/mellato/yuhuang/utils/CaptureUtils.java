package com.mellato.yuhuang.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Holds the screen-capture permission result for the capture service.
 */
public class CaptureUtils {
    private static CaptureUtils instance;

    public static CaptureUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CaptureUtils();
        }
        return instance;
    }

    public void toActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
    }
}
