/*
 * Binds a UserInfoModel to a profile layout made of text views, a progress bar and several layouts
 * whose visibility depends on which model strings are empty. The constructor maps thirty slots,
 * passes most views to UserInfoBinding, keeps eight more in its own fields and calls
 * invalidateAll. setUserInfo sets dirty bit 1 and invalidateAll sets bit 2. executeBindings takes
 * and clears these flags under the lock, computes every value from the model and then writes them.
 * Only bit 2 also refreshes versionText from SpeedUnitUtil.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.StringUtils;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.util.SpeedUnitUtil;

public class UserProfileBinding extends UserInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 22 to 29 come from these ids. Slots 0 to 21 hold the root, this class's own
        // layouts and texts, and the views handed to the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarView, 22);
        sViewsWithIds.put(R.id.logoutButton, 23);
        sViewsWithIds.put(R.id.icon_1, 24);
        sViewsWithIds.put(R.id.icon_2, 25);
        sViewsWithIds.put(R.id.icon_3, 26);
        sViewsWithIds.put(R.id.icon_4, 27);
        sViewsWithIds.put(R.id.icon_5, 28);
        sViewsWithIds.put(R.id.messageCountText, 29);
    }

    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final LinearLayout medalLayout;
    @NonNull
    public final TextView mileageMedalText;
    @NonNull
    public final TextView batteryMedalText;
    @NonNull
    public final LinearLayout mileageLayout;
    @NonNull
    public final LinearLayout mileageMedalLayout;
    @NonNull
    public final LinearLayout batteryLayout;

    public UserProfileBinding(@Nullable DataBindingComponent up, @NonNull View root) {
        // Thirty slots, one more than the highest index 29.
        this(up, root, ViewDataBinding.mapBindings(up, root, 30, sIncludes, sViewsWithIds));
    }

    public UserProfileBinding(DataBindingComponent up, View root, Object[] bindings) {
        super(up, root, 0
                , (Button) bindings[29]
                , (CircleImageView) bindings[23]
                , (ImageView) bindings[28]
                , (ImageView) bindings[27]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[24]
                , (ProgressBar) bindings[7]
                , (RelativeLayout) bindings[22]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[19]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (NumberTypefaceTextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[21]
                , (NumberTypefaceTextView) bindings[13]
                , (TextView) bindings[3]);
        // invalidateAll replaces this with 2 at the end of the constructor. Because 2 passes both
        // the & 3 and the & 2 tests, the first pass refreshes the model views and versionText
        // together.
        this.dirtyFlags = -1L;
        // This class's own views come from slots 0, 12, 14 to 18 and 20, which the parent
        // constructor does not receive.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText = (TextView) bindings[12];
        this.versionText.setTag(null);
        this.medalLayout = (LinearLayout) bindings[14];
        this.medalLayout.setTag(null);
        this.mileageMedalText = (TextView) bindings[15];
        this.mileageMedalText.setTag(null);
        this.batteryMedalText = (TextView) bindings[16];
        this.batteryMedalText.setTag(null);
        this.mileageLayout = (LinearLayout) bindings[17];
        this.mileageLayout.setTag(null);
        this.mileageMedalLayout = (LinearLayout) bindings[18];
        this.mileageMedalLayout.setTag(null);
        this.batteryLayout = (LinearLayout) bindings[20];
        this.batteryLayout.setTag(null);
        this.progressBar.setTag(null);
        this.addressText.setTag(null);
        this.birthdayText.setTag(null);
        this.heightText.setTag(null);
        this.nicknameText.setTag(null);
        this.userNameText.setTag(null);
        this.realNameText.setTag(null);
        this.sexText.setTag(null);
        this.weightText.setTag(null);
        this.companyText.setTag(null);
        this.cityText.setTag(null);
        this.phoneText.setTag(null);
        this.balanceText.setTag(null);
        this.signText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // The local field count is 0, so no fields are observed. Rebinding comes only from
        // setUserInfo or invalidateAll.
        return false;
    }

    @Override
    public void setUserInfo(@Nullable UserInfoModel userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // Bit 1 marks a new model. It does not include bit 2, so versionText is left unchanged
            // by this setter.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2 = 0;
        String ageInfo = null;
        String address = null;
        String batteryMedal = null;
        String sexInfo = null;
        String mileageTotalInfo = null;
        String level = null;
        String batteryCountInfo = null;
        String nickname = null;
        String mileageMedal = null;
        String likeCountString = null;
        String integralInfo = null;
        int likeCount = 0;
        int integral = 0;
        int totalIntegral = 0;
        boolean isMedal = false;
        int medalVisibility = 0;
        int ageVisibility = 0;
        int batteryMedalVisibility = 0;
        int sexVisibility = 0;
        int levelVisibility = 0;
        int mileageMedalVisibility = 0;
        // Reads and clears the flags in one locked step, so a bit set by a concurrent setter is
        // kept for the next pass.
        synchronized (this) {
            long dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = dirtyFlags3;
        }
        UserInfoModel userInfo2 = this.userInfo;
        // Either bit 1 or bit 2 leads to recomputing every value derived from the model.
        if ((dirtyFlags2 & 3) != 0) {
            // With a null model every string stays null and every number 0. userNameText shows
            // "0", the progress bar gets max 0, and the medal and mileage layouts are hidden.
            if (userInfo2 != null) {
                ageInfo = userInfo2.getAgeInfo();
                address = userInfo2.getAddress();
                batteryMedal = userInfo2.getBatteryMedal();
                sexInfo = userInfo2.getSexInfo();
                mileageTotalInfo = userInfo2.getMileageTotalInfo();
                likeCount = userInfo2.getLikeCount();
                isMedal = userInfo2.hasMedal();
                level = userInfo2.getLevel();
                integral = userInfo2.getIntegral();
                batteryCountInfo = userInfo2.getBatteryCountInfo();
                nickname = userInfo2.getNickname();
                mileageMedal = userInfo2.getMileageMedal();
                totalIntegral = userInfo2.getAllIntegral();
            }
            if ((dirtyFlags2 & 3) != 0) {
                // The bits ORed in here and below, from 4 up to 8192, lie above bits 1 and 2. They
                // do not change the result of the later & 3 and & 2 tests.
                dirtyFlags2 |= ((long) (isMedal ? 2048 : 1024));
            }
            // Each empty check becomes a visibility below: true gives 8 (View.GONE) and false
            // gives 0 (View.VISIBLE).
            boolean ageEmpty = StringUtils.isEmpty(ageInfo);
            boolean batteryMedalEmpty = StringUtils.isEmpty(batteryMedal);
            boolean sexEmpty = StringUtils.isEmpty(sexInfo);
            // Concatenating with an empty string turns the int into its decimal text; a like count
            // of 12 becomes "12".
            likeCountString = "" + likeCount;
            // This works the other way from the empty checks: hasMedal true gives 0 (View.VISIBLE)
            // and false gives 8 (View.GONE).
            medalVisibility = isMedal ? 0 : 8;
            boolean levelEmpty = StringUtils.isEmpty(level);
            boolean mileageMedalEmpty = StringUtils.isEmpty(mileageMedal);
            // Fills a format string, taken from sexText's resources by its numeric id, with
            // integral and total integral. For integral 30 and total 100, those two numbers are
            // the format arguments.
            integralInfo = this.sexText.getResources().getString(2131821400, Integer.valueOf(integral), Integer.valueOf(totalIntegral));
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= ((long) (ageEmpty ? 8192 : 4096));
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= ((long) (batteryMedalEmpty ? 512 : 256));
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= ((long) (sexEmpty ? 128 : 64));
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= ((long) (levelEmpty ? 8 : 4));
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= ((long) (mileageMedalEmpty ? 32 : 16));
            }
            // An empty ageInfo gives 8 and hides birthdayText, while a non-empty one gives 0 and
            // shows it.
            ageVisibility = ageEmpty ? 8 : 0;
            batteryMedalVisibility = batteryMedalEmpty ? 8 : 0;
            sexVisibility = sexEmpty ? 8 : 0;
            levelVisibility = levelEmpty ? 8 : 0;
            mileageMedalVisibility = mileageMedalEmpty ? 8 : 0;
        }
        if ((2 & dirtyFlags2) != 0) {
            // Runs only when bit 2 is set, after invalidateAll, including the first pass from the
            // constructor. A call to setUserInfo alone does not refresh this text.
            TextViewBindingAdapter.setText(this.versionText, SpeedUnitUtil.getSpeedUnitText());
        }
        if ((dirtyFlags2 & 3) != 0) {
            // medalVisibility drives medalLayout and mileageLayout. mileageMedalVisibility drives
            // mileageMedalText, mileageMedalLayout and companyText. batteryMedalVisibility drives
            // batteryMedalText, batteryLayout and heightText.
            this.medalLayout.setVisibility(medalVisibility);
            this.mileageMedalText.setVisibility(mileageMedalVisibility);
            this.batteryMedalText.setVisibility(batteryMedalVisibility);
            this.mileageLayout.setVisibility(medalVisibility);
            this.mileageMedalLayout.setVisibility(mileageMedalVisibility);
            this.batteryLayout.setVisibility(batteryMedalVisibility);
            // Max is set before progress, so progress is clamped against the new total rather than
            // the old one. Max 100 then progress 30 shows thirty percent.
            this.progressBar.setMax(totalIntegral);
            this.progressBar.setProgress(integral);
            // Some values feed two views: batteryMedal goes to heightText and phoneText, and
            // mileageMedal goes to nicknameText and companyText.
            TextViewBindingAdapter.setText(this.addressText, address);
            TextViewBindingAdapter.setText(this.birthdayText, ageInfo);
            this.birthdayText.setVisibility(ageVisibility);
            TextViewBindingAdapter.setText(this.heightText, batteryMedal);
            this.heightText.setVisibility(batteryMedalVisibility);
            TextViewBindingAdapter.setText(this.nicknameText, mileageMedal);
            TextViewBindingAdapter.setText(this.userNameText, likeCountString);
            TextViewBindingAdapter.setText(this.realNameText, nickname);
            TextViewBindingAdapter.setText(this.sexText, integralInfo);
            TextViewBindingAdapter.setText(this.weightText, mileageTotalInfo);
            TextViewBindingAdapter.setText(this.companyText, mileageMedal);
            this.companyText.setVisibility(mileageMedalVisibility);
            TextViewBindingAdapter.setText(this.cityText, sexInfo);
            this.cityText.setVisibility(sexVisibility);
            TextViewBindingAdapter.setText(this.phoneText, batteryMedal);
            TextViewBindingAdapter.setText(this.balanceText, batteryCountInfo);
            // The level text and its visibility are set together, so an empty level hides
            // signText.
            TextViewBindingAdapter.setText(this.signText, level);
            this.signText.setVisibility(levelVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setUserInfo or invalidateAll call until executeBindings clears the
            // flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces a pending bit 1. Bit 2 still passes both the & 3 and & 2 tests,
            // so the next pass refreshes everything, versionText included.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }
}
