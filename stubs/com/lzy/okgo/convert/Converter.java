// Stand-in for OkGo 2.x (com.lzy.okgo, not served): turns an okhttp3 response into a result, off the main thread.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
