/*
 * Bluetooth and set callbacks keyed by an sn string; bluetooth failure and set success also pass
 * an int type.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 * 
* <p>Title: IBluetoochView.java</p>
*/
public interface IBluetoochView extends BaseView {
	void onBluetoothSuccess(String sn);
	void onBluetoothFail(String sn, int type);
	void onSetFail(String sn);
	void onSetSuccess(String sn,int type);
}
