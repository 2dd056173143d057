/*
 * Holds references to a screen's views plus two bindable variables, a UserInfoModel and a
 * View.OnClickListener. The views are a CircleImageView avatar, twenty LinearLayout sections,
 * eleven ImageViews, an ImageButton, header, footer and bottom layouts, a PtrFrameLayout, a
 * ProgressBar, two RelativeLayouts and two SlipButton switches. Also held are a ScrollView,
 * twenty-four TextViews and a divider. The constructor passes the binding component, root view and
 * local field count to ViewDataBinding, then copies each argument into the field of the same name.
 * Pushing the two variables into the views is left to a subclass through setUserInfo and
 * setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.CircleImageView;
import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.model.UserInfoModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class UserCenterBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  /**
   * sectionLayout1 through sectionLayout20 are taken by the constructor in numeric order straight
   * after avatar, so reordering any of these parameters shifts every later view into the wrong
   * field.
   */
  @NonNull
  public final LinearLayout sectionLayout1;

  @NonNull
  public final LinearLayout sectionLayout2;

  @NonNull
  public final LinearLayout sectionLayout3;

  @NonNull
  public final LinearLayout sectionLayout4;

  @NonNull
  public final LinearLayout sectionLayout5;

  @NonNull
  public final LinearLayout sectionLayout6;

  @NonNull
  public final LinearLayout sectionLayout7;

  @NonNull
  public final LinearLayout sectionLayout8;

  @NonNull
  public final LinearLayout sectionLayout9;

  @NonNull
  public final LinearLayout sectionLayout10;

  @NonNull
  public final LinearLayout sectionLayout11;

  @NonNull
  public final LinearLayout sectionLayout12;

  @NonNull
  public final LinearLayout sectionLayout13;

  @NonNull
  public final LinearLayout sectionLayout14;

  @NonNull
  public final LinearLayout sectionLayout15;

  @NonNull
  public final LinearLayout sectionLayout16;

  @NonNull
  public final LinearLayout sectionLayout17;

  @NonNull
  public final LinearLayout sectionLayout18;

  @NonNull
  public final LinearLayout sectionLayout19;

  @NonNull
  public final LinearLayout sectionLayout20;

  /**
   * iconViewV to iconViewF0 are ImageViews, except that backButton, an ImageButton, sits between
   * iconViewW and iconViewY in both the field and parameter order.
   */
  @NonNull
  public final ImageView iconViewV;

  @NonNull
  public final ImageView iconViewW;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView iconViewY;

  @NonNull
  public final ImageView iconViewZ;

  @NonNull
  public final ImageView iconViewA0;

  @NonNull
  public final ImageView iconViewB0;

  @NonNull
  public final ImageView iconViewC0;

  @NonNull
  public final ImageView iconViewD0;

  @NonNull
  public final ImageView iconViewE0;

  @NonNull
  public final ImageView iconViewF0;

  /**
   * headerLayout is a RelativeLayout while footerLayout and bottomLayout are LinearLayouts;
   * arrowIcon, another ImageView, sits between footerLayout and bottomLayout.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PtrFrameLayout refreshLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout menuLayoutM;

  @NonNull
  public final RelativeLayout menuLayoutN;

  /**
   * Both switches are SlipButton widgets from the shared framework widget package, not platform
   * toggles, so their API is that class's own.
   */
  @NonNull
  public final SlipButton switchButtonO;

  @NonNull
  public final SlipButton switchButtonP;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * textViewR0 to textViewO0 are twenty-four TextViews; textViewA0 to textViewF0 share their
   * letters with iconViewA0 to iconViewF0 but are separate fields of a different type.
   */
  @NonNull
  public final TextView textViewR0;

  @NonNull
  public final TextView textViewS0;

  @NonNull
  public final TextView textViewT0;

  @NonNull
  public final TextView textViewU0;

  @NonNull
  public final TextView textViewV0;

  @NonNull
  public final TextView textViewW0;

  @NonNull
  public final TextView textViewX0;

  @NonNull
  public final TextView textViewY0;

  @NonNull
  public final TextView textViewZ0;

  @NonNull
  public final TextView textViewA0;

  @NonNull
  public final TextView textViewB0;

  @NonNull
  public final TextView textViewC0;

  @NonNull
  public final TextView textViewD0;

  @NonNull
  public final TextView textViewE0;

  @NonNull
  public final TextView textViewF0;

  @NonNull
  public final TextView textViewG0;

  @NonNull
  public final TextView textViewH0;

  @NonNull
  public final TextView textViewI0;

  @NonNull
  public final TextView textViewJ0;

  @NonNull
  public final TextView textViewK0;

  @NonNull
  public final TextView textViewL0;

  @NonNull
  public final TextView textViewM0;

  @NonNull
  public final TextView textViewN0;

  @NonNull
  public final TextView textViewO0;

  /**
   * Typed only as View, so any view class fits this last slot.
   */
  @NonNull
  public final View dividerView;

  @Bindable
  public UserInfoModel mUserInfo;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * After the three base-class values come sixty-eight views in the same order as the field
   * declarations, and each is stored as given; a caller must match this order exactly, since many
   * neighbours share a type and a swap would not fail to compile.
   */
  public UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, LinearLayout sectionLayout1, LinearLayout sectionLayout2,
      LinearLayout sectionLayout3, LinearLayout sectionLayout4, LinearLayout sectionLayout5,
      LinearLayout sectionLayout6, LinearLayout sectionLayout7, LinearLayout sectionLayout8,
      LinearLayout sectionLayout9, LinearLayout sectionLayout10, LinearLayout sectionLayout11,
      LinearLayout sectionLayout12, LinearLayout sectionLayout13, LinearLayout sectionLayout14,
      LinearLayout sectionLayout15, LinearLayout sectionLayout16, LinearLayout sectionLayout17,
      LinearLayout sectionLayout18, LinearLayout sectionLayout19, LinearLayout sectionLayout20,
      ImageView iconViewV, ImageView iconViewW, ImageButton backButton, ImageView iconViewY,
      ImageView iconViewZ, ImageView iconViewA0, ImageView iconViewB0, ImageView iconViewC0,
      ImageView iconViewD0, ImageView iconViewE0, ImageView iconViewF0,
      RelativeLayout headerLayout, LinearLayout footerLayout, ImageView arrowIcon,
      LinearLayout bottomLayout, PtrFrameLayout refreshLayout, ProgressBar loadingProgress,
      RelativeLayout menuLayoutM, RelativeLayout menuLayoutN, SlipButton switchButtonO,
      SlipButton switchButtonP, ScrollView contentScroll, TextView textViewR0, TextView textViewS0,
      TextView textViewT0, TextView textViewU0, TextView textViewV0, TextView textViewW0,
      TextView textViewX0, TextView textViewY0, TextView textViewZ0, TextView textViewA0,
      TextView textViewB0, TextView textViewC0, TextView textViewD0, TextView textViewE0,
      TextView textViewF0, TextView textViewG0, TextView textViewH0, TextView textViewI0,
      TextView textViewJ0, TextView textViewK0, TextView textViewL0, TextView textViewM0,
      TextView textViewN0, TextView textViewO0, View dividerView) {
    // The three base-class values go to ViewDataBinding before any view field is set, as Java
    // requires the super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
    this.sectionLayout3 = sectionLayout3;
    this.sectionLayout4 = sectionLayout4;
    this.sectionLayout5 = sectionLayout5;
    this.sectionLayout6 = sectionLayout6;
    this.sectionLayout7 = sectionLayout7;
    this.sectionLayout8 = sectionLayout8;
    this.sectionLayout9 = sectionLayout9;
    this.sectionLayout10 = sectionLayout10;
    this.sectionLayout11 = sectionLayout11;
    this.sectionLayout12 = sectionLayout12;
    this.sectionLayout13 = sectionLayout13;
    this.sectionLayout14 = sectionLayout14;
    this.sectionLayout15 = sectionLayout15;
    this.sectionLayout16 = sectionLayout16;
    this.sectionLayout17 = sectionLayout17;
    this.sectionLayout18 = sectionLayout18;
    this.sectionLayout19 = sectionLayout19;
    this.sectionLayout20 = sectionLayout20;
    this.iconViewV = iconViewV;
    this.iconViewW = iconViewW;
    this.backButton = backButton;
    this.iconViewY = iconViewY;
    this.iconViewZ = iconViewZ;
    this.iconViewA0 = iconViewA0;
    this.iconViewB0 = iconViewB0;
    this.iconViewC0 = iconViewC0;
    this.iconViewD0 = iconViewD0;
    this.iconViewE0 = iconViewE0;
    this.iconViewF0 = iconViewF0;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.arrowIcon = arrowIcon;
    this.bottomLayout = bottomLayout;
    this.refreshLayout = refreshLayout;
    this.loadingProgress = loadingProgress;
    this.menuLayoutM = menuLayoutM;
    this.menuLayoutN = menuLayoutN;
    this.switchButtonO = switchButtonO;
    this.switchButtonP = switchButtonP;
    this.contentScroll = contentScroll;
    this.textViewR0 = textViewR0;
    this.textViewS0 = textViewS0;
    this.textViewT0 = textViewT0;
    this.textViewU0 = textViewU0;
    this.textViewV0 = textViewV0;
    this.textViewW0 = textViewW0;
    this.textViewX0 = textViewX0;
    this.textViewY0 = textViewY0;
    this.textViewZ0 = textViewZ0;
    this.textViewA0 = textViewA0;
    this.textViewB0 = textViewB0;
    this.textViewC0 = textViewC0;
    this.textViewD0 = textViewD0;
    this.textViewE0 = textViewE0;
    this.textViewF0 = textViewF0;
    this.textViewG0 = textViewG0;
    this.textViewH0 = textViewH0;
    this.textViewI0 = textViewI0;
    this.textViewJ0 = textViewJ0;
    this.textViewK0 = textViewK0;
    this.textViewL0 = textViewL0;
    this.textViewM0 = textViewM0;
    this.textViewN0 = textViewN0;
    this.textViewO0 = textViewO0;
    this.dividerView = dividerView;
  }

  /**
   * The parameter may be null; implementations decide how a UserInfoModel reaches the text and
   * image views.
   */
  public abstract void setUserInfo(@Nullable UserInfoModel userInfo);

  /**
   * The listener is accepted as nullable; how, and to which views, it is attached is up to the
   * implementation.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
