/*
 * Event wrapping one LiveInfoBean.DataBean, held by reference, not copied.
 */
package com.mellato.yuhuang.event;

import com.mellato.yuhuang.mvp.model.home.LiveInfoBean;

public class RoomInfoEvent {
    public LiveInfoBean.DataBean data;

    public RoomInfoEvent(LiveInfoBean.DataBean data) {
        this.data = data;
    }
}
