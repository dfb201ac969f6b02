// Stand-in for android-pdf-viewer 2.x (com.github.barteksc.pdfviewer.scroll.ScrollHandle), which
// Maven Central does not serve.
package com.github.barteksc.pdfviewer.scroll;

/**
 * Declares none of the library's handle methods, such as setScroll or setPageNum.
 */
public interface ScrollHandle {
}
