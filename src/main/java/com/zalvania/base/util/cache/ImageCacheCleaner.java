/*
 * Clears Glide's memory caches through the application context held by AppContextHolder; Glide
 * requires this call on the main thread.
 */
package com.zalvania.base.util.cache;

import com.bumptech.glide.Glide;
import com.zalvania.base.util.activity.AppContextHolder;

/**
 * Frees the images Glide keeps in memory once a picture viewer is closed.
 */
public class ImageCacheCleaner {

    public static void clearCache() {
        Glide.get(AppContextHolder.getInstance().getAppContext()).clearMemory();
    }
}
