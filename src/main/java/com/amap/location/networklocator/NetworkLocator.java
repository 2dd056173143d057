/*
 * Declares a network locator that is started, is fed network fixes along with an AppShim and fps,
 * and is queried for state, count and last time.
 */
package com.amap.location.networklocator;

import app.compat.AppShim;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public interface NetworkLocator {
  void start();

  int getState();

  void onNetworkLocation(AppShim appShim, AmapLocationNetwork location, AmapFps fps);

  int getCount();

  long getLastTime();
}
