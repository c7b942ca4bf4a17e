/*
 * Stub: the version request is a single OkHttp GET to params.requestUrl, and the service stops
 * itself after a failure or after onResponses. showVersionDialog reads params, so it only works
 * once onStartCommand has stored them.
 */
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for AllenVersionChecker's AVersionService: requests the params' URL with OkHttp and
 * hands the body to onResponses on the main thread, then stops. showVersionDialog opens the
 * params' dialog activity.
 */
public abstract class AVersionService extends Service {
    public static final String DOWNLOAD_URL = "downloadUrl";
    public static final String TITLE = "title";
    public static final String UPDATE_MSG = "updateMsg";
    private VersionParams params;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        params = (VersionParams) intent.getSerializableExtra(AllenChecker.VERSION_PARAMS);
        new OkHttpClient().newCall(new Request.Builder().url(params.requestUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("AVersionService", "version check failed: " + e);
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                final String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    onResponses(AVersionService.this, body);
                    stopSelf();
                });
            }
        });
        return START_NOT_STICKY;
    }

    /** Receives the version answer; call showVersionDialog to offer an update. */
    public abstract void onResponses(AVersionService service, String response);

    public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
        startActivity(new Intent(this, params.customDownloadActivityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(DOWNLOAD_URL, downloadUrl)
                .putExtra(TITLE, title)
                .putExtra(UPDATE_MSG, updateMsg));
    }
}
