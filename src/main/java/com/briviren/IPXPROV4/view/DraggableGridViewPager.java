/*
 * Adds listeners and window dragging on top of GridViewPager's cell hooks. A tap becomes an item
 * click and a double tap a double-click callback. A long press becomes an item long-click that,
 * when paging is allowed, also starts a drag, and the window then follows the finger by
 * translation. On release the window either closes its video over the remove view or moves to the
 * window under the finger, after which the rearrange listener gets both indices. canPage returns
 * false while isOpenFish or isOpenPanorama is set, which turns off both paging and dragging.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 实时预览 / 回放的视频网格：单击、长按、双击窗口，长按后拖动换位置或拖到删除区关闭视频。
 * 鱼眼或全景打开时不翻页也不拖动（手势交给窗口）。
 */
public class DraggableGridViewPager extends GridViewPager {
    public interface OnPageChangeListener extends PageChangeListener {
    }

    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface VideoControlInterface {
        void closeVideo(int position);
    }

    /**
     * Read through canPage. Either flag set stops swipes, interception and drags.
     */
    public boolean isOpenFish = false;
    public boolean isOpenPanorama = false;
    // set by the fragments (true on play/stop, false on rotation); the grid doesn't read it
    public boolean isScroll = false;

    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private OnRearrangeListener mOnRearrangeListener;
    private VideoControlInterface mVideoControlInterface;
    private View mRemoveWindowView;
    // true: live, the dropped windows swap places; false: playback, the window moves to the target
    private boolean isRealOrPlayback;
    /**
     * Index of the window being dragged, set when a long press starts a drag. The base only calls
     * onCellDrag and onCellDrop after that, so the index is valid there.
     */
    private int mDragged = -1;

    public DraggableGridViewPager(Context context) {
        super(context);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        mOnRearrangeListener = listener;
    }

    public void setVideoControlInterface(VideoControlInterface videoControlInterface) {
        mVideoControlInterface = videoControlInterface;
    }

    /**
     * Shown while a window is dragged; dropping the window on it closes that window's video.
     */
    public void setRemoveWindowView(View view) {
        mRemoveWindowView = view;
        // Hidden until a drag starts. The view passed in must not be null.
        mRemoveWindowView.setVisibility(View.GONE);
    }

    public void setisRealOrPlayback(boolean isRealOrPlayback) {
        this.isRealOrPlayback = isRealOrPlayback;
    }

    @Override
    protected boolean canPage() {
        // Overrides the base so that swipes never page in fisheye or panorama mode.
        return !isOpenFish && !isOpenPanorama;
    }

    @Override
    protected void onCellTap(int index) {
        if (mOnItemClickListener != null) {
            // The AdapterView argument is null, and both position and id are the child index.
            mOnItemClickListener.onItemClick(null, getChildAt(index), index, index);
        }
    }

    @Override
    protected void onCellDoubleTap(int index) {
        if (mOnDoubleClickListener != null) {
            // The base calls onCellTap first on the same release, so listeners see a double tap as
            // a click followed by a double click.
            mOnDoubleClickListener.onDoubleClick();
        }
    }

    @Override
    protected boolean onCellLongPress(int index) {
        if (mOnItemLongClickListener != null) {
            // The long-click listener fires even when dragging is then refused.
            mOnItemLongClickListener.onItemLongClick(null, getChildAt(index), index, index);
        }
        if (!canPage()) {
            // Returning false keeps the base from routing moves here. The release then produces no
            // tap either, because the long press already fired.
            return false;
        }
        mDragged = index;
        if (mRemoveWindowView != null) {
            mRemoveWindowView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    protected void onCellDrag(MotionEvent ev) {
        View child = getChildAt(mDragged);
        // Offsets from the down point, so the window moves by exactly the finger's travel.
        child.setTranslationX(ev.getX() - mDownX);
        child.setTranslationY(ev.getY() - mDownY);
    }

    @Override
    protected void onCellDrop(MotionEvent ev, boolean up) {
        View child = getChildAt(mDragged);
        // Translation is reset first so the window snaps back in every outcome, cancel included.
        child.setTranslationX(0);
        child.setTranslationY(0);
        if (mRemoveWindowView != null) {
            // Only a real release can land on the remove view; a cancel just hides it.
            boolean onRemove = up && isOnView(mRemoveWindowView, ev);
            mRemoveWindowView.setVisibility(View.GONE);
            if (onRemove) {
                if (mVideoControlInterface != null) {
                    mVideoControlInterface.closeVideo(mDragged);
                }
                // Closing the video ends the drop, and no rearrange follows.
                return;
            }
        }
        // The dragged window is skipped because its translated hit rect would sit under the
        // finger. target is -1 on a cancel or when released over no other window.
        int target = up ? getIndexAt(ev.getX(), ev.getY(), child) : -1;
        if (target < 0) {
            return;
        }
        // the windows follow their channels, as the fragment reorders the adapter
        if (isRealOrPlayback) {
            // Swap: the higher index is removed first so the lower one stays valid, then each view
            // is inserted at the other's index. Dragging 5 onto 2 removes 5 and then 2, adds the
            // old 5 at 2 and the old 2 at 5.
            View low = getChildAt(Math.min(mDragged, target));
            View high = getChildAt(Math.max(mDragged, target));
            removeView(high);
            removeView(low);
            addView(high, Math.min(mDragged, target));
            addView(low, Math.max(mDragged, target));
        } else {
            // Move: the windows in between shift by one. Dragging 1 onto 3 puts the dragged window
            // at 3, and the old 2 and 3 move to 1 and 2.
            removeView(child);
            addView(child, target);
        }
        if (mOnRearrangeListener != null) {
            // The listener receives the indices as they were before the views moved.
            mOnRearrangeListener.onRearrange(mDragged, target);
        }
    }

    private boolean isOnView(View view, MotionEvent ev) {
        int[] grid = new int[2];
        int[] location = new int[2];
        getLocationOnScreen(grid);
        view.getLocationOnScreen(location);
        // The touch is in grid coordinates. Adding the grid's screen position and subtracting the
        // remove view's turns it into the remove view's own coordinates.
        float x = grid[0] + ev.getX() - location[0];
        float y = grid[1] + ev.getY() - location[1];
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }
}
