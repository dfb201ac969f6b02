/*
 * Downloads the image for a given id from the configured server and saves it under a random file
 * name in a cache folder on external storage, then returns that file's path. The image is read
 * fully into memory and written in one go, and the streams and the connection are closed in the
 * finally block. The path is returned whether or not anything was written.
 */
package com.dorbelia.mobile.databinding;

import android.os.Environment;
import android.util.Log;

import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.RandomStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CaptchaDownloader {

    public static CaptchaDownloader getInstance() {
        return new CaptchaDownloader();
    }

    /**
     * Does blocking network and file work, so callers must run it off the main thread.
     */
    public String downloadCaptcha(String uuid){
        ByteArrayOutputStream baos = null;
        String urlPath;
        InputStream is = null;
        FileOutputStream os = null;
        String fileName = RandomStringUtil.generateRandomCode();
        // The folder is not created here; if it is absent, opening the output stream throws and
        // the IOException branch below catches it.
        String filePath = Environment.getExternalStorageDirectory() + "/YiCache/" + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        Log.e("ch_testt", "--- 1、crash");
        HttpURLConnection urlConnection = null;
        try {
            urlPath = UrlConfig.getCxfUrl() + "/direct/sys/common/validcode/pic/get/" + uuid;

            URL url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(6 * 1000);
            urlConnection.connect();
            // Only a 200 response writes a file; other codes fall through to the cleanup.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = urlConnection.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = -1;
                // read returns -1 at the end of the stream, and each pass appends exactly the len
                // bytes just read.
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                byte[] bs = baos.toByteArray();
                os = new FileOutputStream(file);
                os.write(bs);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (null != baos) {
                    baos.close();
                }
                if (null != is) {
                    is.close();
                }
                if (null != os) {
                    os.close();
                }
                if (null != urlConnection) {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }
}
