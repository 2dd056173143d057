/*
 * Tyre info callbacks: a TyreInfoModel on success, or a failure code and message.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.model.TyreInfoModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 * 
* <p>Title: ITyreView.java</p>
*/
public interface ITyreView extends BaseView{

	void onGetTyreInfoSuccess(TyreInfoModel model);
	void onGetTyreInfoFail(String code,String msg);

}
