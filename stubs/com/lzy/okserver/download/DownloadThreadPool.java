// Stand-in for OkServer (com.lzy.okserver, not served): holds the download executor.
package com.lzy.okserver.download;

import com.lzy.okserver.task.ExecutorWithListener;

public class DownloadThreadPool {
    private final ExecutorWithListener mExecutor = new ExecutorWithListener(3);

    public ExecutorWithListener getExecutor() {
        return mExecutor;
    }
}
