/*
 * Shows a paged ranking of device mileage, with a header row for the current user and a per-row
 * like toggle. loadData tells the ranking presenter whether to fetch user rankings only, then asks
 * it for the first or the next page. Rows arrive through showListData, and the user's own ranking
 * arrives through getUserRankingSuccess, which fills the header and forwards the model to the
 * binding. A tap on a row's mark control stores that row in pendingModel and sends a like request.
 * onMarkSuccess then updates the stored row's count and choice. Any other tap opens the visitor
 * profile for that row's user.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter2.MileageRankingPresenter;
import app.presenter2.LikePresenter;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MileageRankingModel;
import com.brimetor.ecooter.ui.activity.my.VisitorUserInfoActivity;
import com.brimetor.ecooter.ui.view.my.IMarkView;
import com.brimetor.ecooter.ui.view.my.IMileageRankingListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import javax.inject.Inject;

import app.adapter.MileageRankingListAdapter;

import app.ui.base.ListRefreshFragment;

import common.BooleanUtil;

import image.ImageLoader2;

import app.databinding.MileageRankingBinding;

/**
 * @description: 设备运行里程排名的列表
 */

public class MileageRankingListFragment extends ListRefreshFragment<MileageRankingModel> implements IMileageRankingListView, IMarkView, OnRecyclerItemClickListener {

    public View headerView;
    public boolean isLikeMode;
    /**
     * Both flags gate refreshIfNeeded. showListData clears needsLoad and sets hasLoadedOnce, so
     * only the first successful load stops later refreshes.
     */
    public boolean needsLoad = true;

    public MileageRankingBinding callback;

    /**
     * Captured in onCreate and used as the context for the profile intent and header image
     * loading.
     */
    public Activity activity;

    @Inject
    public MileageRankingPresenter rankingPresenter;
    @Inject
    public LikePresenter likePresenter;

    //点标记的对象
    public MileageRankingModel pendingModel;



    public MileageRankingListAdapter rankingAdapter;


    public boolean hasLoadedOnce;

    @Override
    public ListRefreshFragment<MileageRankingModel>.DividerConfig createDividerConfig() {
        return null;
    }

    @Override
    public void loadData(int currentPage) {
        // No parameters are added. The presenter's mode flag, set on the next line, decides what
        // is fetched.
        HttpParams httpParams = new HttpParams();
        rankingPresenter.setUserRankingOnly(isLikeMode);
        if (currentPage <= 0) {
            rankingPresenter.loadFirstRanking(httpParams);
        } else {
            rankingPresenter.loadNextRanking(httpParams);
        }
    }






    public final void openUserInfo(String uId) {
        Intent intent = new Intent(activity, VisitorUserInfoActivity.class);
        intent.putExtra("USER_ID_KEY", uId);
        startActivity(intent);
    }

    /**
     * 数据加载成功后的处理
     */
    @Override
    public void showListData(int currentPage, List data) {
        onLoadSuccess(currentPage, data);
        this.needsLoad = false;
        this.hasLoadedOnce = true;
    }
    @Override
    public void initViews() {
        getComponent().inject(this);
        rankingPresenter.attachView(this);
        likePresenter.attachView(this);
    }

    @Override
    public void onClick( View itemView, int position) {
        MileageRankingModel model = rankingAdapter.getItem(position);
        if (model == null) {
            return;
        }
        if ("mark".equals(itemView.getTag())) {
            pendingModel = model;
            // The second argument is 1 in like mode and 2 otherwise. The third is 2 when the row
            // is already chosen and 1 when it is not, so the request flips the current state.
            likePresenter.likeCar(model.getUid(), this.isLikeMode ? 1 : 2, BooleanUtil.isTrue(model.getChoose()) ? 2 : 1);
            return;
        }

        // Any tap that is not on a view tagged "mark" opens the profile of that row's user.
        openUserInfo(model.getUid());
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = getActivity();


    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public void getUserRankingSuccess(MileageRankingModel rmodel) {
        if (rmodel == null) {
            return;
        }

        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
            ImageView markView = (ImageButton) headerView.findViewById(R.id.btn_mark);
            TextView rankinglistTxt = headerView.findViewById(R.id.ranking_list);
            // A ranking of zero or below is shown as "-", while a ranking of 12 is shown as "12".
            rankinglistTxt.setText(rmodel.getRanking() > 0 ? String.valueOf(rmodel.getRanking()) : "-");
            CircleImageView userHead = headerView.findViewById(R.id.user_head);
            // The mark icon reflects whether the current user has already chosen this entry.
            markView.setImageResource(BooleanUtil.isTrue(rmodel.getChoose()) ? R.drawable.btn_like_background : R.drawable.btn_dislike_selector);
            String uPic = rmodel.getHeadPic();
            ImageLoader2.load(this.activity, uPic, userHead);

        }
        // The binding gets the model even when no header view was set.
        if (this.callback != null) {
            this.callback.setMileageRanking(rmodel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rankingPresenter.detachView();
        this.rankingPresenter = null;
        this.likePresenter.detachView();
        this.likePresenter = null;
    }

    @Override
    public void onMarkSuccess(int carId, int choose) {
         showToastResId(R.string.action_success);
        if (pendingModel == null) {
            return;
        }
        if (BooleanUtil.isTrue(choose)) {
            //点标记
            pendingModel.setLikeCount(pendingModel.getLikeCount() + 1);

        } else if (pendingModel.getLikeCount() > 0) {
            //取消标记
            pendingModel.setLikeCount(pendingModel.getLikeCount() - 1);

        }

        pendingModel.setChoose(choose);
        // The whole list is redrawn because only the model object was changed, not its position.
        rankingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rankingAdapter = new MileageRankingListAdapter(this);
        // Unlike the medal list, this adapter keeps paging on, so loadData is called with later
        // pages.
        rankingAdapter.setLoadMoreEnabled(true);
        bindAdapter(rankingAdapter);
    }
    @Override
    public void onMarkFail(String code, String msg) {
         showErrorDialog(code, msg);
    }
    @Override
    public void onResume() {
        // Resuming does not reload the list. Loads happen through refreshIfNeeded.
        super.onResume();
    }

    public void setLikeMode(boolean like) {
        this.isLikeMode = like;
    }

    public void refreshIfNeeded() {
        // Reloads when a refresh is still pending or no page has ever arrived.
        if (needsLoad || !this.hasLoadedOnce) {
            onRetry();
        }
    }

    public void setCallback(MileageRankingBinding binding) {
        this.callback = binding;
    }
}
