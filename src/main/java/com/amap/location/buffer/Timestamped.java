/*
 * Declares one accessor that returns an item's time as a long.
 */
package com.amap.location.buffer;

public interface Timestamped {
  long getTime();
}
