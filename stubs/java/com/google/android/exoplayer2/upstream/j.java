// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: DefaultDataSourceFactory (upstream.j).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class j implements d.a {
    public j(Context context, h listener, d.a baseDataSourceFactory) {
    }
}
