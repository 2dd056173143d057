/*
 * An abstract binding for a user profile screen. It keeps fifty-one view references (avatar and
 * icons, layouts, a pull-to-refresh frame, a progress bar and text views) plus a bindable
 * UserInfoModel. A subclass such as UserInfoBindingImpl2 resolves every view, passes them in one
 * fixed parameter order to the constructor, and implements setUserInfo to store the model and
 * schedule a rebind. The fields are public final, so each is assigned exactly once and callers
 * reach the views directly through the binding.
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
import com.brimetor.ecooter.model.UserInfoModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class UserInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView certifiedIcon;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView qrCodeIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * UserInfoBindingImpl2 sets its visibility on each bind from the model's iconUpdate value.
   */
  @NonNull
  public final ImageView updateIcon;

  /**
   * Its visibility follows the model's grid value in UserInfoBindingImpl2.
   */
  @NonNull
  public final ImageView gridIcon;

  /**
   * Its visibility follows the model's featuresUpdate value in UserInfoBindingImpl2.
   */
  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Filled from slot 0 in UserInfoBindingImpl2, the slot that holds the binding's root, so this
   * pull-to-refresh frame wraps the whole screen.
   */
  @NonNull
  public final PtrFrameLayout refreshLayout;

  /**
   * Its max is the model's allIntegral and its progress is the model's integral. For example, 30
   * of 120 fills a quarter of the bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout featureLayout;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final RelativeLayout gridLayout;

  @NonNull
  public final RelativeLayout batteryLayout;

  @NonNull
  public final RelativeLayout mileageLayout;

  @NonNull
  public final RelativeLayout levelLayout;

  @NonNull
  public final RelativeLayout integralLayout;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final RelativeLayout orderLayout;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final RelativeLayout walletLayout;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final RelativeLayout contactLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Shows the battery medal string and is hidden with GONE when StringUtils.isEmpty reports that
   * string empty.
   */
  @NonNull
  public final TextView batteryMedalText;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView followingText;

  /**
   * Shows the like count as a number up to 1000, and as the text 999+ above that.
   */
  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView postsText;

  /**
   * Shows a formatted resource string with integral and allIntegral as its two arguments.
   */
  @NonNull
  public final TextView integralText;

  /**
   * Shows the mileage medal string and is hidden when that string is empty.
   */
  @NonNull
  public final TextView mileageMedalText;

  /**
   * Shows the level string and is hidden when that string is empty.
   */
  @NonNull
  public final TextView levelText;

  @NonNull
  public final View divider;

  /**
   * Read once per bind by UserInfoBindingImpl2. A null value leaves every number at 0 and every
   * string null for that pass.
   */
  @Bindable
  public UserInfoModel userInfo;

  public UserInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, ImageView vipIcon, ImageView certifiedIcon,
      ImageButton backButton, ImageView editButton, ImageView genderIcon, ImageView levelIcon,
      ImageView messageIcon, ImageView shareButton, ImageView favoriteIcon, ImageView followIcon,
      ImageView cameraIcon, ImageView moreIcon, ImageView qrCodeIcon, LinearLayout infoLayout,
      LinearLayout statsLayout, RelativeLayout headerLayout, ImageView updateIcon,
      ImageView gridIcon, ImageView featureIcon, ImageView likeIcon, LinearLayout footerLayout,
      PtrFrameLayout refreshLayout, ProgressBar progressBar, RelativeLayout featureLayout,
      RelativeLayout updateLayout, RelativeLayout gridLayout, RelativeLayout batteryLayout,
      RelativeLayout mileageLayout, RelativeLayout levelLayout, RelativeLayout integralLayout,
      RelativeLayout likeLayout, RelativeLayout messageLayout, RelativeLayout settingsLayout,
      RelativeLayout orderLayout, RelativeLayout couponLayout, RelativeLayout giftLayout,
      RelativeLayout walletLayout, RelativeLayout addressLayout, RelativeLayout contactLayout,
      ScrollView scrollView, TextView batteryMedalText, TextView followCountText,
      TextView followingText, TextView likeCountText, TextView fansText, TextView postsText,
      TextView integralText, TextView mileageMedalText, TextView levelText, View divider) {
    // Each view is stored as given. Many parameters share a type, so a caller that swaps two
    // arguments still compiles but wires the wrong view into the field.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.vipIcon = vipIcon;
    this.certifiedIcon = certifiedIcon;
    this.backButton = backButton;
    this.editButton = editButton;
    this.genderIcon = genderIcon;
    this.levelIcon = levelIcon;
    this.messageIcon = messageIcon;
    this.shareButton = shareButton;
    this.favoriteIcon = favoriteIcon;
    this.followIcon = followIcon;
    this.cameraIcon = cameraIcon;
    this.moreIcon = moreIcon;
    this.qrCodeIcon = qrCodeIcon;
    this.infoLayout = infoLayout;
    this.statsLayout = statsLayout;
    this.headerLayout = headerLayout;
    this.updateIcon = updateIcon;
    this.gridIcon = gridIcon;
    this.featureIcon = featureIcon;
    this.likeIcon = likeIcon;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.progressBar = progressBar;
    this.featureLayout = featureLayout;
    this.updateLayout = updateLayout;
    this.gridLayout = gridLayout;
    this.batteryLayout = batteryLayout;
    this.mileageLayout = mileageLayout;
    this.levelLayout = levelLayout;
    this.integralLayout = integralLayout;
    this.likeLayout = likeLayout;
    this.messageLayout = messageLayout;
    this.settingsLayout = settingsLayout;
    this.orderLayout = orderLayout;
    this.couponLayout = couponLayout;
    this.giftLayout = giftLayout;
    this.walletLayout = walletLayout;
    this.addressLayout = addressLayout;
    this.contactLayout = contactLayout;
    this.scrollView = scrollView;
    this.batteryMedalText = batteryMedalText;
    this.followCountText = followCountText;
    this.followingText = followingText;
    this.likeCountText = likeCountText;
    this.fansText = fansText;
    this.postsText = postsText;
    this.integralText = integralText;
    this.mileageMedalText = mileageMedalText;
    this.levelText = levelText;
    this.divider = divider;
  }

  public abstract void setUserInfo(@Nullable UserInfoModel userInfo);
}
