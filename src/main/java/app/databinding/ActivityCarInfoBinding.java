/*
 * Gives callers typed, final references to the views of one layout and a single bindable
 * CarInfoDetail slot, and writes nothing to any view itself. A concrete subclass builds it by
 * passing the binding component, root view, local field count and thirty-two views, and it must
 * implement setCarInfo. Nothing in this class reads the model or the views, so any binding logic
 * has to come from a subclass. The constructor stores each view argument in the field of the same
 * name and keeps them for the binding's whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.model.CarInfoDetail;

public abstract class ActivityCarInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText carNameEdit;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ImageView arrowOne;

  @NonNull
  public final ImageView arrowTwo;

  @NonNull
  public final ImageView arrowThree;

  @NonNull
  public final ImageView arrowFour;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final RelativeLayout rowFive;

  @NonNull
  public final RelativeLayout rowSix;

  @NonNull
  public final RelativeLayout rowSeven;

  @NonNull
  public final RelativeLayout rowEight;

  @NonNull
  public final RelativeLayout rowNine;

  @NonNull
  public final SlipButton switchButton;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final TextView labelFifteen;

  /**
   * Public and mutable, but this class never reads or writes it. Only an implementation of
   * setCarInfo or other code can give it a value, and until then it is null.
   */
  @Bindable
  public CarInfoDetail mCarInfo;

  /**
   * Parameters come in the same order as the fields, and each one is stored as given. Swapping two
   * arguments of the same type, such as two ImageViews or two RelativeLayouts, still compiles but
   * wires the wrong view to a field.
   */
  public ActivityCarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, EditText carNameEdit, LinearLayout detailContainer, ImageView arrowOne,
      ImageView arrowTwo, ImageView arrowThree, ImageView arrowFour, RelativeLayout rowOne,
      RelativeLayout rowTwo, RelativeLayout rowThree, RelativeLayout rowFour,
      RelativeLayout rowFive, RelativeLayout rowSix, RelativeLayout rowSeven,
      RelativeLayout rowEight, RelativeLayout rowNine, SlipButton switchButton, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine,
      TextView labelTen, TextView labelEleven, TextView labelTwelve, TextView labelThirteen,
      TextView labelFourteen, TextView labelFifteen) {
    // The local field count goes straight to ViewDataBinding for its own bookkeeping of observed
    // fields; this class does not use it.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.carNameEdit = carNameEdit;
    this.detailContainer = detailContainer;
    this.arrowOne = arrowOne;
    this.arrowTwo = arrowTwo;
    this.arrowThree = arrowThree;
    this.arrowFour = arrowFour;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.switchButton = switchButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.labelFifteen = labelFifteen;
  }

  public abstract void setCarInfo(@Nullable CarInfoDetail carInfo);
}
