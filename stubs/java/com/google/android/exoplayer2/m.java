// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: Timeline (m) and Timeline.Window (m.b).
package com.google.android.exoplayer2;

public class m {
    /** getWindow(windowIndex, window): the stand-in has one seekable, static window. */
    public b a(int windowIndex, b window) {
        window.d = true;
        window.e = false;
        return window;
    }

    public static class b {
        /** isSeekable */
        public boolean d;
        /** isDynamic */
        public boolean e;
    }
}
