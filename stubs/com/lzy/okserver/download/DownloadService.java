// Stand-in for OkServer (com.lzy.okserver, not served): gives the one DownloadManager.
package com.lzy.okserver.download;

public class DownloadService {
    private static DownloadManager sManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (sManager == null) sManager = new DownloadManager();
        return sManager;
    }
}
