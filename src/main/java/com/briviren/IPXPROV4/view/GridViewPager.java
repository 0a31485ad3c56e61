/*
 * Lays out adapter views as pages of mColCount × mRowCount cells placed side by side, each page
 * one view width apart, and shows a page by setting scrollX to page × width. dataSetChanged keeps
 * child i equal to the adapter's view i, reusing removed views. onMeasure sizes every child to
 * exactly one cell, and onLayout places child i on page i / pageSize. Touch handling tells apart a
 * horizontal swipe, a tap or double tap, and a long press fired by a delayed runnable. A swipe
 * drags the pages and settles on one through the Scroller, and a subclass may turn a long press
 * into a cell drag through the on* hooks.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 分页网格：把适配器的 view 按 列数 × 行数 排成一页，页与页横向滑动。
 * Shared by PandaGridViewPager and DraggableGridViewPager; they get the cell taps through the on* hooks.
 */
public class GridViewPager extends ViewGroup {
    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Reported through onPageScrollStateChanged only when the state actually changes.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    protected ListAdapter mAdapter;
    /**
     * Defaults to 2 × 2. The setters keep both at least 1, so the divisions in measuring, layout
     * and page counting never see zero.
     */
    protected int mColCount = 2;
    protected int mRowCount = 2;
    /**
     * ceil(children / cells per page), recomputed on data and grid changes. setPageCount's value
     * holds only until the next recompute.
     */
    protected int mPageCount;
    /**
     * 0-based page, clamped into the existing pages by setCurrentItem and onLayout.
     */
    protected int mCurItem;
    protected PageChangeListener mPageChangeListener;
    private int mScrollState = SCROLL_STATE_IDLE;
    // views dropped by the adapter, handed back to it as convertView
    private final ArrayList<View> mRecycled = new ArrayList<View>();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * Protected so subclasses can measure drags from the down point.
     */
    protected float mDownX, mDownY;
    private float mLastX;
    /**
     * Per-gesture flags, all reset on each down in onTouchEvent: a page swipe is in progress, the
     * finger passed the touch slop, the long press fired, the subclass accepted a cell drag.
     */
    private boolean mIsBeingDragged, mMoved, mLongPressed, mCellDragged;
    /**
     * Child under the down point, or -1. The long press, tap and double tap all refer to it.
     */
    private int mDownIndex = -1;
    /**
     * Event time of the last single tap. It is reset to 0 after a double tap, so a third quick tap
     * starts a new pair.
     */
    private long mLastTapTime;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Both a change and an invalidation rebuild the children from the adapter.
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Marks the gesture so the release is not also taken as a tap.
            mLongPressed = true;
            // Its return decides whether later moves go to onCellDrag instead of paging.
            mCellDragged = onCellLongPress(mDownIndex);
        }
    };

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter is detached first so its changes stop rebuilding this grid. A null
            // adapter removes every child.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        dataSetChanged();
    }

    /**
     * Child i is always the adapter's view i; a view the adapter returns again stays in place.
     */
    private void dataSetChanged() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // An existing child at i is offered as the convert view. Only an empty slot takes a
            // recycled view, oldest first.
            View convert = old != null || mRecycled.isEmpty() ? old : mRecycled.remove(0);
            View view = mAdapter.getView(i, convert, this);
            // When the adapter returns the same view, it stays in place with its state. Otherwise
            // the old child is recycled and the new view inserted at i.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                    mRecycled.add(old);
                }
                addView(view, i);
            }
        }
        // Surplus children are always removed at index count, because each removal shifts the next
        // one down: 10 children and 7 items remove at 7 three times.
        while (getChildCount() > count) {
            mRecycled.add(getChildAt(count));
            removeViewAt(count);
        }
        mPageCount = computePageCount();
        requestLayout();
    }

    private int computePageCount() {
        int pageSize = mColCount * mRowCount;
        // Ceiling division: 9 children on a 2 × 2 grid give (9 + 3) / 4 = 3 pages, and no children
        // give 0.
        return (getChildCount() + pageSize - 1) / pageSize;
    }

    public void setColCount(int colCount) {
        mColCount = Math.max(1, colCount);
        // mCurItem is not clamped here; onLayout does that after the requested layout.
        mPageCount = computePageCount();
        requestLayout();
    }

    public void setRowCount(int rowCount) {
        mRowCount = Math.max(1, rowCount);
        mPageCount = computePageCount();
        requestLayout();
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        requestLayout();
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getViewChildWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / mColCount;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Clamps into the existing pages. With no pages, min gives -1 and max lifts it to 0.
        item = Math.max(0, Math.min(item, mPageCount - 1));
        // onPageSelected fires only on a change, but the scroll below always runs, which snaps a
        // half-swiped page back.
        if (item != mCurItem) {
            mCurItem = item;
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageSelected(item);
            }
        }
        // Matches onLayout, where page p starts at p × width.
        int destX = item * getWidth();
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
            // The Scroller only computes positions. computeScroll applies them frame by frame and
            // ends the settling state.
            mScroller.startScroll(getScrollX(), 0, destX - getScrollX(), 0);
            postInvalidateOnAnimation();
        } else {
            // Any running animation is stopped so computeScroll cannot pull the view away from the
            // jump.
            mScroller.abortAnimation();
            scrollTo(destX, 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        int width = getWidth();
        if (width > 0 && mPageChangeListener != null) {
            // Splits the offset into page, fraction and pixels: width 1080 and x 1620 give 1, 0.5
            // and 540. Skipped while the width is still 0.
            mPageChangeListener.onPageScrolled(x / width, (float) (x % width) / width, x % width);
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each step scrolls and asks for another frame until the Scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (mScrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child gets exactly one cell and leftover pixels are unused; for example, 1000
        // pixels across 3 columns gives cells of 333.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / mColCount;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / mRowCount;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int pageSize = mColCount * mRowCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int page = i / pageSize;
            int cell = i % pageSize;
            // Child i sits on page i / pageSize, in column cell % mColCount and row cell /
            // mColCount. On a 2 × 2 grid, child 5 is page 1, column 1, row 0.
            int left = page * width + getPaddingLeft() + (cell % mColCount) * child.getMeasuredWidth();
            int top = getPaddingTop() + (cell / mColCount) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // The page count may have dropped since the last layout.
        mCurItem = Math.max(0, Math.min(mCurItem, mPageCount - 1));
        // Re-aligns to the current page unless an animation or a finger drag owns the scroll
        // position.
        if (mScroller.isFinished() && !mIsBeingDragged) {
            scrollTo(mCurItem * width, 0);
        }
    }

    /**
     * Index of the child under a point of this view, or -1.
     */
    protected int getIndexAt(float x, float y, View skip) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            // Hit rects are in this view's content coordinates, so the point is shifted by the
            // scroll. The first child that contains it wins.
            if (child != skip && rect.contains((int) x + getScrollX(), (int) y + getScrollY())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, touches are never taken from the children.
        if (!canPage()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Intercept records the down itself: once it takes the gesture, onTouchEvent
                // receives the later moves but not this down.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Taken only when horizontal travel passes the slop and outweighs vertical travel.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mIsBeingDragged = true;
                    mLastX = ev.getX();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            // Obtained on the first event of a gesture and recycled at its end.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = mMoved = mLongPressed = mCellDragged = false;
                mDownIndex = getIndexAt(ev.getX(), ev.getY(), null);
                if (mDownIndex >= 0) {
                    // The long press is scheduled only when the down lands on a cell.
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag is accepted, every move goes to the subclass and the pages stay
                // still.
                if (mCellDragged) {
                    onCellDrag(ev);
                    break;
                }
                float dx = ev.getX() - mDownX;
                // The first move past the slop, in any direction, cancels the long press. It
                // starts a page swipe only if paging is allowed and the move is mostly horizontal.
                if (!mMoved && Math.hypot(dx, ev.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                    removeCallbacks(mLongPressRunnable);
                    if (canPage() && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                        mIsBeingDragged = true;
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (mIsBeingDragged) {
                    int maxX = Math.max(0, (mPageCount - 1) * getWidth());
                    // Moving the finger left raises scrollX. The value is kept between 0 and the
                    // last page's start, e.g. 2160 for 3 pages 1080 wide.
                    scrollTo((int) Math.max(0, Math.min(maxX, getScrollX() + mLastX - ev.getX())), 0);
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mCellDragged) {
                    // A cancel reaches the subclass with up false.
                    onCellDrop(ev, up);
                } else if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int width = Math.max(1, getWidth());
                    // Picks the nearest page by half a width: scrollX 1700 at width 1080 gives
                    // (1700 + 540) / 1080 = 2. A fast enough fling overrides this with the page
                    // next to the current one in the fling's direction, and setCurrentItem clamps
                    // the result.
                    int page = (getScrollX() + width / 2) / width;
                    if (Math.abs(velocity) > mMinFlingVelocity && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                        page = velocity < 0 ? mCurItem + 1 : mCurItem - 1;
                    }
                    setCurrentItem(page, true);
                } else if (up && !mMoved && !mLongPressed && mDownIndex >= 0) {
                    onCellTap(mDownIndex);
                    // A tap within the double-tap timeout of the previous one is a double tap.
                    // onCellTap still runs for both taps, and the two cells are not compared.
                    if (ev.getEventTime() - mLastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        mLastTapTime = 0;
                        onCellDoubleTap(mDownIndex);
                    } else {
                        mLastTapTime = ev.getEventTime();
                    }
                }
                // The velocity tracker is released here too. mMoved and mLongPressed are reset on
                // the next down.
                mIsBeingDragged = mCellDragged = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        // Always true, so the rest of the gesture keeps coming here.
        return true;
    }

    /**
     * Whether a swipe may change the page.
     */
    protected boolean canPage() {
        // By default swipes may page; subclasses override this to lock the grid.
        return true;
    }

    protected void onCellTap(int index) {
    }

    protected void onCellDoubleTap(int index) {
    }

    /**
     * @return true to follow the finger with onCellDrag / onCellDrop instead of paging
     */
    protected boolean onCellLongPress(int index) {
        // The default refuses dragging, so the long press only keeps the release from being a tap.
        return false;
    }

    protected void onCellDrag(MotionEvent ev) {
    }

    protected void onCellDrop(MotionEvent ev, boolean up) {
    }
}
