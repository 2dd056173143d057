/*
 * Share, edit and delete each have their own success callback, but all three share one onFail.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface ICarShareView extends BaseView{
	
	void onShareSuccess();

	void onEditSuccess();

    void onDeleteSuccess();

	void onFail(String code, String msg);
}
