// Stand-in for OkGo 2.x (com.lzy.okgo, not served): global settings and request factory, handing on to okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static OkGo sInstance;
    private static Application sContext;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private HttpHeaders mCommonHeaders;
    private OkHttpClient mClient = new OkHttpClient();
    private int mRetryCount;
    private String mDebugTag;
    private boolean mIntercepting;

    public static void init(Application app) {
        sContext = app;
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) sInstance = new OkGo();
        return sInstance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public Context getContext() {
        return sContext;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public OkGo setConnectTimeout(long millis) {
        mClient = mClient.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        mClient = mClient.newBuilder().readTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        mClient = mClient.newBuilder().writeTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** Extra attempts after an I/O failure. */
    public OkGo setRetryCount(int retryCount) {
        addInterceptor();
        mRetryCount = retryCount;
        return this;
    }

    public OkGo setCookieStore(CookieJar cookieStore) {
        mClient = mClient.newBuilder().cookieJar(cookieStore).build();
        return this;
    }

    /**
     * This stub logs only the method, URL and status code, while OkGo's debug mode logs through an
     * HTTP logging interceptor that also shows headers and bodies.
     */
    public OkGo debug(String tag) {
        addInterceptor();
        mDebugTag = tag;
        return this;
    }

    private void addInterceptor() {
        if (!mIntercepting) mClient = mClient.newBuilder().addInterceptor(this::intercept).build();
        mIntercepting = true;
    }

    private Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (mDebugTag != null) Log.d(mDebugTag, "--> " + request.method() + " " + request.url());
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (mDebugTag != null) Log.d(mDebugTag, "<-- " + response.code() + " " + request.url());
                return response;
            } catch (IOException e) {
                if (attempt >= mRetryCount || chain.call().isCanceled()) throw e;
            }
        }
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (mCommonHeaders == null) mCommonHeaders = new HttpHeaders();
        mCommonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    /** Cancels every queued or running request made with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : mClient.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : mClient.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
        mDelivery.removeCallbacksAndMessages(tag);
    }
}
