package com.mellato.yuhuang.widgit;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that counts down after a code was sent: disabled while it counts, clickable again with
 * its own text at the end.
 */
public class CountdownButton extends Button {
    private static final long MILLIS = 60 * 1000;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        CharSequence label = getText();
        setEnabled(false);
        new CountDownTimer(MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(label);
                setEnabled(true);
            }
        }.start();
    }
}
