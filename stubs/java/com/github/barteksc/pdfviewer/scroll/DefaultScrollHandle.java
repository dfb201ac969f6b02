// Stand-in for android-pdf-viewer 2.x (com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle):
// the stand-in viewer scrolls as a plain ScrollView, so the handle only marks the wish for one.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Not a view, unlike the library's handle, which is a layout that shows the page number.
 */
public class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
