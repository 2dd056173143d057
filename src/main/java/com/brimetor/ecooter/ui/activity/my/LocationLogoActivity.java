/*
 * Lets the user pick a location icon from an embedded list fragment and apply it. The title bar's
 * right action sends the fragment's chosen icon id to the presenter. On success, the fragment's
 * image is saved to preferences and a MessageEvent with code 7005 is posted on the default
 * EventBus. The fragment is looked up from the layout in onCreate.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;

import app.presenter2.IconDetailPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.LocationLogoListFragment;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.util.PrefsUtil;

import javax.inject.Inject;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位logo列表
 */
public class LocationLogoActivity extends BaseActivity implements ICommonOperateView {
    @Inject
    public IconDetailPresenter presenter;
    //---------------------------------------------------------------------------------------
    public LocationLogoListFragment listFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_location_icon;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Nothing is sent while the fragment's icon id is null or empty.
        if (TextUtils.isEmpty(listFragment.getIconId())) {
            return;
        }
        presenter.showIcon(listFragment.getIconId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        findListFragment();
    }

    public final void initViews() {
    }

    public final void findListFragment() {
        listFragment = (LocationLogoListFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_list);
    }

    @Override
    public void onSuccess() {
        showToastResId(R.string.common_change_success);
        // The image is read from the fragment when the success arrives, not when the request was
        // sent, so it reflects the selection at that moment.
        PrefsUtil.setIconLocation(this, listFragment.getIconImage());
        EventBus.getDefault().post(new MessageEvent(7005,
                "location_icon_update"));
    }

    @Override
    public void onFail(String msg, String errCode) {
        handleApiError(msg, errCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }
}
