/*
 * Holds the five text views of a rename layout as final references, plus one bindable model, and
 * leaves the setter to a concrete subclass. The constructor passes the binding component, root and
 * local field count straight to ViewDataBinding, then stores each view once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.CarChangeNameModel;

public abstract class CarChangeNameBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView cancelText;
  @NonNull
  public final android.widget.TextView confirmText;
  @NonNull
  public final android.widget.TextView errorText;
  @NonNull
  public final android.widget.TextView nameHintText;
  @NonNull
  public final android.widget.TextView titleText;
  // variables
  @Bindable
  public CarChangeNameModel model;

  public CarChangeNameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancelText, android.widget.TextView confirmText, android.widget.TextView errorText, android.widget.TextView nameHintText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.errorText = errorText;
    this.nameHintText = nameHintText;
    this.titleText = titleText;
  }

  /**
   * A concrete binding stores the model and schedules a rebind here. The parameter is marked
   * nullable, so an implementation has to accept null.
   */
  public abstract void setChangeNameModel(@Nullable CarChangeNameModel changeNameModel);
}
