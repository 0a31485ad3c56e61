package com.briviren.IPXPROV4.bean.initAppInfo;

/**
 * The platform user kept in the app settings; no field of it is read.
 */
public class InviewUser {
}
