/*
 * Hosts a camera preview surface with a ScanBoxView overlay aligned to its top and bottom, and
 * drives a scan session through CameraManager and CameraConfig. startCamera opens the camera,
 * resets the scan config and starts the preview. stopCamera undoes this in reverse and also
 * cancels the autofocus loop. Autofocus repeats on its own: each focus result posts focusRunnable
 * one second later, which requests focus again. startScan, stopScan, scanNext and setFlashEnabled
 * only forward to the camera methods.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.camera.CameraConfig;
import com.dorbelia.mobile.utility.camera.CameraManager;
import com.dorbelia.mobile.utility.camera.ScanCallback;

public class QRCodeView extends RelativeLayout implements SurfaceHolder.Callback {

    private CameraManager cameraManager;
    private CameraConfig cameraConfig;
    protected ScanBoxView scanBoxView;

    private SurfaceView surfaceView;

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Every result, success or not, schedules another focus request after 1000 ms, so
            // focusing continues until stopCamera removes the pending runnable.
            postDelayed(focusRunnable, 1000);
        }
    };

    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            cameraManager.requestAutoFocus(autoFocusCallback);
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        cameraManager = new CameraManager(context.getApplicationContext());
        cameraConfig = new CameraConfig();

        surfaceView = new SurfaceView(getContext());
        scanBoxView = new ScanBoxView(getContext());
        scanBoxView.init(context, attrs);

        surfaceView.setId(R.id.bgaqrcode_camera_preview);
        addView(surfaceView);
        // Reads layout attributes from the same attrs as this view, then pins the overlay's
        // vertical span to the preview's through its id.
        LayoutParams params = new LayoutParams(context, attrs);
        params.addRule(RelativeLayout.ALIGN_TOP, surfaceView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, surfaceView.getId());
        addView(scanBoxView, params);

        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    public void setScanCallback(ScanCallback scanCallback) {
        cameraConfig.setScanCallback(scanCallback);
    }

    /**
     * 开始扫描
     */
    public void startSpot() {
        // Resets the scan state without reopening the camera, so the next frames can be scanned
        // again.
        cameraConfig.reset();
    }

    /** Scans the next code: the form ZxingScanActivity calls. */
    public void scanNext() {
        startSpot();
    }

    public boolean startScan() {
        return startCamera();
    }

    public void stopScan() {
        stopCamera();
    }

    public void setFlashEnabled(boolean enabled) {
        setTorch(enabled);
    }

    /**
     * 开启预览
     */
    public boolean startCamera() {
        // If opening fails, false is returned and neither the config reset nor the preview start
        // happens.
        try {
            cameraManager.open();
        } catch (Exception e) {
            return false;
        }
        cameraConfig.reset();
        startPreview(surfaceView.getHolder());
        return true;
    }

    /**
     * 打开闪光灯
     *
     * @param enabled
     */
    public void setTorch(boolean enabled) {
        cameraManager.setTorch(enabled);
    }

    /**
     * 关闭预览
     */
    public void stopCamera() {
        // The pending runnable is removed first so the focus loop cannot call into the camera
        // after it is closed.
        removeCallbacks(focusRunnable);
        cameraConfig.clear();
        cameraManager.stopPreview();
        cameraManager.close();
    }

    /**
     * 开启预览并请求自动对焦
     *
     * @param holder
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            cameraManager.startPreview(holder, cameraConfig);
            cameraManager.requestAutoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview restarts whenever the surface size or format changes; with no surface there
        // is nothing to draw into.
        if (holder.getSurface() == null) {
            return;
        }

        cameraManager.stopPreview();

        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 释放相机资源
     */
    public void release() {
        // stopCamera runs first, so the camera is closed before the manager and config release
        // their resources.
        stopCamera();
        cameraManager.release();
        cameraConfig.release();
        if (scanBoxView != null) {
            scanBoxView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the camera, then drops the child views; init runs only from the constructors, so
        // they are not recreated here.
        stopCamera();
        if (surfaceView != null && surfaceView.isShown()) {
            Log.e("ch_qrcode", "---mSurfaceView detach---");
            surfaceView.getHolder().removeCallback(this);
            surfaceView.destroyDrawingCache();
            surfaceView = null;
        }

        if (scanBoxView != null && scanBoxView.isShown()) {
            Log.e("ch_qrcode", "---mScanBoxView detach---");
            scanBoxView.destroyDrawingCache();
            scanBoxView = null;
        }

        removeAllViews();

        super.onDetachedFromWindow();
        Log.e("ch_zxing_activity", "---zxing view onDetachedFromWindow---");
    }
}
