/*
 * Holds the three views of a test row and the test info shown in it, for a subclass to fill. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding and
 * stores each view, and setTestInfo is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.BlueTestInfo;

public abstract class BlueTestItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView carSnText;

  @NonNull
  public final TextView timeText;

  @Bindable
  public BlueTestInfo mTestInfo;

  public BlueTestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView carSnText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.carSnText = carSnText;
    this.timeText = timeText;
  }

  public abstract void setTestInfo(@Nullable BlueTestInfo testInfo);
}
