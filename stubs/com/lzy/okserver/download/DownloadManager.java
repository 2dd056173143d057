// Stand-in for OkServer (com.lzy.okserver, not served): downloads tasks into the target folder on its thread
// pool, telling each task's listener on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DownloadManager {
    /**
     * Tasks live only in this list and are lost when the process ends. OkServer also keeps its
     * download tasks in a database, so they can be restored later.
     */
    private final List<DownloadInfo> mTasks = new ArrayList<>();
    private final DownloadThreadPool mThreadPool = new DownloadThreadPool();
    private String mTargetFolder;

    DownloadManager() {
    }

    public void setTargetFolder(String targetFolder) {
        mTargetFolder = targetFolder;
    }

    public DownloadThreadPool getThreadPool() {
        return mThreadPool;
    }

    public synchronized List<DownloadInfo> getAllTask() {
        return new ArrayList<>(mTasks);
    }

    public synchronized DownloadInfo getDownloadInfo(String taskKey) {
        for (DownloadInfo info : mTasks) if (info.mTaskKey.equals(taskKey)) return info;
        return null;
    }

    /** Starts (or restarts) the task under taskKey, saving to targetFolder/fileName. */
    public void addTask(String fileName, String taskKey, BaseRequest<?> request, DownloadListener listener) {
        DownloadInfo info;
        synchronized (this) {
            DownloadInfo old = getDownloadInfo(taskKey);
            if (old != null && (old.mState == DownloadInfo.WAITING || old.mState == DownloadInfo.DOWNLOADING)) return;
            if (old != null) mTasks.remove(old);
            info = new DownloadInfo(taskKey, fileName, new File(mTargetFolder, fileName).getPath(), request, listener);
            info.mState = DownloadInfo.WAITING;
            mTasks.add(info);
        }
        mThreadPool.getExecutor().execute(() -> download(info));
    }

    public void removeTask(String taskKey, boolean isDeleteFile) {
        DownloadInfo info;
        synchronized (this) {
            info = getDownloadInfo(taskKey);
            if (info == null) return;
            mTasks.remove(info);
        }
        info.mState = DownloadInfo.NONE;
        okhttp3.Call call = info.mCall;
        if (call != null) call.cancel();
        if (isDeleteFile) new File(info.mTargetPath).delete();
    }

    private void download(DownloadInfo info) {
        if (info.mState != DownloadInfo.WAITING) return;
        info.mState = DownloadInfo.DOWNLOADING;
        post(info);
        File file = new File(info.mTargetPath);
        file.getParentFile().mkdirs();
        info.mCall = info.mRequest.getRawCall();
        try (Response response = info.mCall.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            info.mTotalLength = response.body().contentLength();
            long start = System.currentTimeMillis(), lastPost = 0;
            byte[] buffer = new byte[8192];
            // The stub never resumes a download. No Range header is sent, and FileOutputStream
            // rewrites the file from its start on every run. OkServer instead continues from the
            // bytes already saved.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (info.mState != DownloadInfo.DOWNLOADING) return;
                    out.write(buffer, 0, n);
                    info.mDownloadLength += n;
                    long now = System.currentTimeMillis();
                    info.mNetworkSpeed = info.mDownloadLength * 1000 / Math.max(1, now - start);
                    if (info.mTotalLength > 0) info.mProgress = info.mDownloadLength * 1f / info.mTotalLength;
                    if (now - lastPost >= 100) {
                        lastPost = now;
                        post(info);
                    }
                }
            }
            info.mProgress = 1f;
            info.mState = DownloadInfo.FINISH;
            post(info);
        } catch (IOException e) {
            if (info.mState != DownloadInfo.DOWNLOADING) return;
            info.mState = DownloadInfo.ERROR;
            OkGo.getInstance().getDelivery().post(() -> {
                if (info.mListener != null) info.mListener.onError(info, e.getMessage(), e);
            });
        }
    }

    /** Tells the listener on the main thread: onFinish once finished, else onProgress. */
    private static void post(DownloadInfo info) {
        final boolean finished = info.mState == DownloadInfo.FINISH;
        OkGo.getInstance().getDelivery().post(() -> {
            if (info.mListener == null) return;
            if (finished) info.mListener.onFinish(info);
            else info.mListener.onProgress(info);
        });
    }
}
