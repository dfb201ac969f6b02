// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: DefaultSsChunkSource (smoothstreaming.a) and its Factory (a.a_2).
package com.google.android.exoplayer2.source.smoothstreaming;

public class a {

    public static class a_2 {
        public a_2(com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        }
    }
}
