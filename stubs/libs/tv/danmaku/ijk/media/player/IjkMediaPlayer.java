// Stand-in for ijkplayer (not served; its player is native): keeps the data source and the play
// state; it decodes nothing, so it is prepared at once and a start renders at once and, unless
// looping, plays to the end. It has no buffering, errors, seeking or video size to report.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private String dataSource;
    private boolean looping;
    private boolean playing;

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        dataSource = path;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void prepareAsync() {
        onPreparedListener.onPrepared(this);
    }

    public void setSurface(Surface surface) {
    }

    public void start() {
        playing = looping;
        onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        if (!looping) {
            onCompletionListener.onCompletion(this);
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void setVolume(float left, float right) {
    }

    public void setSpeed(float speed) {
    }

    public void release() {
        playing = false;
        onPreparedListener = null;
        onCompletionListener = null;
        onInfoListener = null;
    }
}
