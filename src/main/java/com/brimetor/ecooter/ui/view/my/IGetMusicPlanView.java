/*
 * Raw-typed IListView that adds a failure callback whose message comes before the int error code.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.IListView;

/**
 * 
* <p>Title: IGetMusicPlanView.java</p>
*/
public interface IGetMusicPlanView extends IListView {

	void onGetInfoFail(String msg,int errorCode);
}
