/*
 * Shows nearby service stations both as map markers and as swipeable cards in a ViewPager. Once
 * the location permission is granted, the location presenter reports a position to getLocation,
 * which asks the list presenter for stations around it. showListData then rebuilds the markers and
 * one prebuilt page view per station, and PageViewAdapter only adds and removes those views.
 * Collect taps go through the collect presenter and return in onCollectOperateSuccess, which
 * redraws the tapped card's icon saved in tv_collect. Each activity lifecycle callback is
 * forwarded to the map view.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;
import app.presenter.car.LocationPresenter;
import app.databinding.ServiceListItemBinding;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.view.service.IServiceCollectView;
import com.brimetor.ecooter.ui.view.service.IServiceListView;
import com.brimetor.ecooter.util.PopupUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.okgo.model.HttpParams;
import com.wz.location.map.Map;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.model.Marker;
import com.wz.location.map.model.MarkerOptions;
import com.wz.location.map.view.WZMap;

import common.AddressError;
import common.BooleanUtil;

import map.util.WZMapHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 服务站地图列表
 */
public class ServiceMapListActivity extends BaseActivity implements
        IServiceListView, IServiceCollectView,
        ILocationView,
        Map.OnMarkerClickListener, Map.MapReadyListener {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @Inject
    public StoreListPresenter listPresenter;
    @Inject
    public ServiceCollectPresenter collectPresenter;

    /**
     * Holds the stations from the latest non-empty showListData; card tags are indexes into this
     * list.
     */
    public List<ServiceListModel> serviceList = new ArrayList<>();

    public PagerAdapter pagerAdapter;

    @Inject
    public LocationPresenter locationPresenter;

    @BindView(R.id.mWzMapView)
    public WZMap mWzMapView;
    /**
     * Collect button of the last card tapped, read by onCollectOperateSuccess to redraw that
     * card's icon; it stays null until the first tap.
     */
    public TextView tv_collect;
    public LatLng latLng;
    public ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Views built in showListData, one per non-null station, which PageViewAdapter serves
     * unchanged.
     */
    public List<View> pageViews = new ArrayList<>();
    /**
     * Read from FROM_SERVER_LIST_KEY; true when the list screen started this map.
     */
    public boolean fromServerList;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_service_map_list;
    }

    @Override
    public void injectDependencies() {
        // The presenters exist only after injection, so attaching this view to them has to come
        // after inject.
        getActivityComponent().inject(this);
        listPresenter.attachView(this);
        collectPresenter.attachView(this);
        locationPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        pagerAdapter = new PageViewAdapter();
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The map view gets the saved state here and then each lifecycle callback below.
        mWzMapView.onCreate(savedInstanceState);
        mWzMapView.setMapReadyListener(this);
        // Starts the chain that ends in showListData: permission grant, then location, then the
        // station query.
        requestLocationPermission();

    }


    @Override
    public void onStart() {
        super.onStart();
        mWzMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWzMapView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWzMapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mWzMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the three presenters attached in injectDependencies before the map view is
        // destroyed.
        listPresenter.detachView();
        collectPresenter.detachView();
        locationPresenter.detachView();
        listPresenter = null;
        collectPresenter = null;
        locationPresenter = null;
        mWzMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mWzMapView.onLowMemory();
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        latLng = intent.getParcelableExtra("latlng");
        fromServerList = getIntent().getBooleanExtra("FROM_SERVER_LIST_KEY", false);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // A map started from the list just closes back to it. Otherwise a list is started with
        // FROM_MAP_KEY, so that list's right action returns here.
        if (fromServerList) {
            finish();
        } else {
            openServerList();
        }
    }

    public final void openServerList() {
        Intent intent = new Intent(this, ServiceListActivity.class);
        intent.putExtra("FROM_MAP_KEY", true);
        startActivity(intent);
    }

    @Override
    public void getAddrResultSuccess(String currentAdd) {

    }

    @Override
    public void getAddrResultFaile(AddressError error) {

    }

    @Override
    public void gettingAddr(LatLng latLng) {

    }

    @Override
    public void getLocation(com.wz.location.map.model.LatLng latLng) {


        // Coordinates are sent as strings built by concatenation; a longitude of 113.9 is sent as
        // "113.9".
        HttpParams params = new HttpParams();
        params.put("longitude", "" + latLng.lon);
        params.put("latitude", "" + latLng.lat);
        listPresenter.loadPage(params, 50);
    }

    public final void moveMapTo(com.wz.location.map.model.LatLng targetLatLng) {
        WZMapHelper.moveToCenter(targetLatLng, mWzMapView);
    }

    @Override
    public void showListData(int isRefresh, List<ServiceListModel> data) {
        // A null or empty result returns early, so markers and cards from an earlier load stay on
        // screen.
        if (data == null || data.size() < 1) {
            return;
        }
        // One decoded marker bitmap is shared by every marker in this load.
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_marker);
        markerOptionsList.clear();
        for (ServiceListModel item : data) {
            // A null station gets no marker but is still copied into serviceList below.
            if (item == null) continue;
            com.wz.location.map.model.LatLng serverLatLng = new com.wz.location.map.model.LatLng(item.getLatitude(), item.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(serverLatLng)
                    .title(item.getStoreName())
                    .snippet(item.getAddress())
                    .icon(bm);
            markerOptionsList.add(markerOptions);
        }
        WZMapHelper.addMarkers(markerOptionsList, mWzMapView, ServiceMapListActivity.this);
        // Centres the map on the first station that received a marker.
        moveMapTo(markerOptionsList.get(0).getPosition());
        // The cards are rebuilt from scratch: both lists are cleared before the new data goes in.
        serviceList.clear();
        pageViews.clear();
        serviceList.addAll(data);
        // count is captured for the click listeners, which check a tag against it before indexing
        // serviceList.
        final int count = serviceList.size();
        View itemView;
        for (int i = 0; i < count; i++) {
            // The view is inflated without a parent; instantiateItem adds it to the pager later.
            itemView = LayoutInflater.from(this).inflate(R.layout.adapter_service_list_item, null);
            ServiceListItemBinding binding = DataBindingUtil.bind(itemView);

            ServiceListModel serviceModel = serviceList.get(i);
            // A null station gets no page, so after a skip the page position no longer matches i.
            // The buttons are tagged with i, the serviceList index, so clicks still reach the
            // right station.
            if (serviceModel == null) continue;
            binding.setServiceList(serviceModel);
            View rl_lable = itemView.findViewById(R.id.rl_lable);
            rl_lable.setBackgroundResource(R.drawable.service_list_bg);
            TextView tv_collect = itemView.findViewById(R.id.tv_collect);
            View view_deider = itemView.findViewById(R.id.view_deider);
            ImageView iv_recommed = (ImageView) itemView.findViewById(R.id.iv_recommed);
            ImageView iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            iv_tag.setImageResource(serviceModel.isEType() ? R.mipmap.scl_ic_yes : R.mipmap.scl_ic_no);
            TextView tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            // Only the first card shows the rank label.
            if (i == 0) {
                tv_rank.setVisibility(View.VISIBLE);
            } else {
                tv_rank.setVisibility(View.GONE);
            }

            iv_recommed.setVisibility(View.GONE);
            view_deider.setVisibility(View.GONE);
            // A collected station maps to status 1 and anything else to 2, the codes that
            // setCollectIcon and onCollectOperateSuccess use. For example, a collected station
            // starts with sld_ic_favorite_2.
            boolean b = BooleanUtil.isTrue(serviceModel.getIsCollection());
            setCollectIcon(b ? 1 : 2, tv_collect);
            View rl_call = itemView.findViewById(R.id.rl_call);
            // Both buttons carry the station index so that their listeners know which station was
            // tapped.
            rl_call.setTag(i);
            tv_collect.setTag(i);
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag();
                    if (count > tag) {
                        ServiceListModel model = serviceList.get(tag);
                        if (model != null) {
                            // Saved so that the success callback can redraw this card's icon. A
                            // tap on another card before the reply arrives replaces it, and that
                            // other card's icon is the one redrawn.
                            ServiceMapListActivity.this.tv_collect = (TextView) v;
                            collectPresenter.toggleCollect(model);
                        }
                    }


                }
            });

            rl_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag();
                    if (count > tag) {
                        ServiceListModel model = serviceList.get(tag);
                        if (model != null) {
                            // Shows a popup anchored on the window's decor view, carrying the
                            // station's phone number.
                            PopupUtil.showPopup(ServiceMapListActivity.this, getWindow().getDecorView(), model.getPhone());
                        }
                    }


                }
            });

            pageViews.add(itemView);
        }
        pagerAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            // Each tap on a marker toggles its info window.
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        }
        return false;
    }

    @Override
    public void onMapReady() {

    }

    /**
     * Serves the prebuilt views in pageViews. Each view is also its own page key, which
     * isViewFromObject compares by identity.
     */
    public class PageViewAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return (view == o);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回 POSITION_NONE，使 notifyDataSetChanged 后页面重新加载
            return POSITION_NONE;
        }

    }

    @Override
    public void onCollectOperateSuccess(int status, int index) {
        // Updates the view saved by the last collect tap (setCollectIcon ignores a null) and the
        // station's model, so its next tap asks for the opposite.
        setCollectIcon(status, tv_collect);
        // index is compared with getStoreId, so it carries a store id, and every entry with that
        // id gets the new status. For example, after status 2 the next tap on that card asks to
        // collect again.
        for (ServiceListModel model : serviceList) {
            if (model != null && model.getStoreId() == index) model.setIsCollection(status);
        }
        // Status 2 reports a removal; any other status is reported as an addition.
        if (status == 2) {
            showToastResId(R.string.remove_favorite_success);
        } else {
            showToastResId(R.string.favorite_success);
        }
    }

    @Override
    public void onCollectOperateFail(String code, String message) {
        handleApiError(code, message);
    }

    /**
     * Status 1 draws sld_ic_favorite_2 and any other status draws sld_ic_favorite_1, placed left
     * of the text; a null view is ignored.
     */
    public final void setCollectIcon(int status, TextView textView) {
        if (textView == null) {
            return;
        }
        final android.graphics.drawable.Drawable drawable;
        drawable = status == 1 ? getResources().getDrawable(R.mipmap.sld_ic_favorite_2) : getResources().getDrawable(R.mipmap.sld_ic_favorite_1);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public final void requestLocationPermission() {
        // The location request runs only when the permission is granted; a denial leaves the map
        // and the cards empty.
        PermissionUtil.requestLegacyBluetoothPermission(this, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                locationPresenter.getLocation();
            }

            @Override
            public void onDenied() {

            }
        });
    }

}
