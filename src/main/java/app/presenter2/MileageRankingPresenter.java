/*
 * Loads a mileage ranking page by page and, with the first page, the user's own ranking entry.
 * loadFirstRanking and loadNextRanking set currentPage and call loadRanking, which sends the page,
 * a fixed page size of 15 and a type chosen by userRankingOnly. The callback parses the reply into
 * a MileageRankingResultModel, passes its ranking list to showListData, records loadedPage on
 * success and ends loading.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.MileageRankingModel;
import com.brimetor.ecooter.model.MileageRankingResultModel;
import com.brimetor.ecooter.ui.view.my.IMileageRankingListView;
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

import action.result.BaseActionResult;
import app.api.ApiUrl;
import app.base.BaseListPresenter;

public class MileageRankingPresenter extends BaseListPresenter<IMileageRankingListView, MileageRankingModel> {

    @Inject
    public MileageRankingPresenter() {
        super();
    }

    @Override
    public String getCacheKey() {
        return "rankingList";
    }

    @Override
    public Type getListType() {
        return new com.google.gson.reflect.TypeToken<List<MileageRankingModel>>(){}.getType();
    }


    /**
     * Read each time a request is built, so a change affects only later requests. true sends type
     * 1, false sends type 2.
     */
    public boolean userRankingOnly;
    public void setUserRankingOnly(boolean onlyUser){
        userRankingOnly = onlyUser;
    }

    public StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (isDetached()) {
                return;
            }
            BaseActionResult result = ResponseParser.parseResponse(s, MileageRankingResultModel.class);
            if (result.isSuccess()) {
                Object o = result.resultObject;
                MileageRankingResultModel model = null;
                if(o == null){
                    // The user's own ranking goes to the view only for page 1, and as null when
                    // the payload is empty. Later pages leave it untouched.
                    if(currentPage == 1){
                        getView().getUserRankingSuccess(null);
                    }
                    getView().showListData(currentPage, new ArrayList<>());
                } else {
                    model = (MileageRankingResultModel) o;
                    if(currentPage == 1){
                        getView().getUserRankingSuccess(model);
                    }
                    getView().showListData(currentPage, model.getRankingList());
                }

                // loadedPage moves only on success, so it always holds the last page that
                // loaded.
                loadedPage = currentPage;
            } else {
                onLoadFailed(result.getErrorString(), result.getResultCode());
            }
            // 结束刷新
            getView().endLoading();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            if (isDetached()) {
                return;
            }

            onLoadFailed("", "");
        }
    };

    public void loadRanking(HttpParams params) {
        HttpParams rankingParams = new HttpParams();
        rankingParams.put("access_token", UserDataUtil.getInstance().getAccessToken());
        rankingParams.put("currentPage", currentPage);
        rankingParams.put("pageSize", 15);
        rankingParams.put("type", userRankingOnly ? 1 : 2);

        ((PostRequest) OkGo.<String>post(ApiUrl.build("Car/Ranking"))
                .params(rankingParams)
                .tag(this)).execute(callback);
    }

    public void loadNextRanking(HttpParams params){
        // currentPage changes before the request, so the callback's page-1 check and showListData
        // both see the page that was asked for.
        currentPage ++;
        loadRanking(params);
    }

    public void loadFirstRanking(HttpParams params){
        currentPage = 1;
        loadRanking(params);
    }
}
