/*
 * Draws a ring with a progress arc and the current balance as currency text in its centre,
 * advancing the arc and the figure together one step per frame. Callers set the public maxSweep
 * (degrees) and totalBalance before the posted setup runs after first layout. That setup sizes the
 * stroke, splits the total into per-step amounts and creates the paints. onDraw draws nothing
 * until the setup has run.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.util.data.CurrencySymbols;

public class BalanceMonthcCanvas extends View {

    // View 大小
    private int viewWidth;
    private int viewHeight;

    // 绘制边框宽度
    private int strokeWidth;

    // X Y 方向边距
    private float paddingX;
    private float paddingY;

    // 画笔
    private Paint arcPaint;
    /**
     * Final arc angle in degrees, read once by setup to count steps and on every frame as the
     * stopping point.
     */
    public int maxSweep;

    private Paint progressPaint;
    private Paint shadowPaint;
    private Paint borderPaint;
    private Paint labelPaint;
    private Paint valuePaint;

    // 绘制起始角度
    private int startAngle = -90;
    // 扇形扫过的角度
    private int sweepAngle = 0;

    // 绘制金额变化量
    public double totalBalance;
    private double currentBalance = 0;
    private double balanceStep;
    // 绘制角度变化量
    private int sweepStep = 2;

    public BalanceMonthcCanvas(Context context) {
        this(context, null);
    }

    public BalanceMonthcCanvas(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceMonthcCanvas(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        // Posted so that measured sizes are known. Frames drawn before it runs are skipped,
        // because arcPaint is still null.
        post(new Runnable() {
            @Override
            public void run() {
                // 设置边框参数
                viewWidth = getMeasuredWidth();
                viewHeight = getMeasuredHeight();
                // For example, width 400 gives 400 / 4 = 100, plus 20, for a 120 px stroke and 60
                // px padding, which keeps the stroke inside the view.
                strokeWidth = Math.round(viewWidth / 4) + 20;
                paddingX = strokeWidth / 2 + 0;
                paddingY = strokeWidth / 2 + 0;

                // maxSweep / sweepStep is integer division, so ceil sees a whole number. maxSweep
                // 180 gives 90 steps and, with a total of 900, 10 per step. With maxSweep 0 the
                // step is not finite, but the frame loop never adds it.
                int times = (int) Math.ceil(maxSweep / sweepStep);
                balanceStep = totalBalance / times;

                // 初始化画笔
                arcPaint = new Paint();
                arcPaint.setStyle(Paint.Style.STROKE);
                arcPaint.setAntiAlias(true);
                arcPaint.setStrokeWidth(strokeWidth);
                arcPaint.setColor(Color.rgb(82, 191, 230));

                progressPaint = new Paint();
                progressPaint.setStyle(Paint.Style.STROKE);
                progressPaint.setAntiAlias(true);
                progressPaint.setStrokeWidth(strokeWidth);
                progressPaint.setColor(Color.rgb(244, 208, 130));

                shadowPaint = new Paint();
                shadowPaint.setColor(Color.rgb(255, 255, 255));
                shadowPaint.setAlpha(120);
                shadowPaint.setStrokeWidth(40);
                shadowPaint.setAntiAlias(true);
                shadowPaint.setStyle(Paint.Style.STROKE);

                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setAntiAlias(true);
                borderPaint.setStrokeWidth(strokeWidth);
                borderPaint.setColor(Color.WHITE);

                labelPaint = new Paint();
                labelPaint.setColor(Color.rgb(64, 64, 64));
                labelPaint.setAntiAlias(true);
                labelPaint.setTextSize(40);
                labelPaint.setTextAlign(Paint.Align.CENTER);

                valuePaint = new Paint();
                valuePaint.setColor(Color.rgb(51, 51, 51));
                valuePaint.setAntiAlias(true);
                valuePaint.setTextSize(45);
                valuePaint.setStrokeWidth(3);
                valuePaint.setTextAlign(Paint.Align.CENTER);
                invalidate();
            }
        });

    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcPaint == null) {
            return;
        }


        // 绘图
        // 圆的背景
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - strokeWidth / 2, arcPaint);
        // Clamps overshoot from odd angles. maxSweep 91 gives 45 steps, but the angle runs 90 then
        // 92, so the last frame adds a 46th step; both angle and balance are cut back here.
        if (sweepAngle > maxSweep) {
            sweepAngle = maxSweep;
        }

        if (currentBalance > totalBalance) {
            currentBalance = totalBalance;
        }

        // 因为外侧的圆圈是用笔触画出的，因此内侧圆圈直径需要减去笔触宽度
        RectF oval = new RectF(paddingX, paddingY, viewWidth - paddingX, viewHeight - paddingY);

        // 绘制扇形
        canvas.drawArc(oval, startAngle, -sweepAngle, false, progressPaint);
        // 绘制额度
        canvas.drawText(CurrencySymbols.getCurrencySymbol(getContext()) + String.format("%.2f", currentBalance), viewWidth / 2
                , viewHeight / 2
                , valuePaint);
        canvas.drawText(getContext().getString(R.string.str_balance_cn), viewWidth / 2, viewHeight / 2 + 60, labelPaint);

        if (maxSweep > 0) {
            // One-degree white ticks just before the start and at the arc's current end mark its
            // two edges.
            canvas.drawArc(oval, startAngle - 1, 1, false, borderPaint);
            canvas.drawArc(oval, startAngle + (-sweepAngle), 1, false, borderPaint);
        }

        //绘制各种阴影
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - strokeWidth + 20, shadowPaint);

        // Each frame adds 2 degrees and one balance step, then requests another frame until
        // maxSweep is reached.
        if (sweepAngle < maxSweep) {
            sweepAngle += sweepStep;
            currentBalance += balanceStep;
            invalidate();
        }
    }
}
