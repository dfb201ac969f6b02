// Stand-in for ImagePicker's Glide loader (com.lzy.imagepicker.loader.GlideImageLoader), on the
// served Glide 4.8: web addresses load from the network, anything else as a local file.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            Glide.with(activity).load(path).into(imageView);
        } else if (path != null) {
            Glide.with(activity).load(new File(path)).into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
    }
}
