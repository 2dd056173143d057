/*
 * Loads the frequently-asked-questions list for an IFaqListView through the shared list handling
 * of BaseListPresenter. This class supplies the JSON field that holds the list, the Gson type to
 * parse it into, and the request itself, whose reply goes to the inherited listCallback.
 */
package app.presenter3;

import app.base.BaseListPresenter;
import app.api.ApiUrl;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.view.service.IFaqListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class FaqListPresenter extends BaseListPresenter<IFaqListView, FaqInfoModel> {

  @Inject
  public FaqListPresenter() {
  }

  /** JSON字符串中，作为列表数据的JSON对象字段名 */
  @Override
  public String getCacheKey() {
    return "list";
  }

  /** List的Type对象 */
  @Override
  public Type getListType() {
    // An anonymous TypeToken subclass keeps the generic element type that erasure would drop, so
    // Gson can build FaqInfoModel items.
    return new com.google.gson.reflect.TypeToken<List<FaqInfoModel>>() {}.getType();
  }

  /** 载入常用问题列表数据 */
  public void loadFaqList(HttpParams moreParams) {
    HttpParams params = new HttpParams();
    params.put("access_token", UserDataUtil.getInstance().getAccessToken());
    params.put(moreParams);
    OkGo.<String>post(ApiUrl.getUrl("point/teacherVideo"))
        .params(params)
        .tag(this)
        .cacheKey(ApiUrl.getUrl("point/teacherVideo"))
        .execute(listCallback);
  }

  /** 重置页数并重新载入列表数据 */
  public void reloadFromFirstPage(HttpParams moreParams) {
    // currentPage is inherited paging state; resetting it first makes the following load start at
    // page 1.
    currentPage = 1;
    loadFaqList(moreParams);
  }
}
