/*
 * Limits an input field to mMax characters: filter returns null to accept an edit, an empty string
 * to reject it, or a shortened source. A toast, using msg if set or a default text, appears only
 * on full rejection.
 */
package com.talromex.office.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 判断输入字数限制
 */
public class LengthFilter implements InputFilter {

    private int mMax;
    private Context context;
    private String msg;

    public LengthFilter(int max, Context context) {
        mMax = max;
        this.context = context;
    }


    public LengthFilter(int max, String msg, Context context) {
        mMax = max;
        this.context = context;
        this.msg = msg;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The room left is the limit minus the text that remains after the replaced range is
        // removed. For example, with max 10, 8 characters and a 5-character paste, keep is 2 and
        // only the first two characters are inserted.
        int sourceCount = dest.length() - (dend - dstart);
        int keep = mMax - sourceCount;
        CharSequence str = null;
        if (keep <= 0) {
            str = "";
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(context, "不能超过" + mMax + "字", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (keep >= end - start) {
            str = null;// keep original
        } else {
            keep = keep + start;
            // 不截断代理对
            if (Character.isHighSurrogate(source.charAt(keep - 1)) && --keep == start) {
                str = "";
            } else {
                str = source.subSequence(start, keep);
            }
        }
        return str;
    }

}
