/*
 * Holds references to an item layout's views (a CircleImageView, a LinearLayout, a RelativeLayout
 * and four TextViews) plus a bindable NearCarModel. The constructor hands the binding component,
 * root and field count to ViewDataBinding and stores the views by argument order;
 * NearCarItemBindingImpl supplies setNearCar.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.model.NearCarModel;

public abstract class NearCarItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView carTypeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView nickNameText;

  /**
   * Starts null; NearCarItemBindingImpl assigns it in setNearCar before marking the binding dirty.
   */
  @Bindable
  public NearCarModel mNearCar;

  public NearCarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, LinearLayout container, RelativeLayout root, TextView carTypeText,
      TextView labelText, TextView valueText, TextView nickNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.root = root;
    this.carTypeText = carTypeText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.nickNameText = nickNameText;
  }

  public abstract void setNearCar(@Nullable NearCarModel nearCar);
}
