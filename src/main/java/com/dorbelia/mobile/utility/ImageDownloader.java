/*
 * Saves an image into the YiImage folder under external storage and reports the outcome by toast.
 * downloadImage runs saveImage on the shared thread pool and handles its status code on the main
 * thread. saveImage takes the given string as a local file path when it contains "YiCache".
 * Otherwise it first has Glide download the URL and uses Glide's cached file. copyFile then copies
 * that file to the target name, and a new copy triggers a media-scan broadcast.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.dorbelia.mobile.R;
import com.zalvania.base.util.activity.ThreadPoolManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImageDownloader {
    public ImageDownloader() {
    }

    /**
     * The thread pool matters because the Glide lookup blocks. The status is mapped to a success,
     * failure or already-saved toast, and any other value shows nothing.
     */
    public static void downloadImage(final Context context, final String imageUrl) {
        Observable.create(new Observable.OnSubscribe<String>() {
            public void call(Subscriber<? super String> subscriber) {
                this.emitResult(subscriber);
            }

            public void emitResult(Subscriber<? super String> subscriber) {
                Log.e("ch_down ", Thread.currentThread().getName());
                // The int status travels as a string, so the checks below compare it against "0",
                // "1" and "2".
                String err = String.valueOf(ImageDownloader.saveImage(context, imageUrl));
                subscriber.onNext(err);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public void call(String s) {
                this.showResult(s);
            }

            public void showResult(String s) {
                if ("0".equals(s)) {
                    ToastUtil.showToast(context.getApplicationContext(), context.getResources().getString(R.string.down_ok));
                } else if ("1".equals(s)) {
                    ToastUtil.showToast(context.getApplicationContext(), context.getResources().getString(R.string.down_fail));
                } else if ("2".equals(s)) {
                    ToastUtil.showToast(context.getApplicationContext(), context.getResources().getString(R.string.down_ed));
                }

            }
        });
    }

    // Returns 0 when saved, 1 when saving failed, 2 when the file already exists
    public static int saveImage(Context context, String imageUrl) {
        // A source string containing YiCache is used directly as the file path. Anything else is
        // resolved to Glide's downloaded file, and a failed lookup returns 1.
        boolean isLongTermUrl = false;
        if (imageUrl.contains("YiCache")) {
            isLongTermUrl = true;
        } else {
            imageUrl = getCachedFilePath(context, imageUrl);
            if (imageUrl == null) {
                return 1;
            }
        }

        Log.e("ch_down", "--- path == " + imageUrl);
        File file = new File(Environment.getExternalStorageDirectory() + "/YiImage/");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        // The target name is the part after the last slash, with ".png" added when the source came
        // from Glide. For example, a cache path ending in "/img" becomes "img.png", while
        // "/x/YiCache/a.jpg" keeps "a.jpg".
        String imagePath = Environment.getExternalStorageDirectory() + "/YiImage/" + imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        if (!isLongTermUrl) {
            imagePath = imagePath + ".png";
        }

        File file2 = new File(imagePath);
        int downLoadStatus;
        // An existing file is never overwritten. The media-scan broadcast is sent only for a newly
        // copied file.
        if (file2.exists()) {
            downLoadStatus = 2;
        } else if (copyFile(imageUrl, imagePath)) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(file2);
            intent.setData(uri);
            context.sendBroadcast(intent);
            downLoadStatus = 0;
        } else {
            downLoadStatus = 1;
        }

        return downLoadStatus;
    }

    /**
     * Blocks on the Glide future until the download finishes, so it must not run on the main
     * thread. An interruption or a failed download returns null.
     */
    private static String getCachedFilePath(Context context, String imagePath) {
        String cacheFilePath = null;
        // Integer.MIN_VALUE requests the original image size
        FutureTarget<File> future = Glide.with(context).download(imagePath).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);

        try {
            File cacheFile = future.get();
            cacheFilePath = cacheFile.getAbsolutePath();
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        } catch (ExecutionException executionException) {
            executionException.printStackTrace();
        }

        return cacheFilePath;
    }

    /**
     * Returns false when the source is missing, when any copy step throws, or when closing a
     * channel or stream throws, even after a complete copy. Each transferTo requests at most
     * 2097152 bytes, and the last chunk shrinks to what remains, so a 5 MiB file goes as 2, 2 and
     * 1 MiB.
     */
    public static boolean copyFile(String srcFileName, String descFileName) {
        File srcFile = new File(srcFileName);
        if (!srcFile.exists()) {
            return false;
        } else {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            FileChannel inputChannel = null;
            FileChannel outputChannel = null;
            boolean tag = true;

            try {
                fileInputStream = new FileInputStream(srcFile);
                fileOutputStream = new FileOutputStream(descFileName);
                inputChannel = fileInputStream.getChannel();
                outputChannel = fileOutputStream.getChannel();
                long startTime = System.currentTimeMillis();
                int size = 2097152;

                while(inputChannel.position() != inputChannel.size()) {
                    if (inputChannel.size() - inputChannel.position() < (long)size) {
                        size = (int)(inputChannel.size() - inputChannel.position());
                    }

                    inputChannel.transferTo(inputChannel.position(), (long)size, outputChannel);
                    // transferTo does not move the input channel's position, so the position is
                    // advanced by hand to end the loop.
                    inputChannel.position(inputChannel.position() + (long)size);
                }

                long endTime = System.currentTimeMillis();
                System.out.println(endTime - startTime);
            } catch (Exception copyException) {
                copyException.printStackTrace();
                tag = false;
            } finally {
                try {
                    if (outputChannel != null) {
                        outputChannel.close();
                    }

                    if (inputChannel != null) {
                        inputChannel.close();
                    }

                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }

                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                    return false;
                }

            }

            return tag;
        }
    }
}
