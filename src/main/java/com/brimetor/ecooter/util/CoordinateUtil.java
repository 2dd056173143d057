package com.brimetor.ecooter.util;

import com.amap.api.maps.model.LatLng;

import util.CoordConverter;

/** GPS positions for the AMap map, which draws in GCJ-02. */
public class CoordinateUtil {

    public static LatLng convertGpsToAmap(LatLng gps) {
        Double[] gcj = CoordConverter.convertFromWgs84(gps.longitude, gps.latitude);
        return new LatLng(gcj[1], gcj[0]);
    }

    /** True when the position lies where GCJ-02 applies (mainland China). */
    public static boolean checkLocation(double latitude, double longitude) {
        return !CoordConverter.outOfChina(longitude, latitude);
    }
}
