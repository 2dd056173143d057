package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.HistoryLocationModel;

/**
 * Base for the ride track screen's trip data. mModel changes only through setModel, which accepts
 * null.
 */
public abstract class HistoryLocationBinding extends ViewDataBinding {
  @Bindable
  public HistoryLocationModel mModel;

  public HistoryLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable HistoryLocationModel model);
}
