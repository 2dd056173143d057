package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The service list's top row. It is laid out and bound like a plain row: its ServiceListModel goes
 * to the included station view.
 */
public class AdapterServiceListItemTopBinding extends ServiceListItemBindingImpl {
  public AdapterServiceListItemTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
