/*
 * A popup holding a ListView of strings, each row's text sized to textSize, which a tap on a title
 * view opens as a drop-down. Picking a row dismisses the popup, then reports the row's text,
 * position and id to the listener. The listener must be set before a row is tapped, because the
 * click handler calls it without a check.
 */
package com.mellato.yuhuang.widgit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellato.yuhuang.utils.SizeUtils;

import java.util.List;

/**
 * A drop-down list under a title view.
 */
public class SpinnerPopupWindow extends PopupWindow {
    /**
     * Called on each row tap.
     */
    private OnItemClickedListener listener;

    public SpinnerPopupWindow(Context context, List<String> items, int textSize) {
        super(context);
        ListView list = new ListView(context);
        // The stock simple_list_item_1 row is a TextView, so the cast holds; setTextSize(float)
        // reads its value as sp.
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(textSize);
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissing first means the listener runs with the popup already closed.
            dismiss();
            // position indexes the list that was passed in; for an ArrayAdapter the id equals the
            // position.
            listener.onItemClicked(items.get(position), position, id);
        });
        setContentView(list);
        // Wrap-content sizes the popup to its widest row and to its total height.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A tap on the title view opens the list under it, moved right by xOffsetDp.
     */
    public void setTitleLayout(Context context, View titleLayout, boolean outsideTouchable, int xOffsetDp) {
        setOutsideTouchable(outsideTouchable);
        // The dp offset is converted to pixels and truncated, so 10dp at density 3 gives 30.5,
        // then 30. A y offset of 0 puts the list directly under the title.
        titleLayout.setOnClickListener(v -> showAsDropDown(titleLayout, (int) SizeUtils.dp2px(context, xOffsetDp), 0));
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickedListener {
        void onItemClicked(String text, int position, long id);
    }
}
