/*
 * Assigns VideoPlayerActivity's player field from the source view and nulls it on unbind. There
 * are no click listeners to clear, and a second unbind throws.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.mellato.yuhuang.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view is not a JzvdStd.
    target.ijzVideo = Utils.findRequiredViewAsType(source, R.id.ijz_video, "field 'ijzVideo'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijzVideo = null;
  }
}
