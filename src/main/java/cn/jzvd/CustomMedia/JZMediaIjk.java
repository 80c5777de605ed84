package cn.jzvd.CustomMedia;

import android.view.Surface;
import android.graphics.SurfaceTexture;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Jzvd's player on ijkplayer.
 */
public class JZMediaIjk extends JZMediaInterface {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void start() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(long time) {
    }

    @Override
    public void release() {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
