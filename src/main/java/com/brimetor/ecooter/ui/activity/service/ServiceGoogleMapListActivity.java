/*
 * Map screen of nearby service stations. Once the permission helper grants, LocationPresenter
 * reports the position to getLocation, which centres the map and asks StoreListPresenter for
 * stations near it. showListData turns each station into a marker on the HERE MapView and into a
 * card page in the ViewPager. Selecting a page moves the camera to the marker with the same index,
 * and tapping a marker switches to the page returned for its cluster. Card buttons toggle
 * collection through ServiceCollectPresenter, whose callback updates the last tapped button and
 * the stored flag, and the map view's lifecycle calls are forwarded from this activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ServiceListItemBinding;

import app.presenter.car.LocationPresenter;

import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.view.service.IServiceCollectView;
import com.brimetor.ecooter.ui.view.service.IServiceListView;
import com.brimetor.ecooter.util.CoordinateUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.brimetor.ecooter.util.PopupUtil;
import com.here.sdk.core.Point2D;
import com.here.sdk.core.Rectangle2D;
import com.here.sdk.core.Size2D;
import com.here.sdk.gestures.TapListener;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapPickResult;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.mapview.MapView;
import com.here.sdk.mapview.MapViewBase;
import com.lzy.okgo.model.HttpParams;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.model.MarkerOptions;

import map.util.MapHelper;

import common.AddressError;
import common.BooleanUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 维修网点地图 Activity
 */
public class ServiceGoogleMapListActivity extends BaseActivity implements IServiceListView, IServiceCollectView, ILocationView, MapView.OnReadyListener {

    /**
     * All three presenters are injected in injectDependencies and set back to null in onDestroy.
     */
    @Inject
    public StoreListPresenter storeListPresenter;

    /**
     * Delivers the user's position to getLocation, this screen being its ILocationView.
     */
    @Inject
    public LocationPresenter locationPresenter;

    /**
     * Reports collect toggles back through onCollectOperateSuccess or onCollectOperateFail.
     */
    @Inject
    public ServiceCollectPresenter serviceCollectPresenter;


    @BindView(R.id.map_view)
    MapView mHMapView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Stations from the latest load; the card click handlers index into it and collect updates
     * search it by store id.
     */
    private List<ServiceListModel> serviceList = new ArrayList<>();
    /**
     * One marker per non-null station, in list order; onPageSelected reads positions from it by
     * page index.
     */
    private ArrayList<MarkerOptions> markers = new ArrayList<>();
    /**
     * Card views behind MapPagerAdapter, rebuilt by each showListData call.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * Taken from the latlng extra and used for the first scene; the live position comes through
     * getLocation.
     */
    private LatLng currentLocation;
    private PagerAdapter pagerAdapter;
    /**
     * True when started with FROM_SERVER_LIST_KEY, and decides whether the right button goes back
     * or opens the list.
     */
    private boolean fromServerList;
    /**
     * The collect button tapped last, so onCollectOperateSuccess knows which icon to change; only
     * that button is updated even if several toggles are pending.
     */
    private TextView collectView;

    @Override
    public void injectDependencies() {
        // Presenters are attached right after injection fills them.
        getActivityComponent().inject(this);
        storeListPresenter.attachView(this);
        serviceCollectPresenter.attachView(this);
        locationPresenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_google_map_list;
    }

    private void initMap(Bundle savedInstanceState) {
        // The map view gets onCreate with the saved state before a scene is loaded; onPause,
        // onResume and onDestroy forward the rest of its lifecycle.
        mHMapView.onCreate(savedInstanceState);
        // The first scene centres on the intent's location, which is null when the latlng extra is
        // absent.
        MapHelper.loadDefaultScene(mHMapView, currentLocation);
        mHMapView.setOnReadyListener(this);
    }

    /**
     * 添加 markers 到 地图
     * @param markers
     */
    private void addMarkers(List<MarkerOptions> markers) {
        // Skipped when there is no list or the map view is gone; one marker image is shared by all
        // markers.
        if (markers != null && mHMapView != null) {
            MapImage mapImage = MapImageFactory.fromResource(getResources(),R.mipmap.ic_map_marker);
            MapHelper.addMarkerCluster(mHMapView, mapImage, markers);
        }
    }

    private void readIntent() {
        currentLocation = getIntent().getParcelableExtra("latlng");
        fromServerList = getIntent().getBooleanExtra("FROM_SERVER_LIST_KEY", false);
    }

    /**
     * 切换到维修网点列表界面
     */
    private void openServiceListFromMap() {
        Intent intent = new Intent(ServiceGoogleMapListActivity.this, ServiceListActivity.class);
        intent.putExtra("FROM_MAP_KEY", true);
        startActivity(intent);
    }

