// Replacement for the ansen HTTP helper (not served): GET requests over OkHttp whose JSON answer
// Gson turns into the asked class, handed to the callback on the main thread; a failed request is
// only logged.
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ansen.http.entity.HttpConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HTTPCaller {
    private static final HTTPCaller instance = new HTTPCaller();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private HttpConfig httpConfig = new HttpConfig();

    public static HTTPCaller getInstance() {
        return instance;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public <T> void get(Class<T> clazz, String url, Map<String, String> headers, RequestDataCallback<T> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> field : httpConfig.getCommonFields().entrySet()) {
            urlBuilder.addQueryParameter(field.getKey(), field.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (httpConfig.isAgent()) {
            builder.header("User-Agent", "android");
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(httpConfig.getTagName(), "get " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (httpConfig.isDebug()) {
                    Log.d(httpConfig.getTagName(), url + " -> " + body);
                }
                T data = gson.fromJson(body, clazz);
                mainHandler.post(() -> callback.dataCallback(data));
            }
        });
    }
}
