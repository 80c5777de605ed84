package com.mellato.yuhuang.mvp.live.fragment;

import androidx.fragment.app.Fragment;

/**
 * The live room's middle page.
 */
public class LiveRoomHomeFragment extends Fragment {

    public static LiveRoomHomeFragment newInstance() {
        return new LiveRoomHomeFragment();
    }
}
