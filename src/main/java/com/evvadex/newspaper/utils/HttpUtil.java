/*
 * Uploads picked images to a URL as one multipart form POST with OkHttp and reports the result to
 * a MyStringCallBack. OkHttp runs its callback off the main thread. Both outcomes are therefore
 * posted through a main-looper Handler before the callback is called.
 */
package com.evvadex.newspaper.utils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart file upload on OkHttp.
 */
public class HttpUtil {
    /**
     * One client per HttpUtil instance, shared by all of its uploads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts each image's file as an "image[]" part to url. callBack runs on the main thread with id
     * 0: onResponse with the body on an HTTP success status, otherwise onError.
     */
    public void postFileRequest(String url, ArrayList<ImageItem> images, final MyStringCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (ImageItem item : images) {
            File file = new File(item.path);
            // The type is guessed from the file name, e.g. photo.jpg gives image/jpeg; an unknown
            // extension yields null, which falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // Every part uses the field name "image[]" and keeps the file's own name.
            builder.addFormDataPart("image[]", file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's thread, before the post, so the main thread
                // never blocks on it; it is read for error statuses too.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful means a 2xx status; any other status becomes an IOException
                        // carrying the code, e.g. "HTTP 500".
                        if (response.isSuccessful()) {
                            callBack.onResponse(body, 0);
                        } else {
                            callBack.onError(call, new IOException("HTTP " + response.code()), 0);
                        }
                    }
                });
            }
        });
    }
}
