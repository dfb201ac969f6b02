// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve, under the obfuscated name HelpVideoActivity uses: DefaultExtractorsFactory (extractor.c_2).
package com.google.android.exoplayer2.extractor;

public class c_2 {
}
