/*
 * Bluetooth search callbacks marking the start and end of a search, then a found BluetoothDevice
 * list with the latest device. The interface also extends IBluetoochView, so implementers handle
 * its sn-keyed callbacks too.
 */
package com.brimetor.ecooter.ui.view.my;

import android.bluetooth.BluetoothDevice;

import com.brimetor.ecooter.ui.view.common.BaseView;

import java.util.List;

/**
 *
* <p>Title: ISearchBlueView.java</p>
*/
public interface ISearchBlueView extends BaseView,IBluetoochView {
    void onSearchStart();
    void onSearchOver();
    void onSearchSuccess(List<BluetoothDevice> infos, BluetoothDevice latestDevice);
    void onFail(String code, String msg);
}
