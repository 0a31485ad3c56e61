/*
 * Makes a TextView scroll its single line as a marquee without ever holding focus: isFocused
 * always returns true, and a repeat limit of -1 repeats indefinitely.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 总是跑马灯滚动的 TextView（不需要获得焦点）。
 */
public class MarqueeMustView extends TextView {
    public MarqueeMustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
