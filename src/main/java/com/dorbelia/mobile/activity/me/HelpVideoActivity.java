/*
 * Plays video through ExoPlayer in a player view and can hand off to HelpDetailActivity. The media
 * to play comes from the intent action and its data, "extension", "uri_list" or "extension_list"
 * extras. The "videoUrl", "moduleName" and "docUrl" extras are only logged or passed on by
 * showDetail. initializePlayer builds the player, with optional DRM, an adaptive track selector
 * and listeners, and then prepares a media source. releasePlayer saves the play flag and resume
 * point so the next initializePlayer can restore them. The lifecycle callbacks pair creation with
 * release by SDK level, and pendingAutoPlay starts playback once on the first ready state.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.view.SimpleExoPlayerVideoView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HelpVideoActivity extends BaseActivity implements MappingTrackSelector.EventListener, ExoPlayer.EventListener, PlaybackControlView.VisibilityListener, SimpleExoPlayerVideoView.DetailListener {
    /**
     * Static, so one manager serves every instance of this activity. ACCEPT_ORIGINAL_SERVER keeps
     * only cookies whose domain matches the host that sent them.
     */
    private static final CookieManager cookieManager;
    /**
     * Static and shared. Data sources built with useBandwidthMeter true report transfers to it,
     * and AdaptiveVideoTrackSelection reads its estimate to pick a video quality.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private Handler mainHandler;
    private SimpleExoPlayerVideoView playerView;
    private SimpleExoPlayer player;
    private MappingTrackSelector trackSelector;
    /**
     * Set true when a new player is built and after any player error. While it is true,
     * initializePlayer builds and prepares a source, and it clears the flag only after prepare
     * succeeds.
     */
    private boolean needNewMediaSource;
    private DataSource.Factory dataSourceFactory;
    /**
     * Starts true, is refreshed from the live player in releasePlayer, and is reapplied to the
     * next player in initializePlayer.
     */
    private boolean playWhenReady;
    private PlayerEventListener eventListener;
    /**
     * resumeWindow and resumePosition are read only while hasResumePosition is true.
     */
    private int resumeWindow;
    private long resumePosition;
    private String videoUrl;
    private String moduleName;
    private String docUrl;

    private boolean hasResumePosition;
    /**
     * Set by onCreate and onNewIntent. It is consumed by the first ready state in
     * onPlayerStateChanged.
     */
    private boolean pendingAutoPlay;

    private String userAgent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playWhenReady = true;
        // Must be set before buildDataSourceFactory, because each HTTP factory captures userAgent
        // when it is created.
        userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        // This factory has the bandwidth meter attached and loads media data and chunks. Manifest
        // loaders get separate factories without the meter.
        dataSourceFactory = buildDataSourceFactory(true);
        mainHandler = new Handler();
        // The default CookieHandler is process-wide, so HTTP connections that use it across the
        // app store and send cookies through this manager.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        setContentView(R.layout.activity_help_video);
        videoUrl = getIntent().getStringExtra("videoUrl");
        Log.e("--videoUrl--", videoUrl);
        moduleName = getIntent().getStringExtra("moduleName");
        docUrl = getIntent().getStringExtra("docUrl");
        playerView = (SimpleExoPlayerVideoView) findViewById(R.id.player_view);
        playerView.setDetailListener(this);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
        // No player exists yet. onStart or onResume creates it through initializePlayer.
        pendingAutoPlay = true;
    }

    @Override
    public void showDetail() {
        // Forwards the three extras it received and finishes this activity. Finishing runs onPause
        // and onStop, which release the player.
        Intent intent = new Intent(HelpVideoActivity.this, HelpDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", moduleName);
        bundle.putString("docUrl", docUrl);
        bundle.putString("videoUrl", videoUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Releasing here and clearing hasResumePosition makes the next initializePlayer build a
        // fresh player for the new intent at its default position. setIntent is required because
        // initializePlayer reads getIntent().
        releasePlayer();
        hasResumePosition = false;
        setIntent(intent);
        pendingAutoPlay = true;
    }

    /**
     * Util.SDK_INT > 23 decides which lifecycle pair owns the player: onStart/onStop above that value,
     * onResume/onPause at or below it. All four tests must agree, or a player is built and never
     * released, or released and never rebuilt.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player == null test also rebuilds on SDK above 23 when the player was released, for
        // example by onNewIntent, without onStart running again. If the player exists and its
        // source is prepared, initializePlayer does nothing.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers the storage request raised in initializePlayer. Only the first result is
        // checked. On a grant, needNewMediaSource is still true, so initializePlayer prepares the
        // source it skipped.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showToastRes(R.string.storage_permission_denied);
            finish();
        }
    }

    /**
     * Controller visibility changes are ignored.
     */
    @Override
    public void onVisibilityChange(int visibility) {

    }

    // Internal methods

    private void initializePlayer() {
        // Runs in two phases: create the player if it is null, then build and prepare a source if
        // needNewMediaSource is set. Either phase can return early and leave its state for a later
        // call.
        Intent intent = getIntent();
        if (player == null) {
            boolean preferExtensionDecoders = intent.getBooleanExtra("prefer_extension_decoders", false);
            // The extra must be a UUID in standard string form, or UUID.fromString throws.
            UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid")
                    ? UUID.fromString(intent.getStringExtra("drm_scheme_uuid"))
                    : null;
            DrmSessionManager drmSessionManager = null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
                Map<String, String> keyRequestProperties = null;
                if (keyRequestPropertiesArray != null && keyRequestPropertiesArray.length >= 2) {
                    keyRequestProperties = new HashMap<>();
                    // The array holds key-value pairs in order. For example, {"a","1","b","2","c"}
                    // gives a=1 and b=2, and the unpaired trailing "c" is skipped because the loop
                    // stops at length - 1.
                    for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                        keyRequestProperties.put(keyRequestPropertiesArray[i],
                                keyRequestPropertiesArray[i + 1]);
                    }
                }
                try {
                    drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl,
                            keyRequestProperties);
                } catch (UnsupportedDrmException e) {
                    showToastRes(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                            : e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                            ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
                    // Returns with player still null and nothing prepared, so the next onResume or
                    // onStart tries again.
                    return;
                }
            }

            eventListener = new PlayerEventListener();
            AdaptiveVideoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
            // Track-selection events are delivered through mainHandler on the main thread.
            trackSelector = new DefaultTrackSelector(mainHandler, videoTrackSelectionFactory);
            trackSelector.addListener(this);// 轨迹的选择中跟TrackSelector.EventListener关联起来
            trackSelector.addListener(eventListener);
            // drmSessionManager is null when no scheme UUID was given, and the player is then
            // built without DRM.
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl(), drmSessionManager,
                    preferExtensionDecoders);
            // This activity and eventListener both receive player events, and eventListener also
            // receives track, audio, video and metadata callbacks.
            player.addListener(this);
            player.addListener(eventListener);
            player.setAudioDebugListener(eventListener);
            player.setVideoDebugListener(eventListener);
            player.setMetadataOutput(eventListener);

            playerView.setPlayer(player);
            // The saved window and position go to the new player before it gets a source. The
            // second argument of the later player.prepare(mediaSource, ...) is true only when no
            // resume point was saved.
            if (hasResumePosition) {
                // -9223372036854775807L marks an unknown position
                if (resumePosition == -9223372036854775807L) {
                    player.seekToDefaultPosition(resumeWindow);
                } else {
                    player.seekTo(resumeWindow, resumePosition);
                }
            }
            // True on the first build. After a release it is whatever the old player had, so a
            // paused video stays paused until pendingAutoPlay overrides it.
            player.setPlayWhenReady(playWhenReady);
            // A new player has no source yet, so the block below must run for it.
            needNewMediaSource = true;
        }
        if (needNewMediaSource) {
            String action = intent.getAction();
            Uri[] uris;
            String[] extensions;
            // Any other action, including none, shows a toast and returns. needNewMediaSource
            // stays true, so later calls repeat the check.
            if ("com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
                uris = new Uri[]{intent.getData()};
                extensions = new String[]{intent.getStringExtra("extension")};
            } else if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action)) {
                String[] uriStrings = intent.getStringArrayExtra("uri_list");
                uris = new Uri[uriStrings.length];
                for (int i = 0; i < uriStrings.length; i++) {
                    uris[i] = Uri.parse(uriStrings[i]);
                }
                extensions = intent.getStringArrayExtra("extension_list");
                if (extensions == null) {
                    // A null extension for each URI makes buildMediaSource infer the type from
                    // that URI's last path segment.
                    extensions = new String[uriStrings.length];
                }
            } else {
                showToast(getString(R.string.unexpected_intent_action, action));
                return;
            }
            // Returns before prepare while the permission request is open. The retry comes from
            // onRequestPermissionsResult.
            if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
                // The player will be reinitialized if the permission is granted.
                return;
            }
            MediaSource[] mediaSources = new MediaSource[uris.length];
            // extensions[i] is paired with uris[i] by index. With several URIs,
            // ConcatenatingMediaSource plays them one after another in array order.
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }
            // 单个或者集合
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);
            // 准备播放
            player.prepare(mediaSource, !hasResumePosition);
            needNewMediaSource = false;
        }
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // If overrideExtension is null or empty, the type comes from the URI's last path segment.
        // Otherwise a dot is prefixed so the extension is inferred like a file name. Any type
        // outside the four cases throws IllegalStateException out of initializePlayer.
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri.getLastPathSegment())
                : Util.inferContentType("." + overrideExtension);
        MediaSource mediaSource;
        switch (type) {
            case 1:
                // For SmoothStreaming and DASH, the manifest is loaded through a new factory
                // without the bandwidth meter, and chunks through the metered dataSourceFactory.
                mediaSource = new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(dataSourceFactory), mainHandler,
                        eventListener);
                break;
            case 0:
                mediaSource = new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), mainHandler,
                        eventListener);
                break;
            case 2:
                mediaSource = new HlsMediaSource(uri, dataSourceFactory, mainHandler,
                        eventListener);
                break;
            case 3:
                mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, eventListener);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    private DrmSessionManager buildDrmSessionManager(UUID uuid, String licenseUrl, Map<String, String> keyRequestProperties) throws UnsupportedDrmException {
        // Returns null when Util.SDK_INT < 18, so the player gets no DRM session manager, just as when no
        // scheme UUID is passed.
        if (Util.SDK_INT < 18) {
            return null;
        }
        HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(licenseUrl, buildHttpDataSourceFactory(false),
                        keyRequestProperties);
        // License requests go by HTTP to licenseUrl, with keyRequestProperties added to each
        // request, through a factory that has no bandwidth meter.
        return new StreamingDrmSessionManager<>(uuid, FrameworkMediaDrm.newInstance(uuid), drmCallback, null,
                mainHandler, eventListener);
    }

    private void releasePlayer() {
        if (player != null) {
            // playWhenReady and the resume point are captured before player.release() so the
            // next initializePlayer can restore them.
            playWhenReady = player.getPlayWhenReady();
            hasResumePosition = false;
            Timeline timeline = player.getCurrentTimeline();
            // Without a timeline no resume point is recorded, and hasResumePosition stays false
            // from the line above.
            if (timeline != null) {
                resumeWindow = player.getCurrentWindowIndex();
                Timeline.Window window = timeline.getWindow(resumeWindow, new Timeline.Window());
                // A resume point is kept only when window.isDynamic is false. When
                // window.isSeekable is false, the unknown-position sentinel is stored and
                // initializePlayer restores only the window.
                if (!window.isDynamic) {
                    hasResumePosition = true;
                    resumePosition = window.isSeekable ? player.getCurrentPosition() : -9223372036854775807L;
                }
            }
            player.release();
            // Nulling player is what makes the next initializePlayer build a new one.
            // trackSelector and eventListener belong to that player and are dropped with it.
            player = null;
            trackSelector = null;
            eventListener = null;
        }
    }

    /**
     * Returns a new DataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #bandwidthMeter} as a listener to the new
     *                          DataSource factory.
     * @return A new DataSource factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // DefaultDataSourceFactory serves local and content URIs itself and hands http and https
        // URIs to the HTTP factory built here. That factory gets the same meter choice.
        return new DefaultDataSourceFactory(this, useBandwidthMeter ? bandwidthMeter : null,
                buildHttpDataSourceFactory(useBandwidthMeter));
    }

    /**
     * Returns a new HttpDataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #bandwidthMeter} as a listener to the new
     *                          DataSource factory.
     * @return A new HttpDataSource factory.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        // Returns a new factory on each call. Passing false leaves transfers unmeasured.
        return new DefaultHttpDataSourceFactory(userAgent, useBandwidthMeter ? bandwidthMeter : null);
    }

    // Player event listener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3: ready, 4: ended
        if (playbackState == 3 && pendingAutoPlay) {
            // Forces playback on the first ready state after onCreate or onNewIntent, even if the
            // restored playWhenReady was false. Later ready states leave the user's choice alone
            // because the flag is cleared.
            player.setPlayWhenReady(true);
            pendingAutoPlay = false;
        }
        if (playbackState == 4) {
            // Reaching the end is only logged. The activity stays open.
            Log.i("HelpVideo", "onPlayerStateChanged: finish");
        }
    }

    /**
     * 播放器播放出错
     *
     * @param e
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null decoderName means no decoder was set up. The cause then tells apart a
                // failed decoder query, a missing secure decoder and no decoder for the MIME type.
                // A non-null name means that named decoder failed to instantiate.
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder,
                                        decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.decoderName);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        // Every error marks the source for rebuilding, so the next initializePlayer prepares the
        // media again on the same player. Only decoder initialization failures under TYPE_RENDERER
        // produce a message; other errors stay silent.
        needNewMediaSource = true;
    }

    @Override
    public void onTracksChanged(MappingTrackSelector.TrackInfo trackInfo) {
        // track type 2: video
        if (trackInfo.hasOnlyUnplayableTracks(2)) {
            showToastRes(R.string.error_unsupported_video);
        }
        // track type 1: audio
        if (trackInfo.hasOnlyUnplayableTracks(1)) {
            showToastRes(R.string.error_unsupported_audio);
        }
    }

    private void showToastRes(int stringId) {
        // Resolves a string resource and shows it as a long toast.
        showToast(getString(stringId));
    }

    private void showToast(final String message) {
        // Uses the application context, which outlives this activity, so toasts shown just before
        // finish() are not tied to it.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Clears the player view's child views on Back before the default handling runs. The
            // player itself is released by onPause or onStop.
            playerView.removeAllViews();
        }
        return super.onKeyDown(keyCode, event);
    }
}
