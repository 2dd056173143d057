/*
 * List fragment showing one of two mark lists, chosen by the is_mark_me_type_key argument.
 * isMineMode decides which list the presenter loads, which list mode the adapter uses and which
 * tab title receives a count. Paging runs through MarkListPresenter: loadData asks for the first
 * or next page, and the presenter answers through showListData and getSuccess. Call order matters:
 * initViews must inject and attach the presenter before onViewCreated reads the arguments, because
 * that step calls presenter.setLikeMode, and setTabLayout must be called before getSuccess writes
 * the counts into the shared TabLayout.
 */
package app.di;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.MarkListAdapter;
import app.presenter2.MarkListPresenter;
import app.ui.base.ListRefreshFragment;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MarkInfoModel;
import com.brimetor.ecooter.model.MarkResultModel;
import com.brimetor.ecooter.ui.activity.my.VisitorUserInfoActivity;
import com.brimetor.ecooter.ui.view.my.IMarkListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import javax.inject.Inject;

/**
 * 赞我的/我赞过的
 */
public class MarkListFragment extends ListRefreshFragment<MarkInfoModel> implements IMarkListView, OnRecyclerItemClickListener {

    /**
     * Filled by MarkListFragmentInjector through getComponent().inject in initViews, then attached
     * to this view.
     */
    @Inject
    public MarkListPresenter presenter;

    /** 适配器 */
    public MarkListAdapter adapter;

    /** 是否需要刷新 */
    public boolean needsRefresh = false;

    /** 是否是赞我的 */
    public boolean isMineMode;

    /**
     * Cached in onCreate and used as the context for the user-info intent.
     */
    public Activity hostActivity;

    /** 是否加载数据成功 */
    public boolean dataLoaded;

    /** 赞我的/我赞过的TabLayout */
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken once here; the field keeps this activity even if getActivity later returns null.
        hostActivity = getActivity();
    }

    /**
     * 获取Bundle参数
     */
    public final void initMarkTypeArgs() {
        if (getArguments() != null) {
            // A missing key reads as false. With no arguments at all, isMineMode stays false and
            // setLikeMode is never called.
            isMineMode = getArguments().getBoolean("is_mark_me_type_key");
            presenter.setLikeMode(isMineMode);
        }
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 读取类型参数
        initMarkTypeArgs();

        // Created after the arguments are read because the adapter takes isMineMode.
        adapter = new MarkListAdapter(this, isMineMode);
        bindAdapter(adapter);
    }

    @Override
    public void loadData(int page) {
        HttpParams params = new HttpParams();
        // A page of 0 or less restarts from the first page, and any positive page asks for the
        // next one; the page number itself is not sent, and params stays empty.
        if (page <= 0) {
            presenter.loadFirstPage(params);
        } else {
            presenter.loadNextPage(params);
        }
    }

    @Override
    public void showListData(int page, List listData) {
        onLoadSuccess(page, listData);
        // Clearing needsRefresh and setting dataLoaded stops onResume reloads and the retries in
        // onLoadMore.
        needsRefresh = false;
        dataLoaded = true;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v, int position) {
        MarkInfoModel dataModel = adapter.getItem(position);
        // A null item for the position is ignored, so no screen opens.
        if (dataModel == null) {
            return;
        }

        openUserInfo(dataModel.getUserId());
    }

    public final void openUserInfo(String userId) {
        Intent intent = new Intent(hostActivity, VisitorUserInfoActivity.class);
        intent.putExtra("USER_ID_KEY", userId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the first page on return only while needsRefresh is set; nothing in this
        // class sets it to true.
        if (needsRefresh) {
            loadData(0);
        }
    }

    @Override
    public void getSuccess(MarkResultModel markResultModel) {
        if (markResultModel == null) {
            return;
        }
        // Mine mode writes the praiseMe count into tab 0 and the other mode writes praiseOthers
        // into tab 1, for example the title followed by (12). tabLayout must be set and hold at
        // least two tabs.
        if (isMineMode) {
            tabLayout.getTabAt(0).setText(getString(R.string.user_liked) + "(" + markResultModel.getPraiseMe() + ")");
        } else {
            tabLayout.getTabAt(1).setText(getString(R.string.user_like) + "(" + markResultModel.getPraiseOthers() + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // After onDestroy, presenter is null, so no loadData or argument read may run later.
        presenter = null;
    }

    /**
     * 懒加载: 尚未加载成功时重新加载
     */
    @Override
    public void onLoadMore() {
        // Retries only until the first successful load; after that this callback does nothing
        // here.
        if (!dataLoaded) {
            onRetry();
        }
    }
}
