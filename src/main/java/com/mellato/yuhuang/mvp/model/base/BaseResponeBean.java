/*
 * Adds a typed data payload to the status and msg that BaseSimpleBean carries.
 */
package com.mellato.yuhuang.mvp.model.base;

public class BaseResponeBean<T> extends BaseSimpleBean {
    private T data;

    public T getData() {
        return data;
    }
}
