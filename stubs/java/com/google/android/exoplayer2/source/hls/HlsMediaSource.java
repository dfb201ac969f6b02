// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: HlsMediaSource.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

public class HlsMediaSource implements com.google.android.exoplayer2.source.MediaSource {
    /**
     * Ignores every argument and fetches no playlist.
     */
    public HlsMediaSource(Uri manifestUri, com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory, Handler eventHandler,
             Object eventListener) {
    }
}
