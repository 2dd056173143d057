/*
 * Validates and submits profile edits. updateUserInfo checks the nickname inputs and connectivity,
 * builds the request params and hands them to requestUpdateUserInfo. That method posts them and,
 * on success, copies the nickname, phone and head image URL into the locally stored login user.
 * Validation failures and errors reach the view through onFail with a message string and a code.
 * Success ends with MessageEvent 8001 carrying wxNickname, followed by onSuccess.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import action.result.BaseActionResult;

import app.util.ImageUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UpdateUserInfoResult;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

import javax.inject.Inject;

import event.MessageEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiUrl;

public class UserInfoPresenter extends BasePresenter<ICommonOperateView> {

    @Inject
    public UserInfoPresenter() {
    }

    public void updateUserInfo(
            String nickname,
            String wxNickname,
            String phone,
            File headPicFile,
            String birthday,
            String sex,
            String address,
            String height,
            String weight) {
        // Without a context no message string can be loaded, so the call returns without telling
        // the view.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(nickname)) {
            getView().onFail(context.getString(R.string.input_nickname_hint), "");
            return;
        }
        // This second check catches whitespace-only input: for "  " the first test passes, but the
        // trimmed string is empty, so the hint is shown.
        if (StringUtils.isEmpty(nickname.trim())) {
            getView().onFail(context.getString(R.string.input_nickname_hint), "");
            return;
        }
        if (StringUtils.isEmpty(wxNickname)) {
            getView().onFail(context.getString(R.string.menu_wx_nickname_hint), "");
            return;
        }
        if (StringUtils.isEmpty(wxNickname.trim())) {
            getView().onFail(context.getString(R.string.menu_wx_nickname_hint), "");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onFail(context.getString(R.string.msg_net_failure), "");
            return;
        }
        if (isDetached()) {
            return;
        }
        getView().startLoading();
        HttpParams params = new HttpParams();
        params.put("access_token", UserDataUtil.getInstance().getAccessToken());
        // Both nicknames are sent trimmed, while phone, birthday, sex, address, height and weight
        // are sent exactly as given.
        params.put("nickname", nickname.trim());
        params.put("nickRealName", wxNickname.trim());
        params.put("userPhone", phone);
        params.put("birthday", birthday);
        params.put("sex", sex);
        params.put("address", address);
        params.put("height", height);
        params.put("weight", weight);
        // The head picture is sent as a Base64 string under headpicFile only when a file is given;
        // otherwise that field is absent from the request.
        if (headPicFile != null) {
            params.put("headpicFile", ImageUtils.fileToBase64(headPicFile.getAbsolutePath()));
        }
        requestUpdateUserInfo(nickname, phone, wxNickname, context, params);
    }

    /**
     * Posts already-built params without validating them, checking the network or starting the
     * loading state, so those steps fall to the caller.
     */
    public final void requestUpdateUserInfo(String nickname, String phone, String wxNickname, Context context, HttpParams params) {
        OkGo.<String>post(ApiUrl.getUrl("user/updateUserInfo"))
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(s, UpdateUserInfoResult.class);
                        if (result.isSuccess()) {
                            // The cast is wrapped so that an unexpected result object leaves dt
                            // null instead of throwing. A null dt is then replaced by an empty
                            // result, so the code below always has an object to read.
                            UpdateUserInfoResult dt = null;
                            try {
                                dt = (UpdateUserInfoResult)result.getResultObject();
                            }catch (Exception e){
                            }

                            if (dt == null)
                                dt = new UpdateUserInfoResult();

                            // The head image URL is taken from the reply even when no picture was
                            // sent. It is written to the local user together with the raw,
                            // untrimmed nickname argument and the phone.
                            String userHeadImgUrl = dt.getUserHeadImgUrl();
                            UserModel userModel = UserDataUtil.getInstance().getLoginUser();
                            userModel.setNickName(nickname);
                            userModel.setUserHeadImgUrl(userHeadImgUrl);
                            userModel.setUserPhone(phone);
                            UserDataUtil.getInstance().saveOrUpdateUser(userModel);
                            // The wxNickname carried here is the untrimmed argument. The event is
                            // posted after the user is saved and before onSuccess.
                            EventBus.getDefault().post(new MessageEvent(8001, wxNickname));
                            getView().onSuccess();
                        } else {
                            getView().onFail(result.getErrorString(), result.getResultCode());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        // Network failures use msg_net_fail with an empty code, and loading is
                        // ended before the failure is reported.
                        getView().onFail(context.getString(R.string.msg_net_fail), "");
                    }
                });
    }

}
