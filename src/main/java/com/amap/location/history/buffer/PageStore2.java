/*
 * Declares a paged store shaped like PageStore that adds trim and an Executor accessor and turns
 * pages into PageItem. Its getPage takes a long time, while putPage and the per-page queries take
 * an int index.
 */
package com.amap.location.history.buffer;

import java.util.concurrent.Executor;

import record.PageItem;

public interface PageStore2 {
    int getPageCount();

    int getSize();

    void clear();

    void trim();

    void flush();

    Executor getExecutor();

    void setCapacity(int capacity);

    boolean isEmpty();

    boolean isFull();

    void removePage(Object page);

    Object getPage(long time);

    long getEndTime();

    long getPageOffset(int index);

    boolean isPageLoaded(int index);

    long getStartTime();

    long getPageSize(int index);

    PageItem toBean(Object page);

    void putPage(int index, Object page);

    long getLastAccess();
}
