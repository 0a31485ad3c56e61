package com.briviren.IPXPROV4.bean.SunViewT5;

/**
 * A person group of the temperature platform; no field of it is read.
 */
public class GroupList {
}
