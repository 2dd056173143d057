/*
 * Declares the views of a location history screen and the location model shown on it: a title bar,
 * and a map view inside a map layout next to an info layout that holds a distance text. The
 * constructor hands the component, root and field count to ViewDataBinding and keeps each view,
 * and setLocation is left to a subclass, which fills the views from the model.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.here.sdk.mapview.MapView;

public abstract class HistoryLocationBinding2 extends ViewDataBinding {
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final NumberTypefaceTextView distanceText;

  @Bindable
  public HistoryLocationModel mLocation;

  public HistoryLocationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TitleView titleView, RelativeLayout mapLayout, MapView mapView, RelativeLayout infoLayout,
      NumberTypefaceTextView distanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
    this.infoLayout = infoLayout;
    this.distanceText = distanceText;
  }

  public abstract void setLocation(@Nullable HistoryLocationModel location);
}