    private void moveCamera(LatLng latLng) {
        if (mHMapView != null) {
            MapHelper.lookAtLocation(mHMapView, latLng);
        }
    }

    @Override
    public void getAddrResultSuccess(String result) {

    }

    @Override
    public void getAddrResultFaile(AddressError result) {

    }

    @Override
    public void gettingAddr(LatLng latlng) {
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // When opened from the list, going back is enough; otherwise the list screen is opened on
        // top.
        if (fromServerList) {
            finish();
        } else {
            openServiceListFromMap();
        }
    }

    private void pickMapItem(Point2D touchPoint) {

        // 以点击位置为原点，获取一个 1x1区域方便计算
        Point2D origin = new Point2D(touchPoint.x, touchPoint.y);
        Size2D size = new Size2D(1, 1);
        Rectangle2D rectToPick = new Rectangle2D(origin, size);

        // 创建一个筛选器，以便能够筛选标记。
        List<MapScene.MapPickFilter.ContentType> filterContents = new ArrayList<>();
        // Only map items such as the markers are picked; other map content is filtered out.
        filterContents.add(MapScene.MapPickFilter.ContentType.MAP_ITEMS);
        MapScene.MapPickFilter filter = new MapScene.MapPickFilter(filterContents);

        mHMapView.pick(filter, rectToPick, new MapViewBase.MapPickCallback() {
            @Override
            public void onPickMap(@Nullable MapPickResult mapPickResult) {
                if (mapPickResult == null) {
                    // An error occurred while performing the pick operation.
                    return;
                }
                // The helper maps the picked items to a station index that becomes the shown card;
                // when the page changes, onPageSelected also moves the camera there.
                int selectIndex = MapHelper.getClusteredMarkerIndex(mapPickResult.getMapItems());
                viewpager.setCurrentItem(selectIndex, true);
            }
        });
    }


    /**
     * 移动到中心点
     *
     * @param latlng
     */
    private void moveToLocation(LatLng latlng) {
        moveCamera(latlng);
    }

    @Override
    public void getLocation(LatLng latlng) {
        // The camera moves to the user first, then stations are requested with the coordinates
        // sent as strings, e.g. longitude 121.5 becomes "121.5".
        moveToLocation(latlng);
        HttpParams httpParams = new HttpParams();
        httpParams.put("longitude", "" + latlng.lon);
        httpParams.put("latitude", "" + latlng.lat);
        storeListPresenter.loadPage(httpParams, 50);
    }


    private void setCollectIcon(int collectState, TextView btnView) {
        if (btnView == null) {
            return;
        }
        // State 1 shows the collected icon; any other value, including the 2 used for not
        // collected, shows the empty one.
        btnView.setCompoundDrawablesWithIntrinsicBounds(collectState == 1 ? getResources().getDrawable(R.mipmap.cr_service_list_collect_ok) : getResources().getDrawable(R.mipmap.cr_service_list_collect_no), null, null, null);

    }

    @Override
    public void onCollectOperateSuccess(int collectState, int storeId) {
        setCollectIcon(collectState, collectView);
        // Every station with that store id gets the new flag, so the model matches the changed
        // icon.
        for (ServiceListModel serviceInfo : serviceList) {
            if (serviceInfo != null && serviceInfo.getStoreId() == storeId) serviceInfo.setIsCollection(collectState);
        }
        // State 2 means the station was removed from the collection.
        if (collectState == 2) {
            showToastResId(R.string.cancel_collect_success);
        } else {
            showToastResId(R.string.add_collect_success);
        }
    }

    @Override
    public void onCollectOperateFail(String code, String message) {
        handleApiError(code, message);
    }

    private class MapPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, which is
            // needed because pageViews is replaced wholesale.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the views already built in pageViews; they are only attached and removed
            // here, never inflated.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();

        // The adapter is set before any data, so the pager starts with zero pages.
        pagerAdapter = new MapPagerAdapter();
        viewpager.setAdapter(pagerAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page i centres the camera on marker i.
                moveToLocation(markers.get(position).getPosition());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Map setup reads currentLocation, so readIntent has to run before it.
        initMap(savedInstanceState);
        requestLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        storeListPresenter.detachView();
        serviceCollectPresenter.detachView();
        locationPresenter.detachView();
        storeListPresenter = null;
        serviceCollectPresenter = null;
        locationPresenter = null;
        // The map view is destroyed after the presenters are released.
        mHMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHMapView.onResume();
    }

