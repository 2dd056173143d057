// Stand-in for HERE SDK com.here.sdk.core.GeoPolyline (not served by Maven Central): a line of two or more vertices.
package com.here.sdk.core;

import com.here.sdk.core.errors.InstantiationErrorException;

import java.util.ArrayList;
import java.util.List;

public final class GeoPolyline {
    public final List<GeoCoordinates> vertices;

    public GeoPolyline(List<GeoCoordinates> vertices) throws InstantiationErrorException {
        if (vertices.size() < 2) {
            throw new InstantiationErrorException(InstantiationErrorException.InstantiationErrorCode.TOO_FEW_ELEMENTS);
        }
        this.vertices = new ArrayList<>(vertices);
    }
}
