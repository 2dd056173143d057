/*
 * List view of CarShareInfo items, plus a success callback that returns an id and two separate
 * failure callbacks, both taking a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.view.common.IListView;

public interface ICarShareListView extends IListView<CarShareInfo>{

    void onSuccess(String id);

    void onFail(String code, String msg);

    void getNetDataFail(String code, String msg);
}
