/*
 * Helpers for sharing images. loadBitmap fetches a full-size Bitmap through Glide and waits for
 * it. saveBitmap writes a bitmap to a folder on external storage under a unique name and returns
 * its absolute path. The static block sets up an in-memory LruCache sized from an eighth of the
 * runtime's maximum memory. Each entry is weighed by its pixel bytes, height times row bytes.
 */
package com.dorbelia.mobile.utility.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.dorbelia.mobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShareImageUtils {
    private static Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();
    private static LruCache<String, Bitmap> lruCache;

    static {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // For example, a 256 MB heap gives maxMemory 262144 and cacheValue 32768.
        int cacheValue = maxMemory / 8;
        lruCache = new LruCache<String, Bitmap>(cacheValue) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                return value.getHeight() * value.getRowBytes();
            }
        };
    }

    /**
     * 将图片加载为bitmap，失败时返回null
     */
    public static Bitmap loadBitmap(Context app, String url) {
        Bitmap bitmap = null;
        try {
            // Integer.MIN_VALUE is Glide's original-size value, so the image is not scaled. get()
            // blocks the calling thread until the load ends. Any failure is caught and logged, and
            // null is returned.
            bitmap = Glide.with(app).asBitmap().load(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存bitmap到本地文件，返回文件路径
     */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean isFile) {
        //分享临时文件存储位置
        String path = "";
        String dir = "";
        // isFile picks the dot-prefixed ".YiCacheImage" folder; otherwise "YiImage" is used. Both
        // sit directly under the external storage root.
        if (isFile) {
            dir = ".YiCacheImage";
        } else {
            dir = "YiImage";
        }
        path = Environment.getExternalStorageDirectory() + "/" + dir + "/";
        File fileDir = new File(path);
        // mkdir creates only the last folder level, which is enough because the parent is the
        // storage root.
        if (!fileDir.exists()){
            fileDir.mkdir();
        }

        // The name is the str_wechat_share string plus a random UUID, so repeated saves do not
        // overwrite each other.
        String fileName = context.getResources().getString(R.string.str_wechat_share);
        //生成随机id
        String randomId = UUID.randomUUID().toString();
        //拼接成字符串

        if (!TextUtils.isEmpty(randomId)){
            fileName = fileName + randomId;
        }
        fileName = fileName+".png";


        File filePath = new File(fileDir, fileName);
        String filePathName = "";
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            // Writes at quality 100 into the file named above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Set only after the stream has been flushed and closed. If anything throws, the
            // method returns "" as a failure signal that callers must check.
            filePathName = filePath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePathName;
    }


}
