/*
 * Downloads a file by URL into the app's update directory and shows progress on the view.
 * downloadFile checks context and attachment, then goes through downloadWithPermission, which asks
 * for storage permission and calls doDownload only once it is granted. A denial ends the flow
 * silently, with no view callback. doDownload streams the file via OkGo's FileCallback, reports
 * progress as a whole percent and finishes with onSuccess(file) or onFail.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import app.util.Logger;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class FileDownPresenter extends BasePresenter<IFileDownView> {
    @Inject
    public FileDownPresenter() {
    }

    public void downloadFile(String url, String title) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        downloadWithPermission(context, url, title);
    }

    /**
     * Public, so it can also be called directly to skip the permission request. It repeats the
     * context and detach checks because it is reached both from the permission callback and from
     * such direct calls.
     */
    public final void doDownload(final String url, final String title) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        // Turns on the application's debug mode before every download.
        EApplication.getInstance2().setDebugMode(true);
        getView().showProgressLoading(context.getString(R.string.loading_download));
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(AppFileUtil.getUpdateDir(null), title) {

                    @Override
                    public void onBefore(BaseRequest request) {
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        if (isDetached()) {
                            return;
                        }
                        getView().hideAnnularLoading();
                        getView().onSuccess(file);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        Logger.debug("FileDownPresenter" ,"downloadProgress -- "
                                + totalSize + "  " + currentSize
                        + "  " + progress + "  " + networkSpeed);
                        if (isDetached()) {
                            return;
                        }
                        // progress is a 0..1 fraction. For example, 0.374 becomes (int) 37.4 = 37,
                        // so the view sees whole percents truncated down.
                        getView().updateLoadingCurrentProgress((int) (progress * 100));

                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        // The base FileCallback's onError runs first, even when the presenter is
                        // detached.
                        super.onError(call, response, e);
                        if (isDetached()) {
                            return;
                        }
                        getView().hideAnnularLoading();
                        getView().onFail(context.getString(R.string.download_failed));
                    }
                });
    }

    public void downloadWithPermission(Context context, final String url, final String title) {
        PermissionUtil.requestStoragePermission(context, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                doDownload(url, title);
            }

            // Denial does nothing. The view gets no onFail, and no loading was shown yet, so
            // nothing needs hiding.
            @Override
            public void onDenied() {

            }
        });
    }
}
