/*
 * Owns at most one Camera. open() creates it, startPreview() binds it to a surface and a
 * CameraConfig, and stopPreview() and close() undo those steps. Every other method does nothing
 * while no camera is open, so open() must run before startPreview() or no preview appears.
 */
package com.dorbelia.mobile.utility.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera and runs its preview on a surface, feeding the frames to a CameraConfig.
 */
public class CameraManager {

    private Context context;
    private Camera camera;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void open() {
        if (camera == null) {
            // Opens the first back-facing camera; null means the device has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
        }
    }

    public void startPreview(SurfaceHolder holder, CameraConfig config) throws IOException {
        if (camera == null) {
            return;
        }
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(config);
        // Rotates only the shown preview for portrait; the frame bytes the CameraConfig receives
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            // The callback is cleared first so that no frame reaches the CameraConfig after the
            // preview stops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void requestAutoFocus(Camera.AutoFocusCallback callback) {
        if (camera != null) {
            try {
                camera.autoFocus(callback);
            } catch (RuntimeException e) {
                // Cameras without auto focus, or a preview that has stopped.
            }
        }
    }

    public void setTorch(boolean enabled) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void close() {
        if (camera != null) {
            camera.release();
            // Nulled so that a later open() opens the camera again.
            camera = null;
        }
    }

    public void release() {
        close();
        context = null;
    }
}
