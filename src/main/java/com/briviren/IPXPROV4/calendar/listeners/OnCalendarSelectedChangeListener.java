/*
 * Single callback that delivers the newly selected time as a Calendar.
 */
package com.briviren.IPXPROV4.calendar.listeners;

import java.util.Calendar;

/**
 * 选择的时间改变监听
 */
public interface OnCalendarSelectedChangeListener {
    void onSelectedChange(Calendar calendar);
}
