/*
 * Builds one pool of five threads on the first call and returns that same instance afterwards. It
 * is synchronized so that racing first calls create only one pool.
 */
package com.briviren.IPXPROV4.proxy;

/**
 * Hands out the one shared pool.
 */
public class ThreadPoolProxyFactory {
    private static ThreadPoolProxy mNormalPoolProxy;

    public static synchronized ThreadPoolProxy createNormalPoolProxy() {
        if (mNormalPoolProxy == null) {
            mNormalPoolProxy = new ThreadPoolProxy(5);
        }
        return mNormalPoolProxy;
    }
}
