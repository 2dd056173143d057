// Stand-in for OkGo 2.x (com.lzy.okgo, not served): request builder that sends through OkGo's okhttp3 client
// and delivers the callback on the main thread.
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Key of the cached copy; nothing is cached unless a cache mode asks for it (none does by default). */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, float value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, double value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, boolean value) {
        params.put(key, value);
        return (R) this;
    }

    /** The request body, or null for a request without one; callback (may be null) hears of upload progress. */
    protected abstract RequestBody generateRequestBody(AbsCallback<?> callback);

    protected abstract Request.Builder generateRequest(RequestBody body);

    /** The okhttp3 call of this request, with OkGo's common headers and this request's headers and tag. */
    public Call getRawCall() {
        return buildCall(null);
    }

    private Call buildCall(AbsCallback<?> callback) {
        Request.Builder builder = generateRequest(generateRequestBody(callback));
        HttpHeaders common = OkGo.getInstance().getCommonHeaders();
        if (common != null) for (Map.Entry<String, String> e : common.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        if (tag != null) builder.tag(tag);
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /** Sends the request in the background; the callback hears of the outcome on the main thread. A request
     *  cancelled through OkGo.cancelTag reports nothing. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        buildCall(callback).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    final T result = callback.convertSuccess(response);
                    deliver(call, () -> callback.onSuccess(result, call, response));
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                }
            }
        });
    }

    private static void deliverError(AbsCallback<?> callback, Call call, Response response, Exception e) {
        deliver(call, () -> callback.onError(call, response, e));
    }

    /** Posts an outcome under the request's tag, so that OkGo.cancelTag also drops one not yet told; a cancelled request's outcome is never told. */
    private static void deliver(Call call, Runnable outcome) {
        OkGo.getInstance().getDelivery().postAtTime(() -> {
            if (!call.isCanceled()) outcome.run();
        }, call.request().tag(), SystemClock.uptimeMillis());
    }

    /** The request as a Call that the adapter wraps (e.g. RxAdapter makes an Observable of it). */
    public <T, E> E getCall(final Converter<T> converter, CallAdapter<T, E> adapter) {
        return adapter.adapt(new com.lzy.okgo.adapter.Call<T>() {
            private volatile Call mRaw;

            @Override
            public T execute() throws Exception {
                mRaw = getRawCall();
                try (Response response = mRaw.execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    return converter.convertSuccess(response);
                }
            }

            @Override
            public void cancel() {
                if (mRaw != null) mRaw.cancel();
            }
        });
    }
}
