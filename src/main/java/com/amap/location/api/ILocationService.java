/*
 * Declares the contract of a location service: app lifecycle hooks, starting and stopping main and
 * lane location, observer and listener registration, queries for the latest fixes and satellite
 * state, Wi-Fi and cell signal requests, scene and permission notifications, and coordinate
 * helpers. Registration methods come in add-or-register and remove-or-unregister pairs that take
 * the same listener or observer type. Boolean returns and returned objects are the only outcome
 * signals here, since no method declares a checked exception.
 */
package com.amap.location.api;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.api.listener.INetworkLocationListener;
import com.amap.location.api.listener.ISignalListener;
import com.amap.location.api.listener.IVALocationDiscernListener;
import com.amap.location.type.gnss.Satellite;
import com.amap.location.type.location.Location;

import java.util.List;

import observer.LocationObserver;
import observer.LocationOnceObserver;
import observer.OriginalLocationObserver;

public interface ILocationService {

  void vAppCreate();

  void vAppAsyncExecute();

  List<Satellite> getSatelliteList();

  boolean isLocationOn();

  void enableUseSystemSignal(boolean enable);

  int getSystemHighLocationMode();

  int getSystemLocationMode();

  boolean appCanLocation();

  String getHistoryPointsFromLocEngine();

  long requestCallBackPos(int state);

  void init();

  /**
   * Starting takes both an apiKey and an appTag, while stopMainLocation takes only the apiKey.
   */
  void startMainLocation(String apiKey, int appTag);

  void startLaneLocation();

  void stopLaneLocation();

  void stopMainLocation(String apiKey);

  void notifyForegroundServiceByNavi(boolean show);

  float getCurrentDeviceHeading();

  void destroy();

  int getFixSatelliteCount();

  void registerSatelliteStatusCallback(IGnssSatelliteListener listener);

  void unregisterSatelliteStatusCallback(IGnssSatelliteListener listener);

  void requestLocationUpdates(LocationObserver locationObserver);

  /**
   * Unlike requestLocationUpdates, this also takes an int cacheTime alongside its observer.
   */
  void requestLocationOnce(LocationOnceObserver locationOnceObserver, int cacheTime);

  void removeLocationObserver(LocationObserver locationObserver);

  void addOriginalLocationObserver(OriginalLocationObserver listener);

  void removeOriginalLocationObserver(OriginalLocationObserver listener);

  void requestLocationPassive(OriginalLocationObserver listeners);

  double[] getOffsetLatlng(double lat, double lng);

  /**
   * Returns a boolean result, while removeNetWorkLocationUpdates returns nothing.
   */
  boolean requestNetWorkLocationUpdates(
      final INetworkLocationListener listener, final int scene, boolean rgc);

  void removeNetWorkLocationUpdates(final INetworkLocationListener listener);

  /**
   * Hands back a task object of the discern package rather than a boolean.
   */
  discern.VALocationDiscernTask requestVALocationDiscern(
      final IVALocationDiscernListener listener);

  void setFeedbackInfo(String info);

  List<Location> getLatestGnssLocationList();

  Location getLatestOriginalLocation();

  Location getLatestLocation();

  /**
   * Overload of the no-argument getLatestLocation that also takes an int timeout.
   */
  Location getLatestLocation(int timeout);

  boolean isGnssLocating();

  boolean isLocating();

  boolean isLocationDim();

  boolean isAirPressureAvailable();

  String getVersion();

  /**
   * Shares its parameter shape with requestCell: an enable flag, a long interval and a signal
   * listener, with a boolean result.
   */
  boolean requestWifi(boolean enable, long interval, ISignalListener listener);

  boolean requestCell(boolean enable, long interval, ISignalListener listener);

  void setOutterUse(String version, boolean hasNavi);

  void pageChanged(Object object);

  String getHistoryTrace();

  void notifyPermissionChanged();

  void notifySceneChanged(int scene, boolean bGPSSignal);

  boolean isGnssOn();

  void notifyFeedback(long time);

  void fakeNetworkLocation(final boolean fake);

  void fakeRtkLocation(final boolean fake);

  void notifyMagnetometerInterfere();

  /**
   * Both distance and bearing take the start point before the end point, each as latitude then
   * longitude.
   */
  double getDistance(double startLat, double startLon, double endLat, double endLon);

  double getBearing(double startLat, double startLon, double endLat, double endLon);

}
