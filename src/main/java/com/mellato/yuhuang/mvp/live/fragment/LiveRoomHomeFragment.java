package com.mellato.yuhuang.mvp.live.fragment;

import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.event.ChatViewEvent;
import com.mellato.yuhuang.event.StartCapEvent;
import com.mellato.yuhuang.utils.CaptureUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The live room's middle page: the room info, the customer-service chat and the screen-capture share.
 */
public class LiveRoomHomeFragment extends LiveRoomRimFragment {

    public static LiveRoomHomeFragment newInstance() {
        return new LiveRoomHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_room_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.iv_kf).setOnClickListener(v -> {
            if (data != null) {
                EventBus.getDefault().post(new ChatViewEvent(data.getService_im_account(), data.getService_im_admin_name()));
            }
        });
        view.findViewById(R.id.iv_share).setOnClickListener(v -> {
            // The capture service goes to the foreground before the capture is asked for; the
            // answer reaches the activity's onActivityResult.
            EventBus.getDefault().post(new StartCapEvent());
            MediaProjectionManager manager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            getActivity().startActivityForResult(manager.createScreenCaptureIntent(), CaptureUtils.REQUEST_CAPTURE);
        });
        return view;
    }
}
