/*
 * Re-encodes an image file as a JPEG: BitmapFactory decodes the input, the bitmap is compressed at
 * quality 100 into the output path, and it is recycled afterwards whether or not writing succeeds.
 */
package com.zalvania.base.util.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * PNG 进行保存默认是背景透明效果, JPEG 则无法透明
 */
public class BitmapSaver {
    // 保存bitmap
    public static void saveBitmapAsJpeg(String inFileName, String outFileName) {
        Bitmap bitmap = BitmapFactory.decodeFile(inFileName);
        // An input that cannot be read or decoded returns silently and leaves the output path
        // untouched.
        if (bitmap == null) {
            return;
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFileName));
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                bos.flush();
            }
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }

}
