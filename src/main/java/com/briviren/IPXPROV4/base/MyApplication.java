package com.briviren.IPXPROV4.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the static helpers and the app-wide flags, and loads the
 * device library before any of its native methods is called.
 */
public class MyApplication extends Application {
    private static Context mContext;
    // 视频界面是否已打开，防止重复打开
    public static boolean isStartActivity = false;
    // 页面是否加载完成
    public static boolean isLoadOver = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        System.loadLibrary("Inview4_SDK");
    }

    public static Context getContext() {
        return mContext;
    }
}
