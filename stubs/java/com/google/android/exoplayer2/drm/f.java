// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: FrameworkMediaDrm (drm.f). The stand-in supports no DRM scheme.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class f {
    private f() {
    }

    /** newInstance(uuid) */
    public static f a(UUID uuid) throws UnsupportedDrmException {
        throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
    }
}
