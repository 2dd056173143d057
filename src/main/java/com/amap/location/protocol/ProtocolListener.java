/*
 * Declares a callback that receives each message as an AppShim.
 */
package com.amap.location.protocol;

import app.compat.AppShim;

public interface ProtocolListener {
  void onMessage(AppShim appShim);
}
