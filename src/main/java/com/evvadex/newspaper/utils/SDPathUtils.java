package com.evvadex.newspaper.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.evvadex.newspaper.app.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files on external storage.
 */
public class SDPathUtils {

    /**
     * The app's cache folder, "<external storage>/<package>/cache/", ending with a slash. The
     * settings screen deletes "<external storage>/<package>" when it clears the cache.
     */
    public static String getCachePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/"
                + AppApplication.getApp().getPackageName() + "/cache/";
    }

    /**
     * Writes bitmap as a JPEG named name into getCachePath(); a failure is only logged.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        try {
            write(bitmap, new File(getCachePath() + name));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes bitmap as a JPEG to "<external storage>/DCIM/Camera/<name>".
     */
    public static void saveBitmapToCamera(Bitmap bitmap, String name) throws IOException {
        write(bitmap, new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + name));
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }
}
