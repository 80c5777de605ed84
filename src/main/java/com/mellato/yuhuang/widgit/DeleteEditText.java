package com.mellato.yuhuang.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that clears itself: a clear icon shows at its end while it holds text, and a tap on
 * the icon empties it.
 */
public class DeleteEditText extends EditText {

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, text.length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0 && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
