/*
 * Fragment for the user's profile page: it shows the nickname, head image, message badge and a
 * menu of entries that open other screens or run account actions. onViewCreated attaches two
 * injected presenters, binds the view through data binding, sends every clickable view to one
 * shared click listener and shows loading. The profile is requested through
 * presenter.loadUserLevel on pull-to-refresh and from refreshIfNeeded on resume. The
 * onGetInfoSuccess and onGetInfoFail callbacks fill userInfo and the views; applyUserInfo also
 * reads the default car to toggle menu rows and the Bluetooth connection. EventBus events only set
 * the flags needsReload and needRefresh, which the next refreshIfNeeded call consumes.
 */
package com.brimetor.ecooter.ui.fragment.home;

import app.presenter.LoginPresenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.presenter2.MyInfoPresenter;

import app.bluetooth.BluetoothConnectionManager;

import app.databinding.UserInfoBinding2;

import app.ui.base.BaseFragment2;

import utils.KeyboardUtil;
import app.util.NetworkUtils;

import app.api.ApiUrl;

import image.ImageLoader2;

import butterknife.BindView;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.activity.my.CarListActivity;
import com.brimetor.ecooter.ui.activity.my.FeedbackActivity;
import com.brimetor.ecooter.ui.activity.my.LocationLogoActivity;
import com.brimetor.ecooter.ui.activity.my.MarkActivity;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.activity.my.UserInfoActivity;
import com.brimetor.ecooter.ui.activity.my.VersionInfoActivity;
import com.brimetor.ecooter.ui.view.login.ILoginView;
import com.brimetor.ecooter.ui.view.my.IMyInfoView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.CarModelUtil;
import com.lzy.okgo.OkGo;

