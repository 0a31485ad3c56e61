/*
 * Callback that receives an arbitrary Object on dismissal.
 */
package com.briviren.IPXPROV4.view.pickerview.listener;

/**
 * pickerview关闭回调
 */
public interface OnDismissListener {

    void onDismiss(Object o);

}
