/*
 * Handles callbacks from the Getui push SDK. Transmitted payloads marked "push_v2:" become local
 * notifications: a simple one when they mention a .png or .jpg file and lack "main_type", and a
 * platform one otherwise. The screen is then briefly woken if it is off, and notification arrivals
 * do the same. The client ID is passed on to Inview4_SDK, and a tapped notification relaunches
 * DeviceManagerActivity when the app is in the background.
 */
package com.briviren.IPXPROV4.getui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.briviren.IPXPROV4.activity.DeviceManagerActivity;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.nativeFuntion.Inview4_SDK;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.NotificaitonUtils;

public class GeTuiIntentService extends GTIntentService {
    private static final String TAG = "GetuiSdkDemo";

    /**
     * 透传消息：带图片的发送简单通知，其余发送平台通知，然后点亮屏幕.
     */
    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            byte[] payload = msg.getPayload();
            // Decodes the bytes with the platform default charset.
            String payloadText = new String(payload);
            // Payloads without this marker raise no notification but still reach the screen wake
            // below.
            if (payloadText.contains("push_v2:")) {

                if ((payloadText.contains(".png") || payloadText.contains(".jpg")) && !payloadText.contains("main_type")) {

                    NotificaitonUtils.getInstance().sendSimpleNotification(MyApplication.getContext(), payloadText);
                } else {
                    NotificaitonUtils.getInstance().sendPlatformNotification(MyApplication.getContext(), payloadText);
                }
            }
        } catch (Exception e) {
            // Any failure while decoding or notifying is logged without details, and the screen
            // wake still runs.
            Log.e(TAG, "onReceiveMessageData: Exception");
        }

        PowerManager pm = (PowerManager) MyApplication.getContext()
                .getSystemService(Context.POWER_SERVICE);

        boolean screenOn = pm.isScreenOn();

        if (!screenOn) {

            // ACQUIRE_CAUSES_WAKEUP with a bright screen lock turns the display on, and releasing
            // at once leaves it to the normal screen timeout.
            PowerManager.WakeLock wl = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // The suffix "_60" is appended to the SDK-issued client ID before it is registered.
        Inview4_SDK.getInstant().setAPNSClientID(1, clientid + "_60");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

        PowerManager pm = (PowerManager) MyApplication.getContext()
                .getSystemService(Context.POWER_SERVICE);

        boolean screenOn = pm.isScreenOn();

        if (!screenOn) {

            PowerManager.WakeLock wl = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // When the app is in the foreground a tap does nothing here.
        boolean inbackGround = CommUtils.getInstant().getInbackGround();
        if (inbackGround) {
            // A MAIN action, a LAUNCHER category and these flags mimic a launch from the home
            // screen, which brings an existing task forward instead of stacking a new one.
            Intent intent = new Intent(this, DeviceManagerActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
