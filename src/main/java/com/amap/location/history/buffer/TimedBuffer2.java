/*
 * Declares a buffer of Timed items with the same operations as TimedBuffer plus flush.
 */
package com.amap.location.history.buffer;

import java.util.ArrayList;

public interface TimedBuffer2<Item extends Timed> {

    void clear();

    void addAll(ArrayList<Item> items);

    boolean removeBefore(long time);

    void flush();

    long getLastTime();

    long getFirstTime();
}
