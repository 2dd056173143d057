// Stand-in for OkGo 2.x (com.lzy.okgo, not served): saves the body to destFileDir/destFileName, telling
// downloadProgress on the main thread as it goes.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = mDestFileName;
        // Without a given name, this stub takes only the URL's last path segment, while OkGo first
        // looks for a name in the Content-Disposition header.
        if (name == null || name.isEmpty()) name = response.request().url().pathSegments()
                .get(response.request().url().pathSize() - 1);
        File dir = new File(mDestFileDir);
        dir.mkdirs();
        File file = new File(dir, name);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long start = System.currentTimeMillis(), lastPost = 0, done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastPost >= 100 || done == total) {
                    lastPost = now;
                    final long current = done;
                    final long speed = current * 1000 / Math.max(1, now - start);
                    final float progress = total > 0 ? current * 1f / total : 0f;
                    OkGo.getInstance().getDelivery().post(() -> downloadProgress(current, total, progress, speed));
                }
            }
        }
        return file;
    }
}
