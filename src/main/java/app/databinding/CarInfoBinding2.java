/*
 * Holds direct references to a layout's views (a LinearLayout, three ImageViews, four
 * RelativeLayout rows, five TextViews and a divider) together with a bindable CarInfoDetail
 * variable. The constructor first passes the binding component, root view and local field count up
 * to ViewDataBinding. It then stores each view exactly as handed in, so argument order alone
 * decides which view lands in which field. How a CarInfoDetail reaches the views is left to a
 * concrete subclass through setCarInfo.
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

public abstract class CarInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final ImageView iconC;

  @NonNull
  public final ImageView iconD;

  @NonNull
  public final RelativeLayout rowLayoutE;

  @NonNull
  public final RelativeLayout rowLayoutF;

  @NonNull
  public final RelativeLayout rowLayoutG;

  @NonNull
  public final RelativeLayout rowLayoutH;

  @NonNull
  public final TextView textViewI;

  @NonNull
  public final TextView textViewJ;

  @NonNull
  public final TextView textViewK;

  @NonNull
  public final TextView textViewL;

  @NonNull
  public final TextView textViewM;

  @NonNull
  public final View dividerView;

  @Bindable
  public CarInfoDetail mCarInfo;

  public CarInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView iconB, ImageView iconC, ImageView iconD,
      RelativeLayout rowLayoutE, RelativeLayout rowLayoutF, RelativeLayout rowLayoutG,
      RelativeLayout rowLayoutH, TextView textViewI, TextView textViewJ, TextView textViewK,
      TextView textViewL, TextView textViewM, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.rowLayoutE = rowLayoutE;
    this.rowLayoutF = rowLayoutF;
    this.rowLayoutG = rowLayoutG;
    this.rowLayoutH = rowLayoutH;
    this.textViewI = textViewI;
    this.textViewJ = textViewJ;
    this.textViewK = textViewK;
    this.textViewL = textViewL;
    this.textViewM = textViewM;
    this.dividerView = dividerView;
  }

  /**
   * The parameter may be null, and an implementation has to cope with that when it pushes values
   * into the views above.
   */
  public abstract void setCarInfo(@Nullable CarInfoDetail carInfo);
}
