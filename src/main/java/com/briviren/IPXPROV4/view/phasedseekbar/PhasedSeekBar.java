/*
 * Draws the adapter's drawables in equal-width cells across the padded width and turns a touch's x
 * position into a cell index. onDraw and onTouchEvent both divide by the adapter's count, so an
 * adapter must be set and non-empty before the view is drawn or touched.
 */
package com.briviren.IPXPROV4.view.phasedseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向分档条: 每档画 adapter 的图, 当前档为 selected, 按住的档为 pressed.
 * 手指抬起时选中所在档并回调 onPositionSelected; setPosition 不回调.
 */
public class PhasedSeekBar extends View {
    private PhasedAdapter mAdapter;
    private PhasedListener mListener;
    private int mPosition;
    /**
     * -1 means no cell is pressed, since no cell index is negative.
     */
    private int mPressedPosition = -1;

    public PhasedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PhasedAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setListener(PhasedListener listener) {
        mListener = listener;
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mAdapter.getCount();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        for (int i = 0; i < count; i++) {
            StateListDrawable item = mAdapter.getItem(i);
            // A cell that is both selected and pressed shows as selected.
            item.setState(i == mPosition ? new int[]{android.R.attr.state_selected}
                    : i == mPressedPosition ? new int[]{android.R.attr.state_pressed} : new int[0]);
            // Scales down only, never up, so the drawable fits both the cell width and the view
            // height; e.g. a 120×60 drawable in a 100-wide cell of a 50-high view gets scale 0.833
            // and is drawn 100×50, centred in its cell.
            float scale = Math.min(1, Math.min(cellWidth / item.getIntrinsicWidth(), (float) getHeight() / item.getIntrinsicHeight()));
            int halfWidth = (int) (item.getIntrinsicWidth() * scale / 2);
            int halfHeight = (int) (item.getIntrinsicHeight() * scale / 2);
            int x = (int) (getPaddingLeft() + cellWidth * (i + 0.5f));
            int y = getHeight() / 2;
            item.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mAdapter.getCount();
        // E.g. width 300, no padding and 3 cells: x = 250 gives 250×3/300 = 2.5, cast to 2.
        int position = (int) ((event.getX() - getPaddingLeft()) * count / (getWidth() - getPaddingLeft() - getPaddingRight()));
        // Clamping maps touches in the padding or dragged past the ends onto the first or last
        // cell.
        position = Math.max(0, Math.min(count - 1, position));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mPressedPosition = position;
                break;
            case MotionEvent.ACTION_UP:
                mPressedPosition = -1;
                mPosition = position;
                // Fires on every release, even when the cell hasn't changed; a listener must be
                // set.
                mListener.onPositionSelected(position);
                break;
            case MotionEvent.ACTION_CANCEL:
                mPressedPosition = -1;
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
}
