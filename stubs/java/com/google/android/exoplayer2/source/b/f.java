// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: DefaultDashChunkSource (source.b.f) and its Factory (f.a).
package com.google.android.exoplayer2.source.b;

public class f {

    public static class a {
        public a(com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        }
    }
}
