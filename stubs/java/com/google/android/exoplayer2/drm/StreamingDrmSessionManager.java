// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: StreamingDrmSessionManager.
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

public class StreamingDrmSessionManager<T> implements DrmSessionManager<T> {
    /**
     * Ignores every argument and opens no DRM sessions.
     */
    public StreamingDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrm, HttpMediaDrmCallback callback, HashMap<String, String> optionalKeyRequestParameters,
             Handler eventHandler, Object eventListener) {
    }
}
