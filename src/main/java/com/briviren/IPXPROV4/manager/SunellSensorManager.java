/*
 * Feeds device orientation to a panoramic player. A lazily created singleton registers itself for
 * the rotation-vector sensor at game rate. Each rotation event becomes a 16-element matrix,
 * adjusted for the current display rotation, that is handed to the PanoramicPlay listener. A
 * gyroscope branch integrates angular rate into mxAngle and myAngle, but registerSensor subscribes
 * only to the rotation vector. Unregistering notifies the listener with mode 0.
 */
package com.briviren.IPXPROV4.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.utils.SensorUtils;

public class SunellSensorManager implements SensorEventListener {
    private static SunellSensorManager mSunellSensorManager = null;
    private SensorManager mSensorManager = null;
    private Sensor mRotationVectorSensor = null;
    /**
     * Running angles in radians, integrated from gyroscope rates.
     */
    private float[] angle = new float[3];
    private float timestamp;        //当前的时间戳
    private float[] rotationMatrix = new float[16];//设备坐标到大地坐标上的矩阵
    private Context context;
    private float mPreviousX = 0;
    private float mPreviousY = 0;
    public float mxAngle = 0f;
    public float myAngle = 0f;
    private PanoramicPlay mPanoramicPlay;
    private boolean isRegister = false;

    private SunellSensorManager() {

    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static SunellSensorManager getSunellSensorManager() {
        if (mSunellSensorManager == null) {
            mSunellSensorManager = new SunellSensorManager();
        }
        return mSunellSensorManager;
    }

    @SuppressLint("WrongConstant")
    public void registerSensor(Context context) {
        // isRegister blocks a second registration. A later call, even with another context, is
        // ignored until unregisterSensor runs.
        if (isRegister == false) {
            this.context = context;
            if (mSensorManager == null) {
                mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
            if (mRotationVectorSensor == null) {
                mRotationVectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
            mSensorManager.registerListener(this, mRotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);
            isRegister = true;
        }
    }

    public void unregisterSensor() {
        // If registerSensor never ran, mSensorManager is null and this does nothing, not even
        // notifying the listener.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            if (mPanoramicPlay != null) {
                mPanoramicPlay.handleRoateVR(0);
            }
            isRegister = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // The first gyroscope event only stores its timestamp, since a time step needs two
            // samples.
            if (timestamp != 0) {
                // nanoseconds to seconds
                final float dT = (sensorEvent.timestamp - timestamp) * 1e-9f;

                // Rate in radians per second times seconds gives radians. For example, 0.5 rad/s
                // over 0.02 s adds 0.01 rad.
                angle[0] += sensorEvent.values[0] * dT;
                angle[1] += sensorEvent.values[1] * dT;
                angle[2] += sensorEvent.values[2] * dT;


                float angleX = (float) Math.toDegrees(angle[0]);
                float angleY = (float) Math.toDegrees(angle[1]);
                float angleZ = (float) Math.toDegrees(angle[2]);

                // The axes cross over: the change in the x angle, doubled, drives myAngle, and the
                // change in the y angle, halved, drives mxAngle. A 1 degree rise in angleX adds 2
                // to myAngle.
                float dy = angleY - mPreviousY;

                float dx = angleX - mPreviousX;

                myAngle += dx * 2;
                mxAngle += dy * 0.5f;
                mPreviousY = angleY;
                mPreviousX = angleX;
                if (mPanoramicPlay != null) {
                    mPanoramicPlay.handleRoateVR(1);
                }
            }
            timestamp = sensorEvent.timestamp;
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // The display rotation is read on every event, so the matrix follows the current
            // screen orientation.
            WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
            int deviceRotation = wm.getDefaultDisplay().getRotation();
            SensorUtils.sensorRotationVectorToMatrix(sensorEvent, deviceRotation, rotationMatrix);

            if (mPanoramicPlay != null) {
                mPanoramicPlay.handleRoateMatrix(rotationMatrix);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Only one listener is held. A new call replaces the old one, and null stops callbacks.
     */
    public void setPanoramicPlayListener(PanoramicPlay PanoramicPlayListener) {
        mPanoramicPlay = PanoramicPlayListener;
    }

    /**
     * handleRoateVR gets 1 after each gyroscope update and 0 on unregister, and handleRoateMatrix
     * gets the shared matrix array, which is overwritten on the next event.
     */
    public interface PanoramicPlay {
        void handleRoateVR(int mode);

        void handleRoateMatrix(float[] rotationMatrix);
    }
}
