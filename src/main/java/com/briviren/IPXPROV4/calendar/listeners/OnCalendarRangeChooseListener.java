/*
 * Single callback that delivers one Date for a range choice.
 */
package com.briviren.IPXPROV4.calendar.listeners;

import java.util.Date;

/**
 * 时间范围
 *
 */
public interface OnCalendarRangeChooseListener {
    void onRangeDate(Date date);
}
