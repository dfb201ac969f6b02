/*
 * Hosts a PlaybackControlView over the player and routes gestures: a tap toggles the controls and
 * a long press asks the DetailListener for details. The player is stored and handed to the
 * controls. Both listeners are optional and are checked for null when a gesture arrives.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlaybackControlView;

/**
 * The help video's player view: holds the player and the playback controls; a tap shows the
 * controls (reported to the visibility listener) and a long press asks the host for the video's
 * details. The picture itself is the player's business (a plain stand-in here, no decoding).
 */
public class SimpleExoPlayerVideoView extends FrameLayout {

    private SimpleExoPlayer player;
    private PlaybackControlView controller;
    private PlaybackControlView.VisibilityListener visibilityListener;
    private DetailListener detailListener;

    public SimpleExoPlayerVideoView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PlaybackControlView(context);
        // The controls start hidden, so the first tap shows them.
        controller.setVisibility(GONE);
        // Full width and its own height, placed at the frame's top-left by FrameLayout's default
        // gravity.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new visibility is derived from the current one, so the listener only ever
                // gets VISIBLE or GONE, never INVISIBLE.
                int visibility = controller.getVisibility() == VISIBLE ? GONE : VISIBLE;
                controller.setVisibility(visibility);
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChange(visibility);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (detailListener != null) {
                    detailListener.showDetail();
                }
                // Returning true consumes the long press, so no click follows it and the controls
                // do not toggle.
                return true;
            }
        });
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        controller.setPlayer(player);
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setDetailListener(DetailListener listener) {
        this.detailListener = listener;
    }

    public interface DetailListener {
        void showDetail();
    }
}
