/*
 * Loads the user's medals and flattens them into one grid-ready list for the shared list view.
 * loadMedals adds the access token to any given params and posts with the public callback, and
 * refreshMedals resets currentPage to 1 first. The callback parses the reply as a list of medal
 * groups, turns them into view items through buildMedalItems, records loadedPage on success and
 * ends loading.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.MedalInfoModel;
import com.brimetor.ecooter.model.MedalInfoViewModel;
import com.brimetor.ecooter.model.MedalResultModel;
import com.brimetor.ecooter.ui.view.common.IListView;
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

public class MedalPresenter extends BaseListPresenter<IListView, MedalInfoViewModel>{
    @Inject
    public MedalPresenter() {
        super();
    }

    @Override
    public String getCacheKey() {
        return "list";
    }

    @Override
    public Type getListType() {
        return new com.google.gson.reflect.TypeToken<List<MedalResultModel>>(){}.getType();
    }

    public StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (isDetached()) {
                return;
            }

            BaseActionResult result = ResponseParser.parseResponseWithType(s, getCacheKey(), getListType());
            if(result.isSuccess()){

                Object o = result.resultObject;
                List<MedalResultModel> newLists = null;
                // A null payload still counts as success: the page is shown empty and
                // loadedPage advances.
                if(o == null){
                    getView().showListData(currentPage, new ArrayList<>());
                }else{
                    newLists =  (List<MedalResultModel>)o;
                    getView().showListData(currentPage, buildMedalItems(newLists));
                }

                // loadedPage moves only on success, so a failed page can be asked for again.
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

    public void loadMedals(HttpParams params) {
        // A null argument is replaced with a fresh params object so the token can still be added.
        // A non-null params object passed in is changed in place.
        if(params == null){
            params = new HttpParams();
        }
        params.put("access_token",  UserDataUtil.getInstance().getAccessToken());

        ((PostRequest) OkGo.<String>post(ApiUrl.build("user/medal"))
                .params(params)
                .tag(this)).execute(callback);
    }

    public void refreshMedals(HttpParams params){
        currentPage = 1;
        loadMedals(params);
    }

    /**
     * Each group with medals yields one header item (item type 2, span size 3) followed by one
     * item per medal. Null groups, groups without medals and null medals add nothing.
     */
    public final List<MedalInfoViewModel> buildMedalItems(List<MedalResultModel> lists){
        List<MedalInfoViewModel> allItems = new ArrayList<>();
        if(lists == null || lists.isEmpty()){
            return allItems;
        }
        for(MedalResultModel model : lists){
            if(model == null){
                continue;
            }
            List<MedalInfoModel> medals = model.getMedal();
            if(medals == null || medals.isEmpty()){
                continue;
            }
            MedalInfoViewModel typeItem = new MedalInfoViewModel();
            typeItem.setItemType(2);
            typeItem.setSpanSize(3);
            typeItem.setTypeInfo(model.getTypeInfo());
            typeItem.setTypeName(model.getTypeName());
            allItems.add(typeItem);
            //不满足3的倍数的数据，需要补充

            int tr = medals.size()%3;
            // For example, 7 medals give tr = 1, so 2 empty MedalInfoModel entries are appended
            // and the group fills 9 cells. 6 medals give tr = 0 and nothing is added. The padding
            // goes into the list returned by getMedal() itself.
            if(tr > 0){
                for (int n = 0; n < (3 - tr); n++){
                    medals.add(new MedalInfoModel());
                }
            }

            for(MedalInfoModel itemModel : medals){
                if(itemModel == null){
                    continue;
                }
                MedalInfoViewModel medalItem = new MedalInfoViewModel();
                medalItem.setTypeInfo(model.getTypeInfo());
                medalItem.setTypeName(model.getTypeName());
                medalItem.setMedalInfoModel(itemModel);
                allItems.add(medalItem);
            }
        }
        return allItems;
    }
}
