// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: DefaultTrackSelector (b.c).
package com.google.android.exoplayer2.b;

import android.os.Handler;

public class c extends e {
    public c(Handler eventHandler, com.google.android.exoplayer2.b.a.a_2 adaptiveVideoTrackSelectionFactory) {
    }
}
