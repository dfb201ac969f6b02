// Stand-in for android-pdf-viewer 2.x (com.github.barteksc.pdfviewer.listener), which Maven
// Central does not serve.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
