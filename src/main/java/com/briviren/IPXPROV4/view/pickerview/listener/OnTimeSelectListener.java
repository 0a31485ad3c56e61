/*
 * Receives the chosen Date together with the View involved.
 */
package com.briviren.IPXPROV4.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择监听
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
