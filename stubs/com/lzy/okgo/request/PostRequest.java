// Stand-in for OkGo 2.x (com.lzy.okgo, not served): POST with the parameters as a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody(AbsCallback<?> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
            for (String value : e.getValue()) form.add(e.getKey(), value);
        // This stub always sends a URL-encoded form, and it has no multipart file parts or raw
        // upString and upJson bodies as OkGo's PostRequest has.
        RequestBody body = form.build();
        return callback == null ? body : new ProgressBody(body, callback);
    }

    @Override
    protected Request.Builder generateRequest(RequestBody body) {
        return new Request.Builder().url(url).post(body);
    }

    /** Tells the callback's upProgress on the main thread as the body is written. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody mBody;
        private final AbsCallback<?> mCallback;

        ProgressBody(RequestBody body, AbsCallback<?> callback) {
            mBody = body;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength(), start = System.currentTimeMillis();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long mDone, mLastPost;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mDone += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - mLastPost >= 100 || mDone == total) {
                        mLastPost = now;
                        final long current = mDone, speed = current * 1000 / Math.max(1, now - start);
                        final float progress = total > 0 ? current * 1f / total : 0f;
                        OkGo.getInstance().getDelivery().post(() -> mCallback.upProgress(current, total, progress, speed));
                    }
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
