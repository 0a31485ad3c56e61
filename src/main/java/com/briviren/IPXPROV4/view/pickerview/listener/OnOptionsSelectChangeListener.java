/*
 * Receives three integer option values on each change, with no View.
 */
package com.briviren.IPXPROV4.view.pickerview.listener;

/**
 * 联动，实时监听选项改变接口
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