import event.MessageEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyInfoFragment extends BaseFragment2 implements IMyInfoView, ILoginView {

    /**
     * Filled by getComponent().inject in initViews(). It must be non-null before onViewCreated
     * attaches it, and it is detached and nulled in onDestroy.
     */
    @Inject
    public MyInfoPresenter presenter;
    /**
     * Handles logout and unregister. Its result reaches this fragment through the ILoginView
     * callbacks loginSuccess and loginFaile.
     */
    @Inject
    public LoginPresenter loginPresenter;
    /**
     * The profile currently shown, null until the first showUserInfo. After a failed load it may
     * be a fallback built from the cached login user. It is read by openUserInfo and by the
     * power-grid and features links.
     */
    public UserInfoModel userInfo;
    public UserInfoBinding2 binding;
    @BindView(R.id.ll_car_list)
    public LinearLayout mLLCarList;
    @BindView(R.id.rv_add_car)
    public View mRvAddCar;
    @BindView(R.id.rv_car_logo)
    public RelativeLayout mRvCarLogo;
    @BindView(R.id.rv_features)
    public RelativeLayout mRvFeatures;
    @BindView(R.id.rv_power_grid)
    public RelativeLayout mRvPowerGrid;
    @BindView(R.id.tv_car_list)
    public View mTvCarList;
    @BindView(R.id.my_car_line)
    public View mMyCarLine;
    @BindView(R.id.ptr_layout)
    public PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.scrollView)
    public ScrollView mScrollView;
    @BindView(R.id.vUserinfo)
    public View mVUserinfo;
    @BindView(R.id.ll_car_list_container)
    public View mLLCarListContainer;

    @BindView(R.id.rv_item_car)
    public RelativeLayout mRvItemCar;
    @BindView(R.id.rv_item_setting)
    public RelativeLayout mRvItemSetting;
    @BindView(R.id.rv_item_power)
    public RelativeLayout mRvItemPower;
    @BindView(R.id.rv_item_logout)
    public RelativeLayout mRvItemLogout;
    @BindView(R.id.rv_item_about)
    public RelativeLayout mRvItemAbout;
    @BindView(R.id.rv_item_comment)
    public RelativeLayout mRvItemComment;
    @BindView(R.id.rv_item_verison)
    public RelativeLayout mRvItemVerison;
    @BindView(R.id.rv_item_msg)
    public RelativeLayout mRvItemMsg;
    @BindView(R.id.tvCarName)
    public TextView mTvCarName;
    @BindView(R.id.tvNickName)
    public TextView mTvNickName;
    @BindView(R.id.tv_mark)
    public TextView mTvMark;
    @BindView(R.id.tvMsgSum)
    public TextView mTvMsgSum;
    @BindView(R.id.im_head)
    public CircleImageView mCIvHead;

    /**
     * Unread message count copied from the last non-null result in applyUserInfo. updateMsgBadge
     * renders it.
     */
    public int msgCount;
    public Activity activity;
    /**
     * infoLoaded turns true only when applyUserInfo gets a non-null result and false on
     * onGetInfoFail. needRefresh is set by several event codes and cleared on a successful apply.
     */
    public boolean infoLoaded, needRefresh;
    /**
     * Set by event 8001 and cleared only in onGetInfoSuccess, so a failed load keeps it true and
     * the next resume loads again.
     */
    public boolean needsReload = false;

    public List<String> stringItems = new ArrayList<>();
    public List<Float> floatItems = new ArrayList<>();
    /**
     * Message carried by the last 8001 event, used only as the nickRealName of the fallback
     * profile in onGetInfoFail.
     */
    public String realName;
    /**
     * The open unregister dialog, or null. Both the negative button and the dismiss listener reset
     * it to null.
     */
    public CenterDialog dialog;
    /**
     * Default car read from UserDataUtil in applyUserInfo, or null when the user has none.
     */
    public CarInfoModel carInfo;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored first because the open methods, showUserInfo and loginSuccess use this field
        // rather than calling getActivity() again.
        activity = getActivity();
        // Both presenters are attached before any load request so that their callbacks find this
        // view.
        presenter.attachView(this);
        loginPresenter.attachView(this);
        bindDataBinding(view);
        initData();
        bindClickListeners();
        setRetryListener(onClickListener);
        showLoading("");
        resetCarViews();
        // At this point only the default-model checks are available. applyUserInfo redoes this
        // visibility from the actual car serial once data arrives.
        initMsgViews();
    }

    private void initMsgViews() {
        if (CarModelUtil.isDefaultModelA1() || CarModelUtil.isDefaultModel0f()) {
            mRvItemMsg.setVisibility(View.GONE);
        } else {
            mRvItemMsg.setVisibility(View.VISIBLE);
        }
    }

    public final void bindDataBinding(View itemView) {
        // Binds the already inflated root view; showUserInfo later pushes the profile into this
        // binding.
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    public PtrFrameLayout getPtrFrameLayout() {
        return mPtrFrameLayout;
    }

    @Override
    public ScrollView getScrollView() {
        return mScrollView;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only issues the request; the refresh result comes back asynchronously
        // through onGetInfoSuccess or onGetInfoFail.
        loadUserInfo();
    }

    public final void initData() {

    }

    public final void loadUserInfo() {
        // Requests the profile for the stored user id. Nothing is returned here; the presenter
        // reports back through the IMyInfoView callbacks.
        presenter.loadUserLevel(UserDataUtil.getInstance().getUserId());
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }

    public final void openCarList() {
        startActivity(new Intent(getActivity(), CarListActivity.class));
    }

    /**
     * openMark, openMessageList, openVersionInfo, openLocationLogo, openWebView and openAbout
     * check the network and show a toast instead of opening when offline. openCarList,
     * openSetting, openUserInfo, openBindSn and openFeedback open without checking.
     */
    public final void openMark() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.action_wrong_network);
            return;
        }
        startActivity(new Intent(activity, MarkActivity.class));
    }

    public final void openMessageList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.action_wrong_network);
            return;
        }
        startActivity(new Intent(getActivity(), MessageListActivity.class));
    }

    public final void openSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    public final void openUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        // userInfo is still null if no load has completed yet, and the extra then carries null.
        intent.putExtra("USER_KEY", userInfo);
        startActivity(intent);
    }

    public final void openVersionInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.action_wrong_network);
            return;
        }
        startActivity(new Intent(activity, VersionInfoActivity.class));
    }

    public final void openLocationLogo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.action_wrong_network);
            return;
        }
        startActivity(new Intent(activity, LocationLogoActivity.class));
    }

    public final void openWebView(String url, String title) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.action_wrong_network);
            return;
        }
        Intent intent = new Intent(activity, MWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public final void openAbout() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.action_wrong_network);
            return;
        }
        Intent intent = new Intent(activity, MWebViewActivity.class);
        intent.putExtra("title", getString(R.string.my_about));
        // The page address comes from ApiUrl.buildUrl with a relative path rather than from the
        // profile data.
        intent.putExtra("url", ApiUrl.buildUrl("mobile/about"));
        startActivity(intent);
    }

    public final void openBindSn() {
        Intent i_get = new Intent(getActivity(), BindSNActivity.class);
        Bundle bundle = new Bundle();
        // The target screen receives FROM_CODE_KEY as the string "1", and the screen is started
        // for a result with request code 1.
        bundle.putString("FROM_CODE_KEY", "1");
        i_get.putExtras(bundle);
        startActivityForResult(i_get, 1);
    }


    public final void openFeedback() {
        startActivity(new Intent(activity, FeedbackActivity.class));
    }

    /**
     * Each view listed here is dispatched by view id in onClickListener. A newly bound view needs
     * both a line here and a matching case there.
     */
    public final void bindClickListeners() {//绑定点击事件
        mRvItemCar.setOnClickListener(onClickListener);
        mRvItemMsg.setOnClickListener(onClickListener);
        mRvItemSetting.setOnClickListener(onClickListener);
        mRvItemPower.setOnClickListener(onClickListener);
        mRvItemLogout.setOnClickListener(onClickListener);
        mRvItemAbout.setOnClickListener(onClickListener);
        mRvItemComment.setOnClickListener(onClickListener);
        mVUserinfo.setOnClickListener(onClickListener);
        mRvItemVerison.setOnClickListener(onClickListener);
        mTvMark.setOnClickListener(onClickListener);
        mRvCarLogo.setOnClickListener(onClickListener);
        mRvFeatures.setOnClickListener(onClickListener);
        mRvPowerGrid.setOnClickListener(onClickListener);
        mRvAddCar.setOnClickListener(onClickListener);
    }

    @Override
    public void loginFaile(String msg) {
        showToast(msg);
    }

    /**
     * Single listener shared by the menu rows and the retry action. It picks the action from
     * view.getId(), and ids without a case do nothing.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rv_car_logo:
                    openLocationLogo();
                    break;
                case R.id.rv_item_car:
                    openCarList();
                    break;
                case R.id.rv_item_msg:
                    openMessageList();
                    break;
                case R.id.rv_item_setting:
                    openSetting();
                    break;
                case R.id.rv_item_verison:
                    openVersionInfo();
                    break;
                case R.id.rv_item_power:
                    // Cancel only closes the dialog. Confirm closes it and then calls
                    // loginPresenter.logout(), whose outcome comes back through loginSuccess or
                    // loginFaile.
                    showConfirmDialog(getString(R.string.dialog_power_content_title), getString(R.string.dialog_power_content_text), getString(R.string.dialog_negetive), getString(R.string.dialog_confirm), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            loginPresenter.logout();
                        }
                    });

                    break;
                case R.id.rv_item_logout:
                    // Confirm here does not log out directly. It closes this dialog and opens the
                    // text-entry dialog from showCenterDialog, whose positive button calls
                    // unregister.
                    showConfirmDialog(getString(R.string.dialog_logout_content_title), getString(R.string.dialog_logout_content_text), getString(R.string.dialog_negetive), getString(R.string.dialog_confirm), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            showCenterDialog();
                        }
                    });
                    break;
                case R.id.rv_item_about:
                    openAbout();
                    break;
                case R.id.v_userinfo:
                    openUserInfo();
                    break;
                case R.id.rv_item_comment:
                    openFeedback();
                    break;
                case R.id.tv_mark:
                    openMark();
                    break;
                case R.id.rv_add_car:
                    openBindSn();
                    break;
                case R.id.rv_power_grid:
                    // Opens only when a profile is loaded and its link is non-empty; otherwise the
                    // tap is ignored. The access token is appended after a "?", for example link
                    // "p" and token "abc" give "p?access_token=abc".
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getYiDian())) {
                        openWebView(userInfo.getYiDian() + "?access_token=" + UserDataUtil.getInstance().getAccessToken(), getString(R.string.my_power_grid));
                    }
                    break;
                case R.id.rv_features:
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getPriv())) {
                        openWebView(userInfo.getPriv() + "?access_token=" + UserDataUtil.getInstance().getAccessToken(), getString(R.string.my_features));
                    }

                    break;
            }
        }
    };

    @Override
    public void loginSuccess(UserModel loginUser) {
        // The stored host activity is cast to BaseActivity, so this requires the host to be one.
        // If the activity was never set, nothing happens.
        Activity activity = MyInfoFragment.this.activity;
        if (activity != null) ((BaseActivity) activity).logoutToLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before updateMsgBadge, so the badge first shows the count already held and is
        // redrawn by showUserInfo once a new load succeeds.
        refreshIfNeeded();//需要刷新的话会刷新用户信息
        updateMsgBadge();//更新通知信息
    }

    public final void refreshIfNeeded() {//需要刷新的话会刷新用户信息
        // Skips all work when the fragment is not attached, which matters because event 9001 can
        // call this at any time.
        if (!isAdded()) return;
        // needsReload does not return early. When it is true and the next check also fails
        // (profile not loaded, or needRefresh true), loadUserInfo runs twice in one call.
        if (needsReload) loadUserInfo();
        // Trace: on the first resume infoLoaded is false, so it loads. After a success infoLoaded
        // is true and needRefresh false, so it returns. After an event sets needRefresh it loads
        // again.
        if (infoLoaded && !needRefresh) return;
        loadUserInfo();
    }

    public final void updateMsgBadge() {//更新通知信息
        // For example, 5 shows "5", 150 shows "99+", and 0 or a negative value hides the badge.
        if (msgCount > 0) {
            if (msgCount > 99) mTvMsgSum.setText("99+");
            else mTvMsgSum.setText(String.valueOf(msgCount));
            mTvMsgSum.setVisibility(View.VISIBLE);
        } else mTvMsgSum.setVisibility(View.GONE);
    }

    @Override
    public void onGetInfoSuccess(UserInfoModel result) {
        // Cleared before applying so that a later resume does not reload for the same 8001 event.
        needsReload = false;
        applyUserInfo(result);
        // Code 11002 with an empty message is broadcast to other subscribers after the views are
        // updated.
        EventBus.getDefault().post(new MessageEvent(11002, ""));
    }

    @Override
    public void onGetInfoFail(String errType, String msg) {
        showErrorDialog(errType, msg);
        // Resetting the flag makes the next refreshIfNeeded request the profile again.
        infoLoaded = false;
        UserModel user = UserDataUtil.getInstance().getLoginUser();
        if (user != null) {
            // The existing userInfo object is reused when present, so fields not overwritten below
            // keep their last loaded values.
            if (userInfo == null) userInfo = new UserInfoModel();
            userInfo.setNickname(user.getNickName());
            userInfo.setUserPhone(user.getUserPhone());
            userInfo.setUserHeadImgUrl(user.getUserHeadImgUrl());
            userInfo.setUserName(user.getUsername());
            userInfo.setNickRealName(realName);
            // When there is no cached login user, the view keeps whatever it showed before and
            // only the error dialog appears.
            showUserInfo(userInfo);
        }
    }

    /**
     * Starting state before any car data: the car list and its container are visible, and the
     * single-car row and its divider are hidden.
     */
    public final void resetCarViews() {
        mTvCarList.setVisibility(View.VISIBLE);
        mLLCarListContainer.setVisibility(View.VISIBLE);
        mRvItemCar.setVisibility(View.GONE);
        mMyCarLine.setVisibility(View.GONE);
    }

    public final void applyUserInfo(UserInfoModel result) {
        // A null result skips the profile part and leaves the flags unchanged, but the car and
        // Bluetooth section below still runs.
        if (result != null) {
            infoLoaded = true;
            needRefresh = false;
            msgCount = result.getMsgNum();
            showUserInfo(result);
        }
        carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        if (carInfo != null) {
            // A car whose serial is model A1 hides the car-logo row; models A1 and 0f also hide
            // the message row.
            if (CarModelUtil.isModelA1(carInfo.getCar_sn())) {
                mRvCarLogo.setVisibility(View.GONE);
            } else {
                mRvCarLogo.setVisibility(View.VISIBLE);
            }
            if (CarModelUtil.isModelA1(carInfo.getCar_sn()) || CarModelUtil.isModel0f(carInfo.getCar_sn())) {
                mRvItemMsg.setVisibility(View.GONE);
            } else {
                mRvItemMsg.setVisibility(View.VISIBLE);
            }
            // A car record without an id drops the Bluetooth link. Otherwise the bluetooth name is
            // passed to closeIfAddressChanged; with no default car at all the link is dropped as
            // well.
            if (TextUtils.isEmpty(carInfo.getCar_id()))
                BluetoothConnectionManager.getInstance().disconnect();
            else
                BluetoothConnectionManager.getInstance().closeIfAddressChanged(carInfo.getBluetoochName());
        } else BluetoothConnectionManager.getInstance().disconnect();
    }

    public final void showCenterDialog() {
        dialog = CenterDialog.newInstance(getFragmentManager());
        dialog.setLayoutRes(R.layout.custom_edit_dialog);
        // Neither an outside tap nor back closes the dialog, so the negative button is the only
        // exit offered here.
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        // Any failure while looking up the dialog's views is only printed, and the
                        // dialog stays open without the missing handlers.
                        try {
                            view.findViewById(R.id.space_time).setVisibility(View.GONE);
                            final EditText editText = view.findViewById(R.id.et_msg);
                            view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Sends the typed text to unregister without closing the
                                    // dialog. The text may be empty, since nothing here checks it.
                                    loginPresenter.unregister(editText.getText().toString());
                                }
                            });
                            view.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Hiding the soft keyboard is delayed by 800 ms through OkGo's
                                    // delivery handler, so it runs after the dismissal has taken
                                    // effect.
                                    OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtil.hideSoftInput(getActivity());
                                        }
                                    }, 800);
                                    dialog = null;
                                }
                            });
                            view.findViewById(R.id.tvTitle).setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setDismissListener(new CenterDialog.DimissListener() {
                    @Override
                    public void onDimiss(DialogInterface dialogInterface) {
                        dialog = null;
                    }
                });
        dialog.showDialog();
    }

    public final void showUserInfo(UserInfoModel info) {
        // Returns without side effects on null, so userInfo and the badge keep their previous
        // state.
        if (info == null) return;
        UserModel user = UserDataUtil.getInstance().getLoginUser();
        if (user != null) {
            // The username always comes from the cached login user when one exists, overriding the
            // value in the loaded profile.
            info.setUserName(user.getUsername());
        }
        userInfo = info;
        binding.setUserInfo(info);
        String imgUrl = info.getUserHeadImgUrl();
        ImageLoader2.load(activity, imgUrl, mCIvHead);
        // An empty or null nickname is shown as an empty string.
        mTvNickName.setText(TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname());
        // The badge is redrawn here with msgCount, which applyUserInfo has already set from the
        // same result.
        updateMsgBadge();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are detached and nulled so they stop referring to this fragment. Any
        // later use of these fields would hit null.
        presenter.detachView();
        presenter = null;
        loginPresenter.detachView();
        loginPresenter = null;
    }

    @Subscribe
    public void onDefaultEvent(MessageEvent event) {
        super.onDefaultEvent(event);
        // Events only set state or layout. The flags take effect at the next refreshIfNeeded, from
        // onResume or from a 9001 event.
        switch (event.getCode()) {
            case 8001: {
                needsReload = true;
                realName = event.getMessage();
            }
            break;
            case 2001:
            case 2002:
            case 2004:
            case 3003:
            case 3008:
                needRefresh = true;
                break;
            case 11001: {
                String status = event.getMessage();
                // The message must be a decimal integer, or parseInt throws. For example "300"
                // makes the car list 300 px tall and as wide as its parent.
                int h = Integer.parseInt(status);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                mLLCarList.setLayoutParams(params);
            }
            break;
            case 9001: {
                String status = event.getMessage();
                // Only the message "2" triggers a refresh; any other 9001 message is ignored.
                if ("2".equals(status)) {
                    // The post moves the refresh onto OkGo's delivery handler, because
                    // refreshIfNeeded touches views and the event may arrive off that thread.
                    OkGo.getInstance().getDelivery().post(new Runnable() {//切换到主线程刷新
                        @Override
                        public void run() {
                            refreshFromEvent();
                        }
                    });
                }
            }
            break;
        }
    }

    /**
     * Runs the same flag-based check as onResume, so it reloads only when needsReload or
     * needRefresh is set, or when no profile is loaded yet.
     */
    private void refreshFromEvent() {
        refreshIfNeeded();
    }
}
