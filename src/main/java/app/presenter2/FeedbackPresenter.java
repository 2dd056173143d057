/*
 * Sends a feedback entry, with optional pictures, to Car/UploadFeedback. submitFeedback validates
 * title, content, network and attachment on the calling thread and starts the loading indicator.
 * It then moves to a new thread, because decoding, compressing and Base64-encoding each image is
 * slow work. Results come back through the OkGo callbacks, which recheck isDetached because the
 * view may have gone while the upload ran. The outcome reaches the view only as onSuccess or
 * onFail.
 */
package app.presenter2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.api.ApiUrl;
import app.util.ImageUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IFeedbackView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import action.result.BaseActionResult;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {
    @Inject
    public FeedbackPresenter() {
    }

    /**
     * infoTitle and info must be non-empty. images may be null or may hold null items or paths to
     * missing files; all of these are skipped. type is sent unchecked.
     */
    public void submitFeedback(final String infoTitle, final String info, final int type,
                               final ArrayList<ImageItem> images) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(infoTitle)) {
            getView().onFail(context.getString(R.string.hint_tip_feedback_type), "");
            return;
        }
        if (StringUtils.isEmpty(info)) {
            getView().onFail(context.getString(R.string.content_cannot_be_empty), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(context.getString(R.string.toast_net_unreachable), "");
            return;
        }
        // Checked after the network test and before startLoading, so a detached presenter neither
        // shows loading nor starts the worker thread.
        if (isDetached()) {
            return;
        }
        getView().startLoading();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpParams params = new HttpParams();
                params.put("access_token", UserDataUtil.getInstance().getAccessToken());
                params.put("infoTitle", infoTitle);
                params.put("info", info);
                params.put("type", type);
                // Only images whose path points to an existing file are kept, so this list can be
                // shorter than images.
                List<File> files = new ArrayList<>();
                if (images != null && !images.isEmpty()) {
                    for (ImageItem item : images) {
                        if (item == null) {
                            continue;
                        }
                        String imgPath = item.path;
                        File f = new File(imgPath);
                        if (f.exists()) {
                            files.add(f);
                        }
                    }
                }
                // Field names follow the index in files, not in images, so they stay contiguous.
                // For example, images [null, a missing file, b.jpg] yield files [b.jpg] and a
                // single field picFile1.
                if (!files.isEmpty()) {
                    for (int i = 0; i < files.size(); i++) {
                        File f = files.get(i);
                        if (f != null) {
                            String absPath = f.getAbsolutePath();
                            // Each picture is sent inline as a Base64 string of the downsampled,
                            // compressed bitmap rather than as a multipart file part.
                            Bitmap origin = ImageUtils.decodeSampledBitmap(absPath);
                            Bitmap compress = ImageUtils.compressBitmap(origin);
                            String strPic = ImageUtils.bitmapToBase64(compress);
                            params.put("picFile" + (i + 1), strPic);
                        }
                    }
                }
                PostRequest req = OkGo.<String>post(ApiUrl.getUrl("Car/UploadFeedback"))
                        .params(params).tag(this);
                req.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isDetached()) {
                            return;
                        }
                        // When detached, endLoading is skipped as well, since there is no view
                        // left to update.
                        getView().endLoading();
                        BaseActionResult r = ResponseParser.parseResponse(s, BaseModel.class);
                        if (r.isSuccess()) {
                            getView().onSuccess();
                        } else {
                            getView().onFail(r.getErrorString(), r.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        getView().onFail(context.getString(R.string.toast_net_err), "");
                    }
                });
            }
        });
        t.start();
    }
}
