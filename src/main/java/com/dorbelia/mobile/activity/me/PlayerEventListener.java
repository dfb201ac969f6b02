/*
 * Writes every player event it receives to the log under one tag. Loading changes, state changes,
 * timeline and track changes and position jumps go out at debug level, and playback errors at
 * error level with their stack trace. It holds no state, so one instance can serve all the
 * listener roles it implements.
 */
package com.dorbelia.mobile.activity.me;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Logs the help video player's events (player, track, audio, video and metadata listeners).
 */
public class PlayerEventListener implements ExoPlayer.EventListener, MappingTrackSelector.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataRenderer.Output {
    /**
     * One tag for every line, so the player's events can be filtered together.
     */
    private static final String TAG = "PlayerEventListener";

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playbackState is logged as the raw integer the player reports.
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.d(TAG, "timelineChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "playerFailed", error);
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "positionDiscontinuity");
    }

    @Override
    public void onTracksChanged(MappingTrackSelector.TrackInfo trackInfo) {
        Log.d(TAG, "tracksChanged");
    }
}
