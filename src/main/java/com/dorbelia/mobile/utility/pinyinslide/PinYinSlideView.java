/*
 * A vertical index bar of 28 slots drawn top to bottom: "↑", the letters A to Z, then "#". Touches
 * set touched and touchY and call invalidate. onDraw then works out which slot touchY falls in and
 * reports it to OnShowTextListener, or reports null once the touch is released. So letter reports
 * come from drawing, not from the touch handler. onMeasure sets the slot spacing from the measured
 * height, and selectedLetter chooses which slot is drawn in the highlight color.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorbelia.mobile.R;

public class PinYinSlideView extends View implements View.OnTouchListener {

    private Paint textPaint;
    private Paint backgroundPaint;

    /**
     * Fixed at 30dp in initPaints. Touch hit-testing and the letter column center use this value
     * even when the measured width differs.
     */
    private float viewWidth;
    private int viewHeight;

    //判断是否有触摸（手指拖动）
    private boolean touched;

    //字母高度
    private float letterHeight;
    //字母间隔
    private float letterSpacing;

    //判断触摸的范围
    private float touchX;
    private float touchY;

    //选中的字母
    private char selectedLetter;
    //圆角弧度
    private float cornerRadius;

    /**
     * Callbacks for the letter popup. onLetterChanged gets the slot text, or null after release,
     * and the touch callbacks drive its visibility.
     */
    public interface OnShowTextListener {
        void onLetterChanged(String text);

        void onTouchDown();

        void onTouchUp();

        void onTouchMove();
    }

    private OnShowTextListener listener;

    public void setOnShowTextListener(OnShowTextListener listener) {
        this.listener = listener;
    }

    /**
     * Compared against each slot's char in onDraw. A char that is on no slot leaves every slot in
     * the normal color.
     */
    public void setSelectedLetter(char letter) {
        this.selectedLetter = letter;
    }

    public PinYinSlideView(Context context) {
        this(context, null);
    }

    public PinYinSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.color_999999));

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The full glyph height from top to bottom. It is the unit used for slot sizes in
        // onMeasure and onDraw.
        letterHeight = fontMetrics.bottom - fontMetrics.top;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.transparent));

        viewWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());

        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

        setOnTouchListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 28 slots leave 29 gaps. For example, a height of 1160 with letterHeight 20 gives (1160 -
        // 560) / 29, about 20.7 px per gap.
        letterSpacing = (viewHeight - 28 * letterHeight) / 29;
        centerX = getResources().getDisplayMetrics().widthPixels / 2;
        centerY = viewHeight / 2;
        // AT_MOST uses the 30dp width and EXACTLY uses the given size. Any other mode leaves the
        // width at 0.
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                width = viewWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }

        setMeasuredDimension((int) width, viewHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // Only touches with x in (0, viewWidth] start tracking. Redrawing then reports the
                // slot under touchY.
                if (touchX > 0 && touchX <= viewWidth) {
                    touched = true;
                    invalidate();
                    requestLayout();
                    listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                if (touchX > 0 && touchX <= viewWidth) {
                    touched = true;
                    invalidate();
                    requestLayout();
                    listener.onTouchMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release notifies only if a tracked touch happened. The redraw with touched false
                // then reports a null letter.
                if (touched) {
                    touched = false;
                    invalidate();
                    listener.onTouchUp();
                }

                break;
        }
        // Returning true consumes every event, so the view keeps getting MOVE and UP events after
        // DOWN.
        return true;
    }

    private float centerX, centerY = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        float offsetY = letterHeight;

        float offsetX = (0 + viewWidth) / 2;
        // Slot 1 starts at 'A' and is incremented in place while drawing, so slot i (1 to 26)
        // shows 'A' + i - 1.
        char[] letterArray = new char[]{'↑', 'A', '#'};
        if (touched) {
            char[] letterTmp = new char[]{'↑', 'A', '#'};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius, backgroundPaint);
            } else {
                canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
            }
            // Each slot is hc tall, and slot j covers touchY from hc*j to hc*(j+1). For example,
            // with hc about 40.7, touchY 100 falls in j = 2.
            float hc = letterHeight + letterSpacing;

            for (int j = 0; j < 28; j++) {
                // Bounds are inclusive on both ends, so a touch exactly on a border goes to the
                // upper slot, because the loop breaks on the first match.
                if (touchY >= hc * j && touchY <= hc * (j + 1)) {
                    if (j == 0) {
                        if (listener != null) {
                            listener.onLetterChanged(String.valueOf(letterTmp[0]));
                        }
                        break;
                    } else if (j > 0 && j < 27) {
                        if (listener != null) {
                            listener.onLetterChanged(String.valueOf(letterTmp[1]));
                        }
                        break;
                    } else if (j == 27) {
                        if (listener != null) {
                            listener.onLetterChanged(String.valueOf(letterTmp[2]));
                        }
                        break;
                    }
                } else {
                    // Each letter slot passed without a match moves letterTmp[1] on by one. In the
                    // example j = 2, slot 1 is passed once, so 'B' is reported.
                    if (j > 0 && j < 27) {
                        letterTmp[1]++;
                    }
                }
            }
        } else {
            // Every redraw while not touched reports null, including redraws that showHeader
            // triggers.
            if (listener != null) {
                listener.onLetterChanged(null);
            }
        }
        // Draws the three char groups in order. The first baseline is at letterHeight, and each
        // later one moves down by letterSpacing + letterHeight, which matches the touch slots.
        for (int i = 0; i < 28; i++) {
            if (i == 0) {
                if (letterArray[0] == selectedLetter) {
                    textPaint.setColor(getResources().getColor(R.color.color_00a6f5));
                } else {
                    textPaint.setColor(getResources().getColor(R.color.color_999999));
                }
                canvas.drawText(letterArray, 0, 1, offsetX, offsetY, textPaint);
            } else if (i > 0 && i < 27) {
                if (letterArray[1] == selectedLetter) {
                    textPaint.setColor(getResources().getColor(R.color.color_00a6f5));
                } else {
                    textPaint.setColor(getResources().getColor(R.color.color_999999));
                }
                canvas.drawText(letterArray, 1, 1, offsetX, offsetY, textPaint);
                letterArray[1]++;
            } else if (i == 27) {
                if (letterArray[2] == selectedLetter) {
                    textPaint.setColor(getResources().getColor(R.color.color_00a6f5));
                } else {
                    textPaint.setColor(getResources().getColor(R.color.color_999999));
                }
                canvas.drawText(letterArray, 2, 1, offsetX, offsetY, textPaint);
            }
            offsetY = offsetY + letterSpacing + letterHeight;

        }
    }
}
