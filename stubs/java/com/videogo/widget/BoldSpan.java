// Stand-in for the EZVIZ SDK's com.videogo.widget.BoldSpan: draws the spanned text in bold.
package com.videogo.widget;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class BoldSpan extends StyleSpan {
    /** style is ignored: the text is always bold. */
    public BoldSpan(int style) {
        super(Typeface.BOLD);
    }
}
