/*
 * Gives callers typed, final references to twenty-four views of one layout and a single bindable
 * UserInfoModel slot, and writes nothing to the views itself. A concrete subclass passes the
 * binding component, root view, local field count and the views in field order, and it must
 * implement setUserInfo. Nothing here reads the model, so any binding logic has to come from that
 * subclass.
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

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.model.UserInfoModel;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button logoutButton;

  /**
   * CircleImageView is the only view type here that comes from outside the Android SDK, so a
   * subclass must pass that exact type.
   */
  @NonNull
  public final CircleImageView avatarView;

  /**
   * The seven EditText fields are spread across the parameter list rather than grouped. Argument
   * order, not type, decides which edit view lands in which field.
   */
  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText companyEdit;

  @NonNull
  public final EditText cityEdit;

  @NonNull
  public final EditText postcodeEdit;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView arrowIconTwo;

  @NonNull
  public final ImageView arrowIconThree;

  @NonNull
  public final ImageView arrowIconFour;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowFour;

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

  /**
   * Public and mutable, but this class never reads or writes it; it stays null until setUserInfo's
   * implementation or other code assigns it.
   */
  @Bindable
  public UserInfoModel mUserInfo;

  public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, CircleImageView avatarView, EditText nicknameEdit, EditText phoneEdit,
      EditText emailEdit, EditText addressEdit, TextView titleText, EditText companyEdit,
      EditText cityEdit, EditText postcodeEdit, LinearLayout contentContainer, ImageView arrowIcon,
      ImageView arrowIconTwo, ImageView arrowIconThree, ImageView arrowIconFour,
      RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
      RelativeLayout rowFour, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.avatarView = avatarView;
    this.nicknameEdit = nicknameEdit;
    this.phoneEdit = phoneEdit;
    this.emailEdit = emailEdit;
    this.addressEdit = addressEdit;
    this.titleText = titleText;
    this.companyEdit = companyEdit;
    this.cityEdit = cityEdit;
    this.postcodeEdit = postcodeEdit;
    this.contentContainer = contentContainer;
    this.arrowIcon = arrowIcon;
    this.arrowIconTwo = arrowIconTwo;
    this.arrowIconThree = arrowIconThree;
    this.arrowIconFour = arrowIconFour;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  public abstract void setUserInfo(@Nullable UserInfoModel userInfo);
}
