/* Stand-in for the time ruler library (com.hdl.ruler): the time ruler that also reports the first touch on it. */
package com.hdl.ruler;

import android.content.Context;
import android.util.AttributeSet;

public class Ruler2View extends RulerView {

    public interface OnDownListener {
        void onDown();
    }

    private OnDownListener onDownListener;

    public Ruler2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDownListener(OnDownListener listener) {
        onDownListener = listener;
    }

    @Override
    protected void onTouchDown() {
        if (onDownListener != null) {
            onDownListener.onDown();
        }
    }
}
