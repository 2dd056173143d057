/*
 * Empty subclass of a_2, annotated JBindingInclude, adding no members.
 */
package app.overlay;

import com.amap.api.maps.model.a_2;
import com.autonavi.base.amap.mapcore.jbinding.JBindingInclude;

@JBindingInclude
public class BindingOptions extends a_2 {
}
