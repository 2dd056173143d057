// Stand-in for OkGo 2.x (com.lzy.okgo, not served): wraps a Call in another form (e.g. an rx Observable).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
