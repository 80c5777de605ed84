package com.mellato.yuhuang.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that counts down after a code was sent.
 */
public class CountdownButton extends Button {

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }
}
