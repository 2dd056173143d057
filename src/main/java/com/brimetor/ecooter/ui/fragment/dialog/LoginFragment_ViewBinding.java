/*
 * Binds LoginFragment's view fields from an inflated view, then clears them again. The constructor
 * looks up each id in source and assigns the matching field; unbind sets every one of those fields
 * back to null. Unbind can run only once.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.ecooter.R;

public class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the requested
        // class; the quoted text names the field in that error.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserName'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        target.mBtnBlueTest = Utils.findRequiredViewAsType(source, R.id.btn_factory_test_blue, "field 'mBtnBlueTest'", Button.class);
        target.mBtnSearchTest = Utils.findRequiredViewAsType(source, R.id.btn_factory_test_blue_search, "field 'mBtnSearchTest'", Button.class);
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pwd, "field 'mTvForgetPwd'", TextView.class);
        target.mRGApiConfig = Utils.findRequiredViewAsType(source, R.id.radio_group_api_config, "field 'mRGApiConfig'", RadioGroup.class);
        // The hardware radio fills mRBRelease and the website radio fills mRBDebug, and
        // onViewCreated relies on this pairing when it preselects from the stored API preference.
        target.mRBRelease = Utils.findRequiredViewAsType(source, R.id.radio_api_hardware, "field 'mRBRelease'", RadioButton.class);
        target.mRBDebug = Utils.findRequiredViewAsType(source, R.id.radio_api_website, "field 'mRBDebug'", RadioButton.class);
        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.mCbPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'mCbPrivacyPolicy'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the fragment's fields.
        this.target = null;

        target.mUserName = null;
        target.mPassword = null;
        target.mBtnLogin = null;
        target.mBtnBlueTest = null;
        target.mBtnSearchTest = null;
        target.mTvRegister = null;
        target.mTvForgetPwd = null;
        target.mRGApiConfig = null;
        target.mRBRelease = null;
        target.mRBDebug = null;
        target.mTvPrivacyPolicy = null;
        target.mCbPrivacyPolicy = null;
    }
}
