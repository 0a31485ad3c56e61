/*
 * On each start, if the intent's action is the delete action, logs the "num" extra (-1 when
 * absent). It then stops itself for that start id. START_NOT_STICKY keeps the system from
 * restarting it after it is killed, and onBind returns null, so it cannot be bound.
 */
package com.briviren.IPXPROV4.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.briviren.IPXPROV4.utils.NotificaitonUtils;

/**
 * 推送通知被清除时启动：记下被清除的通知号后结束.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && NotificaitonUtils.ACTION_DELETE.equals(intent.getAction())) {
            Log.d("NotificationService", "deleted: " + intent.getIntExtra("num", -1));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
