/*
 * Caps a map from long keys to network locations by using LinkedHashMap's removeEldestEntry hook,
 * which runs after each insertion.
 */
package com.amap.location.networklocator.utils;

import com.amap.location.support.bean.location.AmapLocationNetwork;

import java.util.LinkedHashMap;
import java.util.Map;

class LocationLruCache extends LinkedHashMap<Long, AmapLocationNetwork> {
  public LruUtils outer;

  // Keeps at most 10 entries, dropping the eldest.
  @Override
  public boolean removeEldestEntry(Map.Entry<Long, AmapLocationNetwork> eldest) {
    // With only the implicit default constructor, the map keeps insertion order, so the eldest
    // entry is the first key put and reads do not move it. For example, the 11th distinct put
    // makes size 11, which exceeds 10, so the first key is dropped and the size returns to 10.
    return size() > 10;
  }
}
