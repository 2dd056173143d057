/*
 * View callbacks for two separate requests, one fetching a HistoryLocationModel and one deleting
 * history, each reporting success or a failure code and message.
 */
package com.brimetor.ecooter.ui.view;

import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

public interface HistoryLocationView extends BaseView{

    void onGetHistoryLocationSuccess(HistoryLocationModel model);

    void onGetHistoryLocationfaile(String code, String msg);

    void onDelHistorySuccess();

    void onDelHistoryFail(String code, String msg);
}
