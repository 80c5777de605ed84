package com.mellato.yuhuang.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that clears itself.
 */
public class DeleteEditText extends EditText {

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
