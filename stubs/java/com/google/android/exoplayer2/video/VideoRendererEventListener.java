// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: VideoRendererEventListener; the stand-in player reports no video events.
package com.google.android.exoplayer2.video;

/**
 * Declares none of ExoPlayer's video callbacks.
 */
public interface VideoRendererEventListener {
}
