// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, com.google.android.exoplayer2.trackselection.MappingTrackSelector trackSelector, DefaultLoadControl loadControl,
                      com.google.android.exoplayer2.drm.DrmSessionManager<?> drmSessionManager, boolean preferExtensionDecoders) {
        // Ignores every argument, which ExoPlayer uses to build the player.
        return new SimpleExoPlayer();
    }
}
