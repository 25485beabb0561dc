/*
 * Keeps the right compound-drawable slot in step with focus and text. updateDelete runs once at
 * construction, after each text change and on each focus change. onTouchEvent treats a release
 * over the icon as a tap and empties the text, which hides the icon again through the watcher.
 */
package com.zj.public_lib.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zj.public_lib.R;

/**
 * An EditText that shows a clear button at its right end while it has focus and text; tapping the
 * button empties it.
 */
public class EditTextWithDel extends EditText {
    private Drawable mDelete;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDelete = ContextCompat.getDrawable(getContext(), R.drawable.public_lib_ic_delete);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelete();
            }
        });
        updateDelete();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelete();
    }

    private void updateDelete() {
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        // The other three drawables are passed back unchanged, so only the right slot changes, and
        // any right drawable set in the layout is replaced.
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], show ? mDelete : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mDelete.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
