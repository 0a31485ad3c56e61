/*
 * Receives three integer option values together with the View involved.
 */
package com.briviren.IPXPROV4.view.pickerview.listener;

import android.view.View;

/**
 * 滚轮选项监听
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
