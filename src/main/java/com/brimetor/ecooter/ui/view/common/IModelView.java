/*
 * Single-model view: showData receives one BaseModel subtype, and startLoading is redeclared
 * unchanged from BaseView.
 */
package com.brimetor.ecooter.ui.view.common;

import com.brimetor.ecooter.model.BaseModel;

/** 
 * <p>Description:数据view</p>
 */
public interface IModelView<T extends BaseModel> extends BaseView{

	void showData(T data);

	@Override
	void startLoading();

}
