package com.zalvania.base.component;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.zalvania.base.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {


    /**
     * One set of options is shared by every request from this loader.
     */
    protected RequestOptions requestOptions;

    public GlideImageLoader() {

        // With DiskCacheStrategy.ALL, Glide caches both the source data and the decoded images.
        requestOptions = RequestOptions.placeholderOf(R.mipmap.noimage)
                .error(R.mipmap.noimage)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        if (!TextUtils.isEmpty(path) && (path.startsWith("https://") || path.startsWith("http://"))) {
            Glide.with(activity)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            // A non-URL path is wrapped in a file URI as given, so it must be a local file path.
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
    }
}
