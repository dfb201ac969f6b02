/*
 * Downloads a file over HTTP into a folder on external storage and gives the saved path to a
 * listener on the Android main thread. downloadAsync runs fetchToFile on an executor from
 * ThreadPoolManager and routes its result, or an empty string on error, through notifyResult.
 * fetchToFile buffers the whole response in memory, asks buildFilePath for a numbered .pdf name,
 * writes the bytes and returns the path only if the file is non-empty. The listener must be set
 * with setListener before the result arrives, and a true stopped flag blocks delivery.
 */
package com.dorbelia.mobile.utility.print;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.util.activity.ThreadPoolManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class PdfDownloader {

    /**
     * When this is null the result is dropped without any callback.
     */
    private OnDownloadListener listener;

    /**
     * Read on the main thread in notifyResult; while it is true every result is discarded.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Each call returns a new instance with its own listener and stopped flag.
     */
    public static PdfDownloader create(){
        return new PdfDownloader();
    }

    /**
     * 下載
     * @param fileName  保存名稱
     * @param url       下載地址
     */
    public void download(String fileName, String url){
        // Passes isPost as false, so doOutput is never enabled on the connection.
        downloadAsync(fileName, url, false);
    }

    /**
     * 異步下載, 結果在主線程回調
     * @param fileName  保存名稱
     * @param url       下載地址
     * @param isPost    為 true 時開啟連接輸出
     */
    public void downloadAsync(final String fileName, final String url, final boolean isPost){

        // The emitter sends one value and then completes. fetchToFile catches IOException itself,
        // so only other exceptions thrown there reach onError.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(fetchToFile(fileName, url, isPost));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        notifyResult(s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error is reported as the same empty string as a failed download, so
                        // the listener cannot tell the two apart.
                        notifyResult("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void notifyResult(String filePath){
        // Skips the callback when there is no listener or when stopped is true.
        if(null == listener || true == stopped.get()){
            return;
        }

        listener.onResult(filePath);
    }

    /**
     * Returns this so calls can be chained, e.g. create().setListener(l).download(name, url).
     */
    public PdfDownloader setListener(OnDownloadListener listener){
        this.listener = listener;
        return this;
    }

    public interface OnDownloadListener{
        void onResult(String filePath);
    }

    /**
     * 下载到文件
     *
     * @param url 下載地址
     * @return 文件路徑, 失敗時為空字串
     */
    private String fetchToFile(String fileName, String url, boolean isPost) {
        HttpURLConnection conn = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        FileOutputStream fileOut = null;
        // Stays empty unless a 200 response is saved.
        String filePath = "";
        try {
            URL mUrl = new URL(url);

            Log.e("ch_prints", "---print download host == " + mUrl.getHost());

            conn = (HttpURLConnection) mUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (isPost) {
                // isPost only enables output on the connection; no request body is written here.
                conn.setDoOutput(true);
            }
            conn.setUseCaches(false);
            // Both timeouts are 5000 ms. A stall ends in a SocketTimeoutException, which is an
            // IOException, so it is caught below and the method returns "".
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000); // 讀取超時

            conn.connect();

            Log.e("ch_prints", "--- response code == " + conn.getResponseCode() + ", message == " + conn.getResponseMessage());

            // Only HTTP 200 saves a file. Any other code, redirects included, returns "" without
            // touching storage.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                // The whole body is read into memory before any file is created, so a read failure
                // leaves nothing on disk.
                out = new ByteArrayOutputStream();
                int len;
                byte[] bytes = new byte[1024];
                while ((len = in.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                }
                bytes = out.toByteArray();

                // The path is computed only after the download succeeds, so the numbering counts
                // the files present at that moment.
                filePath = buildFilePath(fileName);

                File file = new File(filePath);
                fileOut = new FileOutputStream(file);
                fileOut.write(bytes);


                Log.e("ch_prints", "---download success == " + filePath);

                // FileOutputStream is unbuffered, so file.length() already reflects the written
                // bytes even though the stream is closed only in finally. A zero-length body
                // leaves an empty file on disk but returns "".
                if(file.exists() && file.length() > 0){
                    return filePath;
                }else{
                    return "";
                }

            }
            return "";
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after the returns inside the try as well, so the streams and the connection are
            // released on every path.
            try {
                if (null != out) {
                    out.close();
                }
                if (null != in) {
                    in.close();
                }
                if (null != fileOut) {
                    fileOut.close();
                }
                if (null != conn) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after an IOException was caught above.
        return "";
    }

    /**
     * 根據文件名生成文件路徑
     * @param fName 文件名
     * @return 文件完整路徑
     */
    private String buildFilePath(String fName){

        // 文件名中如果包含 "/" 會生成多層文件夾結構, 把這個特殊符號替換後保存PDF文件
        if(!TextUtils.isEmpty(fName) && fName.contains("/")){
            // replaceAll takes a regex, but "/" has no special meaning in one, so it is replaced
            // literally, e.g. "a/b" becomes "aachenab".
            fName = fName.replaceAll("/", "achena");
        }
        // A final copy is needed because the anonymous filter below captures it.
        final String baseName = fName;

        // 創建存儲PDF的子文件夾
        String folerPath = Environment.getExternalStorageDirectory() + "/YiPrint/";

        File folder = new File(folerPath);
        // Creates the folder, including any missing parents, when it does not exist or is not a
        // directory.
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }

        // 同名文件增加序號
        String[] fileNames = folder.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(baseName) && name.endsWith(".pdf");
            }
        });

        int fNameCount = fileNames.length;


        // Example: with report.pdf and report(1).pdf in the folder the count is 2, so the new name
        // is report(2).pdf. With no match the name gets no number.
        if(fNameCount > 0){
            fName += "("+fNameCount+")";
        }

        fName += ".pdf";

        String path = folerPath + fName;

        return path;
    }
}
