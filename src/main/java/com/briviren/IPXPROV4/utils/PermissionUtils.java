/*
 * Requests only the permissions not yet granted, and calls the grant callback once all of them are
 * granted. The callback runs at once and synchronously when none are missing; otherwise it runs
 * from requestPermissionsResult when the system reports back. No callback is made for a denial or
 * a cancelled request.
 */
package com.briviren.IPXPROV4.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: the grant callback runs at once when everything is already granted,
 * otherwise after the user grants all of them.
 */
public class PermissionUtils {
    /**
     * Request code used both for the request and for the immediate callback.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestMultiPermissions(Activity activity, PermissionGrant grant, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        // An empty result array means the request was cancelled, so no callback is made.
        if (grantResults.length == 0) {
            return;
        }
        // A single denial ends it without a callback.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The request code is passed through unchecked.
        grant.onPermissionGranted(requestCode);
    }
}
