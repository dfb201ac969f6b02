// Stand-in for ExoPlayer r2.0-r2.2 (com.google.android.exoplayer2), whose API of that era Maven
// Central does not serve: AdaptiveVideoTrackSelection and its Factory.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveVideoTrackSelection {

    public static class Factory {
        /**
         * Ignores the bandwidth meter.
         */
        public Factory(com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
