package zuo.biao.library.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zuo.biao.library.model.Parameter;

/**
 * Stand-in for ZBLibrary's HttpManager: real HTTP through OkHttp. GET sends the parameters as a
 * query string, POST as a form body; the answer comes back on the main thread, the whole body in
 * both String arguments. IO failures and non-2xx answers go to onHttpRequestError.
 */
public class HttpManager {

    public interface OnHttpResponseListener {
        void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultData);

        void onHttpRequestError(int requestCode, Exception exception);
    }

    private static final HttpManager INSTANCE = new HttpManager();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void get(List<Parameter> paramList, String url, int requestCode, OnHttpResponseListener listener) {
        try {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            if (paramList != null) {
                for (Parameter p : paramList) {
                    builder.addQueryParameter(p.key, String.valueOf(p.value));
                }
            }
            send(new Request.Builder().url(builder.build()).build(), requestCode, listener);
        } catch (IllegalArgumentException e) {
            deliverError(requestCode, listener, e);
        }
    }

    public void post(List<Parameter> paramList, String url, int requestCode, OnHttpResponseListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (paramList != null) {
            for (Parameter p : paramList) {
                form.add(p.key, String.valueOf(p.value));
            }
        }
        try {
            send(new Request.Builder().url(url).post(form.build()).build(), requestCode, listener);
        } catch (IllegalArgumentException e) {
            deliverError(requestCode, listener, e);
        }
    }

    private void send(final Request request, final int requestCode, final OnHttpResponseListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(requestCode, listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    final String result = body.string();
                    final int code = response.code();
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + code + " " + request.url()));
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(() ->
                            listener.onHttpRequestSuccess(requestCode, code, result, result));
                }
            }
        });
    }

    private void deliverError(int requestCode, OnHttpResponseListener listener, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onHttpRequestError(requestCode, e));
    }
}
