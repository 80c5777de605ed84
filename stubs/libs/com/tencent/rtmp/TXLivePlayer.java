// Stand-in for the LiteAV live player (its native player loads on no machine here): keeps the
// stream url and the play state, and reports the begin event (2004) once playing starts. Its view's
// tag is the player, and reportEvent hands it another event of the stream (a drop, an end).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        view.setTag(this);
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url, int type) {
        this.url = url;
        this.playing = true;
        handler.post(() -> {
            if (playing && listener != null) {
                listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public void reportEvent(int event) {
        listener.onPlayEvent(event, new Bundle());
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public int stopRecord() {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }
}
