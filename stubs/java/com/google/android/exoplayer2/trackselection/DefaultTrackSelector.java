// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

import android.os.Handler;

public class DefaultTrackSelector extends MappingTrackSelector {
    /**
     * Ignores both arguments and selects no tracks.
     */
    public DefaultTrackSelector(Handler eventHandler, AdaptiveVideoTrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
    }
}
