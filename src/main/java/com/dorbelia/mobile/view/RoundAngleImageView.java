/*
 * Image view with rounded corners. draw renders the normal image into an offscreen bitmap, erases
 * the four corner areas outside quarter-ellipse arcs, then copies the bitmap onto the real canvas.
 * Corner radii come from the view's styled attributes when inflated, or from the 14 dp default
 * scaled by screen density when created in code. The erasing works through maskPaint's DST_OUT
 * mode, which clears destination pixels wherever a path is filled.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbelia.mobile.R;

public class RoundAngleImageView extends ImageView {

    private Paint bitmapPaint; // 实际图像使用 bitmapPaint 绘制
    private Paint maskPaint; // 用 maskPaint 将四角擦除为圆角

    /**
     * Starts as 14; initAttributes either scales it to pixels or replaces it with the attribute
     * value.
     */
    private int cornerRadiusX = 14;
    private int cornerRadiusY = 14;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * inflate 时调用 initAttributes 设置 cornerRadius，计算出 cornerRadius 为 px 单位
     */
    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * 同上
     */
    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 读取圆角半径；没有 attrs 时把默认值按屏幕密度换算为 px
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Indexes 0 and 1 are the first two attributes of the styleable; a missing attribute
            // leaves 14 as raw pixels without density scaling.
            cornerRadiusX = typedArray.getDimensionPixelSize(0, cornerRadiusX);
            cornerRadiusY = typedArray.getDimensionPixelSize(1, cornerRadiusY);
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // Example: a density of 2.0 turns 14 into 28 px, giving a 56 by 56 px corner oval.
            cornerRadiusX = (int) (cornerRadiusX * density);
            cornerRadiusY = (int) (cornerRadiusY * density);
        }
        maskPaint = new Paint();
        // -1 is opaque white; DST_OUT uses only the source alpha, so any fully opaque color erases
        // completely.
        maskPaint.setColor(-1);
        /*
         * 开启抗锯齿以得到平滑的圆角
         */
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * 先绘制到临时 Bitmap，再将其四角擦除为圆角后绘制到画布
     */
    @Override
    public void draw(Canvas canvas) {

        // Bitmap.createBitmap rejects zero sizes, so a view that is not yet measured draws
        // directly without rounding.
        if (getWidth() > 0 && getHeight() > 0) {
            // 产生一个临时画布，边界尺寸相同
            final Bitmap finalBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas finalCanvas = new Canvas(finalBitmap);
            // super.draw must target the offscreen canvas so that erasing the corners affects only
            // this bitmap, not whatever lies beneath the view.
            super.draw(finalCanvas);
            drawTopLeftCorner(finalCanvas);
            drawBottomLeftCorner(finalCanvas);
            drawTopRightCorner(finalCanvas);
            drawBottomRightCorner(finalCanvas);
            // A new ARGB_8888 bitmap is created and recycled on every draw call.
            canvas.drawBitmap(finalBitmap, 0, 0, bitmapPaint);
            finalBitmap.recycle(); // 临时 Bitmap 强制回收
        } else {
            super.draw(canvas);
        }
    }

    private void drawTopLeftCorner(Canvas finalCanvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        // The arc starts at the oval's top point (rx, 0), where the lines ended, and sweeps -90
        // degrees to its left point (0, ry). The closed path is the corner piece outside the
        // curve.
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        finalCanvas.drawPath(path, maskPaint);
    }

    private void drawBottomLeftCorner(Canvas finalCanvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        // The arc starts at the oval's bottom point (rx, height) and sweeps 90 degrees to its left
        // point (0, height - ry).
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        finalCanvas.drawPath(path, maskPaint);
    }

    private void drawBottomRightCorner(Canvas finalCanvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        // The arc runs from the right point (width, height - ry) to the bottom point (width - rx,
        // height).
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        finalCanvas.drawPath(path, maskPaint);
    }

    private void drawTopRightCorner(Canvas finalCanvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        // The arc runs from the top point (width - rx, 0), where the lines ended, to the right
        // point (width, ry).
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), 0 + cornerRadiusY * 2), -90, 90);
        path.close();
        finalCanvas.drawPath(path, maskPaint);
    }
}
