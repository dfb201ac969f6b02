/*
 * Uploads a list of local image files as one multipart POST and delivers the outcome through the
 * base class's packaging methods. uploadImg registers the tag in tagList, turns each .png into a
 * .jpeg, optionally compresses each file, and checks between steps whether cancelTask(tag) has
 * removed the tag. It then enqueues the call and records it in goingCallMap under that tag. The
 * OkHttp callbacks drop their call from that map and hand a response to deliveryUploadResult or an
 * error to packagingIOError. tagList and goingCallMap are shared between callers and callback
 * threads, and are changed only while holding this instance's monitor.
 */
package com.zalvania.base.http.focus.stub;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.http.interceptor.UserAgentInterceptor;
import com.zalvania.base.util.LogUtils;
import com.zalvania.base.util.activity.AppContextHolder;
import com.zalvania.base.util.compress.ImageCompressor;
import com.zalvania.base.util.file.FileSizes;
import com.zalvania.base.util.file.BitmapSaver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.bither.util.NativeUtil;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadRequestHttpStub extends BaseRequestHttpStub {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static UploadRequestHttpStub instance;
    /**
     * Built by initHttpClient on the first upload; stays null until then.
     */
    private OkHttpClient fileUploadHttpClient = null;
    /**
     * Every file part is labelled with this type, including converted or compressed JPEGs.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private ImageCompressor compressHelper; // 用于压缩jpeg

    /**
     * Enqueued calls per tag; cancelTask(tag) cancels them, and each callback removes its own
     * call.
     */
    private Map<String, List<Call>> goingCallMap = new HashMap<>();
    /**
     * Tags of uploads whose files are still being prepared; a tag missing here means the upload
     * was cancelled. Duplicates are allowed, and remove drops one occurrence at a time.
     */
    private List<String> tagList = new ArrayList<>();

    public static UploadRequestHttpStub getInstance() {
        if (instance == null) {
            synchronized (UploadRequestHttpStub.class) {
                if (instance == null) {
                    instance = new UploadRequestHttpStub();
                }
            }

        }
        return instance;
    }

    /**
     * Builds one multipart request from all files and sends it asynchronously; the result arrives
     * on a callback thread, keyed by tag.
     */
    public void uploadImg(final String tag, List<String> fileUrls, boolean isCompress,
                          String fileHttpUrl, final Type responseType) {

        // initHttpClient also creates compressHelper, which compressFile needs, so it must run
        // before any compression.
        if (fileUploadHttpClient == null)
            initHttpClient();

        synchronized (this) {
            tagList.add(tag);
        }
        String uploadUrl;
        File uploadFile;
        String pngFileUrl;
        File pngFile;
        MultipartBody.Builder multiReqBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fileUrls.size(); i++) {

            // On cancellation the check has already delivered the cancel error, so returning here
            // sends nothing.
            if (cancelUploadImgTask(tag))
                return;

            if (fileUrls.get(i).contains(".png")) {
                pngFileUrl = fileUrls.get(i);
                // split takes a regular expression; for "/sdcard/a.png", strings[0] is "/sdcard/a"
                // and the image is rewritten to "/sdcard/a.jpeg".
                String[] strings = pngFileUrl.split(".png");
                if (strings.length != 0) {
                    uploadUrl = strings[0] + ".jpeg";
                    //将png改为Jpeg上传
                    BitmapSaver.saveBitmapAsJpeg(pngFileUrl, uploadUrl);
                    //添加jpeg图片
                    pngFile = new File(uploadUrl);
                    // If the JPEG was not written, the original PNG path is uploaded instead.
                    if (!pngFile.exists() || !pngFile.isFile())
                        uploadUrl = fileUrls.get(i);
                } else {
                    uploadUrl = fileUrls.get(i);
                }
            } else {
                uploadUrl = fileUrls.get(i);
            }

            // Reset on each pass so a previous file's compressed result is never reused.
            uploadFile = null;
            // compressFile returns null when the path is not an existing file, which falls through
            // to a plain File for the original path.
            if (isCompress)
                uploadFile = compressFile(uploadUrl);

            if (uploadFile == null)
                uploadFile = new File(uploadUrl);

            // Checked again because conversion and compression can take long enough for a cancel
            // to arrive.
            if (cancelUploadImgTask(tag))
                return;

            // Missing files are logged and skipped, so the request carries only the parts that
            // exist; if none exist, OkHttp's build() throws because a multipart body needs at
            // least one part.
            if (uploadFile != null && uploadFile.exists() && uploadFile.isFile()) {
                multiReqBodyBuilder.addFormDataPart("file", uploadFile.getName(),
                        okhttp3.RequestBody.create(MEDIA_TYPE_PNG, uploadFile));
            } else {
                Log.e("ch_fileupload", "--- upload file generate builder fail ---");
            }

        }
        Log.e("ch_fileupload", "--- uploadUrl111 == " + fileHttpUrl);
        //创建RequestBody
        MultipartBody multiReqBody = multiReqBodyBuilder.build();
        //创建Request
        final Request request = new Request.Builder()
                .url(fileHttpUrl)
                .post(multiReqBody)
                .build();
        Log.e("ch_fileupload", "--- uploadUrl == " + fileHttpUrl);
        //建立联系 并非请求
        final Call call = fileUploadHttpClient.newCall(request);
        // Callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ch_fileupload", "--- upload file fail ---");
                // Only removes this call from the tag's list; nothing is cancelled here.
                cancelTask(tag, call);
                //错误信息打包并分发
                RequestBody requestBody = new RequestBody("SYS_COMMON_FILE_UPLOAD", "");
                requestBody.setTag(tag);
                packagingIOError(requestBody, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                cancelTask(tag, call);
                try {
                    deliveryUploadResult(tag, response, responseType);
                } catch (Exception e) {
                    e.printStackTrace();
                    RequestBody requestBody = new RequestBody("SYS_COMMON_FILE_UPLOAD", "");
                    requestBody.setTag(tag);
                    // Non-IO exceptions from handling the result are wrapped so that every failure
                    // reaches packagingIOError as an IOException.
                    packagingIOError(requestBody, e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });

        // Once the call is enqueued, the tag leaves tagList, so later cancellation works only
        // through the calls stored in goingCallMap.
        synchronized (this) {
        if (tagList.contains(tag)) {
            tagList.remove(tag);
        }

        // Appends the call to the tag's list, creating the list when the tag is absent or maps to
        // null.
        List<Call> callList = goingCallMap.get(tag);
        if (goingCallMap.containsKey(tag)) {
            if (callList == null)
                callList = new ArrayList<>();
            callList.add(call);
        } else {
            callList = new ArrayList<>();
            callList.add(call);
        }
        goingCallMap.put(tag, callList);
        }

    }

    /**
     * Extends the base builder with a response cache, the custom User-Agent interceptor and upload
     * timeouts. It stores the built client and creates the compressor that compressFile uses, then
     * returns the builder.
     */
    @Override
    protected OkHttpClient.Builder initHttpClient() {
        //http客户端
        OkHttpClient.Builder builder = super.initHttpClient();
        //设置缓存
        File cacheDirectory = AppContextHolder.getInstance().getAppContext().getCacheDir();
        // Without a cache directory the client is built with no cache.
        if (cacheDirectory != null) {
            File cacheFile = new File(cacheDirectory, "HttpResponseCache");
            //10MB
            int maxResponseSize = 10 * 1024 * 1024;
            Cache cache = new Cache(cacheFile, maxResponseSize);
            builder.cache(cache);
        }
        //添加自定义User-Agent
        builder.addInterceptor(new UserAgentInterceptor());
        //设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        fileUploadHttpClient = builder.build();

        // Java fallback compressor: it scales images to at most 1080 x 1920 and writes JPEG at
        // quality 100 into YiCache on external storage.
        compressHelper = new ImageCompressor.Builder(AppContextHolder.getInstance().getAppContext())
                .maxWidth(1080)
                .maxHeight(1920)
                .quality(100)
                .format(Bitmap.CompressFormat.JPEG)
                .destination(Environment.getExternalStorageDirectory() + "/YiCache")
                .build();
        return builder;
    }

    /**
     * Returns true once the tag is no longer in tagList, and in that case also delivers a "cancel"
     * IOException for the tag so the listener learns of it.
     */
    private synchronized boolean cancelUploadImgTask(String tag) {
        boolean isCancel = false;
        if (!tagList.contains(tag)) {
            Log.e("ch_compress", "----cancel upload task---");
            isCancel = true;
            RequestBody requestBody = new RequestBody("SYS_COMMON_FILE_UPLOAD", "");
            requestBody.setTag(tag);
            packagingIOError(requestBody, new IOException("cancel"));
        }
        return isCancel;
    }

    /**
     * Returns null if the path is not an existing file. Files of at most 200000 bytes come back
     * unchanged; for example, a 150000-byte file returns a File for the same path. Larger files go
     * through NativeUtil into YiCache under the same name, and if that output does not exist,
     * compressHelper is used instead.
     */
    protected File compressFile(String filePath) {
        File compressFile = null;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            Log.e("ch_compress", "------start---------");
            Log.e("ch_compress", "---------------1、file size : " + FileSizes.getSizeFormatted(file.getAbsolutePath()) + ", path: " + file.getAbsolutePath());

            if (file.length() > 200000) {
                File fileN;
                long startTime = System.currentTimeMillis();
                fileN = new File(Environment.getExternalStorageDirectory() + "/YiCache/" + file.getName());
                //压缩 返回压缩结果
                NativeUtil.compressBitmap(filePath, fileN.getPath());
                // Integer division of milliseconds by 1000, so 1500 ms logs as 1s.
                Log.e("ch_compress", "---jni compress time： " + ((System.currentTimeMillis() - startTime) / 1000) + "s");
                compressFile = fileN;
            }

            if (compressFile != null) {
                if (compressFile.exists()) {
                    Log.e("ch_compress", "new file size : " + FileSizes.getSizeFormatted(compressFile.getAbsolutePath()) + ", path: " + compressFile.getAbsolutePath());
                } else {
                    Log.e("ch_compress", "Java 压缩前大小：" + FileSizes.getSizeFormatted(file.getAbsolutePath()) + ", length == " + file.length());
                    long startTime = System.currentTimeMillis();
                    compressFile = compressHelper.compressToFile(file);
                    Log.e("ch_compress", "---java compress time： " + ((System.currentTimeMillis() - startTime) / 1000) + "s");
                    Log.e("ch_compress", "Java 压缩后大小：" + FileSizes.getSizeFormatted(compressFile.getAbsolutePath()));
                }
            } else {
                compressFile = new File(filePath);
            }
            Log.e("ch_compress", "------end---------");
        } else {
            Log.e("ch_compress", "--- file not exist---");
        }
        return compressFile;
    }

    /**
     * Removes the tag so preparation stops at its next check, then cancels every enqueued call for
     * it; cancelled calls leave the list when their failure callback runs.
     */
    public synchronized void cancelTask(String tag) {
        if (tagList.contains(tag)) {
            tagList.remove(tag);
        }
        cancelTask(tag, null);
    }

    /**
     * A non-null call is only removed from the tag's list; a null call cancels every call for the
     * tag that is not already cancelled. Empty or unknown tags are ignored, and the public
     * overload re-enters this monitor, which Java's intrinsic locks allow.
     */
    private synchronized void cancelTask(String tag, Call call) {
        if (!TextUtils.isEmpty(tag)
                && goingCallMap.containsKey(tag)) {

            List<Call> callList = goingCallMap.get(tag);
            if (callList != null && !callList.isEmpty()) {

                if (call != null) {
                    if (callList.contains(call))
                        callList.remove(call);
                } else {
                    for (Call c : callList) {
                        if (c != null && !c.isCanceled()) {
                            c.cancel();
                        }
                    }
                }

            }

        }

    }

    /**
     * 上传结果分发
     */
    public void deliveryUploadResult(String tag, Response response, Type responseType) throws IOException {
        //生成resultdata
        RequestBody requestBody = new RequestBody("/sys/common/file/upload", "");
        requestBody.setTag(tag);
        // The caller's response type travels with the tag into generateResult.
        requestBody.setDataType(responseType);
        MZResponsePacking mzResponsePacking = generateResult(response, requestBody);
        //数据打包并分发
        LogUtils.info("ch_fileupload", "---upload image success---, code == " + response.code()
                + ", message == " + response.message() + ", body == " + mzResponsePacking.resultData
                + ", total == " + response.toString());
        // token 失效
        if (mzResponsePacking.resultData.contains("logInForMobile")) {
            // An expired login is delivered as an error with no exception rather than as a
            // message.
            packagingIOError(requestBody, null);
        } else {
            packagingMessage(mzResponsePacking, requestBody);
        }
    }
}
