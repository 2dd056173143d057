/*
 * Pages through sound files for the user's default car, or fetches the smart list, and falls back
 * to the local cache when a request fails. refresh and loadNextPage set currentPage and pick the
 * endpoint by smartMode. Both endpoints share fileCallback, which parses the reply as a list, may
 * insert a blank header entry and records loadedPage. On a failed reply or a transport error,
 * onLoadFailed reports the error, shows cached files and rolls currentPage back to loadedPage.
 * fileType and smartMode are read at request and callback time, so set them before loading.
 */
package app.presenter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.api.ApiUrl;
import app.base.BaseListPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.view.my.ISoundListView;
import com.brimetor.ecooter.util.ResponseParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import action.result.BaseActionResult;

import okhttp3.Call;
import okhttp3.Response;

public class SoundListPresenter extends BaseListPresenter<ISoundListView, SoundFileModel> {
    /**
     * fileType 1 is the only type that gets a leading empty entry; see isSmartFileType.
     */
    public int fileType;
    /**
     * When true, refresh and loadNextPage both use the smart endpoint, and fileCallback does not
     * insert the page-one header.
     */
    public boolean smartMode;

    @Inject
    public SoundListPresenter() {
    }

    @Override
    public String getCacheKey() {
        // Passed with getListType to parseResponseWithType in fileCallback.
        return "fileList";
    }

    @Override
    public Type getListType() {
        return new com.google.gson.reflect.TypeToken<List<SoundFileModel>>() {
        }.getType();
    }

    /**
     * The view hears of the failure first. The cache fallback, and with it the currentPage
     * rollback, is skipped when the context is a finishing Activity or the presenter is detached.
     */
    @Override
    public void onLoadFailed(String info, String errCode) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(info)) {
            getView().getNetDataFail(context.getString(R.string.toast_net_unreachable), errCode);
        } else {
            getView().getNetDataFail(info, errCode);
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return;
            }
        }
        if (isDetached()) {
            return;
        }
        // 请求失败时回退显示本地缓存
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // This runnable is posted on OkGo's delivery handler, so these view calls and the
                // page rollback happen after onLoadFailed has returned.
                getView().endLoading();
                List<SoundFileModel> local = loadLocalList();
                // An empty cache shows nothing new, leaving whatever the view already displays.
                if (local != null && !local.isEmpty()) {
                    getView().showListData(1, local);
                }
                // Rolls currentPage back to the last page that loaded, so the next
                // loadNextPage asks for loadedPage + 1, whether or not the cache has entries.
                currentPage = loadedPage;
            }
        });
    }

    public void refresh(HttpParams params) {
        currentPage = 1;
        if (smartMode) {
            fetchSmartList(params);
        } else {
            fetchSoundFiles(params);
        }
    }

    public void loadNextPage(HttpParams params) {
        // The page is advanced before the request. On failure onLoadFailed rolls it back.
        currentPage++;
        if (smartMode) {
            fetchSmartList(params);
        } else {
            fetchSoundFiles(params);
        }
    }

    public void fetchSoundFiles(HttpParams params) {
        if (params == null) {
            params = new HttpParams();
        }
        // Sends car_sn, currentPage and a fixed page size of 15. A caller's params object is
        // modified in place.
        params.put("car_sn", UserDataUtil.getInstance().getDefaultCarSn());
        params.put("currentPage", currentPage);
        params.put("pageSize", 15);
        OkGo.<String>post(ApiUrl.getUrl("Car/GetFileList")).params(params)
                .tag(this)
                .execute(fileCallback);
    }

    /**
     * Unlike fetchSoundFiles, no car, page or size is added. loadNextPage therefore sends the same
     * request with the same params, and only the locally stored page number changes.
     */
    public void fetchSmartList(HttpParams params) {
        if (params == null) {
            params = new HttpParams();
        }
        OkGo.<String>post(ApiUrl.getUrl("Test/GetSmartByCtroller")).params(params)
                .tag(this)
                .execute(fileCallback);
    }

    /**
     * Reads cached files for fileType and the default car sn. For the smart type, it inserts a
     * blank SoundFileModel at index 0 of the returned list, matching the header added on network
     * page 1.
     */
    public List<SoundFileModel> loadLocalList() {
        List<SoundFileModel> localCache = SoundFileDataUtil.getInstance().getSoundFileList(fileType,
                UserDataUtil.getInstance().getDefaultCarSn());
        if (isSmartFileType()) {
            SoundFileModel selectNo = new SoundFileModel();
            localCache.add(0, selectNo); // header
        }
        return localCache;
    }

    public StringCallback fileCallback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (isDetached()) {
                return;
            }
            BaseActionResult r = ResponseParser.parseResponseWithType(s,
                    getCacheKey(), getListType());
            if (r.isSuccess()) {
                // A null result on page 1 or below shows the empty state. On later pages, a null
                // falls through to showListData.
                if (r.resultObject == null && currentPage <= 1) {
                    getView().showEmpty("", null);
                } else {
                    List<SoundFileModel> data = (List<SoundFileModel>) r.getResultObject();
                    // For example: page 1 with [] shows an empty list; page 1 with [a], under the
                    // smart type and not smartMode, shows [blank, a]; page 3 with [] passes the
                    // empty data on as page 3.
                    if ((data != null && !data.isEmpty()) || currentPage > 1) {
                        if (!smartMode && isSmartFileType()
                                && currentPage == 1) {
                            SoundFileModel noSound = new SoundFileModel();
                            data.add(0, noSound);
                        }
                        getView().showListData(currentPage, data);
                    } else {
                        getView().showListData(currentPage, new ArrayList<SoundFileModel>());
                    }
                }
                // loadedPage remembers the last page the server answered successfully. onLoadFailed
                // falls back to it.
                loadedPage = currentPage;
            } else {
                // On a server rejection, onLoadFailed runs first and endLoading below also runs,
                // so the view can receive endLoading twice.
                onLoadFailed(r.getErrorString(), r.getResultCode());
            }
            getView().endLoading();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Empty info and code make onLoadFailed use the network-unreachable message.
            onLoadFailed("", "");
        }
    };

    /**
     * True only when fileType equals SoundFileDataUtil.FILE_TYPE_SMART. It decides the blank
     * header in both network and cached lists.
     */
    public final boolean isSmartFileType() {
        return fileType == SoundFileDataUtil.FILE_TYPE_SMART;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setSmartMode(boolean mode) {
        smartMode = mode;
    }
}
