/*
 * Declares two callbacks, each taking a single int, for implementers to supply.
 */
package com.briviren.IPXPROV4.mvp.view;

public interface PlaybackFragmentInterface {
public   void Screen(int currentPager);
    public  void refreshRecordstatu(int windowId);
}
