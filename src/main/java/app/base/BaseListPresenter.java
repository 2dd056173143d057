package app.base;

import android.text.TextUtils;
import android.view.View;

import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import action.result.BaseActionResult;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Paged list presenter. currentPage is the 1-based page being requested; loadedPage is the last
 * page the server answered. listCallback reads the list under getCacheKey() as getListType() and
 * hands it to the view with the page number.
 */
public abstract class BaseListPresenter<V extends IListView, T> extends BasePresenter<V> {
    public int currentPage = 1;
    public int loadedPage;
    /** Offered by the error pages that a failed load shows. */
    public View.OnClickListener retryListener;

    /** JSON key of the list inside the response data. */
    public abstract String getCacheKey();

    /** Gson type of the list, e.g. List of the item model. */
    public abstract Type getListType();

    /**
     * Called with the server's message and code, or with empty strings when the request itself
     * failed (shown as the network error page). Ends the view's loading either way.
     */
    public void onLoadFailed(String msg, String code) {
        if (isDetached() || getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            getView().showNetError(retryListener);
        } else {
            getView().showError(1, msg, code, retryListener);
        }
        getView().endLoading();
    }

    public StringCallback listCallback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (isDetached()) {
                return;
            }
            BaseActionResult result = ResponseParser.parseResponseWithType(s, getCacheKey(), getListType());
            if (result.isSuccess()) {
                // No list in the data is an empty page.
                List<T> list = result.resultObject == null ? new ArrayList<T>() : (List<T>) result.resultObject;
                getView().showListData(currentPage, list);
                loadedPage = currentPage;
            } else {
                onLoadFailed(result.getErrorString(), result.getResultCode());
            }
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
}
