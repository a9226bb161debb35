/*
 * File and image helpers for external storage: recursive deletion, existence checks, directory
 * creation, text dumps, and JPEG read and write of bitmaps. Errors are caught and logged or
 * printed instead of thrown, so on failure callers get null or nothing back.
 */
package com.melletra.mobile.android_sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

public class FileUtils {

    public static final String TAG = "FileUtils";

    public static void deleteFile(String path) {
        try {
            // Any exception, such as the one from a null path, is logged here instead of reaching
            // the caller.
            File filesFolder = new File(path);
            FileUtils.deleteFiles(filesFolder);
        } catch (Exception e) {
            Log.d(TAG, "Delete file exception.");
            e.printStackTrace();
        }
    }

    public static void deleteFiles(File fileOrDirectory) {
        // A plain file is deleted on the calling thread. A directory is handed to
        // deleteFilesThread, so this returns before its contents are gone.
        if (fileOrDirectory.isDirectory()) {
            deleteFilesThread(fileOrDirectory);
        } else {
            fileOrDirectory.delete();
        }
    }

    public static void deleteFilesThread(final File fileFolder) {
        // Each directory gets its own thread, which lists the entries and sends each one back
        // through deleteFiles. Nested folders therefore spawn further threads and finish in no set
        // order.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                File[] files = fileFolder.listFiles();
                // listFiles returns null when the folder cannot be read
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    FileUtils.deleteFiles(file);
                }
            }
        }, "File Delete Thread");
        t.start();
    }

    public static void deleteFilesThread(String path) {
        // The path is trimmed first, so " data/x " and "data/x" name the same folder.
        deleteFilesThread(new File(path.trim()));
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * PRINT STRING IN FILE
     */
    public void printStringToFile(String fileName, String stringdata) {
        PrintWriter pw = null;
        try {
            String sdcard = Environment.getExternalStorageDirectory().toString();
            // The target lives under DCIM/MELLETRA on external storage and is overwritten, not
            // appended, because the append flag is false. That folder must already exist;
            // otherwise the failure is only printed.
            pw = new PrintWriter(new FileWriter(sdcard + "/DCIM/MELLETRA/" + fileName, false));
            pw.print(stringdata + "\n\n---------------------------------------------------------------------------\n\n");
            pw.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * Verify or make directory
     */
    public static File verifyOrMakeDirectory(String directoryName) {
        File file = new File(Environment.getExternalStorageDirectory().toString(), directoryName);
        if (!file.isDirectory()) {
            // The File is returned whether or not mkdirs succeeded.
            file.mkdirs();
        }
        return file;
    }

    /**
     * Save fingerprint
     */
    public static void saveFingerPrint(String dirToSave, String fileName, Bitmap fingerprint) {

        try {
            // Nothing is written if the bitmap is null or external storage is not mounted. Quality
            // 100 is the highest JPEG setting.
            if (fingerprint != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File fileToSav = new File(dirToSave, fileName);
                OutputStream out = new FileOutputStream(fileToSav);
                fingerprint.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    public static byte[] toByteArrayFromJpeg(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bytes are taken before closing. Closing a ByteArrayOutputStream has no effect on its
        // contents.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] array = stream.toByteArray();
        try {
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return array;
    }

    public static Bitmap readImageFromExternalStorage(String location) {
        File file = new File(location);
        BitmapFactory.Options bfoptions = new BitmapFactory.Options();
        // ARGB_8888 asks for 4 bytes per pixel. A missing file or undecodable data gives null.
        bfoptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bm = null;
        try {
            bm = BitmapFactory.decodeStream(new FileInputStream(file), null, bfoptions);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bm;
    }

}
