// Stand-in for android-pdf-viewer 2.x: OnPageChangeListener under the obfuscated name
// com.github.barteksc.pdfviewer.a.d.
package com.github.barteksc.pdfviewer.a;

public interface d {
    /** onPageChanged(page, pageCount) */
    void a(int page, int pageCount);
}
