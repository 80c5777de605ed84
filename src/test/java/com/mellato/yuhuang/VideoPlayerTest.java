package com.mellato.yuhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;

import com.mellato.yuhuang.mvp.mine.activity.VideoPlayerActivity;

import cn.jzvd.CustomMedia.JZMediaIjk;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void theVideoPlaysThroughIjkToTheEndAndLeavingReleasesIt() {
        String url = "http://127.0.0.1/video.mp4";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.open(caller, url);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        JzvdStd video = controller.get().findViewById(R.id.ijz_video);
        assertEquals(url, video.jzDataSource.getCurrentUrl());
        assertTrue(video.mediaInterface instanceof JZMediaIjk);

        // Android hands the texture view its surface when it is drawn; here the test does.
        video.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        TestSupport.until(() -> video.state == Jzvd.STATE_AUTO_COMPLETE);

        controller.pause().stop().destroy();
        assertNull(Jzvd.CURRENT_JZVD);
    }
}
