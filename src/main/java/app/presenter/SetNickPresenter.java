/*
 * Checks a nickname locally, posts it with the user's access token to the server, and on success
 * writes it into the stored login user. Every outcome reaches the view: onSetFaile for an empty
 * name, no network, a server refusal or a failed request, and onSetSuccess otherwise. Loading is
 * shown only once the request is sent, and both callbacks end it.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.login.ISetNickView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.util.NetworkUtils;
import app.util.StringUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Saves the nickname a new user picks, on the server and in the stored login user.
 */
public class SetNickPresenter extends BasePresenter<ISetNickView> {

    @Inject
    public SetNickPresenter() {
    }

    public void setNick(final String nickname) {
        final Context context = getContext();
        // Returns silently without a context, since every message below is read from its string
        // resources.
        if (context == null) {
            return;
        }
        // The empty code string on these local failures sets them apart from server refusals,
        // which carry the server's own result code.
        if (StringUtils.isEmpty(nickname)) {
            getView().onSetFaile("", context.getString(R.string.input_nickname_hint));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().onSetFaile("", context.getString(R.string.text_network_error));
            return;
        }
        getView().startLoading();
        OkGo.<String>post(ApiUrl.getUrl("user/updateUserInfo"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("nickname", nickname)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The view may have been detached while the request ran; this check keeps
                        // the callback from touching it.
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        BaseActionResult result = ResponseParser.parseResponse(s, BaseActionResult.class);
                        if (result.isSuccess()) {
                            UserModel user = UserDataUtil.getInstance().getLoginUser();
                            // Without a stored login user the server change still counts as
                            // success; only the local copy is skipped.
                            if (user != null) {
                                user.setNickName(nickname);
                                UserDataUtil.getInstance().saveOrUpdateUser(user);
                            }
                            getView().onSetSuccess();
                        } else {
                            getView().onSetFaile(result.getResultCode(), result.getErrorString());
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        getView().onSetFaile("", context.getString(R.string.text_network_error));
                    }
                });
    }
}
