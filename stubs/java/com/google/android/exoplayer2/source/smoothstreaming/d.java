// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: SsMediaSource (smoothstreaming.d).
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

public class d implements com.google.android.exoplayer2.source.f {
    public d(Uri manifestUri, com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory,
             a.a_2 chunkSourceFactory, Handler eventHandler, Object eventListener) {
    }
}
