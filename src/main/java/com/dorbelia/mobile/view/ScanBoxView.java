/*
 * Draws a scan frame whose size is worked out from the view on every draw, and keeps redrawing to
 * move the line. The square is two thirds of the shorter side and centred, and four rectangles dim
 * everything around it.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame drawn over the camera preview: the area outside a centred square is dimmed, the
 * square has corner marks and a moving scan line.
 */
public class ScanBoxView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect frame = new Rect();
    private int maskColor = 0x60000000;
    private int cornerColor = Color.rgb(0x00, 0xa6, 0xf5);
    private int lineTop;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void init(Context context, AttributeSet attrs) {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080x1920 view, size is 720 and the frame runs from left 180, top 600 to right
        // 900, bottom 1320.
        int size = Math.min(width, height) * 2 / 3;
        frame.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);

        paint.setColor(maskColor);
        // A top band, strips to the left and right of the square, and a bottom band together cover
        // everything but the frame.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(cornerColor);
        // Each corner gets an L of two bars; for size 720 the arms are 72 long and max(4, 9) = 9
        // thick.
        int length = size / 10;
        int thick = Math.max(4, size / 80);
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        // A zero size, as before layout, would make the modulo below divide by zero.
        if (size > 0) {
            // Moves 8 px per draw and wraps to the top; the 2 px line is inset by the corner
            // thickness, and only the square is redrawn, 30 ms later.
            lineTop = (lineTop + 8) % size;
            canvas.drawRect(frame.left + thick, frame.top + lineTop, frame.right - thick, frame.top + lineTop + 2, paint);
            postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
