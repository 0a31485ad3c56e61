/*
 * Callback with no arguments, fired when a time selection changes.
 */
package com.briviren.IPXPROV4.view.pickerview.listener;

public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}
