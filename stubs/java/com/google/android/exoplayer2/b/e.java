// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: MappingTrackSelector (b.e), its EventListener (e.a) and TrackInfo (e.c).
package com.google.android.exoplayer2.b;

import java.util.ArrayList;
import java.util.List;

public class e {
    private final List<a> listeners = new ArrayList<>();

    /** addListener(listener) */
    public void a(a listener) {
        listeners.add(listener);
    }

    public interface a {
        /** onTracksChanged(trackInfo) */
        void a(c trackInfo);
    }

    public static class c {
        /** hasOnlyUnplayableTracks(trackType) */
        public boolean d(int trackType) {
            return false;
        }
    }
}
