// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: Timeline and Timeline.Window.
package com.google.android.exoplayer2;

public class Timeline {
    /** The stand-in has one seekable, static window. */
    public Window getWindow(int windowIndex, Window window) {
        // Ignores windowIndex and fills only these two fields.
        window.isSeekable = true;
        window.isDynamic = false;
        return window;
    }

    public static class Window {
        public boolean isSeekable;
        public boolean isDynamic;
    }
}
