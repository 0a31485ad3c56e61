/*
 * Two callbacks, one for click and one for long click, each given a Date.
 */
package com.briviren.IPXPROV4.calendar.listeners;

import java.util.Date;

/**
 * 日历列表监听
 */
public interface OnCalendarItemClickListener {

    void onClick(Date clickDate);

    void onLongClick(Date clickDate);
}
