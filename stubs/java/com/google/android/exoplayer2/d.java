// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: ExoPlayer (d) and its EventListener (d.a).
package com.google.android.exoplayer2;

public interface d {

    interface a {
        /** onLoadingChanged(isLoading) */
        void a(boolean isLoading);

        /** onPlayerStateChanged(playWhenReady, playbackState: 1 idle, 2 buffering, 3 ready, 4 ended) */
        void a(boolean playWhenReady, int playbackState);

        /** onTimelineChanged(timeline, manifest) */
        void a(m timeline, Object manifest);

        /** onPlayerError(error) */
        void a(ExoPlaybackException error);

        /** onPositionDiscontinuity() */
        void a();
    }
}
