package com.briviren.IPXPROV4.utils;

import com.briviren.IPXPROV4.base.MyApplication;

/**
 * Resources read through the application context, so texts follow the language set at run time.
 */
public class UIUtils {
    public static String getString(int resId) {
        return MyApplication.getContext().getResources().getString(resId);
    }

    public static String[] getStrings(int resId) {
        return MyApplication.getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return MyApplication.getContext().getResources().getColor(resId);
    }

    public static int dip2px(int dp) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
