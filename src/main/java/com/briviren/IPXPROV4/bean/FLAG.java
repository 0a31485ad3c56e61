/*
 * Two flag values with separate bits, 0x1 and 0x2, so they can be joined with | and tested with &.
 */
package com.briviren.IPXPROV4.bean;

public class FLAG {
    public static int OPEN_VIDEO = 0x1;
    public static int REMOVE_CHANNEL = 0x2;
}
