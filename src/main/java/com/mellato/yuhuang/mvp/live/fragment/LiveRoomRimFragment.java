/*
 * Shows the live room's name and host in one text view, filled from a sticky RoomInfoEvent. The
 * layout is inflated and the text view found before the fragment registers with the default
 * EventBus. This order matters because a sticky event that was already posted is delivered during
 * registration, and the handler writes to that text view. Unregistering in onDestroyView stops
 * deliveries to a view that no longer exists.
 */
package com.mellato.yuhuang.mvp.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.event.RoomInfoEvent;
import com.mellato.yuhuang.mvp.model.home.LiveInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A side page of the live room: the room's name and host, from RoomInfoEvent.
 */
public class LiveRoomRimFragment extends Fragment {
    protected LiveInfoBean.DataBean data;
    private TextView mTvRoomInfo;

    /**
     * The type argument is ignored; each call returns a new fragment with no arguments.
     */
    public static LiveRoomRimFragment newInstance(int type) {
        return new LiveRoomRimFragment();
    }

    protected int getLayoutId() {
        return R.layout.fragment_live_room_rim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mTvRoomInfo = view.findViewById(R.id.tv_room_info);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, so it may set text. Being sticky, the last posted RoomInfoEvent
     * arrives as soon as the fragment registers. event.data must not be null, since its getters
     * are called right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RoomInfoEvent(RoomInfoEvent event) {
        data = event.data;
        mTvRoomInfo.setText(data.getLive_room() + "\n主播：" + data.getLive_man());
    }
}
