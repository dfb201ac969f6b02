/*
 * Lets a TextView's ClickableSpans be reached and fired by both touch and key navigation, and
 * reports taps that land outside any link. Arrow keys call navigateSpans, which looks only at
 * links inside the currently visible lines and moves the selection to the previous or next one.
 * Enter or D-pad centre then clicks the link that the selection covers. On touch, a press selects
 * a link and a release clicks it; otherwise the selection is cleared and the empty-tap listener
 * may be told. Focus callbacks keep a zero-width guard span at offset 0 when focus arrives going
 * backward.
 */
package com.dorbelia.mobile.view;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanMovementMethod extends ScrollingMovementMethod {
    /**
     * Zero-width marker placed by onTakeFocus; being a NoCopySpan keeps it out of copied text.
     * When it is present and nothing is selected, navigation starts from the end of the buffer.
     */
    private static Object SPAN_GUARD = new NoCopySpan.Concrete();
    private static final int FORWARD = 1;
    private static final int BACK = 2;
    private static final int DOWN = 3;
    /**
     * Shared by every caller of getInstance(), so its listener and its downX and upX values are
     * shared by all TextViews that use that instance.
     */
    private static ClickableSpanMovementMethod instance;

    public interface OnEmptyTapListener {
        void onEmptyTap();
    }

    // 添加点击空白处的事件监听器
    OnEmptyTapListener listener = null;
    /**
     * Horizontal positions, in layout coordinates, of the last press and release; an empty tap
     * needs them to be equal. upX is reset on each press so that an older release cannot match.
     */
    int downX = 0;
    int upX = 0;

    public void setOnEmptyTapListener(OnEmptyTapListener onEmptyTapListener) {
        listener = onEmptyTapListener;
    }

    @Override
    public boolean onKeyDown(final TextView widget, final Spannable buffer,
                             final int keyCode, final KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            // Enter and D-pad centre try to click the selected link. navigateSpans never returns
            // true for FORWARD, so this case falls through to default and the key also reaches
            // super.onKeyDown, even after a link was clicked.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getRepeatCount() == 0
                        && navigateSpans(FORWARD, widget, buffer)) {
                    handled = true;
                    break;
                }
            default:
                handled = super.onKeyDown(widget, buffer, keyCode, event);
        }
        return handled;
    }

    @Override
    protected boolean up(final TextView widget, final Spannable buffer) {
        // Up and left both move to the previous visible link, and down and right to the next one.
        // The key scrolls the text only when there is no such link.
        if (navigateSpans(BACK, widget, buffer)) {
            return true;
        }
        return super.up(widget, buffer);
    }

    @Override
    protected boolean down(final TextView widget, final Spannable buffer) {
        if (navigateSpans(DOWN, widget, buffer)) {
            return true;
        }
        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(final TextView widget, final Spannable buffer) {
        if (navigateSpans(BACK, widget, buffer)) {
            return true;
        }
        return super.left(widget, buffer);
    }

    @Override
    protected boolean right(final TextView widget, final Spannable buffer) {
        if (navigateSpans(DOWN, widget, buffer)) {
            return true;
        }
        return super.right(widget, buffer);
    }

    @Override
    public boolean onKeyUp(final TextView widget, final Spannable buffer,
                           final int keyCode, final KeyEvent event) {
        // Key releases are never consumed here.
        return false;
    }

    private boolean navigateSpans(final int direction, final TextView widget,
                                  final Spannable buffer) {
        boolean handled = false;
        final Layout layout = widget.getLayout();
        final int padding = widget.getTotalPaddingTop()
                + widget.getTotalPaddingBottom();
        // The visible band runs from the scroll offset to the scroll offset plus the height
        // without vertical padding. Its first and last lines give the character range whose links
        // are candidates.
        final int areaTop = widget.getScrollY();
        final int areaBot = areaTop + widget.getHeight() - padding;
        final int lineTop = layout.getLineForVertical(areaTop);
        final int lineBot = layout.getLineForVertical(areaBot);
        final int spanAreaTop = layout.getLineStart(lineTop);
        final int spanAreaBot = layout.getLineEnd(lineBot);
        final ClickableSpan[] links = buffer.getSpans(spanAreaTop, spanAreaBot,
                ClickableSpan.class);
        final int start = Selection.getSelectionStart(buffer);
        final int end = Selection.getSelectionEnd(buffer);
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        // No selection while the guard span is present means focus arrived moving backward, so the
        // starting point becomes the end of the text.
        if (min < 0 && buffer.getSpanStart(SPAN_GUARD) >= 0) {
            min = max = buffer.length();
        }
        // A selection below or above the visible band collapses to a point past that end. Then min
        // equals max, and every visible link qualifies.
        if (min > spanAreaBot) {
            min = max = Integer.MAX_VALUE;
        }
        if (max < spanAreaTop) {
            min = max = -1;
        }
        switch (direction) {
            case FORWARD:
                if (min != max) {
                    final ClickableSpan[] currentLinks = buffer.getSpans(min,
                            max, ClickableSpan.class);
                    if (currentLinks.length == 1) {
                        final ClickableSpan currentLink = currentLinks[0];
                        currentLink.onClick(widget);
                    }
                }
                break;
            case BACK:
                int bestStart = -1;
                int bestEnd = -1;
                // BACK keeps the link with the greatest end among those ending before the
                // selection's end, or among all visible links when nothing is selected. With links
                // at 5..10 and 20..30 and the selection on 20..30, only 5..10 qualifies and
                // becomes the new selection.
                for (int i = 0; i < links.length; i++) {
                    final int end2 = buffer.getSpanEnd(links[i]);
                    if (end2 < max || min == max) {
                        if (end2 > bestEnd) {
                            bestEnd = end2;
                            bestStart = buffer.getSpanStart(links[i]);
                        }
                    }
                }
                if (bestStart >= 0) {
                    // The anchor is at the end and the cursor at the start, so the selection runs
                    // backward over the link.
                    Selection.setSelection(buffer, bestEnd, bestStart);
                    handled = true;
                }
                break;
            case DOWN:
                bestStart = Integer.MAX_VALUE;
                bestEnd = Integer.MAX_VALUE;
                // DOWN keeps the link with the smallest start that lies after the selection's
                // start. With selection 5..10 and a link at 20..30, start 20 > 5 wins. If the
                // MAX_VALUE sentinels are still in place afterwards, no candidate was found.
                for (int i = 0; i < links.length; i++) {
                    final int start2 = buffer.getSpanStart(links[i]);
                    if (start2 > min || min == max) {
                        if (start2 < bestStart) {
                            bestStart = start2;
                            bestEnd = buffer.getSpanEnd(links[i]);
                        }
                    }
                }
                if (bestEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, bestStart, bestEnd);
                    handled = true;
                }
                break;
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(final TextView widget,
                                final Spannable buffer, final MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point from view to layout coordinates by removing the padding and
            // adding the scroll.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Log.e("xy_x", "" + x);
            Log.e("xy_y", "" + y);
            if (action == MotionEvent.ACTION_DOWN) {
                downX = x;
                upX = 0;
            } else if (action == MotionEvent.ACTION_UP) {
                upX = x;
            }
            final Layout layout = widget.getLayout();
            final int line = layout.getLineForVertical(y);
            // A touch counts as text only inside the line's horizontal extent and not below its
            // bottom. Taps in the blank space after a short line, or below the last line,
            // therefore find no link.
            final boolean inText = x >= layout.getLineLeft(line)
                    && x <= layout.getLineRight(line)
                    && y <= layout.getLineBottom(line);
            // y is reused here to hold the character offset under the touch.
            y = layout.getOffsetForHorizontal(line, x);
            final ClickableSpan[] links = inText ? buffer.getSpans(y, y,
                    ClickableSpan.class) : new ClickableSpan[0];
            //点击超链接事件
            if (links.length != 0) {
                // A press selects the link's range as visual feedback, and a release clicks the
                // first link found. Returning true keeps the scrolling behaviour from also
                // handling these events.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                }
                return true;
            } else {
                //当点击事件触发在非超链接上时，去除选择高亮效果
                Selection.removeSelection(buffer);
                //按下与抬起的横坐标相同时视为点击空白处，通知监听器
                if (action == MotionEvent.ACTION_UP && downX == upX) {
                    if (listener != null) {
                        listener.onEmptyTap();
                    }
                }
            }
        }
        // Events off a link, and every other action such as moves, still go to the scrolling
        // behaviour.
        return super.onTouchEvent(widget, buffer, event);
    }

    @Override
    public void initialize(final TextView widget, final Spannable text) {
        // The starting state has no selection and no guard span.
        Selection.removeSelection(text);
        text.removeSpan(SPAN_GUARD);
    }

    @Override
    public void onTakeFocus(final TextView view, final Spannable text,
                            final int dir) {
        Selection.removeSelection(text);
        // Focus directions whose value shares the FOCUS_BACKWARD bit place the guard, so the next
        // navigation starts from the end of the text.
        if ((dir & View.FOCUS_BACKWARD) != 0) {
            text.setSpan(SPAN_GUARD, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(SPAN_GUARD);
        }
    }

    public static MovementMethod getInstance() {
        // Created lazily on the first call. The return type is MovementMethod, so a cast is needed
        // to set the empty-tap listener.
        if (instance == null) {
            instance = new ClickableSpanMovementMethod();
        }
        return instance;
    }
}
