package com.dorbelia.mobile.testsupport;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Finding a shown view in a screen's tree, and touching one as a finger does, for the parts' tests. */
public final class Views {
    private Views() {}

    /** The first view under root (root itself included) that the test accepts, or null. */
    public static View find(View root, Predicate<View> which) {
        if (which.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), which);
            if (found != null) return found;
        }
        return null;
    }

    /** The first text view under root that shows exactly text, or null. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())));
    }

    /** A finger's tap at (x, y) in view: down, then up. */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger drag to the left across row of list, from the list's right edge to its left, as a swipe row is opened. */
    public static void dragLeft(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        for (int x = list.getWidth() - 40; x > 0; x -= 30) touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
    }

    /** With every row of list laid out, so its last row shows, a finger drags up on container (the list's pull view), as load-more is started. */
    public static void dragUpPastEnd(ListView list, View container) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400000);
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 900, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 100, 0));
    }

    /** One touch event at (x, y) in view; the main looper then runs 20 ms on. */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
