/*
 * Sends a like or collect toggle for an article to the server and reports the result to the
 * attached view. On success, it also reports the result to other screens through an EventBus
 * event. updateArticleState checks context, input and network, computes the new state into choice
 * and posts it with OkGo as an Rx observable. The reply is handled on the main thread. The
 * subscription goes through addSubscription, and each callback checks isDetached before touching
 * the view.
 */
package app.discover.presenter;

import app.base.BaseCommonPresenter;
import android.content.Context;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.discvoer.IDiscoverInfoView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;

import action.result.BaseActionResult;

import app.util.NetworkUtils;

import app.api.ApiUrl;
import common.BooleanUtil;

import event.ChangeStateEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;
import rx.functions.Action1;

import rx.android.schedulers.AndroidSchedulers;

public class DiscoverInfoPresenter extends BaseCommonPresenter<IDiscoverInfoView> {
    /**
     * The state sent with the latest request: 2 when the article was already liked or collected, 1
     * otherwise. The success callback reads this field again, so a second call before the first
     * reply changes what the first reply reports.
     */
    public int choice = 0;

    @Inject
    public DiscoverInfoPresenter() {
    }

    public void updateArticleState(DiscoverInfoModel articleInfo, int type) {

        Context context = getContext();
        // Without a context, the call returns silently with no view feedback.
        if (context == null) {
            return;
        }

        if (articleInfo == null) {
            getView().onFail(context.getString(R.string.app_no_data), "");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {

            getView().onFail(context.getString(R.string.app_no_network), "");
            return;
        }

        if (isDetached()) {
            return;
        }
        // type 1 reads the like flag and any other type reads the collect flag. For example,
        // getLike() true gives choice 2.
        if (type == 1) {
            choice = BooleanUtil.isTrue(articleInfo.getLike())?2:1;
        } else {
            choice = BooleanUtil.isTrue(articleInfo.getCollect())?2:1;
        }
        PostRequest request = OkGo.post(ApiUrl.build("Car/articlesEdit"))
                .params("access_token", UserDataUtil.getInstance().getAccessToken())
                .params("uid", UserDataUtil.getInstance().getUserId())
                .params("type", type)
                .params("articles", articleInfo.getArticlesId())
                .params("choose",choice);

        addSubscription(
                request.getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isDetached()) {
                            return;
                        }
                        getView().showLoading("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String representation) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();

                        // On failure, the server's error string and result code go straight to
                        // onFail.
                        BaseActionResult actionResult = ResponseParser.parseResponse(representation, BaseActivity.class);
                        if (actionResult.isSuccess()) {
                            // The event code depends on BooleanUtil.isTrue(choice): 5001 or 5002
                            // on the collection path, and 5004 or 5003 on the other path. The
                            // event carries choice and the article id so listeners can update
                            // their own copies.
                            if (type == 2) {
                                getView().onCollectionSuccess(choice);
                                EventBus.getDefault().post(new ChangeStateEvent(BooleanUtil.isTrue(choice)?5001:5002,String.valueOf(choice),articleInfo.getArticlesId()));
                            } else {
                                getView().onMarkSuccess(choice);
                                EventBus.getDefault().post(new ChangeStateEvent(BooleanUtil.isTrue(choice)?5004:5003,String.valueOf(choice),articleInfo.getArticlesId()));
                            }
                        } else {
                            getView().onFail(actionResult.getErrorString(), actionResult.getResultCode());
                        }
                    }
                },new Action1<Throwable>() {
                    // Any transport or conversion error ends loading and shows the generic network
                    // error text.
                    @Override
                    public void call(Throwable throwable) {
                        if (isDetached()) {
                            return;
                        }
                        getView().endLoading();
                        getView().onFail(context.getString(R.string.str_network_error),"");
                    }
                })
        );
    }
}
