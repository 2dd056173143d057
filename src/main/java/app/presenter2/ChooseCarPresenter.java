/*
 * Sets the user's default car on the server and mirrors the choice locally. chooseCar needs a
 * context, then rejects an empty argument and an offline device through onChooseCarFail before any
 * request is made. Only after these checks does the view get showLoading, and both callbacks close
 * the indicator again. On success, the local default car is updated, a stored smart-service hint
 * time is cleared and an EventBus event is posted, all before the view's own success callback.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import app.api.ApiUrl;
import event.MessageEvent;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.BaseModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IChooseCarView;
import com.brimetor.ecooter.util.ResponseParser;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import action.result.BaseActionResult;

public class ChooseCarPresenter extends BasePresenter<IChooseCarView> {
    @Inject
    public ChooseCarPresenter() {
    }

    public void chooseCar(final String carPosition) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // Client-side failures pass an empty result code. Only a server rejection in the else
        // branch below carries a real code.
        if (StringUtils.isEmpty(carPosition)) {
            getView().onChooseCarFail(context.getString(R.string.illegal_argument), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onChooseCarFail(context.getString(R.string.toast_net_unreachable), "");
            return;
        }
        getView().showLoading("");
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        params.put("car_id", carPosition);
        // Posts access_token and car_id to Car/ChoiceCar. Tagging with the presenter groups the
        // request under this instance in OkGo.
        PostRequest req = OkGo.<String>post(ApiUrl.getUrl("Car/ChoiceCar"))
                .params(params).tag(this);
        req.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                getView().endLoading();
                BaseActionResult r = ResponseParser.parseResponse(s, BaseModel.class);
                if (r.isSuccess()) {
                    // Local state changes only after the server accepts the choice, so a rejected
                    // or failed request leaves the stored default car and hint time as they were.
                    UserDataUtil.getInstance().setDefaultCar(carPosition);
                    PrefsUtil.clearSmartServiceHintTime(context);
                    // Other EventBus subscribers learn of the change before onChooseCarSuccess
                    // runs on the view.
                    EventBus.getDefault().post(new MessageEvent(2002, "list change car"));
                    getView().onChooseCarSuccess(carPosition);
                } else {
                    getView().onChooseCarFail(r.getErrorString(), r.getResultCode());
                }
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                getView().endLoading();
                getView().onChooseCarFail(context.getString(R.string.toast_net_err), "");
            }
        });
    }
}
