// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: DefaultLoadControl.
package com.google.android.exoplayer2;

/**
 * Implements no load control, unlike ExoPlayer's, which implements LoadControl.
 */
public class DefaultLoadControl {
}
