// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served by
// Maven Central): no local caching proxy; the player streams the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public String getProxyUrl(String url) { return url; }

    public static final class Builder {
        public Builder(Context context) { }

        public Builder maxCacheSize(long bytes) { return this; }

        public HttpProxyCacheServer build() { return new HttpProxyCacheServer(); }
    }
}
