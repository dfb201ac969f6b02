/*
 * Reports whether the device has a back-facing camera by asking the Camera API about each camera's
 * facing; below Gingerbread it answers false without querying.
 */
package com.dorbelia.mobile.utility;

import android.hardware.Camera;
import android.os.Build;

/**
 * Description <BR/>
 * 〈相机功能〉<BR/>
 */

public class CameraUtil {
    /**
     * 是否有这个摄像头
     *
     * @param facing
     * @return
     */
    private static boolean hasCameraFacing(int facing) {
        boolean hasFacing = false;
        // Camera.getNumberOfCameras and getCameraInfo need Gingerbread or later, hence the guard.
        if (getSdkVersion() >= Build.VERSION_CODES.GINGERBREAD) {
            int numCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            // One CameraInfo is reused for every index, and the loop stops at the first matching
            // facing.
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    hasFacing = true;
                    break;
                }
            }
        }
        return hasFacing;
    }

    /**
     * 后置摄像头是否存在
     *
     * @return boolean
     */
    public static boolean hasBackCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * get the version of the SDK
     *
     * @return sdk level
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
