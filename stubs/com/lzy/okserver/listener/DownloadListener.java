// Stand-in for OkServer (com.lzy.okserver, not served): hears of a download task, on the main thread.
package com.lzy.okserver.listener;

import com.lzy.okserver.download.DownloadInfo;

public abstract class DownloadListener {
    private Object mUserTag;

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);

    public Object getUserTag() {
        return mUserTag;
    }

    public void setUserTag(Object userTag) {
        mUserTag = userTag;
    }
}
