/*
 * Declares one no-argument callback that implementing activities must supply.
 */
package com.briviren.IPXPROV4.mvp.view;

public interface PandaDeviceActivityInterface {
    public void setIsPauseRefresh();
}
