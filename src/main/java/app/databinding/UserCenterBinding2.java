/*
 * Binds the user-center screen. mapBindings fills 68 view slots, and the constructor passes all of
 * them to UserCenterBinding and clears the tags of thirty views. setUserInfo marks bit 0x1,
 * setClickListener marks bit 0x2, and invalidateAll marks 0x4. executeBindings takes the bits
 * under the lock. With 0x1 or 0x4 it reads the model and derives texts, visibilities and progress
 * values; with 0x2 or 0x4 it attaches one click listener to twenty-four views. Bits from 0x8
 * upward are set only on the local copy, recording which branch each check took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.UserInfoModel;

public class UserCenterBinding2 extends UserCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 30 to 67 are found by view id; lower slots are left to the root and the views'
        // binding tags.
        viewsWithIds.put(R.id.menu_layout_n, 30);
        viewsWithIds.put(R.id.login_icon, 31);
        viewsWithIds.put(R.id.play_the_music, 32);
        viewsWithIds.put(R.id.play_the_game, 33);
        viewsWithIds.put(R.id.flip_up, 34);
        viewsWithIds.put(R.id.common_problem, 35);
        viewsWithIds.put(R.id.joyrun_layout, 36);
        viewsWithIds.put(R.id.immediate_login, 37);
        viewsWithIds.put(R.id.mobile_power_off_reservation, 38);
        viewsWithIds.put(R.id.service_extended_registration, 39);
        viewsWithIds.put(R.id.operation_notice, 40);
        viewsWithIds.put(R.id.my_order, 41);
        viewsWithIds.put(R.id.my_orders, 42);
        viewsWithIds.put(R.id.my_trip, 43);
        viewsWithIds.put(R.id.my_trips, 44);
        viewsWithIds.put(R.id.number_of_points, 45);
        viewsWithIds.put(R.id.setting_layout, 46);
        viewsWithIds.put(R.id.setting_layout_go, 47);
        viewsWithIds.put(R.id.share_layout, 48);
        viewsWithIds.put(R.id.share_layout_go, 49);
        viewsWithIds.put(R.id.about_layout, 50);
        viewsWithIds.put(R.id.service_layout, 51);
        viewsWithIds.put(R.id.service_layout_go, 52);
        viewsWithIds.put(R.id.map_layout, 53);
        viewsWithIds.put(R.id.map_layout_go, 54);
        viewsWithIds.put(R.id.map_layout_text, 55);
        viewsWithIds.put(R.id.logout_layout, 56);
        viewsWithIds.put(R.id.logout_layout_go, 57);
        viewsWithIds.put(R.id.emblem_layout, 58);
        viewsWithIds.put(R.id.emblem_layout_go, 59);
        viewsWithIds.put(R.id.emblem_text, 60);
        viewsWithIds.put(R.id.emblem_name, 61);
        viewsWithIds.put(R.id.jifen_layout, 62);
        viewsWithIds.put(R.id.jifen_layout_go, 63);
        viewsWithIds.put(R.id.jifen_layout_text, 64);
        viewsWithIds.put(R.id.coupons_layout_go, 65);
        viewsWithIds.put(R.id.coupons_text, 66);
        viewsWithIds.put(R.id.coupons_go_text, 67);
    }
    // dirty flags: 0x1 userInfo, 0x2 clickListener, 0x4 invalidate all
    public long dirtyFlags = -1L;

    public UserCenterBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // 68 is one past the highest slot, 67, in the table above.
        this(component, root, mapBindings(component, root, 68, includes, viewsWithIds));
    }

    public UserCenterBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Every slot from 0 to 67 is passed once, in the order of the UserCenterBinding
        // constructor's parameters; each cast must match the view's class in the layout, or
        // construction throws ClassCastException.
        super(component, root, 0,
                (com.common.framework.widget.CircleImageView) bindings[35],
                (android.widget.LinearLayout) bindings[27],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.LinearLayout) bindings[20],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[24],
                (android.widget.LinearLayout) bindings[21],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[29],
                (android.widget.LinearLayout) bindings[25],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[23],
                (android.widget.LinearLayout) bindings[26],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[28],
                (android.widget.ImageView) bindings[53],
                (android.widget.ImageView) bindings[45],
                (android.widget.ImageButton) bindings[41],
                (android.widget.ImageView) bindings[42],
                (android.widget.ImageView) bindings[32],
                (android.widget.ImageView) bindings[50],
                (android.widget.ImageView) bindings[67],
                (android.widget.ImageView) bindings[58],
                (android.widget.ImageView) bindings[65],
                (android.widget.ImageView) bindings[61],
                (android.widget.ImageView) bindings[38],
                (android.widget.RelativeLayout) bindings[31],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.ImageView) bindings[34],
                (android.widget.LinearLayout) bindings[37],
                (in.srain.cube.views.ptr.PtrFrameLayout) bindings[0],
                (android.widget.ProgressBar) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[3],
                (com.common.framework.widget.SlipButton) bindings[47],
                (com.common.framework.widget.SlipButton) bindings[46],
                (android.widget.ScrollView) bindings[30],
                (android.widget.TextView) bindings[63],
                (android.widget.TextView) bindings[62],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[52],
                (android.widget.TextView) bindings[51],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[40],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[55],
                (android.widget.TextView) bindings[54],
                (android.widget.TextView) bindings[49],
                (android.widget.TextView) bindings[48],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[66],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[57],
                (android.widget.TextView) bindings[56],
                (android.widget.TextView) bindings[64],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[60],
                (android.widget.TextView) bindings[59],
                (android.widget.TextView) bindings[4],
                (View) bindings[39]);
        // Clears the tags of thirty views, the same count as slots 0 to 29, which the id table
        // leaves to binding tags.
        this.sectionLayout1.setTag(null);
        this.sectionLayout2.setTag(null);
        this.sectionLayout3.setTag(null);
        this.sectionLayout4.setTag(null);
        this.sectionLayout5.setTag(null);
        this.sectionLayout6.setTag(null);
        this.sectionLayout7.setTag(null);
        this.sectionLayout8.setTag(null);
        this.sectionLayout9.setTag(null);
        this.sectionLayout10.setTag(null);
        this.sectionLayout11.setTag(null);
        this.sectionLayout12.setTag(null);
        this.sectionLayout13.setTag(null);
        this.sectionLayout14.setTag(null);
        this.sectionLayout15.setTag(null);
        this.sectionLayout16.setTag(null);
        this.sectionLayout17.setTag(null);
        this.sectionLayout18.setTag(null);
        this.sectionLayout19.setTag(null);
        this.sectionLayout20.setTag(null);
        this.footerLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.menuLayoutM.setTag(null);
        this.menuLayoutN.setTag(null);
        this.textViewT0.setTag(null);
        this.textViewE0.setTag(null);
        this.textViewK0.setTag(null);
        this.textViewL0.setTag(null);
        this.textViewO0.setTag(null);
        // invalidateAll runs last, setting 0x4 and scheduling the first pass, so listeners and
        // texts are bound even if neither setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies both the 0x5 and 0x6 masks in executeBindings, so this single
            // bit re-runs every binding step.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits 0x8 to 0x400 are set only on executeBindings' local copy, so only 0x1, 0x2, 0x4
            // or the initial -1 can make this true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0).
        return false;
    }

    @Override
    public void setUserInfo(@Nullable UserInfoModel userInfo) {
            // Sets bit 0x1, which the 0x5 mask picks up; the click listeners are reattached only
            // if 0x2 or 0x4 is also pending.
            this.mUserInfo = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
            // Sets bit 0x2 only, so the next pass reattaches listeners without re-reading the
            // model.
            this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Listener changes are reported under property id 5; setUserInfo uses id 4.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so bits a setter adds during this pass
            // stay in the field and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals; where nothing overwrites them, views receive
        // these defaults: null strings and zero counts.
        com.brimetor.ecooter.model.UserInfoModel userInfo = this.mUserInfo;
        java.lang.String userInfoBatteryMedal = null;
        boolean userInfoBatteryMedalFieldIsEmpty = false;
        int userInfoLikeCount = 0;
        java.lang.String stringValueOfUserInfoLikeCount = null;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String userInfoLevelFieldUser = null;
        java.lang.String stringIntegralUserInfoIntegralUserInfoAllIntegral = null;
        boolean userInfoLikeCountOverLimit = false;
        java.lang.String userInfoLevel = null;
        boolean userInfoLevelFieldIsEmpty = false;
        java.lang.String userInfoMileageMedal = null;
        boolean userInfoMileageMedalFieldIsEmpty = false;
        java.lang.String userInfoMileageMedalFieldUser = null;
        int userInfoIntegral = 0;
        java.lang.String userInfoBatteryMedalFieldUser = null;
        int userInfoAllIntegral = 0;

        // Runs when userInfo changed (0x1) or everything is invalid (0x4); a listener-only change
        // (0x2) skips all model reads and derived values.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model every read is skipped, so the like count, integral and
            // all-integral stay 0 and the three text fields stay null before the isEmpty checks.
            if (userInfo != null) {
                // read userInfo.batteryMedal
                userInfoBatteryMedal = userInfo.getBatteryMedal();
                // read userInfo.likeCount
                userInfoLikeCount = userInfo.getLikeCount();
                // read userInfo.level
                userInfoLevel = userInfo.getLevel();
                // read userInfo.integral
                userInfoIntegral = userInfo.getIntegral();
                // read userInfo.mileageMedal
                userInfoMileageMedal = userInfo.getMileageMedal();
                // read userInfo.allIntegral
                userInfoAllIntegral = userInfo.getAllIntegral();
            }


            // read StringUtils.isEmpty(userInfo.batteryMedal)
            userInfoBatteryMedalFieldIsEmpty = StringUtils.isEmpty(userInfoBatteryMedal);
            // read userInfo.likeCount > 1000
            userInfoLikeCountOverLimit = userInfoLikeCount > 1000;
            // read StringUtils.isEmpty(userInfo.level)
            userInfoLevelFieldIsEmpty = StringUtils.isEmpty(userInfoLevel);
            // read StringUtils.isEmpty(userInfo.mileageMedal)
            userInfoMileageMedalFieldIsEmpty = StringUtils.isEmpty(userInfoMileageMedal);
            // This check repeats the enclosing 0x5 test and always passes here, so each of the
            // four blocks records exactly one of its two bits; for the battery medal, 0x400 means
            // empty and 0x200 means not empty.
            if((dirtyFlags & 0x5L) != 0) {
                if(userInfoBatteryMedalFieldIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Example: likeCount 1500 is over 1000, so 0x100 is set and 0x80 is not; likeCount
                // 1000 is not over, so 0x80 is set.
                if(userInfoLikeCountOverLimit) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Records the level branch: 0x10 when empty, 0x8 otherwise.
                if(userInfoLevelFieldIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Records the mileage medal branch: 0x40 when empty, 0x20 otherwise.
                if(userInfoMileageMedalFieldIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        // read resources.getString(R.string.string_integral, userInfo.integral, userInfo.allIntegral)
        stringIntegralUserInfoIntegralUserInfoAllIntegral = textViewK0.getResources().getString(R.string.string_integral, userInfoIntegral, userInfoAllIntegral);
        // read userInfo.level
        userInfoLevelFieldUser = userInfoLevel;
        // read userInfo.batteryMedal
        userInfoBatteryMedalFieldUser = userInfoBatteryMedal;
        // read userInfo.mileageMedal
        userInfoMileageMedalFieldUser = userInfoMileageMedal;
        }
        // Example: likeCount 42 sets 0x80 and gives the string "42". When only 0x2 is pending,
        // 0x80 stays clear and the string stays null, but the like-count text is then not written
        // either.
        if ((dirtyFlags & 0x80L) != 0) {
            // the like count is only shown as a number up to the limit
            stringValueOfUserInfoLikeCount = java.lang.String.valueOf(userInfoLikeCount);
        }
        // 0x6 matches a new listener (0x2) or invalidate-all (0x4); a userInfo-only change leaves
        // the listeners untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // The same listener goes to all twenty-four views, so it has to tell them apart
            // itself; a null listener removes the handler from each.
            this.sectionLayout1.setOnClickListener(clickListener);
            this.sectionLayout2.setOnClickListener(clickListener);
            this.sectionLayout3.setOnClickListener(clickListener);
            this.sectionLayout4.setOnClickListener(clickListener);
            this.sectionLayout5.setOnClickListener(clickListener);
            this.sectionLayout6.setOnClickListener(clickListener);
            this.sectionLayout7.setOnClickListener(clickListener);
            this.sectionLayout8.setOnClickListener(clickListener);
            this.sectionLayout9.setOnClickListener(clickListener);
            this.sectionLayout10.setOnClickListener(clickListener);
            this.sectionLayout11.setOnClickListener(clickListener);
            this.sectionLayout12.setOnClickListener(clickListener);
            this.sectionLayout13.setOnClickListener(clickListener);
            this.sectionLayout14.setOnClickListener(clickListener);
            this.sectionLayout15.setOnClickListener(clickListener);
            this.sectionLayout16.setOnClickListener(clickListener);
            this.sectionLayout17.setOnClickListener(clickListener);
            this.sectionLayout18.setOnClickListener(clickListener);
            this.sectionLayout19.setOnClickListener(clickListener);
            this.sectionLayout20.setOnClickListener(clickListener);
            this.footerLayout.setOnClickListener(clickListener);
            this.menuLayoutM.setOnClickListener(clickListener);
            this.menuLayoutN.setOnClickListener(clickListener);
            // Of the five texts set below, only textViewE0, the like count, also gets the
            // listener.
            this.textViewE0.setOnClickListener(clickListener);
        }
        // Written whenever the model changed or everything is invalid; with a null model the
        // progress bar gets max 0 and progress 0.
        if ((dirtyFlags & 0x5L) != 0) {
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // Example: allIntegral 100 and integral 30 give 30 of 100. Setting 30 first against an
            // old max of 10 would clamp it to 10.
            this.loadingProgress.setMax(userInfoAllIntegral);
            this.loadingProgress.setProgress(userInfoIntegral);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewT0, userInfoBatteryMedalFieldUser);
            // GONE rather than INVISIBLE, so a hidden battery medal takes no space in the layout.
            this.textViewT0.setVisibility(userInfoBatteryMedalFieldIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            // Counts above 1000 show the fixed "999+"; otherwise the decimal count is shown, so
            // 1000 shows "1000" and 0 shows "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewE0, userInfoLikeCountOverLimit ? "999+" : stringValueOfUserInfoLikeCount);
            // The text is the string_integral resource, read through textViewK0's resources and
            // formatted with integral and then allIntegral; for integral 30 and allIntegral 100,
            // those are the two format arguments in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewK0, stringIntegralUserInfoIntegralUserInfoAllIntegral);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewL0, userInfoMileageMedalFieldUser);
            this.textViewL0.setVisibility(userInfoMileageMedalFieldIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            // Level text and visibility use the StringUtils.isEmpty result computed earlier, the
            // same way as the two medals above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewO0, userInfoLevelFieldUser);
            this.textViewO0.setVisibility(userInfoLevelFieldIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
