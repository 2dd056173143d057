/*
 * Shows and edits the logged-in user's profile. The model comes from the intent extra, or is an
 * empty model when none is passed, and data binding displays it. The button sends the edited
 * nickname, company, phone and address fields together with the model's unedited birthday, sex,
 * height and weight. The presenter reports back through onSuccess or onFail. The presenter is
 * attached during injection and detached in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;

import javax.inject.Inject;

import app.databinding.ActivityUserInfoBinding;
import app.presenter2.UserInfoPresenter;
import image.ImageLoader2;

/**
 * The logged-in user's own profile (USER_KEY carries the UserInfoModel the "my" page loaded). The
 * nickname, real name, phone and address can be edited; the button saves them with the rest of
 * the profile unchanged.
 */
public class UserInfoActivity extends BaseActivity implements ICommonOperateView {

    /**
     * Filled by the activity component in injectDependencies; nothing uses it before that call.
     */
    @Inject
    public UserInfoPresenter userInfoPresenter;

    public ActivityUserInfoBinding binding;
    public UserInfoModel userInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public boolean useCustomLayout(int layoutResId) {
        // The binding is created here and, in the shown code, first read in onCreate after
        // super.onCreate.
        binding = DataBindingUtil.setContentView(this, layoutResId);
        return true;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        // Attaching right after injection lets the presenter deliver onSuccess and onFail to this
        // view.
        userInfoPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("USER_KEY");
        if (userInfo == null) {
            // Falls back to an empty model so the binding and the getters used when saving still
            // have an object to work with.
            userInfo = new UserInfoModel();
        }
        binding.setUserInfo(userInfo);
        ImageLoader2.load(this, userInfo.getUserHeadImgUrl(), binding.avatarView);
        // Despite its id, this button is the save button, as onClick shows.
        binding.logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.logoutButton) {
            saveUserInfo();
        }
    }

    public final void saveUserInfo() {
        // The arguments are nickname, company, phone, a null, then birthday and sex taken
        // unchanged from the loaded model, the edited address, and height and weight from the
        // model.
        userInfoPresenter.updateUserInfo(binding.nicknameEdit.getText().toString(),
                binding.companyEdit.getText().toString(),
                binding.phoneEdit.getText().toString(),
                null,
                userInfo.getBirthday(),
                userInfo.getSex(),
                binding.addressEdit.getText().toString(),
                userInfo.getHeight(),
                userInfo.getWeight());
    }

    @Override
    public void onSuccess() {
        // On success, a toast is shown and the activity closes; a failure keeps the screen open
        // and shows the server's message.
        showToastResId(R.string.common_change_success);
        finish();
    }

    @Override
    public void onFail(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy so the presenter stops calling back into a destroyed
        // view.
        userInfoPresenter.detachView();
    }
}