    @Override
    public void showListData(int refreshType, List<ServiceListModel> list) {
        // A null or empty result keeps the markers and cards from the previous load.
        if (list == null || list.size() < 1) {
            return;
        }

        // One decoded bitmap is shared by all the MarkerOptions.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_marker);
        // 添加地图标记。
        markers.clear();

        for (ServiceListModel serviceInfo : list) {
            if (serviceInfo == null) {
                continue;
            }
            // 转换坐标
            com.amap.api.maps.model.LatLng aLatLng = CoordinateUtil.convertGpsToAmap(new com.amap.api.maps.model.LatLng(serviceInfo.getLatitude(), serviceInfo.getLongitude()));
            // The converted latitude and longitude are copied into the map library's LatLng used
            // for the marker.
            LatLng latlng = new LatLng(aLatLng.latitude, aLatLng.longitude);

            MarkerOptions markerOptions = new MarkerOptions().position(latlng).title(serviceInfo.getStoreName()).snippet(serviceInfo.getAddress()).icon(bitmap);
            markers.add(markerOptions);
        }
        addMarkers(markers);
        // The camera goes to the first station, whose card carries the near label.
        moveToLocation(markers.get(0).getPosition());

        // serviceList keeps the raw list, nulls included, so a card's tag i points at station i.
        serviceList.clear();
        serviceList.addAll(list);
        pageViews.clear();

        int size = serviceList.size();
        for (int i = 0; i < size; i++) {
            // Each card is inflated without a parent and bound to its station through data
            // binding.
            final View view = LayoutInflater.from(this).inflate(R.layout.adapter_service_list_item, null);
            ServiceListItemBinding itemBinding = (ServiceListItemBinding) androidx.databinding.DataBindingUtil.bind(view);
            final ServiceListModel serviceInfo = serviceList.get(i);
            if (serviceInfo != null) {
                itemBinding.setServiceList(serviceInfo);
                TextView btnCollect = (TextView) view.findViewById(R.id.tv_collect);
                View marginBottom = view.findViewById(R.id.rl_margin_bottom);
                marginBottom.setBackgroundResource(R.color.transparent);
                TextView btnNearest = (TextView) view.findViewById(R.id.tv_is_near);
                View maskView = view.findViewById(R.id.bottom_mask_view);
                ImageView mark1 = (ImageView) view.findViewById(R.id.tv_mark1);
                ((ImageView) view.findViewById(R.id.tv_mark2)).setImageResource(serviceInfo.isEType() ? R.mipmap.cr_service_list_8 : R.mipmap.cr_service_list_7);
                // Only the first card shows the near label.
                if (i == 0) {
                    // 第一行
                    btnNearest.setVisibility(View.VISIBLE);
                } else {
                    btnNearest.setVisibility(View.GONE);
                }
                mark1.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                setCollectIcon(BooleanUtil.isTrue(serviceInfo.getIsCollection()) ? 1 : 2, btnCollect);
                View btnCall = view.findViewById(R.id.tv_call);
                // Tags hold the station index so the shared click handlers can find the station,
                // and the captured size guards against an index past the list.
                btnCall.setTag(i);
                btnCollect.setTag(i);
                btnCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered so the success callback can update this button's icon.
                        collectView = (TextView) v;
                        int position = (int) v.getTag();
                        if (size > position) {
                            ServiceListModel serviceInfo = serviceList.get(position);
                            if (serviceInfo != null) {
                                serviceCollectPresenter.toggleCollect(serviceInfo);
                            }
                        }
                    }
                });
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        if (size > position) {
                            ServiceListModel serviceInfo = serviceList.get(position);
                            if (serviceInfo != null) {
                                // The phone number is shown in a popup over the window's decor
                                // view.
                                PopupUtil.showPopup(ServiceGoogleMapListActivity.this, getWindow().getDecorView(), serviceInfo.getPhone());
                            }
                        }
                    }
                });
                pageViews.add(view);
            }
        }
        pagerAdapter.notifyDataSetChanged();
        // 添加 地图 监听事件
        if (mHMapView != null) {
            // The tap listener is only set once data has loaded, so taps before the first result
            // pick nothing, and each new load replaces it.
            TapListener gesture_TapListener = new TapListener() {
                @Override
                public void onTap(@NonNull Point2D touchPoint) {
                    pickMapItem(touchPoint);
                }
            };
            mHMapView.getGestures().setTapListener(gesture_TapListener);
        }
    }

    @Override
    public void onMapViewReady() {

    }

    /**
     * ---------------------------------------------------- 通用方法
     */

    private void requestLocation() {
        // Location is requested only after the permission helper grants; on denial nothing happens
        // and no stations load.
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
