/*
 * Empty interface with no members; implementers gain only the type.
 */
package com.briviren.IPXPROV4.mvp.view;

public interface PandaDeviceWindowInterfase {
}
