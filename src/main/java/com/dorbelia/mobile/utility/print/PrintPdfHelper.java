/*
 * Downloads print output from the server as a PDF on a pool thread, saves it in the YiPrint folder
 * on external storage, registers it with MediaStore and opens it in a PDF viewer. Each of the four
 * download methods runs in two stages. On the calling thread it checks the storage write
 * permission and shows a toast. It then hands a Runnable to ThreadPoolManager, and that Runnable
 * reads the token, builds the URL, copies the response into memory, chooses a file name that does
 * not clash and writes the bytes. The first two methods add a "(n)" suffix to the name, while the
 * last two get a four-digit running index from buildPrintFilePath. Errors on the worker thread are
 * reported through toastOnMainThread, and encodeFileName and buildUserListLabel are separate
 * string helpers.
 */
package com.dorbelia.mobile.utility.print;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.util.activity.ThreadPoolManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Has no fields and keeps no state between calls. Every member is static, so all shared state
 * lives on external storage and in MediaStore.
 */
public class PrintPdfHelper {
    /**
     * Returns right after queuing the work, so the caller gets no result or callback. type is the
     * name of the query parameter that carries recordId: type "id" with recordId "42" adds
     * "&id=42". prefix is appended to the order number to form the base of the file name.
     */
    public static void downloadPrintPdf(final String orderNo, final String reportName, final String type, final String recordId,
                                        final String prefix, final String mobileSearch, final Context context){

        // Without the write permission the user only sees a toast. Nothing is downloaded, and the
        // permission is not requested here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ToastUtil.showToast(context,context.getString(R.string.print_permission));
        }else {
            ToastUtil.showToast(context,context.getString(R.string.down_ing_print));
            // 因为涉及到网络下载，耗时，需要开启其他线程。
            Runnable runnable = new Runnable() {
                // Points to the same Context as the captured parameter. The code below uses both
                // names without distinction.
                private Context ctx = context;
                @Override
                public void run() {
                    // The token is read on the worker thread and sent as the access_token query
                    // parameter, not as a header.
                    String token = SpUtil.getString(context, "SP_USER_TOKEN");
                    String jspName = "page/print/printHtml.jsp?reportName=";
                    // Only the report name "CostOut" goes to printHtml2.jsp. Every other name uses
                    // printHtml.jsp.
                    if(reportName.equals("CostOut")){
                        jspName = "page/print/printHtml2.jsp?reportName=";
                    }
                    String path = UrlConfig.getBaseUrl2() + jspName
                            + reportName + "&" + type + "=" + recordId + "&printType=pdf&mobileSearch=" + mobileSearch + "&access_token=" + token;

                    // 日志中不输出访问令牌
                    System.out.println(ctx.getString(R.string.print_download_path) + path.substring(0, path.indexOf("&access_token=")));
                    // Any IOException from connecting, reading or writing the file ends in the
                    // print_download_failed toast. A response other than 200 skips the whole block
                    // and shows nothing.
                    try {
                        URL url = new URL(path);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        //设置打开http的请求模式是Get模式
                        conn.setRequestMethod("GET");
                        //设置输入、输出
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        //设置http缓存
                        conn.setUseCaches(false);
                        //设置连接超时时间
                        conn.setConnectTimeout(5 * 1000);
                        //设置读取超时时间
                        conn.setReadTimeout(5 * 1000);
                        //开启连接
                        conn.connect();
                        // getResponseCode sends the request if it has not been sent yet. The next
                        // call returns the same cached code.
                        System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            //获取服务端的数据,保存在本地
                            InputStream is = conn.getInputStream();
                            // The buffer holds one byte. With it, read returns 1 for each byte and
                            // -1 at the end of the stream, which ends the loop. write(bytes)
                            // therefore writes exactly the one byte just read.
                            byte[] bytes = new byte[1];
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(bos);
                            int num = is.read(bytes);

                            while (num > 0) {
                                bufferedOutputStream.write(bytes);
                                num = is.read(bytes);
                            }
                            // Closing flushes the bytes still held by the buffered stream into
                            // bos. toByteArray below would miss them if this step came after it.
                            bufferedOutputStream.close();

                            //生成文件
                            String pdfName = orderNo.replace("/", "-") + prefix;
                            // For orderNo "SO/001" and prefix "_A" the base name is "SO-001_A",
                            // because a "/" would otherwise be read as a directory separator. The
                            // folder is created first so the listing below has a directory to
                            // read.
                            File storagePath = new File(Environment.getExternalStorageDirectory() +
                                    "/YiPrint/");
                            // 判断目录是否存在，不存在则创建该目录
                            if (!storagePath.exists() || !storagePath.isDirectory()) {
                                storagePath.mkdirs();
                            }
                            // 搜索相同文件名的pdf文件个数,相同文件名的SO.pdf,判断子是否需要加(count)
                            File dir = new File(Environment.getExternalStorageDirectory() + "/YiPrint/");
                            String finalOrderNo = orderNo;
                            // Matches every name that starts with the base and ends with ".pdf",
                            // so earlier "(n)" copies are counted too.
                            FilenameFilter filter = new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    if (name.startsWith(finalOrderNo.replace("/", "-") + prefix)
                                            && name.endsWith(".pdf"))
                                        return true;
                                    return false;
                                }
                            };
                            String children[] = dir.list(filter);
                            int pdfCount = children.length;
                            // If "SO-001_A.pdf" already exists the count is 1 and the new name is
                            // "SO-001_A(1).pdf". If that file exists as well the count is 2,
                            // giving "SO-001_A(2).pdf". If nothing matches, the plain base name is
                            // used.
                            if (pdfCount > 0) {
                                pdfName = pdfName + "(" + pdfCount + ")";
                            }
                            pdfName = pdfName + ".pdf";

                            //把pdf接口返回的bos写到文件
                            String filePath = Environment.getExternalStorageDirectory() + "/YiPrint/" + pdfName;
                            File file = new File(filePath);
                            // Creates the file, or truncates it if it exists. The whole response,
                            // already held in memory, is written in a single call.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            fileOutputStream.write(bos.toByteArray());
                            fileOutputStream.close();
                            conn.disconnect();

                            if (file.exists()) {
                                ContentValues values = new ContentValues(1);
                                values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
                                // Inserting the absolute path into the external Files table
                                // returns a content URI. That URI, not a file path, is handed to
                                // the viewer.
                                Uri contenturi = context.getContentResolver().insert(
                                        MediaStore.Files.getContentUri("external"), values);

                                Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
                                openPdfIntent.setDataAndType(contenturi, "application/pdf");
                                // The read grant lets the viewer open the content URI. NEW_TASK is
                                // needed because the start happens from a worker thread with a
                                // Context that may not be an Activity.
                                openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                openPdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // If no installed app handles application/pdf, the
                                // check_pdf_app_download_wps_softs message is posted to the main
                                // thread.
                                try {
                                    ctx.startActivity(openPdfIntent);
                                } catch (ActivityNotFoundException e) {
                                    if (ctx != null) {
                                        toastOnMainThread(context, R.string.check_pdf_app_download_wps_softs);
                                    }
                                }

                            }

                        }
                    } catch (IOException e) {
                        System.out.println(e.getMessage());
                        if (ctx != null) {
                            toastOnMainThread(context, R.string.print_download_failed);
                        }
                    }
                }
            };
            // nanoTime makes each task name distinct, for example "PrintPdfHelper-123456789".
            String runnableName = PrintPdfHelper.class.getSimpleName()+"-" + System.nanoTime();
            ThreadPoolManager.getInstance().execute(runnableName, runnable);
        }
    }

    /**
     * Fetches a PDF made from a custom print template through a REST path, with 20-second timeouts
     * instead of 5. The file is named from number alone, with no prefix.
     */
    public static void downloadReportPdf(final String number, final String source,
                                         final String owerCode, final String recordId, final Context context){

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ToastUtil.showToast(context,context.getResources().getString(R.string.print_permission));
        }else {
            ToastUtil.showToast(context,context.getResources().getString(R.string.down_ing_print));
            // 因为涉及到网络下载，耗时，需要开启其他线程。
            Runnable runnable = new Runnable() {
                private Context ctx = context;
                @Override
                public void run() {
                    // The token goes in the query string of both endpoints below. Unlike the other
                    // downloads, this URL is not logged.
                    String token = SpUtil.getString(context, "SP_USER_TOKEN");

                    String path;  //自定义打印模板

                    // Only source "report" uses the report endpoint. Any other value uses the
                    // client endpoint, which ends with an extra "xx.pdf" path segment.
                    if(source.equals("report")){
                        path = UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/report/" + owerCode
                                + "/" + recordId + "?access_token=" + token;
                    }else {
                        path = UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/client/" + owerCode
                                + "/" + recordId + "/xx.pdf?access_token=" + token;
                    }

                    try {
                        URL url = new URL(path);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        //设置打开http的请求模式是Get模式
                        conn.setRequestMethod("GET");
                        //设置输入
                        conn.setDoInput(true);
                        //设置http缓存
                        conn.setUseCaches(false);
                        //设置连接超时时间
                        conn.setConnectTimeout(20 * 1000);
                        //设置读取超时时间
                        conn.setReadTimeout(20 * 1000);
                        //开启连接
                        conn.connect();
                        System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                        // A response other than 200 is dropped without a message or a disconnect.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            //获取服务端的数据,保存在本地
                            InputStream is = conn.getInputStream();
                            byte[] bytes = new byte[1];
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(bos);
                            int num = is.read(bytes);

                            while (num > 0) {
                                bufferedOutputStream.write(bytes);
                                num = is.read(bytes);
                            }
                            bufferedOutputStream.close();

                            //生成文件
                            String pdfName = "" + number.replace("/", "-");
                            File storagePath = new File(Environment.getExternalStorageDirectory() +
                                    "/YiPrint/");
                            // 判断目录是否存在，不存在则创建该目录
                            if (!storagePath.exists() || !storagePath.isDirectory()) {
                                storagePath.mkdirs();
                            }
                            // 搜索相同文件名的pdf文件个数,相同文件名的SO.pdf,判断子是否需要加(count)
                            File dir = new File(Environment.getExternalStorageDirectory() + "/YiPrint/");
                            FilenameFilter filter = new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    if (name.startsWith("" + number.replace("/", "-"))
                                            && name.endsWith(".pdf"))
                                        return true;
                                    return false;
                                }
                            };
                            String children[] = dir.list(filter);
                            int pdfCount = children.length;
                            if (pdfCount > 0) {
                                pdfName = pdfName + "(" + pdfCount + ")";
                            }
                            pdfName = pdfName + ".pdf";

                            //把pdf接口返回的bos写到文件
                            String filePath = Environment.getExternalStorageDirectory() + "/YiPrint/" + pdfName;
                            File file = new File(filePath);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            fileOutputStream.write(bos.toByteArray());
                            fileOutputStream.close();
                            conn.disconnect();

                            // The file is registered and opened exactly as in downloadPrintPdf.
                            if (file.exists()) {
                                ContentValues values = new ContentValues(1);
                                values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
                                Uri contenturi = context.getContentResolver().insert(
                                        MediaStore.Files.getContentUri("external"), values);

                                Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
                                openPdfIntent.setDataAndType(contenturi, "application/pdf");
                                openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                openPdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    ctx.startActivity(openPdfIntent);
                                } catch (ActivityNotFoundException e) {
                                    if (ctx != null) {
                                        toastOnMainThread(context, R.string.check_pdf_app_download_wps_softs);
                                    }
                                }

                            }

                        }
                    } catch (IOException e) {
                        // A network or file error here shows the same
                        // check_pdf_app_download_wps_softs message as a missing viewer, not
                        // print_download_failed.
                        if (ctx != null) {
                            toastOnMainThread(context, R.string.check_pdf_app_download_wps_softs);
                        }
                    }
                }
            };
            String runnableName = PrintPdfHelper.class.getSimpleName()+"-" + System.nanoTime();
            ThreadPoolManager.getInstance().execute(runnableName, runnable);
        }
    }

    /**
     * path must have the form "prefix&&suffix" with text after "&&". split drops trailing empty
     * strings, so "Sales_&&" gives a single element. printPath is either a full URL or a report
     * name, and searchJson is passed unencoded as a query value.
     */
    public static void downloadAndOpenPdf(final String path, final String printPath, final String searchJson, final Context context){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ToastUtil.showToast(context,context.getResources().getString(R.string.print_permission));
        }else {
            ToastUtil.showToast(context,context.getResources().getString(R.string.down_ing_print));
            // 因为涉及到网络下载，耗时，需要开启其他线程。
            Runnable runnable = new Runnable() {
                private Context ctx = context;
                @Override
                public void run() {
                    String token = SpUtil.getString(ctx, "SP_USER_TOKEN");
                    // Both branches end in "&access_token=" plus the token, so the substring taken
                    // for the log always finds that marker and cuts the token off.
                    String url = null;
                    // A printPath that starts with "http" is used as the whole URL, and the token
                    // is appended with "&", so that URL needs an existing query string. Otherwise
                    // printPath is treated as a report name for printHtml.jsp.
                    if (!TextUtils.isEmpty(printPath) && printPath.startsWith("http")) {
                        url = printPath + "&access_token=" + token;
                    } else {
                        url = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?" +
                                "reportName=" + printPath + "&searchJson=" + searchJson + "&printType=pdf&access_token=" + token;
                    }
                    // 日志中不输出访问令牌
                    Log.e("ch_http", url.substring(0, url.indexOf("&access_token=")));
                    try {
                        URL requestUrl = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
                        //设置打开http的请求模式是Get模式
                        conn.setRequestMethod("GET");
                        //设置输入、输出
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        //设置http缓存
                        conn.setUseCaches(false);
                        //设置连接超时时间
                        conn.setConnectTimeout(5 * 1000);
                        //设置读取超时时间
                        conn.setReadTimeout(5 * 1000);
                        //开启连接
                        conn.connect();
                        System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            //获取服务端的数据,保存在本地
                            InputStream is = conn.getInputStream();
                            byte[] bytes = new byte[1];
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(bos);
                            int num = is.read(bytes);

                            while (num > 0) {
                                bufferedOutputStream.write(bytes);
                                num = is.read(bytes);
                            }
                            bufferedOutputStream.close();
                            //生成文件
                            String[] splits = path.split("&&");
                            // "Sales_&&.pdf" splits into "Sales_" and ".pdf", which
                            // buildPrintFilePath turns into a path such as
                            // ".../YiPrint/Sales_0001.pdf".
                            String filePath = buildPrintFilePath(splits[0], splits[1]);
                            File file = new File(filePath);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            fileOutputStream.write(bos.toByteArray());
                            fileOutputStream.close();
                            conn.disconnect();
                            if (file.exists()) {
                                ContentValues values = new ContentValues(1);
                                values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
                                Uri contenturi = context.getContentResolver().insert(
                                        MediaStore.Files.getContentUri("external"), values);

                                Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
                                openPdfIntent.setDataAndType(contenturi, "application/pdf");
                                openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                openPdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Unlike the first two methods, a missing PDF viewer is ignored
                                // here and the user sees nothing.
                                try {
                                    ctx.startActivity(openPdfIntent);
                                } catch (ActivityNotFoundException e) {

                                }
                            }
                        }
                    } catch (IOException e) {
                        if (ctx != null) {
                            toastOnMainThread(context, R.string.check_pdf_app_download_wps_softs);
                        }
                    }
                }
            };
            String runnableName = PrintPdfHelper.class.getSimpleName()+"-" + System.nanoTime();
            ThreadPoolManager.getInstance().execute(runnableName, runnable);
        }
    }

    /**
     * Uses the same URL and file naming as downloadAndOpenPdf, but sends a POST. Here url is not
     * an address: its text becomes the request body.
     */
    public static void postAndOpenPdf(final String path, final String printPath,
                                      final String searchJson, final String url,
                                      final Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast(context, context.getResources().getString(R.string.print_permission));
        } else {
            ToastUtil.showToast(context, context.getResources().getString(R.string.down_ing_print));
            // 因为涉及到网络下载，耗时，需要开启其他线程。
            Runnable runnable = new Runnable() {
                private Context ctx = context;

                @Override
                public void run() {
                    // Reads the token through ctx. The first two methods use the captured context,
                    // which is the same object.
                    String token = SpUtil.getString(ctx, "SP_USER_TOKEN");
                    String requestUrl = null;
                    if (!TextUtils.isEmpty(printPath) && printPath.startsWith("http")) {
                        requestUrl = printPath + "&access_token=" + token;
                    } else {
                        requestUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?" +
                                "reportName=" + printPath + "&searchJson=" + searchJson + "&printType=pdf&access_token=" + token;
                    }
                    // 日志中不输出访问令牌
                    Log.e("ch_http", requestUrl.substring(0, requestUrl.indexOf("&access_token=")));
                    try {
                        URL printUrl = new URL(requestUrl);
                        HttpURLConnection conn = (HttpURLConnection) printUrl.openConnection();
                        conn.setRequestMethod("POST");// 提交模式
                        conn.setDoOutput(true);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);//使用Post方式不能使用缓存
                        //设置连接超时时间
                        conn.setConnectTimeout(5 * 1000);
                        //设置读取超时时间
                        conn.setReadTimeout(5 * 1000);
                        conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.setRequestProperty("accept", "*/*");
                        // The body is written only when url is non-empty. Content-Length and the
                        // written bytes both come from getBytes in the default charset, so they
                        // agree. With no body, the getResponseCode call below is what sends the
                        // request.
                        if (url != null && !TextUtils.isEmpty(url)) {
                            conn.setRequestProperty("Content-Length", String.valueOf(url.getBytes().length));
                            OutputStream os = conn.getOutputStream();
                            os.write(url.getBytes());
                            os.flush();
                            os.close();
                            // Calling getResponseCode after the stream is closed completes the
                            // exchange. The later calls return the cached code.
                            Log.d("hlhupload", "doJsonPost: conn" + conn.getResponseCode());
                        }
                        System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            //获取服务端的数据,保存在本地
                            InputStream is = conn.getInputStream();
                            // available only reports what can be read without blocking, not the
                            // size of the PDF, so this value is for logging only.
                            Log.e("ch_sales_print", "--- is a == " + is.available());
                            byte[] bytes = new byte[1];
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(bos);
                            int num = is.read(bytes);

                            while (num > 0) {
                                bufferedOutputStream.write(bytes);
                                num = is.read(bytes);
                            }
                            bufferedOutputStream.close();
                            //生成文件
                            String[] splits = path.split("&&");
                            String filePath = buildPrintFilePath(splits[0], splits[1]);
                            Log.e("ch_sales_data_print", "--- path == " + filePath);
                            File file = new File(filePath);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            fileOutputStream.write(bos.toByteArray());
                            fileOutputStream.close();
                            conn.disconnect();
                            if (file.exists()) {
                                ContentValues values = new ContentValues(1);
                                values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
                                Uri contenturi = context.getContentResolver().insert(
                                        MediaStore.Files.getContentUri("external"), values);

                                Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
                                openPdfIntent.setDataAndType(contenturi, "application/pdf");
                                openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                openPdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    ctx.startActivity(openPdfIntent);
                                } catch (ActivityNotFoundException e) {

                                }
                            }
                        } else {
                            // A response other than 200 only closes the connection; no toast is
                            // shown.
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        if (ctx != null) {
                            toastOnMainThread(context, R.string.check_pdf_app_download_wps_softs);
                        }
                    }
                }
            };
            String runnableName = PrintPdfHelper.class.getSimpleName() + "-" + System.nanoTime();
            ThreadPoolManager.getInstance().execute(runnableName, runnable);
        }
    }

    /**
     * Returns a path but does not create the file. For prefix "Sales_" and suffix ".pdf", with
     * "Sales_0001.pdf" and "Sales_0002.pdf" present, the count is 2, the index is 3 and the result
     * ends in "Sales_0003.pdf".
     */
    public static String buildPrintFilePath(String prefix, String suffix) {
        String filePrefix = prefix;
        String fileSuffix = suffix;
        String filePath;
        // The folder is created here because listing a directory that does not exist returns null
        // instead of an array.
        File storagePath = new File(Environment.getExternalStorageDirectory() +
                "/YiPrint/");
        if (!storagePath.exists() || !storagePath.isDirectory()) {
            // 判断目录是否存在，不存在则创建该目录
            storagePath.mkdirs();
        }
        // 搜索相同文件名的pdf文件个数,相同文件名的SO.pdf,判断子是否需要加(count)
        File printDir = new File(Environment.getExternalStorageDirectory() + "/YiPrint/");
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // A file counts only if its name has both the prefix and the suffix, whatever lies
                // between them.
                if (name.startsWith(filePrefix) && name.endsWith(fileSuffix)) {
                    return true;
                }
                return false;
            }
        };
        String children[] = printDir.list(filter);
        int count = children.length;
        int size = count + 1;
        // The pattern pads the index to at least four digits and never cuts it: 7 becomes "0007",
        // and 12345 stays "12345".
        String formatedIndex = new DecimalFormat("0000").format(size);
        String targetFileName = prefix + formatedIndex + suffix;
        filePath = Environment.getExternalStorageDirectory() + "/YiPrint/" + targetFileName;
        return filePath;
    }

    /**
     * Flag 0 is Base64.DEFAULT, which breaks long output into lines with "\n" and ends with one;
     * the last replace removes these. The characters "/", "+" and "=" become "_a", "_b" and "_c".
     * Since "_" is not in the Base64 alphabet, each pair maps back to one character. Example: "ab"
     * encodes to "YWI=" and comes out as "YWI_c". The input bytes use the platform default
     * charset.
     */
    public static String encodeFileName(String fileName) {
        String encodePrintName;
        String base64EncodingName = Base64.encodeToString(fileName.getBytes(), 0);
        encodePrintName = base64EncodingName.replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
        return encodePrintName;
    }

    /**
     * For name "Printer" and users A and B the result is "Printer(A,B)". A null or empty list
     * returns the name unchanged, with no parentheses.
     */
    public static String buildUserListLabel(String name, List<RemotePrintUser> userList) {
        StringBuffer title = new StringBuffer(name);
        if (userList != null && !userList.isEmpty()) {
            title.append("(");
            for (RemotePrintUser user : userList) {
                title.append(user.getName());
                title.append(",");
            }
            // Removes the comma left after the last user. This is reached only when the list has
            // at least one entry, so there is always a comma to remove.
            title.deleteCharAt(title.length() - 1);
            title.append(")");
        }
        return title.toString();
    }

    /** A Toast needs a Looper, and the downloads run on pool threads, so the toast is posted to the main thread. */
    private static void toastOnMainThread(final Context context, final int message) {
        // A new Handler is made on the main Looper for each call, and it keeps a reference to
        // context until the toast is shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
