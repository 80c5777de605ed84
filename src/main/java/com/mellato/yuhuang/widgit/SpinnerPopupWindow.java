package com.mellato.yuhuang.widgit;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list under a title view.
 */
public class SpinnerPopupWindow extends PopupWindow {
    private OnItemClickedListener listener;

    public SpinnerPopupWindow(Context context, List<String> items, int textSize) {
        super(context);
    }

    public void setTitleLayout(Context context, View titleLayout, boolean showArrow, int offset) {
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickedListener {
        void onItemClicked(String text, int position, long id);
    }
}
