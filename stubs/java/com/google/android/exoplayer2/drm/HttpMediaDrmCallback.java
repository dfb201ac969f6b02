// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: HttpMediaDrmCallback.
package com.google.android.exoplayer2.drm;

import java.util.Map;

public class HttpMediaDrmCallback {
    /**
     * Ignores its arguments and makes no key requests.
     */
    public HttpMediaDrmCallback(String defaultUrl, com.google.android.exoplayer2.upstream.HttpDataSource.Factory dataSourceFactory,
             Map<String, String> keyRequestProperties) {
    }
}
