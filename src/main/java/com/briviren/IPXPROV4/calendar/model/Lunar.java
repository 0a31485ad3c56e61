/*
 * Plain holder for a lunar year, month and day, plus a flag for whether it is leap.
 */
package com.briviren.IPXPROV4.calendar.model;

public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;
}
