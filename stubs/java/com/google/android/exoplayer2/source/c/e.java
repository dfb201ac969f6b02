// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: HlsMediaSource (source.c.e).
package com.google.android.exoplayer2.source.c;

import android.net.Uri;
import android.os.Handler;

public class e implements com.google.android.exoplayer2.source.f {
    public e(Uri manifestUri, com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory, Handler eventHandler,
             Object eventListener) {
    }
}
