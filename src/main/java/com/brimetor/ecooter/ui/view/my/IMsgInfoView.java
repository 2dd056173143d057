/*
 * Message callbacks for fetching one MessageInfo and for read-all, delete-all and single-delete
 * successes, with every failure sent through onMsgFail.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.MessageInfo;
import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IMsgInfoView extends BaseView {

    void onGetInfoSuccess(MessageInfo info);

    void onMsgFail(String code, String msg);

    void onRealAllSuccess();

    void onDelAllSuccess();

    void onDelSuccess();
}
