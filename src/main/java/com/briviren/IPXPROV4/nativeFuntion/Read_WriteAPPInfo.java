/*
 * Native pair that writes a String to, or reads it from, a path.
 */
package com.briviren.IPXPROV4.nativeFuntion;

public class Read_WriteAPPInfo {
    public native int writeAppInfo(final String filepath,final String p_AppInfo);
    public native String readAppInfo(final String filepath);
}
