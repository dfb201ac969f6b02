// Stand-in for android-pdf-viewer 2.x: OnLoadCompleteListener under the obfuscated name
// com.github.barteksc.pdfviewer.a.c.
package com.github.barteksc.pdfviewer.a;

public interface c {
    /** loadComplete(nbPages) */
    void a(int nbPages);
}
