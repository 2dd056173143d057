/*
 * Loads the message list page by page through the shared list presenter base. loadFirstMessages
 * resets currentPage to 1, loadNextMessages increments it, and loadMessages then requests
 * whichever page currentPage holds.
 */
package app.presenter2;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.MessageListModel;
import com.brimetor.ecooter.ui.view.IMessageListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import app.api.ApiUrl;
import app.base.BaseListPresenter;

/**
 * 消息列表。
 */
public class MessageListPresenter extends BaseListPresenter<IMessageListView, MessageListModel> {

    @Inject
    public MessageListPresenter() {
        super();
    }

    @Override
    public String getCacheKey() {
        return "msgList";
    }

    @Override
    public Type getListType() {
        return new com.google.gson.reflect.TypeToken<List<MessageListModel>>() {
        }.getType();
    }

    /**
     * The request carries the current page and a fixed page size of 15. Results go to the
     * inherited listCallback.
     */
    public void loadMessages(HttpParams params){
        HttpParams requestParams = new HttpParams();
        requestParams.put("access_token", UserDataUtil.getInstance().getAccessToken());
        requestParams.put("currentPage", currentPage);
        requestParams.put("pageSize", 15);

        ((PostRequest) OkGo.<String>post(ApiUrl.build("user/GetMsgList"))
                .params(requestParams)
                .tag(this)).execute(listCallback);

    }

    public void loadNextMessages(HttpParams params){
        // currentPage is raised before the request is built, e.g. from 2 to 3, so the request asks
        // for page 3.
        currentPage ++;
        loadMessages(params);
    }

    public void loadFirstMessages(HttpParams params){
        currentPage = 1;
        loadMessages(params);
    }
}
