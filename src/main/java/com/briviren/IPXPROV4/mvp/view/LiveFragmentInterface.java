/*
 * Declares four view callbacks: two receive a VideoPlayWindow and two take one int each;
 * implementers supply all behaviour.
 */
package com.briviren.IPXPROV4.mvp.view;

import com.briviren.IPXPROV4.view.VideoPlayWindow;

public interface LiveFragmentInterface {
    public   void Screen(int screen);
    public  void stop(final VideoPlayWindow p_VideoPlayWindow);
    public  void play(final VideoPlayWindow p_VideoPlayWindow);
    public  void refreshRecordstatu(int state);
}
