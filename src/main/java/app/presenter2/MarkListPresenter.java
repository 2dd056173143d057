/*
 * Requests one page of the like list by POST, sending type 2 in like mode and 1 otherwise, and
 * hands the parsed result to the view. loadFirstPage resets currentPage to 1 and loadNextPage
 * advances it before requesting. The shared requestCallback reads currentPage when the response
 * arrives, to decide whether the view also receives the whole result model.
 */
package app.presenter2;

import action.result.BaseActionResult;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.MarkInfoModel;
import com.brimetor.ecooter.model.MarkResultModel;
import com.brimetor.ecooter.ui.view.my.IMarkListView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import app.api.ApiUrl;
import app.base.BaseListPresenter;

/**
 * Paged list presenter for the like list; page state (currentPage, loadedPage) and the shared
 * requestCallback drive which page the view receives.
 */
public class MarkListPresenter extends BaseListPresenter<IMarkListView, MarkInfoModel> {

    //是否是喜欢榜单模式
    public boolean likeMode;

    @Inject
    public MarkListPresenter() {
    }

    @Override
    public Type getListType() {
        // The anonymous TypeToken subclass keeps the generic List<MarkInfoModel>, so Gson can
        // rebuild the element type at runtime.
        return new com.google.gson.reflect.TypeToken<List<MarkInfoModel>>() {
        }.getType();
    }

    public void requestLikeList(HttpParams httpParams) {
        // The argument is replaced by a fresh HttpParams, so only the fields put below reach the
        // request.
        httpParams = new HttpParams();
        httpParams.put("access_token", UserDataUtil.getInstance().getAccessToken());
        httpParams.put("user_id", UserDataUtil.getInstance().getUserId());
        httpParams.put("currentPage", currentPage);
        httpParams.put("pageSize", 15);
        int type = 1;
        if ( likeMode) {
            type = 2;
        }
        httpParams.put("type", type);
        // Tagging with this presenter lets OkGo cancel pending requests by that tag.
        PostRequest request = OkGo.post(ApiUrl.getUrl("Car/likeList"))
                .params(httpParams)
                .tag(this);

        request.execute(requestCallback);
    }

    public void loadNextPage(HttpParams httpParams) {
        currentPage++;
        requestLikeList(httpParams);
    }

    public void loadFirstPage(HttpParams httpParams) {
        currentPage = 1;
        requestLikeList(httpParams);
    }

    public void setLikeMode(boolean likeMode) {
        this.likeMode = likeMode;
    }

    @Override
    public String getCacheKey() {
        return "rankingList";
    }

    public StringCallback requestCallback = new StringCallback() {

        @Override
        public void onSuccess(String response, Call call, Response response2) {
            if (isDetached()) {
                return;
            }

            BaseActionResult result = ResponseParser.parseResponse(response, MarkResultModel.class);
            if (result.isSuccess()) {
                if (result.resultObject != null) {
                    MarkResultModel resultModel = (MarkResultModel) result.resultObject;
                    // Only page 1 passes the whole result model to getSuccess. Every page, page 1
                    // included, then gets its list through showListData with the current page
                    // number.
                    if (currentPage == 1) {
                        getView().getSuccess(resultModel);
                    }
                    getView().showListData(currentPage, resultModel.getRankingList());
                } else {
                    // A success with no result object still sends page 1 a null model, and every
                    // page an empty list, so the view always receives a page to render.
                    if (currentPage == 1) {
                        getView().getSuccess(null);
                    }
                    getView().showListData(currentPage, new ArrayList<>());
                }
                // loadedPage is recorded only on success.
                loadedPage = currentPage;
            } else {
                onLoadFailed(result.getErrorString(), result.getResultCode());
            }
            // endLoading runs after both a parsed success and a parsed failure, but not when the
            // view was detached.
            getView().endLoading();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            if (isDetached()) {
                return;
            }
            // Transport errors pass an empty message and code to onLoadFailed, and unlike
            // onSuccess this path does not call endLoading itself.
            onLoadFailed("", "");
        }
    };
}
