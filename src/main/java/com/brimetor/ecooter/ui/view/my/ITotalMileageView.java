/*
 * Total mileage callbacks: success passes a TotalMileageResultModel plus an int type, and failure
 * gives a code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.TotalMileageResultModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 *
* <p>Title: ITotalMileageView.java</p>
*/
public interface ITotalMileageView extends BaseView{

    void onGetInfoSuccess(TotalMileageResultModel ranking, int type);
    void onGetInfoFail(String code, String msg);
}
