/*
 * Downloads a URL to a file with OkHttp and reports each stage as a DownloadResult, delivered on
 * the main thread through the inherited ResponseHandler and EventBus. downFile checks connectivity
 * and enqueues the call. The callback then reports init with the content length, progress after
 * each chunk, and finally success with the saved path or failure. Each report passes through
 * syncFileDownloadState and deliveryDownloadResult, which turn error keys into localized strings.
 */
package com.zalvania.base.http.focus.stub;

import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.R;
import com.zalvania.base.http.focus.bean.DownloadResult;
import com.zalvania.base.util.LogUtils;
import com.zalvania.base.util.NetworkUtil;
import com.zalvania.base.util.activity.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequestHttpStub extends BaseRequestHttpStub {

    /**
     * This initializer runs after the superclass constructor, so it resets the client built during
     * construction to null, and downFile rebuilds it on first use.
     */
    private OkHttpClient fileDownloadHttpClient = null;

    public static DownloadRequestHttpStub newInstance() {
        return new DownloadRequestHttpStub();
    }

    @Override
    protected OkHttpClient.Builder initHttpClient() {
        // The super call also recreates gson and the response handler each time this runs.
        OkHttpClient.Builder httpBuilder = super.initHttpClient();
        //设置超时时间，均为50秒
        httpBuilder
                .connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS);

        // Kept and reused by every downFile call until initHttpClient runs again.
        fileDownloadHttpClient = httpBuilder.build();
        return httpBuilder;
    }


    /**
     * Packs one stage into a DownloadResult; errorMessage may be a resource key that
     * deliveryDownloadResult will localize.
     */
    protected void syncFileDownloadState(int downloadCode, String tag, String path, String errorMessage, long maxLength, double downloadProgress, String filePath) {
        DownloadResult result = new DownloadResult(downloadCode, tag, path);
        result.setErrorMessage(errorMessage);
        result.setDownloadProgress(downloadProgress);
        result.setFilePath(filePath);
        result.setMaxDownloadLength(maxLength);
        deliveryDownloadResult(result);
    }

    public void deliveryDownloadResult(DownloadResult result) {
        if (result != null) {
            // Only these two exact keys are translated; any other text, or null, passes through
            // unchanged.
            if ("str_http_down_file_fail".equals(result.getErrorMessage())) {
                result.setErrorMessage(AppContextHolder.getInstance().getAppContext().getString(R.string.str_http_down_file_fail));
            } else if ("str_no_http_conn".equals(result.getErrorMessage())) {
                result.setErrorMessage(AppContextHolder.getInstance().getAppContext().getString(R.string.str_no_http_conn));
            }

            Message msg = Message.obtain();
            // Sent as MSG_ID_SUCCESS even for failure states, because the outcome is carried by
            // the DownloadResult's download code.
            msg.what = ResponseHandler.MSG_ID_SUCCESS;
            msg.obj = result;
            LogUtils.debug("ch_down_http", "--- DownloadResult download state == " + result.getDownloadCode() + ", saveFilePath == " + result.getFilePath()
                    + ", errorMessage == " + result.getErrorMessage());
            deliverResponseHandler.sendMessage(msg);
        }
    }


    /**
     * The call is asynchronous and returns at once. tag labels every result; an empty fileName
     * gives a timestamp-prefixed name taken from the URL, and an empty fileSavePath gives a
     * default directory on external storage.
     */
    public void downFile(final String url, final String tag, final String fileName, final String fileSavePath) {
        if (fileDownloadHttpClient == null) {
            initHttpClient();
        }

        // When offline, failure is reported at once with the no-connection key and no request is
        // sent.
        if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getInstance().getAppContext())) {
            syncFileDownloadState(DownloadResult.STATE_DOWN_FAIL, tag, url, "str_no_http_conn", 0, 0, null);
            return;
        }

        Log.e("ch_http", "--- download url == " + url);

        // Swaps any default User-Agent for the application string from getUserAgent.
        Request request = new Request.Builder().url(url).removeHeader("User-Agent").header("User-Agent", getUserAgent()).build();
        fileDownloadHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // A connection-level failure is reported the same way as an error inside
                    // onResponse: zero progress and no file path.
                    syncFileDownloadState(DownloadResult.STATE_DOWN_FAIL, tag, url, "str_http_down_file_fail", 0, 0.0, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream inputStream = null;
                    FileOutputStream fos = null;
                    try {
                        inputStream = response.body().byteStream();
                        // A non-2xx status is thrown into the catch below, so it is reported like
                        // any other failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // OkHttp returns -1 when the length is unknown, so listeners can receive
                        // -1 as maxLength.
                        long maxLength = response.body().contentLength();
                        syncFileDownloadState(DownloadResult.STATE_DOWN_INIT, tag, url, null, maxLength, 0, null);

                        // The directory is joined directly to the file name, so a fileSavePath
                        // supplied by the caller needs a trailing separator.
                        String directory = fileSavePath;
                        if (TextUtils.isEmpty(directory)) {
                            directory = Environment.getExternalStorageDirectory() + "/YiCache/";
                        }
                        File dir = new File(directory);
                        if (!dir.exists() || !dir.isDirectory()) {
                            // If the directory still cannot be created, opening the output stream
                            // throws and the catch reports failure.
                            dir.mkdirs();
                        }
                        String cdnFileName = url.substring(url.lastIndexOf("/") + 1);
                        String saveFilePath = null;
                        if (TextUtils.isEmpty(fileName)) {
                            saveFilePath = directory + System.currentTimeMillis() + cdnFileName;
                        } else {
                            saveFilePath = directory + fileName;
                        }

                        if (inputStream != null) {
                            int len = 0;
                            // Running count of bytes written, reported as downloadProgress; it is
                            // a byte count, not a fraction of maxLength.
                            int downTotal = 0;
                            File file = new File(saveFilePath);
                            fos = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            while ((len = inputStream.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                downTotal += len;
                                // One progress event per read of up to 1024 bytes, each with
                                // maxLength 0, so listeners must keep the length from the init
                                // event.
                                syncFileDownloadState(DownloadResult.STATE_DOWN_PROGRESS, tag, url, null, 0, downTotal, null);
                            }
                        }
                        // If inputStream was null, fos is still null here, so the call throws and
                        // the catch reports STATE_DOWN_FAIL.
                        fos.flush();
                        // Success is reported only after all bytes are written and flushed, and it
                        // is the only report that carries saveFilePath.
                        syncFileDownloadState(DownloadResult.STATE_DOWN_SUCCESS, tag, url, null, 0, 0, saveFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, including the HTTP status one, ends in a single failure
                        // report with the download-fail key.
                        syncFileDownloadState(DownloadResult.STATE_DOWN_FAIL, tag, url, "str_http_down_file_fail", 0, 0.0, null);
                    } finally {
                        // Both streams are closed on every path, and errors from close are
                        // ignored.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ee) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ee) {
                            }
                        }
                    }
                }
            });
    }
}
