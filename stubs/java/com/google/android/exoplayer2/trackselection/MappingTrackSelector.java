// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: MappingTrackSelector, its EventListener and TrackInfo.
package com.google.android.exoplayer2.trackselection;

import java.util.ArrayList;
import java.util.List;

public class MappingTrackSelector {
    private final List<EventListener> listeners = new ArrayList<>();

    /**
     * Listeners are kept, but onTracksChanged is never sent, unlike in ExoPlayer.
     */
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public interface EventListener {
        void onTracksChanged(TrackInfo trackInfo);
    }

    public static class TrackInfo {
        public boolean hasOnlyUnplayableTracks(int trackType) {
            // Always false, whatever the tracks.
            return false;
        }
    }
}
