/*
 * Declares an empty public class whose only use here is as the type of LocationLruCache's outer
 * field.
 */
package com.amap.location.networklocator.utils;

public class LruUtils {
}
