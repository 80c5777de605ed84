package com.mellato.yuhuang.mvp.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the IM connection while the user is logged in.
 */
public class IMService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
