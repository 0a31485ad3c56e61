/*
 * Stand-in for the camera QR scanner (not available here): it scans nothing and finishes with
 * result code 2.
 */
package com.zbar;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(2);
        finish();
    }
}
