/*
 * Declares a service list row that holds only its root layout and the service list model it shows.
 * The constructor passes the component, root and field count to ViewDataBinding, and
 * setServiceList is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.ServiceListModel;

public abstract class ServiceListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  public ServiceListModel mServiceList;

  public ServiceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setServiceList(@Nullable ServiceListModel serviceList);
}
