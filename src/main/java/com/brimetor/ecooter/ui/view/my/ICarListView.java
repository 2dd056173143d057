/*
 * List view of CarInfoModel items that adds getNetDataFail, which reports a failed data fetch with
 * a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.view.common.IListView;

/**
 *
* <p>Title: ICarListView.java</p>
*/
public interface ICarListView extends IListView<CarInfoModel> {

    void getNetDataFail(String code, String msg);
}
