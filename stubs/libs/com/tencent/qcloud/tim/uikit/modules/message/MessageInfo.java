// Replacement for TUIKit (not served): one chat message, a custom one (data and description).
package com.tencent.qcloud.tim.uikit.modules.message;

import android.view.View;
import android.view.ViewGroup;

public class MessageInfo {
    private String data;
    private String description;
    private View view;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Takes the message out of the list it is shown in.
     */
    public void remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
