/*
 * Adds a double-tap hook to the grid pager: a double tap on any cell reports the pager's current
 * page through onColCountChange, and the listener switches the layout.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 温度设备的视频网格；双击切换两列一页 / 一页一个窗口（onColCountChange 传当前页）。
 */
public class PandaGridViewPager extends GridViewPager {
    public interface OnPageChangeListener extends PageChangeListener {
        void onColCountChange(int position);
    }

    public PandaGridViewPager(Context context) {
        super(context);
    }

    public PandaGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    @Override
    protected void onCellDoubleTap(int index) {
        // The cast expects the listener to have been set through this class's setter; with no
        // listener the tap is ignored.
        if (mPageChangeListener != null) {
            ((OnPageChangeListener) mPageChangeListener).onColCountChange(mCurItem);
        }
    }
}
