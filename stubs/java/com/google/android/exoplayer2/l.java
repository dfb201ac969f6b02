// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: SimpleExoPlayer (l).
// A plain stand-in: it decodes and shows nothing; it keeps the play state, the position asked for
// and the listeners, and reports a prepared source as ready.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

public class l implements ExoPlayer {
    private final List<ExoPlayer.EventListener> listeners = new ArrayList<>();
    private final Timeline timeline = new Timeline();
    private boolean playWhenReady;
    private int state = 1;
    private int windowIndex;
    private long positionMs;
    private com.google.android.exoplayer2.source.MediaSource source;

    /** addListener(listener) */
    public void a(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    /** setAudioDebugListener(listener) */
    public void a(com.google.android.exoplayer2.audio.AudioRendererEventListener listener) {
    }

    /** setVideoDebugListener(listener) */
    public void a(com.google.android.exoplayer2.video.VideoRendererEventListener listener) {
    }

    /** setMetadataOutput(output) */
    public void a(com.google.android.exoplayer2.metadata.MetadataRenderer.Output output) {
    }

    /** seekTo(windowIndex) */
    public void a(int windowIndex) {
        a(windowIndex, 0);
    }

    /** seekTo(windowIndex, positionMs) */
    public void a(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
    }

    /** setPlayWhenReady(playWhenReady) */
    public void a(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            stateChanged();
        }
    }

    /** prepare(mediaSource, resetPosition) */
    public void a(com.google.android.exoplayer2.source.MediaSource mediaSource, boolean resetPosition) {
        this.source = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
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

    /** getPlayWhenReady() */
    public boolean b() {
        return playWhenReady;
    }

    /** release() */
    public void d() {
        listeners.clear();
        source = null;
        state = 1;
    }

    /** getCurrentTimeline() */
    public Timeline e() {
        return source == null ? null : timeline;
    }

    /** getCurrentWindowIndex() */
    public int f() {
        return windowIndex;
    }

    /** getCurrentPosition() */
    public long h() {
        return positionMs;
    }
}
