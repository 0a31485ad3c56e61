package com.briviren.IPXPROV4.view.pickerview.adapter;

import com.briviren.IPXPROV4.view.wheelview.adapter.WheelAdapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The min value
     */
    private  int minValue;

    /**
     * The max value
     */
    private  int maxValue;


    /**
     * Constructor
     *
     * @param minValue the wheel min value
     *
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        // The range is inclusive: min 1 and max 12 give 12 items, and index 0 maps to 1.
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index returns 0 rather than null.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object item) {
        try {
            // Not range-checked. A null or non-Integer argument fails the cast and returns -1.
            return  (int) item - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
