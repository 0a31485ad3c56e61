/*
 * Declares one String constant; interface fields are implicitly public static final.
 */
package com.briviren.IPXPROV4.mvp.view;

public interface VideoPlayWindowInterfase {
    public  String TAG="VideoPlayWindowInterfase";
}
