/*
 * Declares the abstract binding for a car info detail row. It holds eight view references handed
 * in by a subclass constructor, plus a bindable CarInfoDetail field that subclasses fill through
 * setCarInfoDetail. The views are final and assigned once, so the subclass must locate every one
 * before calling this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.CarInfoDetail;

public abstract class CarInfoDetailBinding4 extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View dividerView;

  /**
   * Public and written directly by subclasses. Nothing in this class reacts when it changes.
   */
  @Bindable
  public CarInfoDetail carInfoDetail;

  public CarInfoDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailLayout, ImageView detailIcon, RelativeLayout topLayout,
      RelativeLayout bottomLayout, TextView titleText, TextView valueText, TextView hintText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.detailIcon = detailIcon;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.dividerView = dividerView;
  }

  public abstract void setCarInfoDetail(@Nullable CarInfoDetail carInfoDetail);
}
