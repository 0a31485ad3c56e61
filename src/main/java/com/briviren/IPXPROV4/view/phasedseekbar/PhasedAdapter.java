/*
 * Supplies an item count and a StateListDrawable for each position.
 */
package com.briviren.IPXPROV4.view.phasedseekbar;

import android.graphics.drawable.StateListDrawable;

public interface PhasedAdapter {
    int getCount();
    StateListDrawable getItem(int position);
}
