/*
 * Stand-in for the Getui push SDK (not available): it remembers what the app asks of it and
 * starts the app's push service; it receives and delivers nothing by itself.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
        pushService = serviceClass;
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }
}
