/*
 * Reports the active network as none, mobile or Wi-Fi, and downloads a URL into a local file with
 * HttpURLConnection. downloadImg can block for up to the connect and read timeouts, so it must run
 * off the UI thread. It disconnects the connection on every path.
 */
package com.briviren.IPXPROV4.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state and blocking downloads; call the download from a worker thread.
 */
public class NetUtils {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static int getNetworkState(Context context) {
        // A missing ConnectivityManager and no active network both yield NETWORK_NONE.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected network that is not Wi-Fi, including ethernet, is reported as
        // NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * Downloads url into localPath; true when the whole body was written.
     */
    public static boolean downloadImg(String url, String localPath) {
        HttpURLConnection connection = null;
        File file = new File(localPath);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 s to connect and 30 s between reads. Exceeding either throws, and the exception
            // is caught below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // getResponseCode sends the request. Any status other than 200 returns false before
            // the file is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // The output stream truncates an existing file at localPath.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            // Any exception, including a timeout before anything was written, deletes whatever is
            // at localPath, so no partial image is left.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                // Runs on success, on a non-200 status and on failure alike.
                connection.disconnect();
            }
        }
    }
}
