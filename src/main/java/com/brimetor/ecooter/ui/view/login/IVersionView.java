/*
 * Version request outcome: a VersionModel on success, or a message alone on failure.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 * 
* <p>Title: IVersionView.java</p>
*/
public interface IVersionView extends BaseView{

	void onSuccess(VersionModel model);
	void onFaile(String msg);
}
