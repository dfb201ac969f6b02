/*
 * A Glide BitmapTransformation that draws the source bitmap into a same-sized ARGB_8888 bitmap
 * with rounded corners. The constructor turns the corner radius from dp into pixels with the
 * system display density. transform hands the work to roundBitmap, which takes a reusable bitmap
 * from Glide's pool, or creates one, and paints a rounded rectangle filled by a shader of the
 * source.
 */
package com.dorbelia.mobile.utility.photo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    private static float radius = 0f;

    public RoundedCornersTransformation(Context context, int radius) {
        super();
        // Converts dp to pixels. For example, radius 4 on a density-3 screen gives 12 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source bitmap's own size; outWidth and outHeight are not used.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap == null) {
            return result;
        }

        // The pool may hand back null when it has no bitmap of this size and config, hence the
        // fallback below.
        result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //Bitmap.Config.ARGB_8888指定每个像素占用4个字节
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //创建位图
        }

        Canvas canvas = new Canvas(result);    //在上边创建的位图的基础上创建画布
        Paint paint = new Paint();
        // CLAMP tiling is fine here because the rectangle drawn is exactly the source size, so the
        // shader maps pixel for pixel.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        //此句代码为画笔添加着色器
        paint.setAntiAlias(true);        //为画笔加入抗锯齿
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only pixels inside the rounded rectangle are painted. The cut-off corners keep the
        // result bitmap's existing pixels.
        canvas.drawRoundRect(rect, radius, radius, paint);        //绘制圆角矩形
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
