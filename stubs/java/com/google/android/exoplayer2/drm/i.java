// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: StreamingDrmSessionManager (drm.i).
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

public class i<T> implements b<T> {
    public i(UUID uuid, f mediaDrm, g callback, HashMap<String, String> optionalKeyRequestParameters,
             Handler eventHandler, Object eventListener) {
    }
}
