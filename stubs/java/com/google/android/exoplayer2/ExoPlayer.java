// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: ExoPlayer and its EventListener.
package com.google.android.exoplayer2;

/**
 * Declares only the listener and none of ExoPlayer's playback methods.
 */
public interface ExoPlayer {

    interface EventListener {
        void onLoadingChanged(boolean isLoading);

        /** playbackState: 1 idle, 2 buffering, 3 ready, 4 ended */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();
    }
}
