/*
 * Runs the login screen, including the factory-test entry points, the privacy-policy links and the
 * app-update flow. onViewCreated sets which controls show, builds the policy text, then either
 * opens area setup when no config is stored or asks VersionPresenter to check for an update;
 * onActivityResult runs that check once area setup returns. Login clicks first set the
 * isSnTestMode/isSearchTestMode pair and then call LoginPresenter, and loginSuccess routes on
 * those flags. A new version opens a CenterDialog whose buttons download the APK through
 * FileDownPresenter, and onSuccess(File) installs it. The shared mustUpdate flag turns cancel and
 * onFail into a full exit.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import app.presenter.LoginPresenter;
import app.presenter.VersionPresenter;
import app.presenter2.FileDownPresenter;
import app.ui.base.BaseFragment;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.NetworkUtils;
import app.bluetooth.BluetoothConnectionHelper;
import app.bluetooth.BluetoothConnectionManager;
import app.api.ApiUrl;
import common.BooleanUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.model.VersionModel;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.SimpleUIActivity;
import com.brimetor.ecooter.ui.activity.factorytest.SetTestSNActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestBlueSearchListActivity;
import com.brimetor.ecooter.ui.activity.login.ForgotPwdActivity;
import com.brimetor.ecooter.ui.activity.login.RegisterActivity;
import com.brimetor.ecooter.ui.activity.my.SettingAreaActivity;
import com.brimetor.ecooter.ui.view.login.ILoginView;
import com.brimetor.ecooter.ui.view.login.IVersionView;
import com.brimetor.ecooter.ui.view.my.IFileDownView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.util.AppFileUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;

import java.io.File;

import javax.inject.Inject;

import event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment implements IVersionView, ILoginView, IFileDownView, View.OnClickListener {

    /**
     * Passed to startActivityForResult in openSettingArea; onActivityResult compares the returned
     * code with it, so only the area screen's return triggers the version check.
     */
    public final int requestCode = 1;
    /**
     * Host activity captured in onViewCreated and used as the context for every navigation,
     * preference and string lookup, so none of those may run before onViewCreated.
     */
    public Activity activity;

    @BindView(R.id.et_username)
    public EditText mUserName;
    @BindView(R.id.et_password)
    public EditText mPassword;
    @BindView(R.id.btn_login)
    public Button mBtnLogin;

    @BindView(R.id.btn_factory_test_blue)
    public Button mBtnBlueTest;

    @BindView(R.id.btn_factory_test_blue_search)
    public Button mBtnSearchTest;
    @BindView(R.id.tv_register)
    public TextView mTvRegister;
    @BindView(R.id.tv_forgot_pwd)
    public TextView mTvForgetPwd;

    @BindView(R.id.radio_group_api_config)
    public RadioGroup mRGApiConfig;
    @BindView(R.id.radio_api_hardware)
    public RadioButton mRBRelease;
    @BindView(R.id.radio_api_website)
    public RadioButton mRBDebug;

    @BindView(R.id.tv_privacy_policy)
    public TextView mTvPrivacyPolicy;
    @BindView(R.id.cb_privacy_policy)
    public CheckBox mCbPrivacyPolicy;
    /**
     * 是否跳转到设置条形码页面
     */
    public boolean isSnTestMode;
    /**
     * Set with isSnTestMode in onClick just before each login call; loginSuccess tests
     * isSnTestMode first, so the two are always written as an exclusive pair.
     */
    public boolean isSearchTestMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * 切换Api配置
     */
    private void switchApiConfig(RadioGroup group, int checkedId) {
        // radio_api_hardware stores true and radio_api_website stores false; any other id leaves
        // the stored preference unchanged.
        switch (checkedId) {
            case R.id.radio_api_hardware:
                PrefsUtil.setApiConfig(activity, true);
                break;
            case R.id.radio_api_website:
                PrefsUtil.setApiConfig(activity, false);
                break;
        }
    }

    /**
     * Becomes true only when the update dialog is bound for a forced update; after that,
     * cancelling the dialog or a failure reported to onFail exits the app instead of staying on
     * login.
     */
    public boolean mustUpdate;
    @Inject
    public LoginPresenter loginPresenter;

    @Inject
    public VersionPresenter versionPresenter;

    @Inject
    public FileDownPresenter fileDownPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        bindClickListeners();
        // Factory mode shows both test buttons and hides normal login, register and
        // forgot-password; otherwise only debug builds show the SN test button and the API
        // switcher.
        if (EApplication.getInstance2().getComponent().isFactoryMode()) {
            //生产模式，只显示蓝牙测试按钮
            mBtnBlueTest.setVisibility(View.VISIBLE);
            mBtnSearchTest.setVisibility(View.VISIBLE);
            mBtnLogin.setVisibility(View.GONE);
            mTvRegister.setVisibility(View.GONE);
            mTvForgetPwd.setVisibility(View.GONE);
        } else {
            //非生产
            if (Logger.isDebug) {
                mBtnBlueTest.setVisibility(View.VISIBLE);
                mRGApiConfig.setVisibility(View.VISIBLE);
                // The radio is preselected from the stored preference before the listener is
                // attached, so the preselection does not call switchApiConfig and write the value
                // back.
                if (PrefsUtil.isApiConfig(activity)) {
                    mRBRelease.setChecked(true);
                } else {
                    mRBDebug.setChecked(true);
                }

                mRGApiConfig.setOnCheckedChangeListener((group, checkedId) -> {
                    switchApiConfig(group, checkedId);
                });
            }
        }

        setupPrivacyPolicy();

        //未配置地区时，打开地区设置
        if(ConfigDataUtil.getInstance().getConfigModel() == null) {
            // The version check is not skipped on this path; it runs later, in onActivityResult,
            // after the area screen returns.
            openSettingArea();
        } else {
            versionPresenter.checkVersion();
        }
    }

    /**
     * 设置隐私政策
     */
    public final void setupPrivacyPolicy() {
        // 隐私政策的文本内容
        final String privacy_agree = activity.getString(R.string.privacy_agree);
        // The displayed text is these four strings joined in order, and the span offsets below are
        // running sums of their lengths, so changing the order here also means changing the
        // offsets.
        final String user_agreement = activity.getString(R.string.user_agreement);
        final String and = activity.getString(R.string.reading_and);
        final String privacy_policy = activity.getString(R.string.privacy_policy);
        // 使用SpannableString来处理文本样式
        SpannableString spannableString =
                new SpannableString(privacy_agree + user_agreement + and + privacy_policy);

        // 设置用户协议链接
        URLSpan userAgreementSpan = new URLSpan("") {
            // Overriding onClick replaces URLSpan's default handling; the link opens the agreement
            // URL in MWebViewActivity under the agreement's own title.
            @Override
            public void onClick(View widget) {
                // 打开用户协议网页
                //使用webview展示网页
                openWebPage(activity, ApiUrl.getUrl("mobile/user_notes"),
                        user_agreement);
            }
        };
        // 设置隐私政策链接
        URLSpan privacyPolicySpan = new URLSpan("") {
            @Override
            public void onClick(View widget) {
                // 打开隐私政策网页
                //使用webview展示网页
                openWebPage(activity, ApiUrl.getUrl("mobile/ecoo_privacy_policy"), privacy_policy);
            }
        };

        // 设置隐私政策和用户协议的链接
        spannableString.setSpan(userAgreementSpan, privacy_agree.length(),
                privacy_agree.length() + user_agreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Example: with lengths 10, 4, 3 and 6, the user-agreement span covers 10 to 14 and the
        // privacy span covers 17 to 23, leaving the joining word unlinked.
        spannableString.setSpan(privacyPolicySpan,
                privacy_agree.length() + user_agreement.length() + and.length(),
                privacy_agree.length() + user_agreement.length() + and.length() + privacy_policy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置混合文本样式
        mTvPrivacyPolicy.setText(spannableString);
        // Padding values are pixels. LinkMovementMethod is what lets the spans receive taps;
        // without it the text would show but the links would not open.
        mTvPrivacyPolicy.setPadding(0, 15, 0, 10);
        // 设置可点击链接
        mTvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 打开网页
     */
    public final void openWebPage(Activity activity, String url, String title) {
        // The network check comes first, so when offline the user gets a toast even if the url is
        // empty; an empty url otherwise returns without any message.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.device_no_network);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent mWeb = new Intent(activity, MWebViewActivity.class);
        mWeb.putExtra("title", title);
        mWeb.putExtra("url", url);
        activity.startActivity(mWeb);
    }

    /**
     * 忘记密码
     */
    public final void openForgotPassword() {
        startActivity(new Intent(activity, ForgotPwdActivity.class));
    }

    /**
     * 首页
     */
    public final void navigateToMain() {
        Intent intent;

        // The stored simple-UI preference picks which home activity opens.
        if (PrefsUtil.isUseSimpleUi(activity)) {
            intent = new Intent(activity, SimpleUIActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        // CLEAR_TOP drops activities above the target, and finishing the host keeps the login
        // screen off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除回退栈中位于其上的页面
        startActivity(intent);
        activity.finish();
    }

    /**
     * 注册
     */
    public final void openRegister() {
        startActivity(new Intent(activity, RegisterActivity.class));
    }

    /**
     * 设置TestSn
     */
    public final void openSetTestSn(String accessToken) {
        Intent intent = new Intent(activity, SetTestSNActivity.class);
        // The access token from the login result is handed on under the "access_token" key.
        intent.putExtra("access_token", accessToken);
        startActivity(intent);
    }

    /**
     * 设置地区
     */
    public final void openSettingArea() {
        Intent mIntent = new Intent(activity, SettingAreaActivity.class);
        // The result arrives in onActivityResult, which starts the version check whatever the
        // result code.
        startActivityForResult(mIntent, requestCode);
    }

    /**
     * 查询蓝牙列表
     */
    public final void openBlueSearchList() {
        startActivity(new Intent(activity, TestBlueSearchListActivity.class));
    }

    @Override
    public void initViews() {
        // Presenters are injected and attached here; onViewCreated's checkVersion and every click
        // handler assume they are already non-null.
        getComponent().inject(this);
        loginPresenter.attachView(this);
        versionPresenter.attachView(this);
        fileDownPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("LoginFragment", "----onResume  mFile: " + apkFile);
        // On API 26 and above, when a downloaded APK is still pending and
        // AppFileUtil.canInstallPackages now returns true, the install is retried each time the
        // screen resumes.
        if (Build.VERSION.SDK_INT >= 26 && apkFile != null) {
            if (AppFileUtil.canInstallPackages(activity)) {
                installApk(apkFile);
            }
        }
    }

    @Override
    public void loginSuccess(UserModel userModel) {
        // The SN test mode is checked first, then the search test mode. The normal path also
        // requires that UserDataUtil holds a logged-in user, or it shows "Error" and stays on this
        // screen.
        if (isSnTestMode) {
            //设置SN码，条形码
            openSetTestSn(userModel.getAccess_token());
        } else if (isSearchTestMode) {
            //进入蓝牙搜索列表
            openBlueSearchList();
        } else {
            //非测试模式，则进入主页
            if(UserDataUtil.getInstance().getLoginUser() == null) {
                showToast("Error");
                return;
            }

            navigateToMain();
        }
    }

    @Override
    public void loginFaile(String message) {
        showToast(message);
    }

    @Override
    public void onFaile(String message) {
        showToast(message);
    }

    @Override
    public void onFail(String message) {
        showToast(message);
        // With a forced update pending, a failure clears the session and closes the host rather
        // than leaving the user on login.
        if (mustUpdate) {
            clearSessionAndExit();
        }
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so backing out of the area screen also triggers the
        // check.
        if (requestCode == this.requestCode) {
            versionPresenter.checkVersion();
        }
    }

    /**
     * 检查更新
     */
    @Override
    public void onSuccess(VersionModel model) {
        // A null model is ignored, and the dialog opens only when BooleanUtil.isTrue accepts
        // getHasNewVerison.
        if (model == null) {
            return;
        }
        if (BooleanUtil.isTrue(model.getHasNewVerison())) {
            // 版本更新提示框
            showUpdateDialog(model);
        }
    }

    /**
     * Dismisses the dialog, then downloads the new version's URL to a file named from the current
     * time in milliseconds, for example 1234567890123.apk.
     */
    public class DownloadClickListener implements View.OnClickListener{
        private final UpdateDialogListener listener;

        public DownloadClickListener(UpdateDialogListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.dialog.dismiss();
            listener.fragment.fileDownPresenter.downloadFile(listener.model.getNewVersionUrl(),
                    System.currentTimeMillis() + ".apk");
        }
    }

    /**
     * Reads mustUpdate when clicked: a forced update exits the session, otherwise the dialog only
     * closes.
     */
    public class DismissOrExitClickListener implements View.OnClickListener {
        private final UpdateDialogListener listener;

        public DismissOrExitClickListener(UpdateDialogListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener.fragment.mustUpdate) {
                //用户必须升级，如果取消，则直接退出
                listener.fragment.clearSessionAndExit();
            } else {
                listener.dialog.dismiss();
            }
        }
    }

    /**
     * Carries the fragment, model and dialog for the two button listeners; bindView fills in the
     * dialog layout once it is inflated.
     */
    public class UpdateDialogListener implements CenterDialog.ViewListener {
        private final LoginFragment fragment;
        private final VersionModel model;
        private final CenterDialog dialog;

        public UpdateDialogListener(LoginFragment fragment, VersionModel model, CenterDialog dialog) {
            this.fragment = fragment;
            this.model = model;
            this.dialog = dialog;
        }

        @Override
        public void bindView(View v) {
            // Any exception while binding is printed and swallowed, so the dialog stays open with
            // whatever was bound before the failure.
            try {
                ((TextView) v.findViewById(R.id.tv_version_new)).setText(
                        getString(R.string.app_new_versions_name, TextUtils.isEmpty(model.getNewVersionName()) ? "" :
                                model.getNewVersionName()));
                ((TextView) v.findViewById(R.id.tv_update_content)).setText(
                        "");
                v.findViewById(R.id.btn_ok).setOnClickListener(new DownloadClickListener(this));
                // A forced update relabels cancel as exit and sets mustUpdate on the outer
                // fragment; the flag is therefore set only once the dialog view is bound.
                if (BooleanUtil.isTrue(model.getIsMustUpdate())) {
                    ((Button)v.findViewById(R.id.btn_cancel)).setText(R.string.dialog_exit);
                    mustUpdate = true;
                }
                v.findViewById(R.id.btn_cancel).setOnClickListener(new DismissOrExitClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 版本更新提示框
     */
    public final void showUpdateDialog(VersionModel model) {
        if (model == null) {
            return;
        }

        // The dialog ignores both back and touches outside it, so only its two buttons can close
        // it.
        CenterDialog dialog = CenterDialog.newInstance(getFragmentManager());
                dialog.setLayoutRes(R.layout.dialog_new_version_home);
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.setViewListener(new UpdateDialogListener(this, model, dialog));
        dialog.showDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached and then released, so nothing in this fragment may use a
        // presenter after onDestroy.
        loginPresenter.detachView();
        loginPresenter = null;
        fileDownPresenter.detachView();
        fileDownPresenter = null;
        versionPresenter.detachView();
        versionPresenter = null;
    }

    /**
     * 点击登录
     */
    public final void loginWithTestAccount() {
        String userName = mUserName.getText().toString();
        String password = mPassword.getText().toString();
        //判断用户名是用于测试模式
        if(!TextUtils.isEmpty(userName) && userName.startsWith("88")) {
            loginPresenter.login(userName, password, true);
        } else {
            showToast("\u8bf7\u4f7f\u7528\u6d4b\u8bd5\u8d26\u53f7\u767b\u9646");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:

                // The privacy checkbox gate applies only to normal login; the two factory buttons
                // skip it.
                if (!mCbPrivacyPolicy.isChecked()) {
                    //未同意，不能进行下一步
                    showPrivacyPolicyTip();
                    return;
                }

                String userName = mUserName.getText().toString();
                String password = mPassword.getText().toString();
                // Clearing both flags makes loginSuccess take the normal path even after an
                // earlier factory attempt.
                isSnTestMode = false;
                isSearchTestMode = false;
                loginPresenter.login(userName, password, false);
                break;
            case R.id.btn_factory_test_blue://下面组件是给工厂测试用的
                isSnTestMode = true;
                isSearchTestMode = false;
                loginWithTestAccount();
                break;
            case R.id.btn_factory_test_blue_search://工厂测试进入
                isSearchTestMode = true;
                isSnTestMode = false;
                loginWithTestAccount();
                break;
            case R.id.tv_register:
                openRegister();
                break;
            case R.id.tv_forgot_pwd:
                //找回密码
                openForgotPassword();
                break;
            default:
                break;
        }
    }

    @Override
    public void downloadProgress(long totalSize, long currentSize, float progress, long speed) {

    }

    /**
     * Set when a download succeeds and cleared only after installApk reports success; while it is
     * set, onResume retries the install.
     */
    public File apkFile;

    @Override
    public void onSuccess(File file) {
        this.apkFile = file;
        installApk(file);
    }

    public final void installApk(File file) {
        // The second argument is the content-provider authority used to share the file; a false
        // status leaves apkFile set for a later retry.
        boolean status = AppFileUtil.installApk(activity, "com.brimetor.ecooter.provider", file);
        if (status) {
            this.apkFile = null;
            clearSessionAndExit();
        }
    }

    public final void clearSessionAndExit() {
        // Disconnects both Bluetooth holders, finishes every stacked activity except MainActivity,
        // posts LogoutEvent on the default EventBus, then finishes the host.
        BluetoothConnectionManager.getInstance().disconnect();
        BluetoothConnectionHelper.getInstance().disconnect();
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);

        EventBus.getDefault().post(new LogoutEvent());
        activity.finish();
    }

    /**
     * Only these five views route to onClick; the radio group gets its own listener in
     * onViewCreated, and the privacy checkbox is only read when login is clicked.
     */
    public final void bindClickListeners() {
        mBtnLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mBtnBlueTest.setOnClickListener(this);
        mBtnSearchTest.setOnClickListener(this);
    }

    public final void showPrivacyPolicyTip() {
        showToastResId(R.string.permit_privacy_policy_hint);
    }
}
