/*
 * Reusable Rx transformers for requests: one sets the threads, and the other routes every error
 * through handleException into a ResponseThrowable.
 */
package com.mellato.yuhuang.helper;

import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;

public class RxUtil {

    /**
     * Requests run on the io threads and answer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns every error into a ResponseThrowable with a code and a message the screens can show.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        // Only the error path changes; items pass through unchanged.
        return upstream -> upstream.onErrorResumeNext((Function<Throwable, ObservableSource<T>>) t -> Observable.error(handleException(t)));
    }

    public static ResponseThrowable handleException(Throwable t) {
        // Errors that are already converted pass through, so applying the transformer twice does
        // not wrap them again.
        if (t instanceof ResponseThrowable) {
            return (ResponseThrowable) t;
        } else if (t instanceof HttpException) {
            // The HTTP status becomes the code; a 404 reply, for example, gives code 404.
            return new ResponseThrowable(t, ((HttpException) t).code(), "网络错误");
        } else if (t instanceof JsonParseException) {
            return new ResponseThrowable(t, 1001, "解析错误");
        } else if (t instanceof IOException) {
            // Checked last of the three: socket timeouts and other IOException subclasses get
            // 1002, and anything unmatched gets 1000.
            return new ResponseThrowable(t, 1002, "连接失败");
        }
        return new ResponseThrowable(t, 1000, "未知错误");
    }
}
