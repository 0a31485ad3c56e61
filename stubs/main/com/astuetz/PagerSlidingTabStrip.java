/*
 * Small replacement for the modified tab strip the screens use: one tab per page title of the
 * ViewPager's adapter; a title click moves the pager, marks the tab and calls onTitleClick.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;
    private OnTitleClickListener listener;
    private int curPosition;

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Unlike the astuetz strip, which sets a page-change listener on the pager, this stub sets
     * none, so swiping the pager does not move the marked tab; only a title click or
     * setCurPosition does.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        notifyDataSetChanged();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setCurPosition(int position) {
        curPosition = position;
        markTabs();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                    setCurPosition(position);
                    if (listener != null) {
                        listener.onTitleClick(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        markTabs();
    }

    private void markTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == curPosition;
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.parseColor("#00bcd4") : Color.DKGRAY);
        }
    }
}
