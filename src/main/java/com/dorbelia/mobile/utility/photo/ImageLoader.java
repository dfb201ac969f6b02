/*
 * Shows images in ImageViews with Glide. Each public method is a preset that forwards to
 * loadImageInternal with a fixed mix of placeholder, source mode, crop flag and corner radius.
 * loadImageInternal turns the given value into a full URL unless direct loading is requested. It
 * then chooses one of three Glide requests: the placeholder alone, a rounded-corner load, or a
 * plain load with a thumbnail and optional center crop. The placeholder resource also serves as
 * the error image.
 */
package com.dorbelia.mobile.utility.photo;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String url) {
        // The default placeholder is R.mipmap.noimage. The value goes through the server as a
        // thumbnail, with no crop and no rounding.
        loadImageInternal(imageView, url, R.mipmap.noimage, false, false, false, 0);
    }

    public static void loadImagePlaceholder(ImageView imageView, String url, int placeholder) {
        loadImageInternal(imageView, url, placeholder, false, false, false, 0);
    }

    public static void loadRoundedImage(ImageView imageView, String url, int placeholder) {
        // A radius of 4 sends the load down the rounded-corner branch.
        // RoundedCornersTransformation scales the 4 by screen density.
        loadImageInternal(imageView, url, placeholder, false, false, true, 4);
    }

    /**
     * 图片加载根据需求是否进行图片裁剪
     */
    public static void loadImageWithCrop(ImageView imageView, String url, int placeholder, boolean isCrop) {
        loadImageInternal(imageView, url, placeholder, false, false, isCrop, 0);
    }

    /**
     * The only preset that can ask the server for the original image instead of the thumbnail.
     */
    public static void loadImageByHost(ImageView imageView, String url, boolean isOriginal) {
        loadImageInternal(imageView, url, R.mipmap.noimage, isOriginal, false, false, 0);
    }

    /**
     * 图片加载根据需求是否进行图片裁剪
     */
    public static void loadDirectImageWithCrop(ImageView imageView, String url, int placeholder, boolean isCrop) {
        // Direct means the url is loaded as given, with no server prefix or token added.
        loadImageInternal(imageView, url, placeholder, false, true, isCrop, 0);
    }

    public static void loadDirectImage(ImageView imageView, String url, int placeholder) {
        loadImageInternal(imageView, url, placeholder, false, true, false, 0);
    }

    /**
     * @param isOriginal  是否加载原图，即不加载缩略图
     * @param isDirect    是否直接加载，否则通过服务器加载（可以用缩略图）
     */
    public static void loadImageInternal(ImageView imageView, String url, int placeholder, boolean isOriginal, boolean isDirect, boolean isCrop, int radius) {
        // An empty or null url skips all URL building and shows only the placeholder, in the else
        // branch at the end.
        if (!TextUtils.isEmpty(url)) {
            String imageurl = "";
            // For server loads the URL is prefix + value + "/get?access_token=" + the token stored
            // under SP_USER_TOKEN. For example, value "123" gives "<thumbnail
            // prefix>123/get?access_token=<token>".
            if (isDirect) {
                imageurl = url;
            } else {
                if (isOriginal) {
                    imageurl = UrlConfig.getOriginalUrl() + url + "/get?access_token=" + SpUtil.getString(imageView.getContext(), "SP_USER_TOKEN");
                } else {
                    imageurl = UrlConfig.getThumbnailUrl() + url + "/get?access_token=" + SpUtil.getString(imageView.getContext(), "SP_USER_TOKEN");
                }
            }
            Log.e("ch_http", "--- image url == " + url);
            // A server URL built from the value "0" or "null" holds "/0/get" or "/null/get". Such
            // a value has no image behind it, so the placeholder is shown and no network load is
            // made.
            if (imageurl.contains("/0/get") || imageurl.contains("/null/get")) {
                Glide.with(imageView.getContext()).load(placeholder).thumbnail(0.1f).into(imageView);
            } else {

                RequestOptions placeholderOptions = RequestOptions.placeholderOf(placeholder);
                // This chained call applies to placeholderOptions itself. Later calls go on using
                // the same object, which now carries the error image and cache settings.
                placeholderOptions.error(placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false);

                // Any positive radius takes the rounded branch. That branch ignores isCrop and
                // loads no 0.1 thumbnail.
                if (radius > 0) {
                    placeholderOptions.transform(new RoundedCornersTransformation(imageView.getContext(), radius));
                    Log.e("ch_http", "--- fail load error image == " + placeholder);
                    Glide.with(imageView.getContext()).load(imageurl).apply(placeholderOptions).into(imageView);
                } else {
                    // centerCrop is added only when no rounding is asked for.
                    if(isCrop) {
                        placeholderOptions.centerCrop();
                    }
                    Glide.with(imageView.getContext()).load(imageurl).thumbnail(0.1f).apply(placeholderOptions).into(imageView);
                }
            }
        } else {
            Glide.with(imageView.getContext()).load(placeholder).thumbnail(0.1f).into(imageView);
        }
    }
}
