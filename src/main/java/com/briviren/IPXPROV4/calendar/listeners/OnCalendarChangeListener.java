/*
 * Callback that receives the Date a calendar page has changed to.
 */
package com.briviren.IPXPROV4.calendar.listeners;

import java.util.Date;

/**
 * 页面改变
 */
public interface OnCalendarChangeListener {

    void onPageChange(Date changeDate);
}
