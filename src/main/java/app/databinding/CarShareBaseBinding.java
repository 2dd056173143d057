/*
 * Holds the views of a share row (a root layout, an avatar image and three text views) plus the
 * bindable share info, which the concrete subclass writes into the nickname text. The constructor
 * forwards its first three arguments to ViewDataBinding and stores each view once, and the
 * references are never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.CarShareInfo;

public abstract class CarShareBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.RelativeLayout rootLayout;
  @NonNull
  public final android.widget.ImageView avatarImage;
  @NonNull
  public final android.widget.TextView moreText;
  @NonNull
  public final android.widget.TextView nickNameText;
  @NonNull
  public final android.widget.TextView titleText;
  // variables
  @Bindable
  public CarShareInfo mInfo;

  public CarShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rootLayout, android.widget.ImageView avatarImage, android.widget.TextView moreText, android.widget.TextView nickNameText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.moreText = moreText;
    this.nickNameText = nickNameText;
    this.titleText = titleText;
  }

  /**
   * CarShareBinding implements this by storing the value, marking it dirty and requesting a
   * rebind. A null value is accepted and leads to a null nickname string.
   */
  public abstract void setInfo(@Nullable CarShareInfo info);
}
