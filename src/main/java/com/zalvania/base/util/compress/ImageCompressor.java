/*
 * A Builder collects the size limits, quality, format and target folder, with defaults of
 * 1080x1920, quality 80, JPEG and the app cache folder. build copies these into the compressor,
 * which has no setters. compressToFile reads only the image bounds first, picks a power-of-two
 * sample size, decodes the reduced bitmap and writes it out.
 */
package com.zalvania.base.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Java image compressor: scales a picture down to fit maxWidth x maxHeight and writes it in the
 * chosen format and quality to the destination folder, under the source file's name.
 */
public class ImageCompressor {

    private int maxWidth;
    private int maxHeight;
    private int quality;
    private Bitmap.CompressFormat format;
    private String destination;

    private ImageCompressor(Builder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
        this.format = builder.format;
        this.destination = builder.destination;
    }

    /**
     * Returns the compressed file, or the source file when it cannot be decoded or written.
     */
    public File compressToFile(File file) {
        // The first pass with inJustDecodeBounds fills outWidth and outHeight without allocating
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample until the rounded-up sampled size fits both limits: 4000x3000 against
        // 1080x1920 tries 1 (4000 wide), then 2 (2000), then 4 (1000x750), which fits.
        while ((options.outWidth + sample - 1) / sample > maxWidth
                || (options.outHeight + sample - 1) / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A null here covers an unreadable or non-image file, and the caller then gets the source
        // file back.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        File dir = new File(destination);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The output keeps the source file name inside the target folder, so compressing another
        // file with the same name overwrites it, and the extension is not changed to match the
        // format.
        File out = new File(dir, file.getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(format, quality, fos);
            fos.flush();
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            // The bitmap is recycled on every path after writing, the IOException path included;
            // the return value has already been chosen by then.
            bitmap.recycle();
        }
    }

    public static class Builder {
        private int maxWidth = 1080;
        private int maxHeight = 1920;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destination;

        public Builder(Context context) {
            // Until destination is called, the output goes to the app cache folder.
            this.destination = context.getCacheDir().getPath();
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder destination(String destination) {
            this.destination = destination;
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
