// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: SimpleExoPlayer.
// A plain stand-in: it decodes and shows nothing; it keeps the play state, the position asked for
// and the listeners, and reports a prepared source as ready.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<ExoPlayer.EventListener> listeners = new ArrayList<>();
    private final Timeline timeline = new Timeline();
    private boolean playWhenReady;
    private int state = 1;
    private int windowIndex;
    private long positionMs;
    private com.google.android.exoplayer2.source.MediaSource source;

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * This setter and the next two drop their argument, so no audio, video or metadata events
     * reach it, unlike in ExoPlayer.
     */
    public void setAudioDebugListener(com.google.android.exoplayer2.audio.AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(com.google.android.exoplayer2.video.VideoRendererEventListener listener) {
    }

    public void setMetadataOutput(com.google.android.exoplayer2.metadata.MetadataRenderer.Output output) {
    }

    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, 0);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            stateChanged();
        }
    }

    public void prepare(com.google.android.exoplayer2.source.MediaSource mediaSource, boolean resetPosition) {
        this.source = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        // Goes straight to ready without ever reporting buffering (2), which ExoPlayer reports
        // while it loads.
        state = 3;
        for (ExoPlayer.EventListener listener : new ArrayList<>(listeners)) {
            listener.onTimelineChanged(timeline, null);
        }
        stateChanged();
    }

    private void stateChanged() {
        if (state == 1) {
            return;
        }
        for (ExoPlayer.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void release() {
        listeners.clear();
        source = null;
        state = 1;
    }

    public Timeline getCurrentTimeline() {
        return source == null ? null : timeline;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        return positionMs;
    }
}
