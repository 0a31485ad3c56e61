/*
 * Callback told which position number was selected.
 */
package com.briviren.IPXPROV4.view.phasedseekbar;

public interface PhasedListener {
    void onPositionSelected(int position);
}
