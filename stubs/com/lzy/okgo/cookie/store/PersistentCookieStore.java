// Stand-in for OkGo 2.x (com.lzy.okgo, not served): an okhttp3 cookie jar kept in SharedPreferences.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences mPrefs =
            OkGo.getInstance().getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = load(url.host());
        for (Cookie cookie : cookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) kept.remove(i);
            }
            kept.add(cookie);
        }
        Set<String> stored = new HashSet<>();
        for (Cookie cookie : kept) if (cookie.expiresAt() > System.currentTimeMillis()) stored.add(cookie.toString());
        mPrefs.edit().putStringSet(url.host(), stored).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : load(url.host()))
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) result.add(cookie);
        return result;
    }

    private List<Cookie> load(String host) {
        List<Cookie> cookies = new ArrayList<>();
        HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
        for (String text : mPrefs.getStringSet(host, new HashSet<>())) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }
}
