package com.zalvania.base.component;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.f;
import com.bumptech.glide.load.engine.h;
import com.lzy.imagepicker.loader.ImageLoader;
import com.zalvania.base.R;

import java.io.File;

/**
 * Loads picker images through Glide, with the same placeholder and error image.
 */
public class GlideImageLoader implements ImageLoader {


    protected f requestOptions;

    public GlideImageLoader() {

        // The noimage picture is shown while loading and on failure; caching uses h.a.
        requestOptions = f.a(R.mipmap.noimage)
                .b(R.mipmap.noimage)
                .b(h.a);
    }


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // Only http and https paths go to the network; anything else is read as a local file, so a
        // null path reaches new File.
        if (!TextUtils.isEmpty(path) && (path.startsWith("https://") || path.startsWith("http://"))) {
            c_2.a(activity)
                    .a(path)
                    .a(requestOptions)
                    .a(imageView);
        } else {
            c_2.a(activity)
                    .a(Uri.fromFile(new File(path)))
                    .a(requestOptions)
                    .a(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
    }
}
