/*
 * Encodes a string as a square QR code bitmap and draws a scaled icon over its centre. ZXing's
 * QRCodeWriter builds the module matrix with UTF-8 text and error correction level H. The icon is
 * scaled to a square of side 2 × moduleSize. A pixel array is then filled: pixels inside the
 * central square come from the icon, and all other pixels are black or white from the matrix.
 * moduleSize is a static field and is recomputed from w on every call. A WriterException is
 * printed and the method returns null.
 */
package com.dorbelia.mobile.activity.zxing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 生成二维码类
 */
public class QrCodeEncoder {
    private static int moduleSize = 50; // 中间图标边长的一半
    /**
     * @param content 生成内容
     * @param w       二维码的大小（正方形）
     * @param mBitmap 中间的icon
     */
    public static Bitmap createQrBitmap(String content, int w, Bitmap mBitmap) {
        Hashtable<EncodeHintType, Object> hints = null;

        try {
            // The icon's half-side is a ninth of the output side; for example w = 450 gives 50, so
            // a 100×100 icon sits in the middle.
            moduleSize = w / 9;
            hints = new Hashtable<>();

            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H tolerates the most damaged codewords, which lets the modules hidden under
            // the icon still be read.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, w, hints);

            int h = w, w2;
            w2 = matrix.getWidth();
            h = matrix.getHeight();

            int centerX = w2 / 2;//中心点X坐标
            int centerY = h / 2;//中心点Y坐标

            Matrix m = new Matrix();
            // These factors stretch the icon to exactly 2 × moduleSize per side; for example a 200
            // px wide icon with moduleSize 50 gives sx = 0.5.
            float sx = moduleSize * 2f / mBitmap.getWidth();
            float sy = moduleSize * 2f / mBitmap.getHeight();
            m.setScale(sx, sy);//设置缩放信息

            Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, false);

            // Both the pixel array and the loops use the requested side w, not the matrix width
            // and height read above.
            int[] rawData = new int[w * w];
            for (int y = 0; y < w; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    //中心区域绘制图标，其余按二维码点阵取黑白色
                    if (x > (centerX - moduleSize)
                            && x < (moduleSize + centerX)
                            && y > (centerY - moduleSize)
                            && y < (moduleSize + centerY)) {
                        // The bounds are strict, so the offset x - centerX + moduleSize runs from
                        // 1 to 2 × moduleSize - 1 and stays inside the scaled icon.
                        rawData[offset + x] = bitmap.getPixel(x - centerX + moduleSize, y - centerY + moduleSize);
                    } else {
                        // A set module becomes opaque black and an unset one becomes opaque white.
                        rawData[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                    }
                }
            }
            Bitmap mQrBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
            mQrBitmap.setPixels(rawData, 0, w, 0, 0, w, w);
            return mQrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
