/*
 * Holds one person group's numeric ID, read only through its getter.
 */
package com.briviren.IPXPROV4.bean.SunViewT5;

public class PersonGroupInfo {

    private int ID;
    public int getID() {
        return this.ID;
    }

}
