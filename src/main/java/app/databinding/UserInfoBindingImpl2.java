/*
 * Fills the user profile views from a UserInfoModel. The constructor resolves 51 view slots, and
 * setUserInfo stores the model and marks bit 0x1. executeBindings then reads nine model values,
 * derives texts, progress and visibilities, and pushes them to nine views. Bits 0x1 and 0x2 of
 * mDirtyFlags are the only lasting state and are guarded by synchronized(this). The higher bits
 * live only inside one executeBindings call, where they record which branch each condition took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.UserInfoModel;

import common.BooleanUtil;
import app.util.StringUtils;

public class UserInfoBindingImpl2 extends UserInfoBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewIds;

  static {
    // Slots 10 to 50 are found by view id. Slots 0 to 9 are the root and the nine views that
    // receive data, which are exactly the ten views whose tags the constructor clears.
    sViewIds = new SparseIntArray();
    sViewIds.put(2131297468, 10);
    sViewIds.put(2131296929, 11);
    sViewIds.put(2131296979, 12);
    sViewIds.put(2131297360, 13);
    sViewIds.put(2131296511, 14);
    sViewIds.put(2131297764, 15);
    sViewIds.put(2131296984, 16);
    sViewIds.put(2131296870, 17);
    sViewIds.put(2131297963, 18);
    sViewIds.put(2131297257, 19);
    sViewIds.put(2131296787, 20);
    sViewIds.put(2131297583, 21);
    sViewIds.put(2131296785, 22);
    sViewIds.put(2131296788, 23);
    sViewIds.put(2131297284, 24);
    sViewIds.put(2131296828, 25);
    sViewIds.put(2131297756, 26);
    sViewIds.put(2131296832, 27);
    sViewIds.put(2131297582, 28);
    sViewIds.put(2131296910, 29);
    sViewIds.put(2131296909, 30);
    sViewIds.put(2131297254, 31);
    sViewIds.put(2131296772, 32);
    sViewIds.put(2131297224, 33);
    sViewIds.put(2131297225, 34);
    sViewIds.put(2131297236, 35);
    sViewIds.put(2131297237, 36);
    sViewIds.put(2131297327, 37);
    sViewIds.put(2131297328, 38);
    sViewIds.put(2131297304, 39);
    sViewIds.put(2131296859, 40);
    sViewIds.put(2131297268, 41);
    sViewIds.put(2131296796, 42);
    sViewIds.put(2131297253, 43);
    sViewIds.put(2131296770, 44);
    sViewIds.put(2131297313, 45);
    sViewIds.put(2131296871, 46);
    sViewIds.put(2131297291, 47);
    sViewIds.put(2131296842, 48);
    sViewIds.put(2131297282, 49);
    sViewIds.put(2131296826, 50);
  }

  public long mDirtyFlags = -1L;
  public UserInfoBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests a 51-slot array, one more than the highest slot index, 50, used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewIds));
  }
  public UserInfoBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow UserInfoBinding2's constructor order, not slot order. For example, slot 14
    // becomes avatarView and slot 0, the root, becomes refreshLayout. Neighbouring parameters
    // often share a type, so a swapped index would still cast and wire the wrong view.
    super(bindingComponent, root, 0
        , (com.common.framework.widget.CircleImageView) bindings[14]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageButton) bindings[22]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[50]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[48]
        , (android.widget.ImageView) bindings[40]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[16]
        , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.RelativeLayout) bindings[33]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.RelativeLayout) bindings[35]
        , (android.widget.RelativeLayout) bindings[36]
        , (android.widget.RelativeLayout) bindings[43]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[41]
        , (android.widget.RelativeLayout) bindings[49]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[47]
        , (android.widget.RelativeLayout) bindings[39]
        , (android.widget.RelativeLayout) bindings[45]
        , (android.widget.RelativeLayout) bindings[37]
        , (android.widget.RelativeLayout) bindings[38]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ScrollView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[18]
        );
    // These ten views are slots 0 to 9. Their tags are cleared once they have been captured.
    this.updateIcon.setTag(null);
    this.gridIcon.setTag(null);
    this.featureIcon.setTag(null);
    this.refreshLayout.setTag(null);
    this.progressBar.setTag(null);
    this.batteryMedalText.setTag(null);
    this.likeCountText.setTag(null);
    this.integralText.setTag(null);
    this.mileageMedalText.setTag(null);
    this.levelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2, so the next bind recomputes every value even when no model
        // has been set.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    public void setUserInfo(@Nullable UserInfoModel UserInfo) {
        // Stores the model before flagging bit 0x1. Property id 4 is then announced and a rebind
        // requested.
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here (local field count 0), so no field change is ever
    // handled.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and clears the flags in one locked step. Bits set by a concurrent setUserInfo
        // after this point wait for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once into a local, so the whole pass works from a single model reference.
    com.brimetor.ecooter.model.UserInfoModel userInfo = this.userInfo;
    java.lang.String stringUserInfoLevel = null;
    // These defaults apply when the model is null. Numbers are 0 and strings are null, so the bar
    // becomes 0 of 0 and the like count text becomes 0.
    int userInfoFeaturesUpdate = 0;
    int userInfoIntegral = 0;
    int userInfoIconUpdate = 0;
    int userInfoLikeCount = 0;
    boolean userInfoLikeCount1000 = false;
    java.lang.String userInfoBatteryMedal = null;
    java.lang.String userInfoMileageMedal = null;
    int userInfoGrid = 0;
    int userInfoAllIntegral = 0;

    boolean javaLangStringEmptyUserInfoLevel = false;
    boolean boxStringisNonZeroUserInfoFeaturesUpdate = false;
    boolean javaLangStringEmptyUserInfoBatteryMedal = false;
    boolean boxStringisNonZeroUserInfoGrid = false;
    boolean boxStringisNonZeroUserInfoIconUpdate = false;
    boolean javaLangStringEmptyUserInfoMileageMedal = false;
    java.lang.String stringValueOfUserInfoLikeCount = null;
    java.lang.String StringUserInfoIntegralUserInfoIntegralUserInfoAllIntegral = null;
    java.lang.String userInfoLikeCountGT10001000 = null;

    int booleanboxStringisNonZeroUserInfoFeaturesUpdateViewGONEViewVISIBLE = 0;
    int booleanboxStringisNonZeroUserInfoGridViewGONEViewVISIBLE = 0;
    int booleanboxStringisNonZeroUserInfoIconUpdateViewGONEViewVISIBLE = 0;
    int booleanjavaLangStringEmptyUserInfoBatteryMedalViewGONEViewVISIBLE = 0;
    int booleanjavaLangStringEmptyUserInfoMileageMedalViewGONEViewVISIBLE = 0;
    int booleanjavaLangStringEmptyUserInfoLevelViewGONEViewVISIBLE = 0;

    // A new model (0x1) and a full refresh (0x2) both lead to the same full recomputation. There
    // is no separate path for a single property.
    if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    // read userInfo.level
                    stringUserInfoLevel = userInfo.getLevel();
                    // read userInfo.featuresUpdate
                    userInfoFeaturesUpdate = userInfo.getFeaturesUpdate();
                    // read userInfo.integral
                    userInfoIntegral = userInfo.getIntegral();
                    // read userInfo.iconUpdate
                    userInfoIconUpdate = userInfo.getIconUpdate();
                    // read userInfo.likeCount
                    userInfoLikeCount = userInfo.getLikeCount();
                    // read userInfo.batteryMedal
                    userInfoBatteryMedal = userInfo.getBatteryMedal();
                    // read userInfo.mileageMedal
                    userInfoMileageMedal = userInfo.getMileageMedal();
                    // read userInfo.grid
                    userInfoGrid = userInfo.getGrid();
                    // read userInfo.allIntegral
                    userInfoAllIntegral = userInfo.getAllIntegral();
                }

                // StringUtils.isEmpty decides the three text views' visibility, and
                // BooleanUtil.toBoolean turns the three int counters into on or off for the three
                // icons.
                javaLangStringEmptyUserInfoBatteryMedal = StringUtils.isEmpty(userInfoBatteryMedal);
                boxStringisNonZeroUserInfoFeaturesUpdate = BooleanUtil.toBoolean(userInfoFeaturesUpdate);
                // read userInfo.likeCount > 1000
                userInfoLikeCount1000 = (userInfoLikeCount) > (1000);
                boxStringisNonZeroUserInfoGrid = BooleanUtil.toBoolean(userInfoGrid);
                boxStringisNonZeroUserInfoIconUpdate = BooleanUtil.toBoolean(userInfoIconUpdate);
                javaLangStringEmptyUserInfoLevel = StringUtils.isEmpty(stringUserInfoLevel);
                // The next line formats integral then allIntegral, in that order, as the two
                // arguments of integralText's string resource.
                javaLangStringEmptyUserInfoMileageMedal = StringUtils.isEmpty(userInfoMileageMedal);
                // read integralText.getResources().getString(..., userInfo.integral, userInfo.allIntegral)
                StringUserInfoIntegralUserInfoIntegralUserInfoAllIntegral = this.integralText.getResources().getString(2131821400, Integer.valueOf(userInfoIntegral), Integer.valueOf(userInfoAllIntegral));

                // Each block records its branch in a bit above 0x3: 0x4/0x8 level, 0x10/0x20
                // mileage medal, 0x40/0x80 like count, 0x100/0x200 features, 0x400/0x800 battery
                // medal, 0x1000/0x2000 icon update, 0x4000/0x8000 grid. The inner 0x3 test holds
                // whenever this runs, because dirtyFlags is only ORed inside the outer 0x3 check.
                if((dirtyFlags & 0x3L) != 0) {
                    if(javaLangStringEmptyUserInfoBatteryMedal) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(javaLangStringEmptyUserInfoLevel) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(boxStringisNonZeroUserInfoFeaturesUpdate) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Only this pair is read later. Bit 0x40 (count of 1000 or less) makes the code
                // below build the plain number string.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userInfoLikeCount1000) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(boxStringisNonZeroUserInfoGrid) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(boxStringisNonZeroUserInfoIconUpdate) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(javaLangStringEmptyUserInfoMileageMedal) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // empty texts are hidden, set flags show their icons
                booleanjavaLangStringEmptyUserInfoBatteryMedalViewGONEViewVISIBLE = javaLangStringEmptyUserInfoBatteryMedal ? 8 : 0;
                // The values 8 and 0 are View.GONE and View.VISIBLE, so a hidden icon or text also
                // gives up its layout space rather than leaving a gap.
                booleanboxStringisNonZeroUserInfoFeaturesUpdateViewGONEViewVISIBLE = boxStringisNonZeroUserInfoFeaturesUpdate ? 0 : 8;
                booleanboxStringisNonZeroUserInfoGridViewGONEViewVISIBLE = boxStringisNonZeroUserInfoGrid ? 0 : 8;
                booleanboxStringisNonZeroUserInfoIconUpdateViewGONEViewVISIBLE = boxStringisNonZeroUserInfoIconUpdate ? 0 : 8;
                booleanjavaLangStringEmptyUserInfoLevelViewGONEViewVISIBLE = javaLangStringEmptyUserInfoLevel ? 8 : 0;
                booleanjavaLangStringEmptyUserInfoMileageMedalViewGONEViewVISIBLE = javaLangStringEmptyUserInfoMileageMedal ? 8 : 0;
    }
        // Built only when bit 0x40 was set, that is, when the count is at most 1000. For 1500 the
        // string stays null and is unused, because the 999+ branch is taken.
        if ((dirtyFlags & 0x40L) != 0) {
                    // read "" + userInfo.likeCount
                    stringValueOfUserInfoLikeCount = "" + userInfoLikeCount;
        }

        // Examples: a count of 0 shows 0, 1000 shows 1000, and 1001 shows 999+.
        if((dirtyFlags & 0x3L) != 0) {
                // read userInfo.likeCount > 1000 ? "999+" : "" + userInfo.likeCount
                userInfoLikeCountGT10001000 = ((userInfoLikeCount1000) ? ("999+") : (stringValueOfUserInfoLikeCount));

                    this.updateIcon.setVisibility(booleanboxStringisNonZeroUserInfoIconUpdateViewGONEViewVISIBLE);
                    this.gridIcon.setVisibility(booleanboxStringisNonZeroUserInfoGridViewGONEViewVISIBLE);
                    this.featureIcon.setVisibility(booleanboxStringisNonZeroUserInfoFeaturesUpdateViewGONEViewVISIBLE);
                    // Max is set before progress because ProgressBar clamps progress to the
                    // current max. With allIntegral 120 and integral 30, setting progress first
                    // against an older, smaller max would cut the value short.
                    this.progressBar.setMax(userInfoAllIntegral);
                    this.progressBar.setProgress(userInfoIntegral);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryMedalText, userInfoBatteryMedal);
                    // Text and visibility are set in the same pass, so an empty medal string is
                    // both written and hidden together.
                    this.batteryMedalText.setVisibility(booleanjavaLangStringEmptyUserInfoBatteryMedalViewGONEViewVISIBLE);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, userInfoLikeCountGT10001000);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.integralText, StringUserInfoIntegralUserInfoIntegralUserInfoAllIntegral);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mileageMedalText, userInfoMileageMedal);
                    this.mileageMedalText.setVisibility(booleanjavaLangStringEmptyUserInfoMileageMedalViewGONEViewVISIBLE);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, stringUserInfoLevel);
                    this.levelText.setVisibility(booleanjavaLangStringEmptyUserInfoLevelViewGONEViewVISIBLE);
        }
  }
}
