// Stand-in for bither's JNI image compressor (net.bither.util.NativeUtil, libjpeg-turbo based),
// which Maven Central does not serve. compressBitmap(src, out) re-encodes the picture as JPEG with
// Android's own encoder, or copies the file when it is no picture Android can decode.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NativeUtil {
    private static final int QUALITY = 50;

    public static void compressBitmap(String srcPath, String outPath) {
        File out = new File(outPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        try (OutputStream os = new FileOutputStream(out)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
                bitmap.recycle();
            } else {
                try (InputStream in = new FileInputStream(srcPath)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
