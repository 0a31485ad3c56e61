package com.briviren.IPXPROV4.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps from local files; null when the file is missing or unreadable.
 */
public class PhotoUtils {
    public static Bitmap getLoacalBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decoded at most about the size of a notification picture.
     */
    public static Bitmap getBitmapFormPath(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSize = (int) (256 * context.getResources().getDisplayMetrics().density);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxSize || options.outHeight / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
