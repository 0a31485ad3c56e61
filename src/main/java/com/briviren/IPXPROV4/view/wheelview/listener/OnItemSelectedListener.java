package com.briviren.IPXPROV4.view.wheelview.listener;

/**
 * Wheel item selected listener interface.
 */
public interface OnItemSelectedListener {
    /**
     * Receives the index of the item selected on the wheel.
     */
    void onItemSelected(int index);
}
