/*
 * Draws a filled rounded rectangle with a centred login label. On startAnimation it morphs the
 * rectangle into a circle, raising the corner radius to half the height while pulling both sides
 * inward until width equals height. The animators are sized in onSizeChanged, so startAnimation
 * only works after layout. One AnimatorSet runs both animators together, and its end and cancel
 * events, like clicks, are passed to an AnimationButtonListener. resetState cancels any running
 * animation and restores the rectangle.
 */
package com.dorbelia.mobile.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.dorbelia.mobile.R;

/**
 * 圆角动画-登录按钮
 */
public class AnimationButton extends View {
    //界面宽高
    private int width, height, inset, maxInset;
    //背景矩形(到圆形)圆角大小、背景颜色
    private int cornerRadius = 15, color = Color.parseColor("#00A6F5");
    /**
     * Both paints are rebuilt on every onDraw call.
     */
    private Paint bgPaint, textPaint;
    //动画时间
    private int duration = 200;
    //button文字
    private String label = getResources().getString(R.string.login);
    private RectF backgroundRect;
    /**
     * 绘制文字使用的边界矩形
     */
    private Rect textBounds = new Rect();
    //动画开始、结束控制器
    private AnimatorSet animatorSet;
    /**
     * 控制圆角动画执行
     */
    private ValueAnimator radiusAnimator;

    /**
     * 控制内切动画执行
     */
    private ValueAnimator insetAnimator;
    /**
     * Optional; every place that calls it checks for null first.
     */
    private AnimationButtonListener listener;

    /**
     * @param context the context to create the view in.
     */
    public AnimationButton(Context context) {
        this(context, null);
    }

    /**
     * @param context the context to create the view in.
     * @param attrs   the attributes to set on the view.
     */
    public AnimationButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAnimationButtonListener(AnimationButtonListener listener) {
        this.listener = listener;
    }

    /**
     * @param context  the context to create the view in.
     * @param attrs    the attributes to set on the view.
     * @param defStyle the default style to apply to this view.
     *                 If 0, no style will be applied (beyond what is included in the theme).
     *                 This may either be an attribute resource, whose value will be
     *                 retrieved from the current theme, or an explicit style resource.
     */
    public AnimationButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundRect = new RectF();
        animatorSet = new AnimatorSet();
        //点击时恢复圆角并回调
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the default radius without invalidating, so the change shows on the
                // next redraw.
                cornerRadius = 15;
                if (listener != null) {
                    listener.onClick2();
                }
            }
        });
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires once the set as a whole has ended.
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // This inset leaves a square. For example, 600 x 120 gives (600 - 120) / 2 = 240, so the
        // rect spans 240 to 360 and is 120 wide. If height exceeds width, the value is negative
        // and the sides move outward instead.
        maxInset = (width - height) / 2;
        // Rebuilt on every size change, so both end values track the current size.
        createAnimators();
    }

    /**
     * 创建按钮动画
     */
    private void createAnimators() {
        createRadiusAnimator();
        createInsetAnimator();
    }

    /**
     * 绘制矩形到圆形的圆角动画
     */
    private void createRadiusAnimator() {
        // Ends at height / 2, e.g. 60 for a 120 px tall view, which with the square inset turns
        // the rect into a full circle.
        radiusAnimator = ValueAnimator.ofInt(0, height / 2);
        radiusAnimator.setDuration(duration);
        radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cornerRadius = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * 创建按钮内切动画
     */
    private void createInsetAnimator() {
        insetAnimator = ValueAnimator.ofInt(0, maxInset);
        insetAnimator.setDuration(200);
        insetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                inset = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }


    @Override
    @RequiresApi(api = 21)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);  //画笔初始化
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(4f);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(45f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        drawBackground(canvas);
        drawLabel(canvas);
    }

    private void drawBackground(Canvas canvas) {
        backgroundRect.left = inset;
        backgroundRect.top = 0;
        backgroundRect.right = width - inset;
        backgroundRect.bottom = height;
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, bgPaint);
    }

    private void drawLabel(Canvas canvas) {
        textBounds.left = 0;
        textBounds.top = 0;
        textBounds.right = width;
        textBounds.bottom = height;
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Centres the text vertically; font top is negative. For example, height 120 with top -48
        // and bottom 12 gives (120 - 12 + 48) / 2 = 78 as the baseline.
        int baseline = (textBounds.bottom + textBounds.top
                - metrics.bottom - metrics.top) / 2;
        canvas.drawText(label, textBounds.centerX(), baseline, textPaint);
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Needs onSizeChanged to have created both animators. Adding each with play makes them
        // start together, and the set ends when both have finished.
        animatorSet.play(radiusAnimator);
        animatorSet.play(insetAnimator);
        animatorSet.start();
    }

    public void resetState() {
        if (animatorSet.isRunning() || animatorSet.isStarted()) {
            // Cancelling a running set reports onCancel to the listener.
            animatorSet.cancel();
        }
        cornerRadius = 15;
        inset = 0;
        maxInset = (width - height) / 2;
        invalidate();
    }

    public interface AnimationButtonListener {
        void onClick2();

        void onFinish();

        void onCancel();
    }

}
