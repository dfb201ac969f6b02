/*
 * Turns camera preview frames into the text of a code and hands it to a ScanCallback on the main
 * thread. Frames are decoded only while scanning is true. It starts false, so reset() must come
 * first, and each successful read clears it again, giving one code per reset().
 */
package com.dorbelia.mobile.utility.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes the preview frames with ZXing. After a code is read it stops until reset() (scan the
 * next code); clear() stops it, release() drops the callback.
 */
public class CameraConfig implements Camera.PreviewCallback {

    private ScanCallback scanCallback;
    private boolean scanning;
    private MultiFormatReader reader = new MultiFormatReader();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public void reset() {
        scanning = true;
    }

    public void clear() {
        scanning = false;
    }

    public void release() {
        scanning = false;
        scanCallback = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final String text = decode(data, size.width, size.height);
        if (text != null) {
            // Cleared before posting, so frames that arrive before delivery are skipped and one
            // code gives one callback.
            scanning = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, so a release() between the decode and the
                    // delivery drops the result.
                    if (scanCallback != null) {
                        scanCallback.onScanned(text);
                    }
                }
            });
        }
    }

    /** The text of a code in a YUV preview frame, or null when none is found. */
    String decode(byte[] data, int width, int height) {
        try {
            // The crop is the whole frame: only its leading width*height luminance bytes are read,
            // with no mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
