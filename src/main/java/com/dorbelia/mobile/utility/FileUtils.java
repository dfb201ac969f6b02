/*
 * Static helpers for files on external storage that share no state. deleteFile, clearDirectory and
 * readFileToString each take a path and go through getExternalFile. That method returns null while
 * storage is not mounted, so these helpers then do nothing or return "". saveObject instead
 * resolves its name against the storage root itself. deleteFile and clearDirectory catch every
 * exception, readFileToString and saveObject catch IO errors, and all of them print what they
 * catch rather than throwing.
 */
package com.dorbelia.mobile.utility;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;

public class FileUtils {

    public static void deleteFile(String resStr) {

        try {
            File file = getExternalFile(resStr);

            // Directories and missing paths are skipped, so only an existing regular file is
            // removed.
            if (file != null && file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearDirectory(String dirStr) {

        try {
            File file = getExternalFile(dirStr);

            if (file != null && file.exists() && file.isDirectory()) {

                // listFiles returns only direct children. File.delete fails on a non-empty
                // subdirectory, so nested content can remain after this runs.
                File[] fileArray = file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pGet) {

                        return pGet != null && pGet.exists();
                    }
                });

                // listFiles returns null for an unreadable directory; the check avoids iterating
                // it.
                if (fileArray != null && fileArray.length > 0) {
                    for (File pDel : fileArray) {
                        pDel.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readFileToString(String fileUrl) {

        InputStream isFile = null;
        BufferedInputStream bisFile = null;
        InputStreamReader isrFile = null;
        BufferedReader brFile = null;
        // Stays "" when storage is unmounted or the path is not an existing file.
        String content = "";
        try {
            File m_file = getExternalFile(fileUrl);

            if (m_file != null && m_file.exists() && m_file.isFile()) {
                isFile = new FileInputStream(m_file);
                bisFile = new BufferedInputStream(isFile);
                try {
                    isrFile = new InputStreamReader(bisFile, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                brFile = new BufferedReader(isrFile);

                StringBuilder json = new StringBuilder("");
                String line = "";
                try {
                    // Each line gets "\n" appended whatever its original ending. For example,
                    // "a\r\nb" becomes "a\nb\n", with a trailing newline added.
                    while ((line = brFile.readLine()) != null) {
                        json.append(line);
                        json.append("\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                content = json.toString();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // Closes from the outermost reader inward, skipping any stream that was never opened.
            if (brFile != null) {
                try {
                    brFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (isrFile != null) {
                try {
                    isrFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bisFile != null) {
                try {
                    bisFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isFile != null) {
                try {
                    isFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * The path is used as given and not resolved against the storage directory, so callers pass a
     * full path.
     */
    public static File getExternalFile(String fileName) {

        File returnFile = null;
        if (isSdCardMounted()) {
            returnFile = new File(fileName);
        }
        return returnFile;
    }

    public static Boolean isSdCardMounted() {
        // Only the MEDIA_MOUNTED state counts, so storage mounted read-only reports false.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public static boolean saveObject(Object obj, String fileName) {
        boolean isSave = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ObjectOutputStream out = null;
            FileOutputStream fos = null;
            File FilePath = Environment.getExternalStorageDirectory();

            // For example, fileName "cart" is written to <storage root>/cart.out.
            File file = new File(FilePath, fileName + ".out");

            try {
                // An existing file is removed first, so a failed write leaves no stale copy
                // behind.
                if (file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                out = new ObjectOutputStream(fos);
                out.writeObject(obj);
                out.flush();
                // Set only after writeObject and flush both succeed. A non-Serializable obj throws
                // NotSerializableException, an IOException, and the method returns false.
                isSave = true;
                Log.e("TAG", ">>>  fileSave2SDCard " + fileName);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isSave;
    }

}
