/*
 * One shared holder for the Intent returned by a granted screen-capture request. The activity
 * forwards its onActivityResult to toActivityResult, and the capture side reads it with
 * takeResult, which empties the holder so each grant is used once.
 */
package com.mellato.yuhuang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Holds the screen-capture permission result for the capture service.
 */
public class CaptureUtils {
    /**
     * The request code the capture request must use for toActivityResult to keep its result.
     */
    public static final int REQUEST_CAPTURE = 1010;
    private static CaptureUtils instance;
    private Intent resultData;

    public static CaptureUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CaptureUtils();
        }
        return instance;
    }

    public void toActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled requests leave any stored result unchanged.
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK) {
            resultData = data;
        }
    }

    /**
     * The granted result, once; null without one.
     */
    public Intent takeResult() {
        Intent data = resultData;
        resultData = null;
        return data;
    }

    /**
     * Drops a result that was never taken.
     */
    public void destroy() {
        resultData = null;
    }
}
