/*
 * CameraConfig calls it on the main thread with each decoded text.
 */
package com.dorbelia.mobile.utility.camera;

/**
 * Receives the text of a decoded code.
 */
public interface ScanCallback {

    void onScanned(String result);
}
