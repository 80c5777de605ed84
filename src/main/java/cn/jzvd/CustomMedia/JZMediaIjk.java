/*
 * Drives an IjkMediaPlayer for Jzvd. prepare starts a HandlerThread and posts every player command
 * to its mMediaHandler, so commands run in order off the caller's thread. Player callbacks are
 * reposted through handler to the thread that called prepare, and they reach jzvd there. The first
 * texture from onSurfaceTextureAvailable is kept in SAVED_SURFACE and starts prepare. release
 * passes the old player and thread to that thread for teardown.
 */
package cn.jzvd.CustomMedia;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.graphics.SurfaceTexture;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Jzvd's player on ijkplayer.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Null until prepare's posted task builds it, and null again after release; start, pause and
     * seekTo queue behind that task on the same looper, so they find it built.
     */
    public IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void start() {
        mMediaHandler.post(() -> ijkMediaPlayer.start());
    }

    @Override
    public void prepare() {
        // Tears down any earlier player first; release copies it and its thread into locals, so
        // overwriting the fields just below does not stop that teardown.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Bound to the looper of the thread calling prepare, so that thread must have a looper.
        handler = new Handler();
        mMediaHandler.post(() -> {
            try {
                ijkMediaPlayer = new IjkMediaPlayer();
                ijkMediaPlayer.setOnPreparedListener(this);
                ijkMediaPlayer.setOnCompletionListener(this);
                ijkMediaPlayer.setOnInfoListener(this);
                ijkMediaPlayer.setOnErrorListener(this);
                ijkMediaPlayer.setOnSeekCompleteListener(this);
                ijkMediaPlayer.setOnBufferingUpdateListener(this);
                ijkMediaPlayer.setOnVideoSizeChangedListener(this);
                ijkMediaPlayer.setLooping(jzvd.jzDataSource.looping);
                ijkMediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString(), jzvd.jzDataSource.headerMap);
                ijkMediaPlayer.prepareAsync();
                ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
            } catch (Exception e) {
                // Failures are only printed; jzvd gets no onError from this path.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> ijkMediaPlayer.pause());
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> ijkMediaPlayer.seekTo(time));
    }

    @Override
    public void release() {
        // Needs all three fields set, so a call before prepare, or a second call, does nothing.
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            HandlerThread thread = mMediaHandlerThread;
            IjkMediaPlayer player = ijkMediaPlayer;
            SAVED_SURFACE = null;
            // One task on the media thread: the surface is detached, the player released, and the
            // looper quit last.
            mMediaHandler.post(() -> {
                player.setSurface(null);
                player.release();
                thread.quit();
            });
            // Cleared at once on the caller's thread, so getCurrentPosition and getDuration answer
            // 0 from here on.
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Before the first prepare the volume change is dropped.
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> ijkMediaPlayer.setVolume(leftVolume, rightVolume));
        }
    }

    @Override
    public void setSpeed(float speed) {
        ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first surface starts playback; a later texture view (another screen) shows that one.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // False tells the TextureView not to release the SurfaceTexture, so SAVED_SURFACE stays
        // usable for a later texture view.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Each callback below is posted to handler, which moves jzvd's work onto prepare's thread.
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(() -> jzvd.onAutoCompletion());
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onInfo(what, extra));
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        return true;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // sarNum and sarDen are not passed on; jzvd gets only the width and height.
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }
}
