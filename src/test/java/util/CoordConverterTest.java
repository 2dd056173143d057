/*
 * Checks CoordConverter.convertFromWgs84, with longitude first as index 0 of the result shows. A
 * point inside China moves by a few thousandths of a degree, to within 1e-9 of fixed values, while
 * a point in Paris comes back exactly unchanged.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordConverterTest {

    @Test
    public void gpsPositionsInChinaMoveToGcj02AndOthersStay() {
        Double[] gcj = CoordConverter.convertFromWgs84(116.404, 39.915);
        assertEquals(116.41024449916938, gcj[0], 1e-9);
        assertEquals(39.91640428150164, gcj[1], 1e-9);

        Double[] paris = CoordConverter.convertFromWgs84(2.3522, 48.8566);
        assertEquals(2.3522, paris[0], 0);
        assertEquals(48.8566, paris[1], 0);
    }
}
