/*
 * Static file helpers: appending text to a file, recursively deleting a path, creating a child
 * folder, and picking a timestamped CSV path for SCM logs. saveSCMLog chooses a root (external
 * storage when it is mounted and has free blocks, otherwise internal files), then calls
 * createFolder. createFolder in turn calls deletefileOrFolder when a plain file occupies the
 * folder's name. Write failures in the stream helpers surface as RuntimeException wrapping the
 * IOException.
 */
package com.renvorio.android.enterprise.storage;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileUtils {
    public static final String TAG = "FileUtils";

    private FileUtils() {
        // Throwing here also blocks instantiation through reflection, not only through the private
        // access modifier.
        throw new RuntimeException("FileUtils is Tools Class. can't be instantiated");
    }

    /**
     * 添加String 到 文件
     *
     * @param fileName
     */
    public static void addStringToFile(String fileName, String content) {
        try {
            // The true flag opens the file in append mode, so the content goes after any existing
            // bytes. The file is created if it does not exist.
            FileOutputStream fileOutputstream = new FileOutputStream(fileName, true);
            writeString(fileOutputstream, content);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    //写一个String到输出流
    public static void writeString(OutputStream outStream, String content) {
        try {
            // getBytes uses the platform default charset.
            outStream.write(content.getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The stream is closed in finally even when the write fails, so the caller's stream is
            // always consumed and unusable afterwards.
            try {
                outStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    //删除文件或者文件夹
    public static boolean deletefileOrFolder(String delpath) throws IOException {
        try {
            File file = new File(delpath);
            // Anything that is not a directory, including a path that does not exist, takes this
            // branch.
            if (!file.isDirectory()) {
                Log.d(TAG, file.getName() + " has been deleted.");
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                }
            } else if (file.isDirectory()) {
                Log.d(TAG, file.getName() + " is a directory,and start to delete.");
                String[] filelist = file.list();
                // Each entry is removed before its parent. Plain files are deleted directly and
                // subdirectories recursively, with child paths built by joining with "/".
                for (int i = 0; i < filelist.length; i++) {
                    File delfile = new File(delpath + "/" + filelist[i]);
                    if (!delfile.isDirectory()) {
                        Log.d(TAG, "path=" + delfile.getPath());
                        Log.d(TAG, "absolutepath=" + delfile.getAbsolutePath());
                        Log.d(TAG, "name=" + delfile.getName());
                        delfile.delete();
                        Log.d(TAG, file.getName() + " delete down.");
                    } else if (delfile.isDirectory()) {
                        deletefileOrFolder(delpath + "/" + filelist[i]);
                    }
                }
                // The directory itself comes last, because File.delete only removes a directory
                // once it is empty.
                file.delete();
            }
        } catch (java.io.FileNotFoundException e) {
            Log.e(TAG, "deletefileOrFolder()   Exception:" + e.getMessage());
        }
        // The method returns true on every normal return, whatever the individual deletes did.
        return true;
    }

    /**
     * Creates the folder {@code name} inside {@code path}, replacing a plain file of that name.
     */
    public static File createFolder(String path, String name) {
        File folder = new File(path);
        // mkdirs first creates every missing folder along path, so the child mkdir below has a
        // parent to go in.
        folder.mkdirs();

        String folderURI = path + "/" + name;
        File folder_child = new File(folderURI);
        if (!folder_child.exists()) {
            folder_child.mkdir();
        } else if (folder_child.exists() && !folder_child.isDirectory()) {
            try {
                deletefileOrFolder(folderURI);
                if (!folder_child.exists()) {
                    createFolder(path, name);
                }
            } catch (IOException e) {
                Log.d("ALEX EXCEPTION 1", e.getMessage());
                e.printStackTrace();
            }
        }
        // The File is returned even if mkdir did not succeed, so callers cannot tell from the
        // result alone whether the directory exists.
        return folder_child;
    }

    public static File saveSCMLog() {
        // The name is "SCM_" plus the current time in the pattern yyyyMMdd_HHmmss plus ".csv", so
        // each second gives a distinct name.
        String fileName = "SCM_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".csv";
        // The app's internal files directory is the fallback root whenever external storage is not
        // used.
        String folderPath = MainApplication.appContext.getFilesDir().getAbsolutePath();
        try {
            boolean isSDCardExist = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            if (isSDCardExist) {
                //Get the number of available blocks for the file system:
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                StatFs stat = new StatFs(path);
                Long availableBlocksLong = stat.getAvailableBlocksLong();
                Logger.d("free blocks:" + availableBlocksLong);
                // External storage replaces the default only when it reports more than one
                // available block.
                if (availableBlocksLong > 1)
                    folderPath = path;

            }
        } catch (Exception e) {
            // Any failure while probing storage is shown in a long Toast and leaves the internal
            // directory as the root.
            e.printStackTrace();
            Toast.makeText(MainApplication.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        File folder = FileUtils.createFolder(folderPath, "scmUpload");
        // Only the path is built here. The CSV file itself is not created, so the caller must
        // write to it.
        File csv = new File(folder.getAbsolutePath() + "/" + fileName);
        return csv;
    }
}
