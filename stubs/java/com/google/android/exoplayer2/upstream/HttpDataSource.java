// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: HttpDataSource and HttpDataSource.Factory (a).
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends d {

    interface a extends d.a {
    }
}
