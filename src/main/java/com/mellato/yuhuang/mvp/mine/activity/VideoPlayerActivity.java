/*
 * Plays a single video whose address arrives as the "url" extra set by open, using a JzvdStd
 * player with the IJK media backend. On start it releases any other player, then sets up and
 * starts this one. Back presses go to the player first, and destroying the activity releases all
 * players.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.CustomMedia.JZMediaIjk;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

public class VideoPlayerActivity extends SimpleActivity  {


    @BindView(R.id.ijz_video)
    JzvdStd ijzVideo;

    public static void open(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // getStringExtra yields null if the activity was started without open's extra, and that
        // value is passed to setUp as is.
        String url = getIntent().getStringExtra("url");
        ijzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER);
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        // Releases any player still active elsewhere before this one is set up.
        Jzvd.releaseAllVideos();
        ijzVideo.setUp(url, "", JzvdStd.SCREEN_NORMAL, JZMediaIjk.class);
        ijzVideo.startVideo();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving full
        // screen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
