/*
 * Checks that VideoPlayerActivity, opened with a URL, plays it through a JzvdStd player backed by
 * JZMediaIjk from preparing to automatic completion, and that the back key first leaves full
 * screen and only then finishes the activity. Destroying the activity must clear the player's
 * static current instance. The helper runUntil steps the main looper one task at a time and
 * records every state change, so the test can assert the exact order of states.
 */
package com.mellato.yuhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.mellato.yuhuang.mvp.mine.activity.VideoPlayerActivity;

import cn.jzvd.CustomMedia.JZMediaIjk;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void theVideoPlaysThroughIjkToTheEndGoesFullScreenAndLeavingReleasesIt() throws InterruptedException {
        String url = "http://127.0.0.1/video.mp4";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow records the intent that open() sends rather than launching it, so the next
        // line builds the player activity from that recorded intent.
        VideoPlayerActivity.open(caller, url);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        VideoPlayerActivity activity = controller.get();
        JzvdStd video = activity.findViewById(R.id.ijz_video);
        assertEquals(url, video.jzDataSource.getCurrentUrl());
        assertTrue(video.mediaInterface instanceof JZMediaIjk);

        // Android hands the texture view its surface when it is drawn; here the test does.
        List<Integer> states = new ArrayList<>(Arrays.asList(video.state));
        video.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        runUntil(video, Jzvd.STATE_PLAYING, states);

        video.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video.screen);
        // While in full screen, back only returns the player to the normal screen and leaves the
        // activity running.
        activity.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, video.screen);
        assertFalse(activity.isFinishing());

        runUntil(video, Jzvd.STATE_AUTO_COMPLETE, states);
        assertEquals(Arrays.asList(Jzvd.STATE_PREPARING, Jzvd.STATE_PREPARED, Jzvd.STATE_PLAYING,
                Jzvd.STATE_AUTO_COMPLETE), states);
        // With the normal screen showing, back now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Pausing, stopping and destroying must release the player, which clears the static
        // Jzvd.CURRENT_JZVD.
        controller.pause().stop().destroy();
        assertNull(Jzvd.CURRENT_JZVD);
    }

    /**
     * Runs the main looper a task at a time, so that each state the player passes through is seen.
     */
    private static void runUntil(JzvdStd video, int state, List<Integer> states) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (video.state != state) {
            // A 10 second deadline fails the test rather than leaving it looping forever.
            assertTrue("state " + state + " not reached in time", System.currentTimeMillis() < end);
            // With nothing queued, a short sleep gives work posted from elsewhere time to arrive
            // before the next check.
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
            // Only changes are recorded, so a state that lasts several tasks appears once.
            if (states.get(states.size() - 1) != video.state) {
                states.add(video.state);
            }
        }
    }
}
