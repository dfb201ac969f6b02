// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: MetadataRenderer and its Output; the stand-in player reports no metadata.
package com.google.android.exoplayer2.metadata;

public class MetadataRenderer {

    /**
     * Declares none of ExoPlayer's metadata callbacks.
     */
    public interface Output {
    }
}
