/*
 * clear() empties both Glide caches for the application context held by AppContextHolder and
 * returns before the disk cache is cleared.
 */
package com.zalvania.base.util.image;

import com.bumptech.glide.Glide;
import com.zalvania.base.util.activity.AppContextHolder;

/**
 * Clears Glide's image cache: memory at once, disk on a worker thread (Glide requires it off the
 * main thread).
 */
public class ImageCacheCleaner {

    public static void clear() {
        final Glide glide = Glide.get(AppContextHolder.getInstance().getAppContext());
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread after clear() has already returned, so callers get no
                // signal when the disk cache is empty.
                glide.clearDiskCache();
            }
        }).start();
    }
}
