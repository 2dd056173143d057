/*
 * Shows the user's default car on a WZMap, with its GPS signal icon, name, picture and a
 * reverse-geocoded address. onCreate reads the start position and signal from the intent, asks
 * LocationPresenter for the address of that point and fills the car panel. Once the map reports
 * ready, the camera moves to the stored coordinates. Tapping refresh asks CarInfoPresenter for a
 * new status; a successful status overwrites the stored coordinates, shows the car at the new
 * point and requests its address again. Creation, start, resume, pause, stop, destroy and
 * low-memory callbacks are forwarded to the map view after the base class handles them.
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
import com.wz.location.map.Map;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.view.WZMap;

import javax.inject.Inject;

import event.MessageEvent;
import map.util.WZMapHelper;
import common.AddressError;
import common.BooleanUtil;
import app.presenter.car.CarInfoPresenter;
import app.presenter.car.LocationPresenter;
import image.ImageLoader2;

import org.greenrobot.eventbus.EventBus;

public class CarLocationActivity extends BaseActivity implements ILocationView,CarInfoView, Map.MapReadyListener{
    @BindView(R.id.live_map)
    public WZMap wzMapView;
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
     * Created in onCreate rather than injected, and attached to this activity before the first
     * address request is sent.
     */
    public LocationPresenter locationPresenter;

    /**
     * Car coordinates: taken from the intent at start and replaced by each successful status
     * update; moveMapToCar reads them when the map becomes ready.
     */
    public double latitude;
    public double longitude  ;

    /**
     * Raw GPS signal value; updateCarInfo divides it by ten to pick one of the ten icon slots.
     */
    public int gpsState;

    /**
     * Ten slots filled by initGpsIcons, two per signal level, so indices 0 to 9 cover five
     * distinct drawables.
     */
    public Drawable[] gpsIcons;

    /**
     * Built once from the intent coordinates and used only for the first address lookup.
     */
    public LatLng carPosition;


    @Override
    public int getLayoutResId() { 
        return R.layout.activity_live_location;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        carPresenter.attachView(this);
    }

    /**
     * Missing extras fall back to -1 for both coordinates and 1 for the signal. This method also
     * builds the icon table, so it must run before updateCarInfo, which indexes gpsIcons.
     */
    public final void readIntentExtras() {
        latitude = this.getIntent().getDoubleExtra("lat",-1);
        longitude = this.getIntent().getDoubleExtra("lon",-1);
        gpsState = this.getIntent().getIntExtra("gps_state",1);
        initGpsIcons();

    }
    /**
     * Adjacent slots share one drawable, so the ten-step index chosen in updateCarInfo shows as
     * five visible signal levels.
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
        openDrivingHistory();
    }

    public final void openDrivingHistory(){
        Intent intent = new Intent(this, DrivingHistoryActivity.class);
        startActivity(intent);
    }



    /**
     * Updates only the signal icon and the car name and picture, using the stored default car; the
     * address is filled separately by the address callbacks. When no default car is stored, the
     * name and picture keep their layout values, and a null name leaves the name text unchanged.
     */
    public final void updateCarInfo() {
        // GPS signal value maps to one of ten icons, clamped to the array bounds
        int index = (gpsState / 10) - 1;
        // Example: gpsState 47 gives 4 - 1 = 3, the second signal icon; the default 1 gives -1,
        // raised to 0; 150 gives 14, lowered to 9.
        if(index < 0) index = 0 ;
        if(index > 9) index = 9 ;
        mIVGps.setImageDrawable(gpsIcons[index]);
        CarInfoModel carInfoModel = UserDataUtil.getInstance().getDefaultCarInfo();
        if(carInfoModel != null) {
            if(carInfoModel.getCarName() !=null)
                mTVCarName.setText(carInfoModel.getCarName());
            // The default car image resource is passed to ImageLoader2 as its fallback argument.
            ImageLoader2.load(this,carInfoModel.getSmallImg(),mIVCar,R.mipmap.default_car_img);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        // Intent extras must be read first, because carPosition below and updateCarInfo depend on
        // the coordinates and icon table they set.
        readIntentExtras();
        // The map view gets its creation call, with the saved state, before the ready listener is
        // registered.
        wzMapView.onCreate(savedInstanceState);
        wzMapView.setMapReadyListener(this);
        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);

        carPosition = new LatLng(latitude,longitude);
        locationPresenter.getAddrFromPoint(carPosition);
        updateCarInfo();
    }

    public final void showCarOnMap(LatLng latLng) {
        WZMapHelper.showLocation(latLng,wzMapView,null);
    }

    /**
     * Uses the latitude and longitude fields rather than carPosition, so after a status update the
     * map-ready handler shows the latest coordinates.
     */
    public final void moveMapToCar(){
        LatLng latLng = new LatLng(latitude,longitude);
        showCarOnMap(latLng);
    }


    @Override
    public void onDestroy() {  
        super.onDestroy();
        wzMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {  
        super.onLowMemory();
        wzMapView.onLowMemory();
    }

    @Override
    public void onPause() {  
        super.onPause();
        wzMapView.onPause();
    }

    @Override
    public void onResume() {  
        super.onResume();
        wzMapView.onResume();
    }

     
    @Override
    public void onStart() {  
        super.onStart();
        wzMapView.onStart();
    }

    @Override
    public void onStop() {  
        super.onStop();
        wzMapView.onStop();
    }


    @Override
    public void getLocation(LatLng latLng) {
    }

    @Override
    public void getAddrResultFaile(AddressError ex) {
        // Every address failure shows the same fixed string resource; the error details are not
        // displayed.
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
        // Only the refresh button is handled; the id check keeps any other view routed here from
        // triggering a refresh.
        if(v.getId() == R.id.iv_refresh){
            carPresenter.refreshCarStatus();
            // Also posts a MessageEvent with code 2005 and an empty payload on the default
            // EventBus, for whichever subscribers handle that code.
            EventBus.getDefault().post(new MessageEvent(2005,""));
        }
    }

    @Override
    public void onGetCarStateSuccess(CarStatusModel carStatusModel) {
        // A null status is ignored, leaving the map and the address unchanged.
        if (carStatusModel == null) return;
        clearRoute();
        LatLng latLng = new LatLng(carStatusModel.getLatitude(), carStatusModel.getLongitude());
        // The fields are updated before the fallback check, so a later moveMapToCar uses the same
        // point shown here.
        latitude = latLng.lat;
        longitude = latLng.lon;
        // Boxing allows Double.compareTo, which treats -0.0 as below 0.0, so only positive zero on
        // both axes triggers the fallback: (0, 0) becomes the BooleanUtil defaults, while (0,
        // 12.5) is kept.
        Double latitudeDouble = new Double(latitude);
        Double longitudeDouble = new Double(longitude);
        Double zeroDouble = new Double(0);
        // No fix reported: fall back to the default coordinates
        if(latitudeDouble.compareTo(zeroDouble)==0 && longitudeDouble.compareTo(zeroDouble)==0){
            latitude = BooleanUtil.DEFAULT_LATITUDE;
            longitude = BooleanUtil.DEFAULT_LONGITUDE;
            latLng = new LatLng(latitude, longitude);
        }


        showCarOnMap(latLng);
        // The address is requested for the final point, so a fallback position gets the fallback's
        // address.
        locationPresenter.getAddrFromPoint(latLng);


    }

    @Override
    public void onGetCarStateFaile(String errorCode, String msg) {
        // The error code and message go to the base activity's shared error handling.
        handleApiError(errorCode,msg);
    }


    public final void clearRoute() {

    }


    @Override
    public void onMapReady() {
        handleMapReady();
    }
    /**
     * On map ready the camera moves to the currently stored coordinates.
     */
    public final void handleMapReady() {
        moveMapToCar();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

}
