/*
 * Shows a four-column grid of location logos loaded through IconListPresenter and lets the user
 * pick one; the host reads the picked icon's id and image through the getters. The adapter is
 * bound in onActivityCreated before the base setup runs, and each onResume retries the load until
 * the first list has arrived through showListData. A tap stores the model's id and image, asks
 * MileageLogoHelper to update the logo status of the adapter's items against that id, and redraws
 * the grid.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.logic.MileageLogoHelper;
import app.presenter2.IconListPresenter;
import app.ui.base.ListRefreshFragment;

import com.brimetor.ecooter.model.LocationLogoModel;
import com.brimetor.ecooter.ui.adapter.LocationLogoListAdapter;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocationLogoListFragment extends ListRefreshFragment<LocationLogoModel> implements IListView, OnRecyclerItemClickListener {

    @Inject
    public IconListPresenter presenter;
    public LocationLogoListAdapter adapter;

    /**
     * Id and image of the last tapped logo, both null until a tap.
     */
    public String iconId;
    public String iconImage;
    public boolean firstLoad = true;// reload on resume until the first list has arrived

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData is empty, so onCreate only disables paging.
        initData();
        setLoadMoreEnabled(false);
    }

    @Override
    public void initViews() {
        getComponent().inject(this);

        presenter.attachView(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Bound before super.onActivityCreated, so the base setup runs with the adapter already in
        // place.
        adapter = new LocationLogoListAdapter(this);
        adapter.setHasStableIds(true);
        bindAdapter(adapter);

        recyclerView.setBackgroundResource(2131100604);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Retries on each resume until showListData has run once.
        if (firstLoad) {
            onRetry();
        }
    }

    @Override
    public void showListData(int status, List list) {
        onLoadSuccess(status, list);
        // Cleared after any result, including the empty one loadData produces for positive
        // statuses.
        firstLoad = false;
    }

    @Override
    public void loadData(int status) {
        HttpParams params = new HttpParams();

        if (status <= 0) {
            // A status of zero or below reloads the whole list. A positive status ends at once with an
            // empty list and status 2.
            presenter.refreshIconList(params);
        } else {
            List<LocationLogoModel> result = new ArrayList<>();
            showListData(2, result);
        }
    }

    @Override
    public int getGridSpanCount() {
        // Four columns; setupGridSpan also uses this count for full-width rows.
        return 4;
    }

    @Override
    public DividerConfig createDividerConfig() {
        return super.createDividerConfig();
    }

    @Override
    public boolean useDefaultHeaderBg() {
        return true;
    }

    @Override
    public void setupGridSpan() {
        // The cast requires the base class to have built a GridLayoutManager for this fragment.
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions without a model take the whole row.
                LocationLogoModel model = adapter.getItem(position);
                if (model == null) {
                    return getGridSpanCount();
                }
                // Example: with 4 columns a logo takes one cell, and a position with no model
                // spans all 4.
                return 1;
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        LocationLogoModel model = adapter.getItem(position);

        if (model == null) {
            return;
        }

        // Kept for getIconId and getIconImage; a later tap replaces both.
        iconId = model.getIconId();
        iconImage = model.getImg();

        // The helper updates the logo status of the adapter's items for the chosen id, then
        // notifyDataSetChanged redraws every cell.
        MileageLogoHelper.getInstance().updateLogoStatus(adapter.getData(), iconId);

        adapter.notifyDataSetChanged();
    }

    public String getIconId() {
        return iconId;
    }

    public String getIconImage() {
        return iconImage;
    }

    public final void initData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
