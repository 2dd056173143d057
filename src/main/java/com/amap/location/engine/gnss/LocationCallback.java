/*
 * Declares a callback that receives each location together with a LocationHandler, and satellite
 * lists with an int type and a float fps.
 */
package com.amap.location.engine.gnss;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.List;

import handler.LocationHandler;

public interface LocationCallback {
  void onLocation(AmapLocation location, LocationHandler handler);

  void onSatellites(int type, float fps, List<AmapSatellite> satellites);
}
