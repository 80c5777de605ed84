package com.mellato.yuhuang.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Shows a live stream in a floating window after its room is left.
 */
public class VideoPlayerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class Events {

        /**
         * A live room is entered: the floating window closes.
         */
        public static class GoLiveRoomEvent {
        }

        /**
         * A live room was left with the floating window on.
         */
        public static class FloatingWindowEvent {
            public String url;
            public String roomId;
            public String roomName;

            public FloatingWindowEvent(String url, String roomId, String roomName) {
                this.url = url;
                this.roomId = roomId;
                this.roomName = roomName;
            }
        }
    }
}
