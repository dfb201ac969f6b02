/*
 * Plays a one-shot shake on a view by pulsing its scale and rocking its rotation together in a
 * single ObjectAnimator over the given duration.
 */
package com.zalvania.base.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ShakeAnimator {

    public static void startShake(View view, float zoomMax, float zoomMin, float degree, long durMillis) {
        // Scale X and Y share keyframes: 1 at the start, zoomMax at a quarter, zoomMin from half
        // to three quarters, back to 1 at the end. Rotation swings between -degree and +degree
        // every tenth of the run and returns to 0, so with durMillis 1000 each swing takes 100 ms.
        // Ending at scale 1 and rotation 0 leaves the view in its normal state.
        ObjectAnimator ans = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, zoomMax), Keyframe.ofFloat(0.5f, zoomMin), Keyframe.ofFloat(0.75f, zoomMin), Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, zoomMax), Keyframe.ofFloat(0.5f, zoomMin), Keyframe.ofFloat(0.75f, zoomMin), Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -degree), Keyframe.ofFloat(0.2f, degree), Keyframe.ofFloat(0.3f, -degree), Keyframe.ofFloat(0.4f, degree), Keyframe.ofFloat(0.5f, -degree), Keyframe.ofFloat(0.6f, degree), Keyframe.ofFloat(0.7f, -degree), Keyframe.ofFloat(0.8f, degree), Keyframe.ofFloat(0.9f, -degree), Keyframe.ofFloat(1f, 0f)));
        // Keyframe fractions are measured against this duration; no reference to the animator is
        // kept, so it can't be cancelled from here.
        ans.setDuration(durMillis);
        ans.start();
    }
}
