// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: ExtractorMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

public class ExtractorMediaSource implements MediaSource {
    /**
     * Ignores every argument; nothing is loaded from the URI.
     */
    public ExtractorMediaSource(Uri uri, com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory,
                                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                Object eventListener) {
    }
}
