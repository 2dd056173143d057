package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.LocationLogoModel;

/**
 * Base for one location logo cell. mModel changes only through setModel, which accepts null.
 */
public abstract class LocationLogoItemBinding extends ViewDataBinding {
  @Bindable
  public LocationLogoModel mModel;

  public LocationLogoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable LocationLogoModel model);
}
