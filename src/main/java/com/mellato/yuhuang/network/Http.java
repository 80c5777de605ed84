/*
 * One Retrofit instance is cached and rebuilt only when the base address changes, and getInstance
 * creates the LiveService API on it. An OkHttp interceptor reads the login data on each call, so a
 * new token applies without a rebuild. After a 401 answer, the interceptor posts the logout to the
 * main thread once.
 */
package com.mellato.yuhuang.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.utils.DataUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over the backend whose address is the base_url setting (the system property
 * "base.url" overrides it). Each request carries the stored token; a 401 answer ends the session.
 */
public class Http {
    private static Http http;
    /**
     * While set, the first refused token ends the session and clears it; the login screen sets it back.
     */
    private static volatile boolean isLogin = true;
    private final String baseUrl;
    private final Retrofit retrofit;

    private Http(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            LoginBean.DataBean login = DataUtils.getLoginDatas();
            if (login != null && login.getToken() != null) {
                builder.header("token", login.getToken());
            }
            Response response = chain.proceed(builder.build());
            // The flag keeps a burst of 401 answers from starting the logout more than once; for
            // example, three refused calls lead to one loginOutTop until setIsLogin(true) is
            // called.
            if (response.code() == 401 && isLogin) {
                isLogin = false;
                // The interceptor runs on an OkHttp thread, so the logout is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(BaseActivity::loginOutTop);
            }
            return response;
        }).build();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static String getBaseUrl(Context context) {
        return System.getProperty("base.url", context.getString(R.string.base_url));
    }

    public static synchronized Http getHttp(Context context) {
        String baseUrl = getBaseUrl(context);
        // Comparing the address lets a changed base.url property take effect on the next call.
        if (http == null || !http.baseUrl.equals(baseUrl)) {
            http = new Http(baseUrl);
        }
        return http;
    }

    /**
     * Each call asks Retrofit for a new LiveService proxy on the cached instance.
     */
    public static LiveService getInstance(Context context) {
        return getHttp(context).createBaseApi(LiveService.class);
    }

    public <S> S createBaseApi(Class<S> service) {
        return retrofit.create(service);
    }

    public static void setIsLogin(boolean login) {
        isLogin = login;
    }
}
