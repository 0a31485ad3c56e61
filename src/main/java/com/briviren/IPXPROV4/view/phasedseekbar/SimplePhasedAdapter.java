/*
 * Loads each state-list drawable once from its resource ID and hands out the same instances by
 * position, in the order given.
 */
package com.briviren.IPXPROV4.view.phasedseekbar;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;

public class SimplePhasedAdapter implements PhasedAdapter {
    private final StateListDrawable[] mItems;

    public SimplePhasedAdapter(Resources resources, int[] stateListDrawableIds) {
        mItems = new StateListDrawable[stateListDrawableIds.length];
        for (int i = 0; i < stateListDrawableIds.length; i++) {
            // The cast throws ClassCastException if a resource isn't a state list; each drawable
            // is shared, so PhasedSeekBar's setState and setBounds change it in place.
            mItems[i] = (StateListDrawable) resources.getDrawable(stateListDrawableIds[i]);
        }
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public StateListDrawable getItem(int position) {
        return mItems[position];
    }
}
