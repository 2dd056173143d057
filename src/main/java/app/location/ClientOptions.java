/*
 * Holds the location settings handed to the service. The constructor fills one LocationOption with
 * defaults, the getters and setters read or change that object in place, and toBundle encodes the
 * whole object into a single byte array inside a Bundle.
 */
package app.location;

import android.os.Bundle;

import com.wayz.location.toolkit.model.LocationOption;

import util.OptionCodec;

public final class ClientOptions {
	public LocationOption options;
	
	public ClientOptions() {
		options = new LocationOption();
		// Defaults ask for one result per sync with address, position and scenario data; every
		// other listed flag starts off.
		options.countPerSync = 1;
		options.interval = 10000;
		options.isAllowBack = false;
		options.isNeedAddress = true;
		options.isNeedPosition = true;
		options.isNeedScenario = true;
		options.isNeedTag = false;
		options.isRequiredWifi = false;
		options.isFastLocation = false;
		options.isCanLockLocation = false;
		options.isUsingSensor = false;
	}
	
	public Bundle toBundle() {
		// The Bundle holds an encoded snapshot, so option changes made after this call are not in
		// it.
		byte[] bytes = OptionCodec.encode(options);
		
		Bundle b = new Bundle();
		b.putByteArray("BUNDLE_OPTION", bytes);
		return b;
	}

	public String getCoordinateType() {
		return options.coordinateType;
	}

	public int getServiceMode() {
		return options.serviceMode;
	}

	public boolean isFastLocation() {
		return options.isFastLocation;
	}

	public boolean isNeedAddress() {
		return options.isNeedAddress;
	}

	public boolean isNeedPosition() {
		return options.isNeedPosition;
	}

	public boolean isNeedScenario() {
		return options.isNeedScenario;
	}

	public void setFastLocation(boolean isFast) {
		options.isFastLocation = isFast;
	}

	public void setNeedPosition(boolean isNeedPosition) {
		options.isNeedPosition = isNeedPosition;
	}
	
	/**
	 * 单次定位（定位一次后停止定位）
	 * @param isOnce
	 */
	public void setLocateOnce(boolean isOnce) {
		// Only stored in the options; LocationClient keeps its own locateOnce flag, which is what
		// its handler checks.
		options.isLocateOnce = isOnce;
	}
}
