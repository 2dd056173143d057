/*
 * Declares a package-private callback with a plain tick and a tick that carries a long timestamp.
 */
package com.amap.location.coordinate.track.timer;

interface TickListener {

    void onTick();

    void onTickAt(long timestamp);

}
