/*
 * Custom-drawn on/off switch: a gray track, the same track in a colour whose opacity follows the
 * thumb, and a white thumb on top. Each measure calls initBounds, which fixes the thumb's travel
 * from minPos to maxPos and places it at the end matching open. A touch drags the thumb from
 * lastPos by the finger's offset. On release, setOpen snaps the thumb to an end, redraws it and
 * tells the SlideListener. While no is set, the switch ignores drags and reports each touch event
 * to the SlideTouchListener instead; onlyClose limits that block to a closed switch. The open
 * state is saved in and restored from a Bundle.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorbelia.mobile.R;

import java.util.concurrent.atomic.AtomicLong;

public class SlideSwitch extends View {
    private Paint paint;
    private Rect trackRect;
    private Rect thumbRect;
    /**
     * Current state; initBounds reads it to place the thumb, and it is saved with the instance
     * state.
     */
    public boolean open;
    /**
     * When true, touches and setState are ignored; with onlyClose, touches are only ignored while
     * the switch is closed.
     */
    public boolean no;
    private boolean slideable = true;
    private boolean onlyClose = false;
    private static final int DEFAULT_COLOR = Color.parseColor("#00A6F5");
    private static final int TEAL_COLOR = Color.parseColor("#36D4C8");
    private static final int ACCENT_COLOR = Color.parseColor("#00A6F5");

    private int thumbPos;
    private int minPos;
    private int maxPos;
    private int switchWidth = 0;
    private int switchHeight = 0;
    private RectF trackRectF;
    private RectF thumbRectF;
    private int shapeType;
    private int onColor;
    /**
     * Opacity from 0 to 255 of the coloured track layer, set to 255 × thumbPos / maxPos after a
     * drag or setOpen.
     */
    private int alpha;

    /**
     * Thumb position when the last gesture ended; a drag adds its offset to this, not to thumbPos.
     */
    private int lastPos = 2;
    private int downX;
    private int moveX;
    private int offsetX;
    /**
     * Time of the last accepted ACTION_DOWN, 0 until the first one.
     */
    private AtomicLong lastClickTime = new AtomicLong(0L);
    private SlideListener slideListener = null;
    private SlideTouchListener touchListener;

    public void setNo(boolean no) {
        this.no = no;
    }

    public void setOnlyClose(boolean onlyClose) {
        this.onlyClose = onlyClose;
    }

    public interface SlideListener {
        // The screens name the two events in several ways; the switch calls onOpen/onClose, whose
        // defaults pass the event on to the other names.
        default void onOpen(SlideSwitch slideSwitch) {
            open(slideSwitch);
            onSlideOn(slideSwitch);
            onSwitchOn(slideSwitch);
            onSwitchOpen(slideSwitch);
        }

        default void onClose(SlideSwitch slideSwitch) {
            close(slideSwitch);
            onSlideOff(slideSwitch);
            onSwitchOff(slideSwitch);
            onSwitchClose(slideSwitch);
        }

        default void open(SlideSwitch slideSwitch) { }
        default void close(SlideSwitch slideSwitch) { }
        default void onSlideOn(SlideSwitch slideSwitch) { }
        default void onSlideOff(SlideSwitch slideSwitch) { }
        default void onSwitchOn(SlideSwitch slideSwitch) { }
        default void onSwitchOff(SlideSwitch slideSwitch) { }
        default void onSwitchOpen(SlideSwitch slideSwitch) { }
        default void onSwitchClose(SlideSwitch slideSwitch) { }
    }

    public void setTouchListener(SlideTouchListener listener) {
        touchListener = listener;
    }

    public interface SlideTouchListener {
        // As for SlideListener: onClick is what the switch calls, the other names are the screens'.
        default void onClick(View slideSwitch) {
            onSlideTouch(slideSwitch);
            onTouch(slideSwitch);
            onSwitchTouch(slideSwitch);
            onSwitchTouched(slideSwitch);
            onTouchReject(slideSwitch);
        }

        default void onSlideTouch(View slideSwitch) { }
        default void onTouch(View slideSwitch) { }
        default void onSwitchTouch(View slideSwitch) { }
        default void onSwitchTouched(View slideSwitch) { }
        default void onTouchReject(View slideSwitch) { }
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int paramInt) {
        super(context, attrs, paramInt);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Attributes are read by index from the slideswitch styleable: colour, size, initial state
        // and shape. The defaults are DEFAULT_COLOR, 111 and 69 px, closed, and shape 2.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.slideswitch);
        onColor = typedArray.getColor(1,
                DEFAULT_COLOR);
        switchWidth = typedArray.getDimensionPixelSize(4, 111);
        switchHeight = typedArray.getDimensionPixelSize(4, 69);
        open = typedArray.getBoolean(2, false);
        shapeType = typedArray
                .getInt(3, 2);

        typedArray.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is overridden only when the attribute width is below the height; width
        // then becomes two thirds of height, so height 69 gives width 46.
        if (switchWidth < switchHeight) {
            switchWidth = switchHeight * 2 / 3;
            setMeasuredDimension(switchWidth, switchHeight);
        }
        // Each measure pass calls initBounds, which puts the thumb back at the end given by open.
        initBounds();

    }

    public void initBounds() {
        int measuredWidth = getMeasuredWidth();
        int measuredHeigh = getMeasuredHeight();
        trackRectF = new RectF();
        thumbRectF = new RectF();
        thumbRect = new Rect();
        trackRect = new Rect(0, 0, measuredWidth, measuredHeigh);
        minPos = 2;

        // Shape 1 gives a thumb half the width. Otherwise the thumb is height − 4 wide, and maxPos
        // = width − height + 2 puts its right edge 2 px from the track end: width 111 and height
        // 69 give maxPos 44 and a thumb from 44 to 109.
        if (shapeType == 1) {
            maxPos = measuredWidth / 2;

        } else {
            maxPos = measuredWidth - measuredHeigh + 4 - 2;
        }
        if (open) {
            thumbPos = maxPos;
            alpha = 255;
        } else {
            thumbPos = minPos;
            alpha = 0;
        }
        lastPos = thumbPos;

    }

    protected void onDraw(Canvas canvas) {
        if (shapeType == 1) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(trackRect, paint);
            // The coloured layer is drawn over the gray one with the current alpha, so the track
            // takes on colour as the thumb moves right; shape 1 uses ACCENT_COLOR rather than
            // onColor.
            paint.setColor(ACCENT_COLOR);
            paint.setAlpha(alpha);
            canvas.drawRect(trackRect, paint);
            thumbRect.set(thumbPos, 2, thumbPos + getMeasuredWidth() / 2 - 2,
                    getMeasuredHeight() - 2);
            paint.setColor(Color.WHITE);
            canvas.drawRect(thumbRect, paint); 
        } else {
            // The corner radius is half the height less 2, so a 69 px track gets 32; track and
            // thumb share it.
            int i = trackRect.height() / 2 - 2;

            paint.setColor(Color.GRAY);
            trackRectF.set(trackRect);
            canvas.drawRoundRect(trackRectF, i, i, paint);
            paint.setColor(onColor);
            paint.setAlpha(alpha);

            canvas.drawRoundRect(trackRectF, i, i, paint);
            thumbRect.set(thumbPos, 2,
                    thumbPos + trackRect.height() - 4,
                    trackRect.height() - 2);
            thumbRectF.set(thumbRect);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(thumbRectF, i, i, paint);

        }

    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return true;
        // With onlyClose, the block applies only when no is set and the switch is closed, so an
        // open switch can still be turned off. The touch listener hears every blocked event,
        // including moves.
        if (onlyClose ? no && !open : no) {
            if (touchListener != null) {
                touchListener.onClick(this);
            }
            return true;
        }
        // A non-slideable switch falls back to View's own handling and never moves the thumb.
        if (!slideable)
            return super.onTouchEvent(event);
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // A down within 1000 ms of the last accepted one is consumed without updating
                // downX, so the following moves and up measure from the earlier down position.
                if (isFastClick()) {
                    return true;
                } else {
                    downX = (int) event.getRawX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getRawX();
                offsetX = moveX - downX;
                // The new thumb position is lastPos plus the finger's travel, clamped to the
                // track: lastPos 2, maxPos 44 and a 30 px drag give 32, and alpha 255 × 32 / 44 =
                // 185.
                int start = offsetX + lastPos;
                if (start > maxPos)
                    start = maxPos;
                if (start < minPos)
                    start = minPos;
                if (start >= minPos && start <= maxPos) {
                    thumbPos = start;
                    alpha = (int) (255.0F * thumbPos / maxPos);
                    refresh();
                }
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp(event);
                break;
            // A cancel is treated like a release, so the thumb still snaps to an end.
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp(event);
            default:
                break;

        }
        return true;
    }

    private void refresh() {
        // invalidate is for the main thread; other threads post the redraw instead.
        if (Looper.getMainLooper() == Looper.myLooper())
            invalidate();
        else
            postInvalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    //防止快速点击
    private boolean isFastClick() {
        // The window counts from the last accepted click: repeated taps within 1000 ms return true
        // and do not move the recorded time.
        boolean isfastClick;
        if (0 == lastClickTime.get()) {
            lastClickTime.set(System.currentTimeMillis());
            isfastClick = false;
        } else {
            if (System.currentTimeMillis() - lastClickTime.get() < 1000) {
                isfastClick = true;
            } else {
                isfastClick = false;
                lastClickTime.set(System.currentTimeMillis());
            }
        }
        return isfastClick;
    }

    private void handleTouchUp(MotionEvent event) {
        // Horizontal travel of the whole gesture; under 3 px counts as a tap.
        int m = (int) (event.getRawX() - downX);
        lastPos = thumbPos;
        boolean open = lastPos > maxPos / 2;
        // A tap flips the switch to the other side from where the thumb is. A drag opens it if the
        // thumb ended past half of maxPos, so with maxPos 44, a thumb at 23 opens (23 > 22).
        if (Math.abs(m) < 3) {
            open = !open;
        } else {
            open = lastPos > maxPos / 2;
        }
        setOpen(open);

    }

    public void setOpen(boolean open) {

        if (open) {
            thumbPos = maxPos;

        } else {
            thumbPos = minPos;
        }
        // A closed switch gets 255 × 2 / maxPos rather than 0, which is 11 when maxPos is 44.
        alpha = (int) (255.0F * thumbPos / maxPos);
        refresh();
        notifyListener(this, open);

    }

    private void notifyListener(SlideSwitch p, boolean open) {
        // The block is checked against the open value from before this change; when it applies,
        // open, lastPos and the listener are left unchanged.
        if (onlyClose ? no && !this.open : no) {
            return;
        }
        if (open) {
            this.open = true;
            if (slideListener != null) {
                slideListener.onOpen(p);
            }
            // lastPos moves to the end so the next drag starts from there.
            lastPos = this.maxPos;
        } else {
            this.open = false;
            if (slideListener != null) {
                slideListener.onClose(p);
            }
            lastPos = this.minPos;
        }
    }

    public void setState(boolean open) {
        // setState is refused whenever no is set, even with onlyClose, and it never calls the
        // listener; initBounds places the thumb from the new open value.
        if (no) {
            return;
        }
        this.open = open;
        initBounds();
        refresh();
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    protected void onRestoreInstanceState(Parcelable paramParcelable) {
        if ((paramParcelable instanceof Bundle)) {
            Bundle localBundle = (Bundle) paramParcelable;
            // Only open is restored; the thumb is placed from it on the next initBounds.
            this.open = localBundle.getBoolean("isOpen");
            paramParcelable = localBundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(paramParcelable);

    }

    protected Parcelable onSaveInstanceState() {
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("instanceState", super.onSaveInstanceState());
        localBundle.putBoolean("isOpen", this.open);
        return localBundle;
    }
}
