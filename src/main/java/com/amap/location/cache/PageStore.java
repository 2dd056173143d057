/*
 * Declares a paged store whose pages are put, fetched, removed and turned into PageBean, with
 * queries for size, capacity, time span and last access. getPage takes a long, while putPage and
 * the per-page queries take an int.
 */
package com.amap.location.cache;

import page.PageBean;

public interface PageStore {
  Object getPage(long page);

  PageBean toBean(Object page);

  void clear();

  void setCapacity(int capacity);

  void putPage(int page, Object item);

  long getStartTime();

  void removePage(Object page);

  boolean isPageLoaded(int page);

  int getSize();

  long getPageOffset(int page);

  long getEndTime();

  long getPageSize(int page);

  int getPageCount();

  void flush();

  boolean isFull();

  long getLastAccess();

  boolean isEmpty();
}
