/*
 * Location callbacks that carry a LatLng point, then an address outcome as either a string or an
 * AddressError.
 */
package com.brimetor.ecooter.ui.view.location;

import com.brimetor.ecooter.ui.view.common.BaseView;
import com.wz.location.map.model.LatLng;

import common.AddressError;

/**
 * 
* <p>Title: ILocationView.java</p>
*/
public interface ILocationView extends BaseView {

	void getLocation(LatLng latLng);
	void gettingAddr(LatLng latLng);
	void getAddrResultSuccess(String address);
	void getAddrResultFaile(AddressError error);

}
