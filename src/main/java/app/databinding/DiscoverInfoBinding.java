/*
 * An abstract binding for a discover info screen. It stores three views supplied by a subclass (an
 * action layout, a back button and an icon) plus a bindable DiscoverInfoModel that subclasses set
 * through setDiscoverInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.DiscoverInfoModel;

public abstract class DiscoverInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView iconView;

  @Bindable
  public DiscoverInfoModel discoverInfo;

  public DiscoverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionLayout, ImageButton backButton, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.backButton = backButton;
    this.iconView = iconView;
  }

  public abstract void setDiscoverInfo(@Nullable DiscoverInfoModel discoverInfo);
}
