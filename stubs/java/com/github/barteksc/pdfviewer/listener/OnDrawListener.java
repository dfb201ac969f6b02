// Stand-in for android-pdf-viewer 2.x (com.github.barteksc.pdfviewer.listener), which Maven
// Central does not serve. The stand-in viewer draws no layers, so it never calls this.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
