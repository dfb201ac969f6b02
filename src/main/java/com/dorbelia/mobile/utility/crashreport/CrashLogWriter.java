/*
 * Writes crash stack traces to daily text files under logDir on external storage, and each new
 * file starts with a header of app and device details. CrashHandler first fills the shared
 * deviceInfo map through collectDeviceInfo, then calls saveCrashLog, which formats the trace,
 * hands it to writeFile and prunes old files. writeFile asks getLogFilePath which file to use.
 * That method may start a new file, or restart an oversized one, through writeDeviceInfo before
 * the entry is appended.
 */
package com.dorbelia.mobile.utility.crashreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.zalvania.base.util.file.FileSizes;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashLogWriter {

    // 用来存储设备信息
    private LinkedHashMap<String, String> deviceInfo = new LinkedHashMap<String, String>();

    /**
     * 日志文件在sdcard中的路径
     */
    public static String logDir = Environment.getExternalStorageDirectory() + "/YiLog/";

    // 日志文件名中的日期格式
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 按文件修改时间从旧到新排序
    private Comparator<File> fileComparator = new Comparator<File>() {
        // Sorts ascending by lastModified, so after sorting index 0 is the oldest file and pruning
        // starts there.
        public int compare(File lhs, File rhs) {
            return compareByModified(lhs, rhs);
        }

        public int compareByModified(File lhs, File rhs) {
            return (lhs.lastModified() > rhs.lastModified()) ? 1 : (lhs.lastModified() < rhs
                    .lastModified()) ? -1 : 0;
        }
    };


    private static CrashLogWriter instance = null;

    public static CrashLogWriter getInstance() {
        if (instance == null) {
            synchronized (CrashLogWriter.class) {
                if (instance == null) {
                    instance = new CrashLogWriter();
                }
            }
        }

        return instance;
    }


    public void saveCrashLog(Throwable ex) {

        if (ex == null) {
            return;
        }

        try {
            Log.e("ch_log", "----log address == " + CrashLogWriter.logDir);

            StringBuffer sb = new StringBuffer();

            final StringWriter writer = new StringWriter();
            final PrintWriter pw = new PrintWriter(writer);
            // The printed trace already includes the cause chain; the loop then appends each
            // cause's own trace after it.
            ex.printStackTrace(pw);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();

            String result = writer.toString();

            sb.append("Exception:\n").append(result + "");

            // One base name per calendar day, so a day's crashes go to that file or its numbered
            // siblings.
            String fileName = "crash-" + dateFormat.format(new Date());

            writeFile(logDir, fileName, sb.toString(), true);

            CrashLogWriter.this.limitLogCount();

        } catch (Exception e) {
            Log.e("AppCrashLog.class", "crashExceptionWriterFile - " + e.getMessage());

        }

    }


    /**
     * 日志文件超过10个时,删除最旧的文件,只保留maxLogFiles个
     */
    private void limitLogCount() {
        try {
            File dir = new File(logDir);
            if (dir != null && dir.isDirectory()) {
                File[] files = dir.listFiles(new LogFileFilter());
                // Pruning runs only when there are more than 10 .log files, and then deletes the
                // oldest until maxLogFiles remain. With maxLogFiles at 30, 11 to 30 files delete
                // nothing, and 35 files delete the 5 oldest.
                if (files != null && files.length > 10) {
                    Arrays.sort(files, fileComparator);

                    for (int i = 0; i < (files.length) - maxLogFiles; i++) {
                        files[i].delete();
                    }

                }
            }
        } catch (Exception e) {
            Log.e("AppCrashLog.class", "logLimitCount - " + e.getMessage());
        }
    }

    public static int maxLogFiles = 30;

    public void writeFile(String path, String fileName, String text, boolean isAppend) {
        BufferedWriter writer = null;
        try {
            // getLogFilePath may already have created the file and written its header. With
            // isAppend true the entry follows that header after a timestamped separator; with
            // false the FileWriter truncates it.
            String filePath = getLogFilePath(fileName, path, isAppend);
            File file = new File(filePath);
            writer = new BufferedWriter(new FileWriter(file, isAppend));
            if (isAppend) {
                writer.append("\n--------------------------\n");
                writer.append(new Date().toString());
                writer.append("\n--------------------------\n");
            }
            writer.append(text);
            writer.flush();
        } catch (Exception e) {
            Log.e("AppCrashLog.class", "exceptionWriterSd - " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getLogFilePath(final String fileName, String path, boolean autoNumber) {
        File directory = new File(path);
        String filePath = "";
        int count = 0;

        if (!directory.exists()) {
            directory.mkdirs();
            filePath = directory.getAbsolutePath() + File.separator + fileName + ".log";
        } else {
            if (autoNumber) {
                // 计算目录下同名日志文件个数
                FilenameFilter filter = new FilenameFilter() {
                    public boolean accept(File dir, String name) {
                        return name.startsWith(fileName) && name.endsWith(".log");
                    }
                };
                // The filter matches the base file and its numbered siblings, such as
                // "crash-X.log" and "crash-X(2).log" for the base name crash-X.
                String[] s = directory.list(filter);
                count = s.length;
                // With only the base file present, count is 1 and the base file is reused. With
                // the base file plus one numbered file, count is 2 and "(2)" is used.
                if (count > 1) {
                    filePath = directory.getAbsolutePath() + File.separator
                            + fileName + "(" + count + ")" + ".log";
                } else {
                    filePath = directory.getAbsolutePath() + File.separator + fileName
                            + ".log";
                }

            } else {
                filePath = directory.getAbsolutePath() + File.separator + fileName + ".log";
            }
        }

        if (autoNumber) {
            File f = new File(filePath);
            if (!f.exists()) {
                // 写入手机型号,安卓版本,应用版本等信息
                writeDeviceInfo(filePath);
            } else {
                double sizeKB = FileSizes.getSize(filePath, 2);

                // Once the chosen file reaches 300, it is rewritten from scratch under the count
                // suffix. For count 1 that moves from the base file to "(1)"; for larger counts
                // the same numbered file is restarted.
                if (sizeKB >= 300) {
                    // 文件过大则重新写入文件
                    if (count > 0) {
                        filePath = directory.getAbsolutePath() + File.separator + fileName
                                + "(" + count + ")" + ".log";
                        writeDeviceInfo(filePath);
                    } else {
                        writeDeviceInfo(filePath);
                    }

                }
            }
        }
        return filePath;
    }


    /**
     * Opens without append, so this creates or truncates filePath and leaves only the header; an
     * empty map leaves the file empty.
     */
    private void writeDeviceInfo(String filePath) {
        StringBuffer sb = new StringBuffer("");
        if (deviceInfo != null && deviceInfo.size() > 0) {
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                sb.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
            }
        }
        BufferedWriter bufWriter = null;
        try {
            bufWriter = new BufferedWriter(new FileWriter(new File(filePath)));
            bufWriter.append(sb.toString());
            bufWriter.flush();
        } catch (Exception e) {
            Log.e("AppCrashLog.class", "exceptionWriterSd - " + e.getMessage());
        } finally {
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void collectDeviceInfo(Context context) {
        try {
            // Once the map has entries, later calls return immediately, so the header keeps the
            // values from the first successful call.
            if (context == null || !deviceInfo.isEmpty())
                return;

            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // If this lookup throws, the exception is caught below and the device entries
                // after it are skipped too.
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String versionName = "" + pi.versionName + "";
                    String versionCode = "" + pi.versionCode;
                    String packName = "" + pi.packageName;

                    deviceInfo.put("versionName", versionName);
                    deviceInfo.put("versionCode", versionCode);
                    deviceInfo.put("packName", packName);

                }
            }
            // 设备型号与系统版本
            String model = Build.MODEL;
            String androidVersion = "" + Build.VERSION.SDK;
            String version = Build.VERSION.RELEASE;
            // These keys come from string resources, so the header labels follow the app's
            // resource configuration.
            deviceInfo.put(context.getResources().getString(R.string.phone_model), model);
            deviceInfo.put(context.getResources().getString(R.string.system_version), androidVersion);
            deviceInfo.put(context.getResources().getString(R.string.android_version), version);
        } catch (Exception e) {
            Log.e("AppCrashLog.class", "collectDeviceInfo - " + e.getMessage());

        }

    }

    private class LogFileFilter implements FileFilter {

        public boolean accept(File pathname) {
            // Only names ending in .log count toward pruning, so other files in logDir are never
            // deleted.
            return pathname != null && pathname.getName().endsWith(".log");
        }
    }
}
