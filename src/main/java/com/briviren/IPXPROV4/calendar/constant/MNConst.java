/*
 * Holds a shared log tag and two shared date formatters, one for full dates and one for year and
 * month.
 */
package com.briviren.IPXPROV4.calendar.constant;

import java.text.SimpleDateFormat;

public class MNConst {


    public final static String TAG = "MNCalendar";


    public final static SimpleDateFormat sdf_yyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat sdf_yyyy_MM = new SimpleDateFormat("yyyy-MM");
}
