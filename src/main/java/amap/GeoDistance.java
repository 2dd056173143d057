/*
 * Computes the great-circle distance between two LatLng points. Each point becomes a unit vector,
 * the chord between the two vectors gives half the central angle, and a constant scales that angle
 * into the returned float. A null point, or any Throwable thrown during the math, is printed and
 * reported as 0.
 */
package amap;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;

public class GeoDistance {
    public static float calculateDistance(final LatLng p1,
                                          final LatLng p2) {
        // Throwing and catching at once only prints a stack trace, so callers get 0 for a missing
        // point, the same result as for two identical points.
        if (null == p1 || null == p2) {
            try {
                throw new AMapException("非法坐标值");
            } catch (AMapException e) {
                e.printStackTrace();
            }
            return 0;
        }
        double d = 0;
        try {
            final double lat1 = p1.latitude;
            final double lng1 = p1.longitude;
            final double lat2 = p2.latitude;
            final double lng2 = p2.longitude;

            //得到对应的弧度
            double radLat1 = lat1 * 0.01745329251994329;
            double radLng1 = lng1 * 0.01745329251994329;
            double radLat2 = lat2 * 0.01745329251994329;
            double radLng2 = lng2 * 0.01745329251994329;

            //得到对应的三角函数值
            double sinLat1 = Math.sin(radLat1);
            double sinLng1 = Math.sin(radLng1);
            double cosLat1 = Math.cos(radLat1);
            double cosLng1 = Math.cos(radLng1);
            double sinLat2 = Math.sin(radLat2);
            double sinLng2 = Math.sin(radLng2);
            double cosLat2 = Math.cos(radLat2);
            double cosLng2 = Math.cos(radLng2);

            //转换为三维空间直角坐标
            double[] cartesianCoord1 = {cosLat1 * cosLng1, cosLat1 * sinLng1, sinLat1};
            double[] cartesianCoord2 = {cosLat2 * cosLng2, cosLat2 * sinLng2, sinLat2};

            //由两点间弦长的一半求得圆心角的一半
            d = Math.asin(Math.sqrt((cartesianCoord1[0] - cartesianCoord2[0]) *
            (cartesianCoord1[0] - cartesianCoord2[0]) +
            (cartesianCoord1[1] - cartesianCoord2[1]) *
            (cartesianCoord1[1] - cartesianCoord2[1]) +
            (cartesianCoord1[2] - cartesianCoord2[2]) *
            (cartesianCoord1[2] - cartesianCoord2[2])) / 2D);

            //放大大圆弧的对应的距离，得到距离的实际值
            d = d * 1.27420015798544E07;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
        return (float) d;
    }
}
