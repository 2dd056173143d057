/*
 * Declares a buffer of Timestamped items that supports bulk adds, clearing, trimming before a
 * time, and first and last time queries.
 */
package com.amap.location.buffer;

import java.util.ArrayList;

public interface TimedBuffer<Item extends Timestamped> {
    void clear();
    void addAll(ArrayList<Item> items);
    boolean removeBefore(long time);

    long getFirstTime();
    long getLastTime();
}
