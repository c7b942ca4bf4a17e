package com.evvadex.newspaper.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Clears the memory cache at once (call on the main thread) and the disk cache on a worker
     * thread, as Glide requires.
     */
    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        Glide.get(app).clearMemory();
        new Thread() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }.start();
    }

    /**
     * Size of Glide's disk cache with one decimal, e.g. "0.0KB" when empty, "2.5MB".
     */
    public String getCacheSize(Context context) {
        double kb = getFolderSize(Glide.getPhotoCacheDir(context)) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", kb / 1024);
        }
        return String.format(Locale.US, "%.1fGB", kb / 1024 / 1024);
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }
}
