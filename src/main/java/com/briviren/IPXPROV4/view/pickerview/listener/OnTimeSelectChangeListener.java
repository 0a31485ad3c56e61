/*
 * Receives the changed Date alone, with no View.
 */
package com.briviren.IPXPROV4.view.pickerview.listener;

import java.util.Date;

/**
 * 时间选项滚动改变接口
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
