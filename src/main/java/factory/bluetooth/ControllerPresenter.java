package factory.bluetooth;

import com.brimetor.ecooter.model.ControllerModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import app.api.ApiUrl;
import app.base.BaseListPresenter;
import app.util.NetworkUtils;

/**
 * The controller types a factory tester can write to a scooter, in one page.
 */
public class ControllerPresenter extends BaseListPresenter<IListView, ControllerModel> {

    @Inject
    public ControllerPresenter() {
    }

    @Override
    public String getCacheKey() {
        return "controllerList";
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<ControllerModel>>() {
        }.getType();
    }

    /** params carries the tester's access_token. */
    public void loadControllerList(HttpParams params) {
        if (!NetworkUtils.isNetworkAvailable()) {
            onLoadFailed("", "");
            return;
        }
        currentPage = 1;
        getView().startLoading();
        OkGo.<String>post(ApiUrl.getUrl("Test/GetControllerList"))
                .params(params)
                .tag(this)
                .execute(listCallback);
    }
}
