// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: ExoPlayerFactory (e).
package com.google.android.exoplayer2;

import android.content.Context;

public final class e {
    private e() {
    }

    /** newSimpleInstance(context, trackSelector, loadControl, drmSessionManager, preferExtensionDecoders) */
    public static l a(Context context, com.google.android.exoplayer2.trackselection.MappingTrackSelector trackSelector, c_2 loadControl,
                      com.google.android.exoplayer2.drm.DrmSessionManager<?> drmSessionManager, boolean preferExtensionDecoders) {
        return new l();
    }
}
