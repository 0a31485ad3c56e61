/*
 * Callback that receives a section, a row, a padding and the triggering MotionEvent.
 */
package com.briviren.IPXPROV4.view.phasedseekbar;

import android.view.MotionEvent;

public interface PhasedInteractionListener {
    void onInteracted(int section, int row, int padding, MotionEvent ev);
}
