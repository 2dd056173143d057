/*
 * Holds one IProjection, fixed at construction, in a public final field.
 */
package amap;

import com.autonavi.amap.mapcore.interfaces.IProjection;

public class ProjectionHolder {
    public final IProjection projection;

    public ProjectionHolder(IProjection projection) {
        this.projection = projection;
    }


}
