/*
 * Reacts only to intents whose action is "Activity_Message_Action"; any other intent delivered
 * here does nothing.
 */
package com.briviren.IPXPROV4.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击推送通知：打开启动界面，带上 "num" 让页面切换到报警页.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("Activity_Message_Action".equals(intent.getAction())) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK is needed to start an activity from a receiver's non-activity context.
            // RESET_TASK_IF_NEEDED lets an existing task of the app be brought forward and reset.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launch.putExtra("num", 0);
            context.startActivity(launch);
        }
    }
}
