/*
 * Converts dp to pixels using the display density.
 */
package com.mellato.yuhuang.utils;

import android.content.Context;

public class SizeUtils {

    public static float dp2px(Context context, float dp) {
        // The added 0.5 rounds once the caller truncates: 10dp at density 2.75 gives 28.0, then
        // 28.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
