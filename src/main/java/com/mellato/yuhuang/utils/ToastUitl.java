package com.mellato.yuhuang.utils;

import android.widget.Toast;

import com.mellato.yuhuang.app.App;

public class ToastUitl {

    public static void showLong(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a number, such as a status code the backend answered.
     */
    public static void showShort(int msg) {
        showShort(String.valueOf(msg));
    }
}
