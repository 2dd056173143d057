/*
 * Shows the service-station list held by a ServiceListFragment found in the layout, with a search
 * entry and a title-bar right action that switches to a map screen. Intent extras set the mode.
 * FROM_REPAIR_KEY puts the fragment in select mode and hides both the search entry and the title's
 * right view. FROM_MAP_KEY makes the right action close this screen instead of opening a map.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.service.ServiceListFragment;
import com.brimetor.ecooter.ui.widget.common.TitleView;

/**
 * 服务站列表
 */
public class ServiceListActivity extends BaseActivity {
    public ServiceListFragment listFragment;
    /**
     * Read from FROM_MAP_KEY in onCreate, defaulting to false; true when the map screen started
     * this list.
     */
    public boolean fromMap;
    @BindView(R.id.mVTitle)
    public TitleView mVTitle;
    @BindView(R.id.mVSearch)
    public View mVSearch;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_service_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        initData();
        fromMap =getIntent().getBooleanExtra("FROM_MAP_KEY",false);
        // This is the same extra that initFragment reads for select mode, so a repair-mode list is
        // both selectable and stripped of search and the map switch.
        boolean fromReport = getIntent().getBooleanExtra("FROM_REPAIR_KEY", false);
        if (fromReport){
            mVTitle.getTvRight().setVisibility(View.GONE);
            mVSearch.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.mVSearch})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mVSearch:
                openSearch();
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        //打开地图列表
        if (fromMap){
            finish();
        }else{
            openMapList();
        }
    }

    /**
     * 初始化页面
     */
    public final void initFragment() {
        // The fragment is declared in the layout, so it is looked up rather than created; the cast
        // expects R.id.fl_list to hold a ServiceListFragment.
        listFragment = ((ServiceListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_list));
        listFragment.setSelectMode(getIntent().getBooleanExtra("FROM_REPAIR_KEY", false));
    }

    public final void initData() {
    }


    /**
     * The map screen depends on the stored config's area code: 1 opens ServiceMapListActivity and
     * any other value opens the Google map variant. With no stored config, nothing opens. Both get
     * FROM_SERVER_LIST_KEY so that their own right action finishes back to this list.
     */
    public final void openMapList() {
        ConfigModel configModel = ConfigDataUtil.getInstance().getConfigModel();
        if (configModel != null) {
            if (configModel.getAreaCode() != 1) {
                Intent intent = new Intent(this, ServiceGoogleMapListActivity.class);
                intent.putExtra("FROM_SERVER_LIST_KEY", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ServiceMapListActivity.class);
                intent.putExtra("FROM_SERVER_LIST_KEY", true);
                startActivity(intent);
            }
        }
    }

    public final void openSearch() {
        Intent intent = new Intent(this, ServiceSearchListActivity.class);
        startActivity(intent);
    }
}
