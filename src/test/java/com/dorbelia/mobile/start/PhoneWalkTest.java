/*
 * Walks a 360 by 740 dp xxhdpi phone from the start screen through login to each main-screen tab,
 * touching every grid cell, list row or Me row and opening each screen a touch starts. assertFits
 * checks every shown control and text on each screen. touch hit-tests the tap point with touched
 * before tapping, and within compares the view reached with the one meant. settle advances app
 * time so network answers and delayed work land between steps.
 */
package com.dorbelia.mobile.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.StartActivityBase;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a 360 by 740 dp phone, walks by touch from the first screen through the login to each tab of the main screen and
 * each screen its cells and rows open; on every screen each control and text has room, lies in the window and is the
 * view a touch on it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneWalkTest extends StartTestBase {

    @Test
    public void everyScreenWithinReachOfTheStartFitsAPhone() throws Exception {
        // Marked paid so the login leads to the main screen rather than the renew dialog.
        StubServer.markPaid(StubServer.SEED_LOGIN);
        StartActivityBase start = open(StartActivityBase.class);
        assertFits(start);
        touch(start.findViewById(R.id.start_btn));

        LoginActivity login = open(LoginActivity.class, waitForStart(start, LoginActivity.class));
        assertFits(login);
        ((EditText) login.findViewById(R.id.username)).setText(StubServer.SEED_LOGIN);
        ((EditText) login.findViewById(R.id.passworld)).setText(StubServer.SEED_PASSWORD);
        touch(login.findViewById(R.id.animation_btn));

        MainActivity2 main = open(MainActivity2.class, waitForStart(login, MainActivity2.class));
        waitFor("main screen tabs", () -> main.findViewById(R.id.gridView) != null && main.findViewById(R.id.btn_logout) != null);
        // Each pair is a tab button and the list whose rows it touches; 0 marks the Me tab, whose
        // clickable rows are gathered from sv_me instead.
        int[][] tabs = {{R.id.id_tab_home, R.id.gridView}, {R.id.id_tab_thumbnails, R.id.data_listview}, {R.id.id_tab_user, 0}};
        for (int[] tab : tabs) {
            touch(main.findViewById(tab[0]));
            assertFits(main);
            List<Integer> ways = new ArrayList<>();
            if (tab[1] != 0) {
                // getChildCount counts the rows laid out now, not the adapter's items, so only
                // rows on screen are touched.
                for (int i = 0; i < ((AdapterView<?>) main.findViewById(tab[1])).getChildCount(); i++) ways.add(i);
            } else {
                List<View> rows = new ArrayList<>();
                controls(main.findViewById(R.id.sv_me), rows);
                // Rows need a click listener and a resource id because they are looked up by id
                // later; logout is left out because it leads back to the login, as J8 shows.
                for (View row : rows) if (row.hasOnClickListeners() && row.getId() > 0 && row.getId() != R.id.btn_logout) ways.add(row.getId());
            }
            // A tab with two or fewer touchable things fails the walk.
            assertTrue("nothing to touch on " + main.getResources().getResourceEntryName(tab[0]), ways.size() > 2);
            for (int way : ways) {
                // a list lays its rows out anew when its data comes, so each row is looked up when it is touched
                View target = tab[1] != 0 ? ((AdapterView<?>) main.findViewById(tab[1])).getChildAt(way) : main.findViewById(way);
                // A row may be gone or hidden after the list refreshed; it is skipped rather than
                // failed.
                if (target == null || !target.isShown()) continue;
                Thread.sleep(1000); // the grid takes one tap a second
                touch(target);
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next == null || next.getComponent() == null) continue; // a picker in place, or another app
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // The opened screen is only checked to fit; the walk does not go deeper from it.
                assertFits(open(cls, next));
            }
        }
    }

    /** A finger's tap at the middle of view's shown part, sent to its window as the screen sends it. */
    private static void touch(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View window = view.getRootView();
        View reached = touched(window, shown.centerX(), shown.centerY());
        // Before tapping, the hit test must land on the view itself, a view inside it, or the list
        // it is a row of.
        assertTrue(name(view) + " at " + shown + " is not reached by a touch, " + name(reached) + " is", within(reached, view));
        Views.tap(window, shown.centerX(), shown.centerY());
        // frames are drawn as on a device, which runs the scrolls a touch starts (a tab's page sliding in)
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms settling, each followed by a drawn frame, give about one second
        // of app time after the tap.
        for (int i = 0; i < 20; i++) {
            settle(50);
            window.draw(frame);
        }
    }

    /** Each shown control and text of the screen has room, lies inside the window (or a scrolling view) and is reached by a touch. */
    private static void assertFits(Activity screen) {
        // 1500 ms of app time lets pending answers and layout run before views are measured.
        settle(1500);
        View window = screen.getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        controls(window, views);
        for (View v : views) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String where = " on " + screen.getClass().getSimpleName() + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight();
            if (v.getWidth() == 0 || v.getHeight() == 0) fail(name(v) + " is 0 px" + where);
            Rect shown = new Rect();
            boolean any = v.getGlobalVisibleRect(shown);
            // Outside a scrolling parent, a view must show at least half its width and height: a
            // 200 px wide view showing only 99 px fails, since 99 * 2 < 200.
            if (!scrolls(v) && (!any || shown.width() * 2 < v.getWidth() || shown.height() * 2 < v.getHeight()))
                fail(name(v) + " lies off the screen or outside its parent" + where);
            // Only views that take clicks are hit-tested; others count as reaching themselves, so
            // within passes for them.
            View reached = any && v.hasOnClickListeners() ? touched(window, shown.centerX(), shown.centerY()) : v;
            if (!within(reached, v)) fail(name(v) + " is covered by " + name(reached) + where);
        }
    }

    /** Lets the app's network threads answer for ms and runs the main looper (its clock follows). */
    private static void settle(long ms) {
        // Each round idles the main looper 50 ms of its clock and sleeps 25 ms of real time; 1500
        // ms is 30 rounds, about 750 ms of waiting.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void controls(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Collects anything clickable, every EditText even when empty, and text views that have
        // text; a view that is not VISIBLE is skipped along with its subtree.
        if (v.hasOnClickListeners() || v instanceof EditText || v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) controls(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view a touch at window point (x, y) goes to: the topmost shown view there that takes touches. */
    private static View touched(View v, int x, int y) {
        Rect box = new Rect();
        // Null when the view is hidden, not on screen, or the point lies outside its shown box.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(box) || !box.contains(x, y)) return null;
        // A list is returned whole instead of one of its rows, which within then matches against
        // the row meant.
        if (v instanceof AdapterView) return v;
        // Children are tried from last to first, so later-drawn children, which sit on top, win;
        // for a plain view the start index is -1 and the loop is skipped.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = touched(((ViewGroup) v).getChildAt(i), x, y);
            if (child != null) return child;
        }
        // When no child takes the point, the view itself is the answer only if it is clickable or
        // long-clickable.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    /** Whether inner is outer or lies in it, or is the list that outer is a row of. */
    private static boolean within(View inner, View outer) {
        // Runs only when inner is a list: true if that list is outer or one of outer's ancestors.
        for (View v = outer; inner instanceof AdapterView && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == inner) return true;
        }
        // True if outer is inner or one of inner's ancestors, so a touch that reaches a child of
        // the view still counts.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) return true;
        }
        return false;
    }

    private static boolean scrolls(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            // RecyclerView and ViewPager are matched by class name, so variants from any package
            // count without being imported.
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AdapterView
                    || p.getClass().getName().contains("RecyclerView") || p.getClass().getName().contains("ViewPager")) return true;
        }
        return false;
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        // Null gives "nothing"; otherwise the result is the simple class name, then the resource
        // entry name when the view has an id, then a text view's text in quotes.
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + (v.getId() > 0 ? "/" + v.getResources().getResourceEntryName(v.getId()) : "") + text;
    }
}
