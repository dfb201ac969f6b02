/*
 * Measures a file or a whole directory tree in bytes and reports the total either as a number in a
 * chosen unit or as text with a unit picked from its magnitude. Both public methods share one
 * path: directories are summed recursively through getDirectoryLength, which calls getFileLength
 * for each plain file, and the byte count then goes to convertSize or formatSize. Units step by
 * 1024, and any exception while measuring is logged and leaves the count at 0.
 */
package com.zalvania.base.util.file;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 类：FileSizes
 * <br>获取文档大小
 */
public class FileSizes {

    /**
     * 获取文件指定文件的指定单位的大小
     *
     * @param filePath 文件路径
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return double值的大小
     */
    public static double getSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectoryLength(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return convertSize(blockSize, sizeType);
    }

    /**
     * 获取指定文件大小
     *
     * @param filePath 文件路径
     * @return String值的大小
     */
    public static String getSizeFormatted(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectoryLength(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize);
    }

    /**
     * 获取指定文件的长度
     */
    private static long getFileLength(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // The length is the byte count the opened stream reports as readable without
                // blocking; a missing file yields 0 and a log entry instead of an exception.
                size = fis.available();
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹大小
     *
     * @return 字节数
     */
    private static long getDirectoryLength(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Subdirectories recurse, so the total covers every plain file at any depth.
                size = size + getDirectoryLength(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }

    /**
     * 文件大小格式化
     *
     * @return String值的大小
     */
    private static String formatSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero returns early as "0B" because the "#.00" pattern would otherwise print ".00B".
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            // Example: 1536 bytes gives 1.5, printed as "1.50KB", with the decimal separator of
            // the default locale.
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 将size从Byte转为B、KB、MB、GB
     */
    private static double convertSize(long size, int sizeType) {
        // US symbols force a '.' separator so that Double.valueOf can parse the rounded text back
        // into a number.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // A sizeType outside 1 to 4 matches no case and returns 0.
        double result = 0;
        switch (sizeType) {
            case 1:
                result = Double.valueOf(df.format((double) size));
                break;
            case 2:
                result = Double.valueOf(df.format((double) size / 1024));
                break;
            case 3:
                // Example: 5000000 bytes divides to about 4.768, which is rounded to "4.77" and
                // returned as 4.77.
                result = Double.valueOf(df.format((double) size / 1048576));
                break;
            case 4:
                result = Double.valueOf(df.format((double) size / 1073741824));
                break;
        }
        return result;
    }

}
