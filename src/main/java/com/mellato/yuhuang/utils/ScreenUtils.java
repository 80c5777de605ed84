/*
 * Switches an activity's status-bar text between dark and light.
 */
package com.mellato.yuhuang.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class ScreenUtils {

    /**
     * Dark status-bar text on light screens, light text otherwise.
     */
    public static void setTextColorStatusBar(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Sets or clears only that bit and keeps every other visibility flag.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
