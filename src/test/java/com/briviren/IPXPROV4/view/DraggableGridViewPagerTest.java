/*
 * Drives DraggableGridViewPager with real touch events under Robolectric. setUp lays the grid out
 * at 200 by 200 px with a 200 by 100 remove view below it and gives it five items in two columns
 * by two rows. Page changes, clicks, rearranges and closes are recorded as strings in one list,
 * which each test compares at the end. Each touch goes through dispatchTouchEvent and is followed
 * by a looper advance so posted scrolling runs. The item views captured once after the first
 * layout let assertOrder check which view sits at each child index.
 */
package com.briviren.IPXPROV4.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraggableGridViewPagerTest {
    private DraggableGridViewPager grid;
    private View[] views = new View[5];
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        grid = new DraggableGridViewPager(activity);
        root.addView(grid, new LinearLayout.LayoutParams(200, 200));
        View remove = new View(activity);
        root.addView(remove, new LinearLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        // reuses convertView like the fragments' adapters
        grid.setAdapter(new ArrayAdapter<String>(activity, 0, new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4"))) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return convertView != null ? convertView : new View(activity);
            }
        });
        grid.setColCount(2);
        // With 2 by 2 cells on a 200 by 200 grid, each cell is 100 px square, so (50, 50) hits a
        // page's first cell and (150, 150) its fourth. Five items fill two pages, and item 4
        // starts page 2 at x = 200.
        grid.setRowCount(2);
        // The remove view sits just below the grid, so a drop at grid y = 250 lands on it.
        grid.setRemoveWindowView(remove);
        grid.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            public void onPageSelected(int position) {
                events.add("page " + position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                events.add("click " + position);
            }
        });
        grid.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            public void onRearrange(int oldIndex, int newIndex) {
                events.add("rearrange " + oldIndex + ">" + newIndex);
            }
        });
        grid.setVideoControlInterface(new DraggableGridViewPager.VideoControlInterface() {
            public void closeVideo(int position) {
                events.add("close " + position);
            }
        });
        // Idling the looper first lets layout finish, so all five children exist before they are
        // captured.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 5; i++) {
            // The views are kept by identity. Because getView hands back convertView, a rearranged
            // child is still one of these objects.
            views[i] = grid.getChildAt(i);
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Advancing 20 ms after each event runs the work the grid posted before the next event
        // arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void swipe(float fromX, float toX) {
        touch(MotionEvent.ACTION_DOWN, fromX, 50);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50);
        touch(MotionEvent.ACTION_MOVE, toX, 50);
        touch(MotionEvent.ACTION_UP, toX, 50);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // The one-second hold after the press is what sets a drag apart from swipe, which moves at
        // once.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void assertOrder(int... order) {
        for (int i = 0; i < order.length; i++) {
            assertEquals(views[order[i]], grid.getChildAt(i));
        }
    }

    @Test
    public void pagesOfColumnsTimesRowsSwipeAndTap() {
        assertEquals(2, grid.getPageCount());
        assertEquals(200, views[4].getLeft());
        // Swiping left from page 0 selects page 1. The tap at (50, 50) then hits the first cell of
        // that page, item 4.
        swipe(180, 20);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        // no paging while fish-eye is on
        grid.isOpenFish = true;
        swipe(20, 180);
        assertEquals(Arrays.asList("page 1", "click 4"), events);
        assertEquals(1, grid.getCurrentItem());
    }

    @Test
    public void droppedWindowsFollowTheAdaptersNewOrder() {
        grid.setisRealOrPlayback(true);
        drag(50, 50, 150, 150);
        // In this mode cells 0 and 3 swap: [0,1,2,3] becomes [3,1,2,0], where a shift would have
        // given [1,2,3,0].
        assertOrder(3, 1, 2, 0);
        grid.setisRealOrPlayback(false);
        // Moving position 0 onto position 1 turns [3,1,2,0] into [1,3,2,0]. Between neighbours a
        // swap and a shift give the same result.
        drag(50, 50, 150, 50);
        assertOrder(1, 3, 2, 0);
        // dropped on the remove view: closed, not moved
        drag(50, 50, 50, 250);
        assertOrder(1, 3, 2, 0);
        // The close names position 0, which after the second drag holds view 1.
        assertEquals(Arrays.asList("rearrange 0>3", "rearrange 0>1", "close 0"), events);
    }
}
