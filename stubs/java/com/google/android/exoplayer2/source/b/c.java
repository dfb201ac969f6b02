// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: DashMediaSource (source.b.c).
package com.google.android.exoplayer2.source.b;

import android.net.Uri;
import android.os.Handler;

public class c implements com.google.android.exoplayer2.source.f {
    public c(Uri manifestUri, com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory,
             f.a chunkSourceFactory, Handler eventHandler, Object eventListener) {
    }
}
