package com.mellato.yuhuang.mvp.live.fragment;

import androidx.fragment.app.Fragment;

/**
 * A side page of the live room.
 */
public class LiveRoomRimFragment extends Fragment {

    public static LiveRoomRimFragment newInstance(int type) {
        return new LiveRoomRimFragment();
    }
}
