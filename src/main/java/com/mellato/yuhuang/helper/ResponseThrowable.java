package com.mellato.yuhuang.helper;

/**
 * Every failure of a request, as RxUtil.exceptionTransformer hands it on.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
