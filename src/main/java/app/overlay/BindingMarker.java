/*
 * Empty class that carries the JBindingInclude annotation and declares no members.
 */
package app.overlay;

import com.autonavi.base.amap.mapcore.jbinding.JBindingInclude;

@JBindingInclude
public class BindingMarker {
}
