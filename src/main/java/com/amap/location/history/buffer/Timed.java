/*
 * Declares one long time accessor, which bounds the items of TimedBuffer2.
 */
package com.amap.location.history.buffer;

public interface Timed {

    long getTime();

}
