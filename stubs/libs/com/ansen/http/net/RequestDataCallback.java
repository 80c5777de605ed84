// Replacement for the ansen HTTP helper (not served): receives a request's answer, parsed, on the main thread.
package com.ansen.http.net;

public interface RequestDataCallback<T> {
    void dataCallback(T obj);
}
