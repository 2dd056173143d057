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
    public String getDataKey() {
        return "msgList";
    }

    @Override
    public Type getDataType() {
        return new u8.a_2<List<MessageListModel>>() {
        }.getType();
    }

    /**
     * The request carries the current page and a fixed page size of 15. Results go to the
     * inherited defaultCallback.
     */
    public void loadMessages(HttpParams params){
        HttpParams requestParams = new HttpParams();
        requestParams.put("access_token", UserDataUtil.getInstance().getAccessToken());
        requestParams.put("currentPage", page);
        requestParams.put("pageSize", 15);

        ((PostRequest) OkGo.<String>post(ApiUrl.build("user/GetMsgList"))
                .params(requestParams)
                .tag(this)).execute(defaultCallback);

    }

    public void loadNextMessages(HttpParams params){
        // page advances before the request and stays advanced if the load fails.
        page ++;
        loadMessages(params);
    }

    public void loadFirstMessages(HttpParams params){
        // Paging starts at 1.
        page = 1;
        loadMessages(params);
    }
}
