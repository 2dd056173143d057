/*
 * Shows the user's default car on a HERE SDK MapView, with a marker, its GPS signal icon, name,
 * picture and a reverse-geocoded address. onCreate reads the start position and signal from the
 * intent, requests the address for it, loads the map scene around that point and fills the car
 * panel. A single car marker is placed when the map view reports ready and replaced on each
 * successful status refresh, and the camera moves onto it each time. Creation, pause, resume,
 * destroy and saved-state calls are forwarded to the map view.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarStatusModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.location.CarInfoView;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapView;
import com.wz.location.map.model.LatLng;

import javax.inject.Inject;

import event.MessageEvent;
import map.util.MapHelper;
import common.AddressError;
import common.BooleanUtil;
import app.presenter.car.CarInfoPresenter;
import app.presenter.car.LocationPresenter;
import image.ImageLoader2;

import org.greenrobot.eventbus.EventBus;

public class CarLocationGoogleMapActivity extends BaseActivity implements ILocationView, CarInfoView, MapView.OnReadyListener {
    @BindView(R.id.map_view)
    public MapView mHMapView;
    @BindView(R.id.tv_car_address)
    public TextView mTVAddress;
    @BindView(R.id.tv_car_name)
    public TextView mTVCarName;
    @BindView(R.id.iv_refresh)
    public ImageButton mIVRefresh;

    @BindView(R.id.car_gps)
    public ImageView mIVGps;

    @BindView(R.id.iv_car)
    public ImageView mIVCar;

    @Inject
    public CarInfoPresenter carPresenter;
    /**
     * Created in onCreate rather than injected, and attached before the first address request.
     */
    public LocationPresenter locationPresenter;

    /**
     * Car coordinates: from the intent at start, then overwritten by each successful status;
     * updateCarMarker always reads these fields.
     */
    public double latitude;
    public double longitude  ;

    /**
     * Raw GPS signal value; divided by ten in updateCarInfo to choose an icon slot.
     */
    public int gpsState;

    /**
     * Ten slots holding five drawables, two adjacent slots per signal level.
     */
    public Drawable[] gpsIcons;

    /**
     * Start point from the intent; centers the default scene and drives the first address lookup.
     */
    public LatLng carPosition;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_location_google_map;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        carPresenter.attachView(this);
    }

    /**
     * Absent extras default to -1 for the coordinates and 1 for the signal; the icon table is
     * built here, so this must precede updateCarInfo.
     */
    public final void readIntentExtras() {
        latitude = this.getIntent().getDoubleExtra("lat",-1);
        longitude = this.getIntent().getDoubleExtra("lon",-1);
        gpsState = this.getIntent().getIntExtra("gps_state",1);
        initGpsIcons();

    }
    /**
     * Each pair of slots shares a drawable, so the ten index values show as five signal levels.
     */
    private void initGpsIcons() {
        gpsIcons = new Drawable[10];
        gpsIcons[0] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_0);
        gpsIcons[1] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_0);
        gpsIcons[2] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_1);
        gpsIcons[3] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_1);
        gpsIcons[4] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_2);
        gpsIcons[5] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_2);
        gpsIcons[6] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_3);
        gpsIcons[7] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_3);
        gpsIcons[8] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_4);
        gpsIcons[9] = ContextCompat.getDrawable(this,R.mipmap.car_gps_signal_4);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // After the base handling, opens the driving history screen.
        openDrivingHistory();
    }

    public final void openDrivingHistory(){
        Intent intent = new Intent(this, DrivingHistoryActivity.class);
        startActivity(intent);
    }



    /**
     * Sets the signal icon, then the name and picture from the stored default car; without a
     * default car those views keep their layout values, and a null name leaves the name untouched.
     */
    public final void updateCarInfo() {
        // GPS signal value maps to one of ten icons, clamped to the array bounds
        int index = (gpsState / 10) - 1;
        // Example: gpsState 83 gives 8 - 1 = 7, the signal_3 icon; 5 gives -1, raised to 0; 200
        // gives 19, lowered to 9.
        if(index < 0) index = 0 ;
        if(index > 9) index = 9 ;
        mIVGps.setImageDrawable(gpsIcons[index]);
        CarInfoModel carInfoModel = UserDataUtil.getInstance().getDefaultCarInfo();
        if(carInfoModel != null) {
            if(carInfoModel.getCarName() !=null)
                mTVCarName.setText(carInfoModel.getCarName());
            ImageLoader2.load(this,carInfoModel.getSmallImg(),mIVCar,R.mipmap.default_car_img);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);
        // carPosition must exist before initMapView, which centers the default scene on it.
        carPosition = new LatLng(latitude,longitude);
        locationPresenter.getAddrFromPoint(carPosition);
        initMapView(savedInstanceState);
        // Runs after readIntentExtras, whose icon table it indexes.
        updateCarInfo();
    }

    public final void initMapView(Bundle savedInstanceState) {
        // The map view is created with the saved state before the scene is loaded and the ready
        // listener is registered.
        mHMapView.onCreate(savedInstanceState);
        MapHelper.loadDefaultScene(mHMapView,carPosition);
        mHMapView.setOnReadyListener(this);
    }

    /**
     * Reads the latitude and longitude fields rather than a parameter, so callers must set them
     * first. Any previous marker is removed before the new one is added, so the scene holds one
     * car marker, and the camera is then pointed at the same position.
     */
    public final void updateCarMarker() {
        // Returns early when the map view field is null, as it is once the view binding has been
        // cleared.
        if(mHMapView == null) return ;
        MapImage markerImage = MapImageFactory.fromResource(getResources(), R.mipmap.location);
        if(carMarker != null){
            mHMapView.getMapScene().removeMapMarker(carMarker);
        }
        carMarker = new MapMarker( new GeoCoordinates(latitude, longitude), markerImage);
        mHMapView.getMapScene().addMapMarker(carMarker);

        MapHelper.lookAtLocation(mHMapView,new LatLng(latitude,longitude));
    }

    /**
     * The marker currently on the scene, or null before the first update; kept so the next update
     * can remove it.
     */
    public MapMarker carMarker ;


    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void getLocation(LatLng latLng) {
    }

    @Override
    public void getAddrResultFaile(AddressError ex) {
        // Every address failure shows one fixed string resource.
        mTVAddress.setText(getResources().getString(R.string.address_get_faile));
    }
    @Override
    public void gettingAddr(LatLng latLng) {
    }

    @Override
    public void getAddrResultSuccess(String addr) {
        mTVAddress.setText(addr);
    }

    @Override
    @OnClick(R.id.iv_refresh)
    public void onClick(View v) {
        // Only the refresh button id triggers a status refresh.
        if(v.getId() == R.id.iv_refresh){
            carPresenter.refreshCarStatus();
            // Also posts a MessageEvent with code 2005 and an empty payload on the default
            // EventBus.
            EventBus.getDefault().post(new MessageEvent(2005,""));
        }
    }

    @Override
    public void onGetCarStateSuccess(CarStatusModel carStatusModel) {
        // A null status leaves the marker and the address unchanged.
        if (carStatusModel == null) return;
        LatLng latLng = new LatLng(carStatusModel.getLatitude(), carStatusModel.getLongitude());
        latitude = latLng.lat;
        longitude = latLng.lon;
        // Double.compareTo treats -0.0 as below 0.0, so only positive zero on both axes uses the
        // BooleanUtil defaults; for example (0, 0) is replaced, while (0, 7.2) is kept.
        Double latitudeDouble = new Double(latitude);
        Double longitudeDouble = new Double(longitude);
        Double zeroDouble = new Double(0);
        // No fix reported: fall back to the default coordinates
        if(latitudeDouble.compareTo(zeroDouble)==0 && longitudeDouble.compareTo(zeroDouble)==0){
            latitude = BooleanUtil.DEFAULT_LATITUDE;
            longitude = BooleanUtil.DEFAULT_LONGITUDE;
            latLng = new LatLng(latitude, longitude);
        }


        // updateCarMarker reads the fields just set, including any fallback values, so the marker
        // and the address lookup use the same point.
        updateCarMarker();
        locationPresenter.getAddrFromPoint(latLng);


    }

    @Override
    public void onGetCarStateFaile(String errorCode, String msg) {
        // The error is passed to the base activity's shared error handling.
        handleApiError(errorCode,msg);
    }



    @Override
    public void onMapViewReady() {
        // Map ready places the first marker at the intent coordinates, or at newer ones if a
        // status update arrived first.
        updateCarMarker();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved state is passed on to the map view as well.
        mHMapView.onSaveInstanceState(outState);
    }

}
