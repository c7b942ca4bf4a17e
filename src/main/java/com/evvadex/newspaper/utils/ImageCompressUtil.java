package com.evvadex.newspaper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvadex.newspaper.app.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload.
 */
public class ImageCompressUtil {
    /** Longest side, in pixels, that a compressed picture may keep. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at path, halved until its longest side is at most MAX_SIDE, and writes
     * it as a JPEG into the app's cache directory.
     */
    public static File getimage(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = new File(AppApplication.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file;
    }
}
