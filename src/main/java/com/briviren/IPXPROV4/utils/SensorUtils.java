/*
 * Converts a rotation-vector sensor event into a 16-element rotation matrix, then remaps its axes
 * so the matrix matches how the display is rotated. The result is written into the caller's output
 * array, which must hold at least 16 floats.
 */
package com.briviren.IPXPROV4.utils;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Surface;

/**
 * Turns a rotation-vector reading into a 4x4 rotation matrix for the current display rotation.
 */
public class SensorUtils {
    public static void sensorRotationVectorToMatrix(SensorEvent event, int displayRotation, float[] output) {
        float[] values = event.values;
        if (values.length > 4) {
            // Some devices report an extra accuracy value the conversion rejects.
            values = new float[]{values[0], values[1], values[2], values[3]};
        }
        // A separate array, since remapCoordinateSystem needs its input and output to differ.
        float[] rotation = new float[16];
        SensorManager.getRotationMatrixFromVector(rotation, values);
        // Each case swaps or negates the X and Y axes for that quarter turn. ROTATION_0 and any
        // unknown value copy the matrix unchanged.
        switch (displayRotation) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, output);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, output);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, output);
                break;
            default:
                System.arraycopy(rotation, 0, output, 0, 16);
                break;
        }
    }
}
