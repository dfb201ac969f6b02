// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: DashMediaSource.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

public class DashMediaSource implements com.google.android.exoplayer2.source.MediaSource {
    /**
     * Ignores every argument and fetches no manifest.
     */
    public DashMediaSource(Uri manifestUri, com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory,
             DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
    }
}
