/*
 * Search screen for service stations: the typed text is trimmed and passed to a
 * ServiceListFragment from the layout, which is also given mTvSum as its count view. A search runs
 * from the mBtnSearch click, from the keyboard's search action or from the Enter key, and then
 * hides the soft keyboard.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.service.ServiceListFragment;

import utils.KeyboardUtil;

/**
 * 服务站列表
 */
public class ServiceSearchListActivity extends BaseActivity {
    @BindView(R.id.mEdtSearch)
    public EditText mEdtSearch;
    public ServiceListFragment listFragment;
    @BindView(R.id.mTvSum)
    public TextView mTvSum;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_service_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        setupEditorAction();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.mBtnSearch:
                doSearch();
                break;
        }
    }
    //初始化页面
    public final void initFragment() {
        listFragment = ((ServiceListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_list));
        // Uses the same FROM_REPAIR_KEY select mode as the plain list screen.
        listFragment.setSelectMode(getIntent().getBooleanExtra("FROM_REPAIR_KEY",false));
        listFragment.setCountView(mTvSum);
        // These setters run in onCreate, so the fragment is configured before any search can be
        // triggered.
        listFragment.setSkipAutoLoad(true);
    }

    // 执行搜索
    public final void doSearch() {
        // Blank input is trimmed to an empty string and is still passed to the fragment.
        listFragment.search(mEdtSearch.getText().toString().trim());
        KeyboardUtil.hideSoftInput(this);
    }

    public final void setupEditorAction() {
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter press sends a down event and an up event. Only the down event,
                // or an IME action with no event, starts a search, so one press searches once.
                // Returning true for both keeps the up event from reaching other handlers.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        doSearch();
                    }
                    return true;
                }
                return false;
            }
        });
    }


}
