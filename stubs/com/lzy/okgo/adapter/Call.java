// Stand-in for OkGo 2.x (com.lzy.okgo, not served): a request that a CallAdapter runs.
package com.lzy.okgo.adapter;

public interface Call<T> {
    /** Sends the request on this thread and converts a successful response. */
    T execute() throws Exception;

    void cancel();
}
