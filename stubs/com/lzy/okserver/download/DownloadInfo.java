// Stand-in for OkServer (com.lzy.okserver, not served): one download task and its state.
package com.lzy.okserver.download;

import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

public class DownloadInfo {
    public static final int NONE = 0, WAITING = 1, DOWNLOADING = 2, PAUSE = 3, FINISH = 4, ERROR = 5;

    final String mTaskKey;
    final String mFileName;
    final String mTargetPath;
    final BaseRequest<?> mRequest;
    DownloadListener mListener;
    volatile int mState = NONE;
    volatile float mProgress;
    /**
     * This stub keeps these values but has no public getters for them, unlike OkServer's
     * DownloadInfo, which exposes total length, downloaded length and speed.
     */
    volatile long mTotalLength, mDownloadLength, mNetworkSpeed;
    volatile okhttp3.Call mCall;

    DownloadInfo(String taskKey, String fileName, String targetPath, BaseRequest<?> request, DownloadListener listener) {
        mTaskKey = taskKey;
        mFileName = fileName;
        mTargetPath = targetPath;
        mRequest = request;
        mListener = listener;
    }

    public String getTaskKey() {
        return mTaskKey;
    }

    public String getUrl() {
        return mRequest.getUrl();
    }

    public String getFileName() {
        return mFileName;
    }

    public String getTargetPath() {
        return mTargetPath;
    }

    public int getState() {
        return mState;
    }

    /** Fraction done, 0 to 1. */
    public float getProgress() {
        return mProgress;
    }

    public DownloadListener getListener() {
        return mListener;
    }

    public void setListener(DownloadListener listener) {
        mListener = listener;
    }
}
