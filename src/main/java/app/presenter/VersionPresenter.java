package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.IVersionView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import app.util.PackageUtil;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the server whether a newer app than the installed one exists, and reports the versions the
 * scooter's parts told the app over Bluetooth.
 */
public class VersionPresenter extends BasePresenter<IVersionView> {

    @Inject
    public VersionPresenter() {
    }

    /**
     * The answer (hasNewVerison, download URL, size, must-update flag) goes to onSuccess; offline or
     * failed requests go to onFaile. Runs silently: no loading dialog.
     */
    public void checkVersion() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFaile(context.getString(R.string.text_network_error));
            return;
        }
        String version = "";
        try {
            version = PackageUtil.getAppVersionName();
        } catch (Exception e) {
            // An unknown installed version asks for the newest one.
        }
        OkGo.<String>post(ApiUrl.getUrl("user/checkVersion"))
                .params("version", version)
                .params("type", 1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isDetached()) {
                            return;
                        }
                        BaseActionResult result = ResponseParser.parseResponse(s, VersionModel.class);
                        if (result.isSuccess()) {
                            getView().onSuccess((VersionModel) result.getResultObject());
                        } else {
                            getView().onFaile(result.getErrorString());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().onFaile(context.getString(R.string.text_network_error));
                    }
                });
    }

    /**
     * Sends the firmware versions of the default car's parts (dashboard, MCU, ...) to the server,
     * comma separated in the order given. Nothing is shown for the answer.
     */
    public void uploadVersions(String[] versions) {
        String carSn = UserDataUtil.getInstance().getDefaultCarSn();
        if (versions == null || versions.length == 0 || TextUtils.isEmpty(carSn) || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        OkGo.<String>post(ApiUrl.getUrl("car/uploadCarVersion"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("car_sn", carSn)
                .params("versions", TextUtils.join(",", versions))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }
}
