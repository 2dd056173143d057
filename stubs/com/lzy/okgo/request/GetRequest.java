// Stand-in for OkGo 2.x (com.lzy.okgo, not served): GET with the parameters in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody(AbsCallback<?> callback) {
        return null;
    }

    @Override
    protected Request.Builder generateRequest(RequestBody body) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
            for (String value : e.getValue()) httpUrl.addQueryParameter(e.getKey(), value);
        return new Request.Builder().url(httpUrl.build()).get();
    }
}
