/*
 * Computes the bearing and the distance between two latitude/longitude points given in degrees,
 * and the two methods share no state. bearing iterates the Vincenty inverse solution on an
 * ellipsoid. distance uses a flat approximation whose radius depends on the first latitude. At
 * latitude 0 that radius is 6378137 m, so one degree of longitude along the equator comes to about
 * 111319 m.
 */
package util2;

public class GeoUtil {
    /**
     * Vincenty formula (inverse method) to calculate the azimuth from one
     * location to another.
     *
     * @param lat1
     *            当前位置的纬度
     * @param lng1
     *            当前位置的经度
     * @param lat2
     *            目标位置的纬度
     * @param lng2
     *            目标位置的经度
     * @return 返回目标位置的方位角(以正北方向为0度)
     */
    public static float bearing(double lat1, double lng1, double lat2,
                                double lng2) {
        // 0.017453292519943295 is π/180 and converts degrees to radians; 0.996647189328169 equals
        // 1 − f and turns each latitude into its reduced latitude.
        double f = 0.0033528106718309896;

        double L = 0.017453292519943295 * lng2 - lng1 * 0.017453292519943295;
        double U1 = Math.atan(Math.tan(lat1 * 0.017453292519943295) * 0.996647189328169);
        double U2 = Math.atan(Math.tan(lat2 * 0.017453292519943295) * 0.996647189328169);
        double sinU1 = Math.sin(U1), cosU1 = Math.cos(U1);
        double sinU2 = Math.sin(U2), cosU2 = Math.cos(U2);
        double sinAlpha, cosSqAlpha;
        double sigma, sinSigma, cosSigma, cos2SigmaM;
        double cosLambda = 0, sinLambda = 0;
        double lambda = L; // initial guess
        // The longitude difference lambda is refined at most 20 times and stops once its relative
        // change falls below 1e-12; if that never happens, the last value is used.
        for (int iter = 0; iter < 20; iter++) {
            cosLambda = Math.cos(lambda);
            sinLambda = Math.sin(lambda);
            double t1 = cosU2 * sinLambda;
            double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            sinSigma = Math.sqrt(t1 * t1 + t2 * t2);
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            sinAlpha = (sinSigma == 0) ? 0.0 : cosU1 * cosU2 * sinLambda
                    / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            cos2SigmaM = cosSqAlpha == 0 ? 0.0 : cosSigma - 2 * sinU1 * sinU2
                    / cosSqAlpha;
            double C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
            double lambdaP = lambda;
            lambda = L
                    + (1 - C)
                    * f
                    * sinAlpha
                    * (sigma + C * sinSigma
                    * (cos2SigmaM + C * cosSigma
                    * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
            double iterationLimit = 1e-12;
            if (Math.abs((lambda - lambdaP) / lambda) < iterationLimit)
                break;
        }
        // atan2 returns the azimuth in radians within −π..π. After conversion to degrees, adding
        // 360 and taking the remainder maps it to 0–360, so −90° becomes 270°.
        double fwdAz = Math.atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1
                * cosU2 * cosLambda);
        // 弧度转角度后归一到 0-360
        return ((float) ((float) fwdAz * 57.29577951308232) + 360.0F) % 360.0F;
    }

    /**
     * @param: 当前坐标
     * @param: 另一坐标
     * @return:两坐标之间的直线距离
     */
    public static double distance(double latitude_1, double longitude_1,
                                  double latitude_2, double longitude_2) {
        // 按纬度在极半径与赤道半径之间插值的地球半径(单位m)
        double radius = (90.0 - latitude_1) * 21412.0 / 90.0 + 6356725.0;

        // 经度差对应的东西向距离
        double dx = (longitude_2 * 0.01745329238474369 - longitude_1 * 0.01745329238474369)
                * (Math.cos(3.1415927410125732 * latitude_1 / 180.0) * radius);
        // 纬度差对应的南北向距离
        double dy = (latitude_2 * 0.01745329238474369 - latitude_1 * 0.01745329238474369) * radius;

        // 求其直线距离
        return Math.pow(dx * dx + dy * dy, 0.5);
    }
}
