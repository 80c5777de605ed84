/*
 * Plays a stream URL in a small overlay window pinned to the bottom-right of the screen, driven by
 * EventBus events. The service registers for events in onCreate and unregisters in onDestroy. A
 * sticky FloatingWindowEvent opens the overlay; a GoLiveRoomEvent, the close icon or the service's
 * destruction closes it. window and player are shared state: player is assigned whenever window
 * is, which is why closeWindow checks only window. Each new FloatingWindowEvent first closes any
 * overlay already open, so at most one exists.
 */
package com.mellato.yuhuang.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mellato.yuhuang.R;
import com.orhanobut.hawk.Hawk;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a live stream in a floating window after its room is left.
 */
public class VideoPlayerService extends Service {
    /**
     * Non-null exactly while the overlay view is added to the WindowManager and the player is
     * playing into it.
     */
    private View window;
    private TXLivePlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service only reacts to events.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Because the subscriber below is sticky, registering here also delivers a
        // FloatingWindowEvent posted before the service existed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Closing before unregistering stops playback and removes the overlay, so it is not left
        // on screen once the service is gone.
        closeWindow();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void FloatingWindowEvent(Events.FloatingWindowEvent event) {
        // Removing the sticky event first means it is handled once, even when the checks below
        // return early, so a later registration does not reopen the window.
        EventBus.getDefault().removeStickyEvent(event);
        // Opens only when the stored FLOATING_WINDOW value is exactly Boolean.TRUE, so a missing
        // or null value counts as off, and the app may draw overlays.
        if (!Boolean.TRUE.equals(Hawk.get("FLOATING_WINDOW")) || !Settings.canDrawOverlays(this)) {
            return;
        }
        // Stops the previous player and removes the previous view before both fields are replaced.
        closeWindow();
        window = LayoutInflater.from(this).inflate(R.layout.layout_floating_window, null);
        window.findViewById(R.id.iv_close_window).setOnClickListener(v -> closeWindow());
        player = new TXLivePlayer(this);
        player.setPlayerView((TXCloudVideoView) window.findViewById(R.id.txCloudVideoView));
        player.startPlay(event.url, 0);
        // Uses TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before it.
        // FLAG_NOT_FOCUSABLE keeps key input going to the windows behind the overlay.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        getSystemService(WindowManager.class).addView(window, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoLiveRoomEvent(Events.GoLiveRoomEvent event) {
        closeWindow();
    }

    private void closeWindow() {
        if (window != null) {
            // Stops the player before its view is removed.
            player.stopPlay(true);
            getSystemService(WindowManager.class).removeView(window);
            // Clearing the field makes a second close a no-op, for example the close icon followed
            // by onDestroy.
            window = null;
        }
    }

    /**
     * The event types this service subscribes to.
     */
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
            /**
             * The stream address handed to startPlay.
             */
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
