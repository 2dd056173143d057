/*
 * Declares the abstract binding for a user info screen. It keeps final references to its buttons,
 * images, layouts, progress bar and text views, and a bindable UserInfoModel that subclasses
 * accept through setUserInfo. The constructor hands the binding component, root and local field
 * count to ViewDataBinding, then assigns every view field from its parameter. The view fields are
 * declared after the constructor, which Java allows; as final fields, each must be assigned
 * exactly once, and the constructor does that.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;

public abstract   class UserInfoBinding extends ViewDataBinding {


    @Bindable
    public UserInfoModel userInfo;

    /**
     * Parameter order is the contract with subclasses. Many parameters are TextView, and
     * weightText and balanceText are both NumberTypefaceTextView, so a misordered call compiles
     * but binds the wrong views.
     */
    public UserInfoBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , CircleImageView avatarImage
        , ImageView genderIcon
        , ImageView levelIcon
        , LinearLayout nameLayout
        , LinearLayout infoLayout
        , LinearLayout detailLayout
        , ProgressBar progressBar
        , RelativeLayout headerLayout
        , TextView addressText
        , TextView birthdayText
        , TextView heightText
        , TextView nicknameText
        , TextView userNameText
        , TextView realNameText
        , TextView sexText
        , NumberTypefaceTextView weightText
        , TextView companyText
        , TextView cityText
        , TextView phoneText
        , NumberTypefaceTextView balanceText
        , TextView signText
        ) {
        // call super and set fields
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.nameLayout = nameLayout;
        this.infoLayout = infoLayout;
        this.detailLayout = detailLayout;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.addressText = addressText;
        this.birthdayText = birthdayText;
        this.heightText = heightText;
        this.nicknameText = nicknameText;
        this.userNameText = userNameText;
        this.realNameText = realNameText;
        this.sexText = sexText;
        this.weightText = weightText;
        this.companyText = companyText;
        this.cityText = cityText;
        this.phoneText = phoneText;
        this.balanceText = balanceText;
        this.signText = signText;
    }

    /**
         * @param UserInfo The new {@link UserInfoModel} to be set.
         */
    public abstract void setUserInfo(@Nullable UserInfoModel UserInfo);
    /**
     * Each of these final fields is assigned once in the constructor above. Adding a view here
     * needs a matching parameter and assignment, or compilation fails.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView heightText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView realNameText;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final NumberTypefaceTextView weightText;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final NumberTypefaceTextView balanceText;
    @NonNull
    public final TextView signText;

}
