/*
 * Binds a UserInfoModel to a user info form, writing eight of its string properties into eight
 * text and edit views. The constructor builds a 25-slot view array with mapBindings, passes most
 * views to the superclass and keeps the root layout. It then clears the tags of the bound views
 * and the root, and calls invalidateAll. setUserInfo stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, reads every
 * property once and writes all eight views whenever bit 0x1 or 0x2 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.UserInfoModel;

public class UserInfoBindingImpl extends ActivityUserInfoBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 24 come from this map. Slots 0 to 8 have no entry, and slot 0 becomes rootLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(2131297241, 9);
        sViewsWithIds.put(2131296511, 10);
        sViewsWithIds.put(2131296949, 11);
        sViewsWithIds.put(2131296717, 12);
        sViewsWithIds.put(2131297765, 13);
        sViewsWithIds.put(2131297221, 14);
        sViewsWithIds.put(2131297570, 15);
        sViewsWithIds.put(2131296782, 16);
        sViewsWithIds.put(2131297335, 17);
        sViewsWithIds.put(2131296860, 18);
        sViewsWithIds.put(2131297213, 19);
        sViewsWithIds.put(2131297540, 20);
        sViewsWithIds.put(2131296773, 21);
        sViewsWithIds.put(2131297666, 22);
        sViewsWithIds.put(2131297920, 23);
        sViewsWithIds.put(2131296429, 24);
    }
    @NonNull
    public final LinearLayout rootLayout;

    // dirty flag
    public  long mDirtyFlags = -1L;

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest mapped index 24, so every slot from 0 to 24 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * localFieldCount 0 means no observable model fields are tracked. Each slot is cast to a fixed
     * view type, so a layout change that puts another view type in a slot fails here.
     */
    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (com.common.framework.widget.CircleImageView) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            );
        // Tags are cleared on the eight views that receive text and on the root layout, after
        // mapBindings has used them.
        this.titleText.setTag(null);
        this.companyEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.postcodeEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.nicknameEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 flags with 0x2 and requests a rebind. The first pass therefore
        // runs and clears all eight views while no model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of ORing; since 0x2 alone passes the 0x3 test, a dropped 0x1 has
            // no effect.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing inside UserInfoModel is observed. Changes to the model's
        // values need another setUserInfo call to show up.
        return false;
    }

    @Override
    public void setUserInfo(@Nullable UserInfoModel UserInfo) {
        // The model reference is set before the dirty bit, so the pass requested below reads the
        // new object.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock lets a concurrent setUserInfo leave a
        // fresh pending bit instead of having it wiped after binding.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userInfoAddress = null;
        String userInfoNickname = null;
        String userInfoBirthday = null;
        String userInfoWeight = null;
        String userInfoHeight = null;
        String userInfoUserName = null;
        UserInfoModel userInfo = this.mUserInfo;
        String userInfoSexInfo = null;
        String userInfoNickRealName = null;

        // Example: a setUserInfo call before the first pass makes dirtyFlags 0x2 | 0x1 = 0x3, so
        // the mask test passes and all eight getters run once. With a null model all eight strings
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (userInfo != null) {
                    // read userInfo.address
                    userInfoAddress = userInfo.getAddress();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.birthday
                    userInfoBirthday = userInfo.getBirthday();
                    // read userInfo.weight
                    userInfoWeight = userInfo.getWeight();
                    // read userInfo.height
                    userInfoHeight = userInfo.getHeight();
                    // read userInfo.userName
                    userInfoUserName = userInfo.getUserName();
                    // read userInfo.sexInfo
                    userInfoSexInfo = userInfo.getSexInfo();
                    // read userInfo.nickRealName
                    userInfoNickRealName = userInfo.getNickRealName();
                }
        }
        // Each view gets one string, and a null string clears the view. Weight and height arrive
        // as strings, so no number formatting happens here.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, userInfoBirthday);
            TextViewBindingAdapter.setText(this.companyEdit, userInfoNickRealName);
            TextViewBindingAdapter.setText(this.emailEdit, userInfoHeight);
            TextViewBindingAdapter.setText(this.addressEdit, userInfoAddress);
            TextViewBindingAdapter.setText(this.postcodeEdit, userInfoWeight);
            TextViewBindingAdapter.setText(this.cityEdit, userInfoSexInfo);
            TextViewBindingAdapter.setText(this.phoneEdit, userInfoUserName);
            TextViewBindingAdapter.setText(this.nicknameEdit, userInfoNickname);
        }
    }
}
