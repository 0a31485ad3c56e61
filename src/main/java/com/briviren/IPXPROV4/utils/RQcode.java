/*
 * Encodes text as a QR matrix with ZXing, paints each module black or white into a 400 × 400 ARGB
 * bitmap and writes it as a PNG to dir/fileName, creating dir first. Errors are printed and
 * swallowed, so callers cannot tell whether the file was written.
 */
package com.briviren.IPXPROV4.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;

/**
 * Writes a QR code image of a text as a PNG file.
 */
public class RQcode {
    private static final int SIZE = 400;

    public static void getRQcode(String text, String dir, String fileName) {
        FileUtils.createDirs(dir);
        try (FileOutputStream out = new FileOutputStream(dir + "/" + fileName)) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Pixels are stored row by row (y * SIZE + x), while BitMatrix.get takes the
                    // column first, then the row.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
