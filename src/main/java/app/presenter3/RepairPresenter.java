/*
 * Validates and submits a repair request for a car, with optional photos sent inline as Base64
 * text. Checks run on the calling thread in a fixed order (car id, customer name, details,
 * network), and the first one that fails reports its message to the view and stops. Otherwise the
 * view shows loading, and a new thread decodes, compresses and encodes each existing picture file
 * before posting everything in one request. The response callbacks end loading and report either
 * success or the server's error.
 */
package app.presenter3;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.service.IRepairView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import action.result.BaseActionResult;
import app.util.ImageUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.api.ApiUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

public class RepairPresenter extends BasePresenter<IRepairView> {

    @Inject
    public RepairPresenter() {

    }

    /**
     * 提交报修
     *
     * @param carId        车辆编号
     * @param customerName 客户名称
     * @param info         报修详情
     * @param pictures     图片列表
     */
    public void submitRepair(String storeId, final String carId, final String customerName, final String info, final ArrayList<ImageItem> pictures) {
        // A missing context ends the call silently, with no view callback, because every error
        // message below is read from string resources.
        final Context context = getContext();
        if (context == null) return;


        // Local failures pass an empty result code, unlike server failures, which pass the
        // server's code.
        if (StringUtils.isEmpty(carId)) {
            getView().onSubmitFail(context.getString(R.string.error_device_id), "");
            return;
        }

        if (StringUtils.isEmpty(customerName)) {
            getView().onSubmitFail(context.getString(R.string.error_customer_name), "");
            return;
        }

        if (StringUtils.isEmpty(info)) {
            getView().onSubmitFail(context.getString(R.string.error_repair_info), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onSubmitFail(context.getString(R.string.error_no_network), "");
            return;
        }

        // Checked again right before touching the view, so a detached presenter never starts a
        // loading indicator.
        if (isDetached()) return;
        getView().startLoading();

        // Image decoding and Base64 encoding run off the calling thread, and the request itself is
        // queued from inside this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpParams params = new HttpParams();
                params.put("access_token", UserDataUtil.getInstance().getAccessToken());
                params.put("storeId", storeId);
                params.put("car_id", carId);
                params.put("customerName", customerName);
                params.put("info", info);
                StringBuffer base64Strings = new StringBuffer();
                List<File> files = new ArrayList<>();
                if (pictures != null && !pictures.isEmpty()) {
                    for (ImageItem item : pictures) {
                        if (item == null) return;
                        String path = item.path;
                        File file = new File(path);
                        // Paths whose files no longer exist are skipped, so the encoded list can
                        // be shorter than the picked list.
                        if (file.exists()) files.add(file);
                    }
                }

                if (!files.isEmpty()) {
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);

                        if (file != null) {
                            Bitmap bitmap = ImageUtils.decodeSampledBitmap(file.getAbsolutePath());
                            bitmap = ImageUtils.compressBitmap(bitmap);
                            String base64 = ImageUtils.bitmapToBase64(bitmap);
                            base64Strings.append(base64);
                            // Commas go only between entries: three files give "a,b,c", one file
                            // gives "a", and no files leave the parameter as an empty string.
                            if (i < files.size() - 1)
                                base64Strings.append(",");
                        }
                    }
                }
                params.put("picFileList", base64Strings.toString());

                OkGo.<String>post(ApiUrl.getUrl("Point/SetRepair"))
                        .params(params)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String jsonString, Call call, Response response) {
                                // The screen may have gone while the upload ran, so nothing
                                // touches the view once the presenter is detached.
                                if (isDetached()) return;
                                getView().endLoading();
                                // A reply can arrive and still be a failure; the parsed result
                                // decides, and its own message and code are passed to the view.
                                BaseActionResult result = ResponseParser.parseResponse(jsonString, BaseModel.class);
                                if (result.isSuccess()) {
                                    getView().onSubmitSuccess();

                                } else {
                                    getView().onSubmitFail(result.getErrorString(), result.getResultCode());
                                }
                            }

                            @Override
                            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                                if (isDetached()) return;
                                getView().endLoading();
                                // Transport errors all get one generic message; the exception and
                                // response are not shown.
                                getView().onSubmitFail(context.getString(R.string.error_operate_failed), "");

                            }

                            @Override
                            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                // Upload progress is only logged; the view is not updated.
                                Logger.debug("RepairPresenter", "upProgress -- " + totalSize + "  " + currentSize + "  " + progress + "  " + networkSpeed);
                            }
                        });


            }
        }).start();
    }

}
