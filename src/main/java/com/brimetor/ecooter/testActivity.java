/*
 * Shows a map view in an activity and starts a location client, passing each lifecycle callback on
 * to the map view. onCreate inflates the layout, finds the map view, hands it the saved state and
 * registers this activity as its ready listener before initMap builds the client. onMapReady then
 * shows the location view at fixed coordinates and installs a marker click listener.
 */
package com.brimetor.ecooter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wz.location.map.Map;
import com.wz.location.map.model.Marker;
import com.wz.location.map.view.WZMap;

import app.location.ClientOptions;
import app.location.LocationClient;

public class testActivity extends AppCompatActivity implements Map.MapReadyListener {

    public WZMap mapView ;
    public ClientOptions mapOptions;
    public LocationClient locationController;
    /**
     * The options are set before the LocationClient is constructed, because the client receives
     * them in its constructor. Each call replaces both mapOptions and locationController.
     */
    public final void initMap() {
        mapOptions = new ClientOptions();
        mapOptions.setFastLocation(false);
        mapOptions.setLocateOnce(false);
        mapOptions.setNeedPosition(true);
        locationController = new LocationClient(this, mapOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // mapView is assigned only here, and the later lifecycle overrides dereference it without
        // a check, so they rely on onCreate having found the view.
        mapView = findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        mapView.setMapReadyListener(this);
        initMap();
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged ( hasCapture );
    }
    @Override
    public void onDestroy() {
        super.onDestroy ( );
        mapView.onDestroy ( );
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory ( );
        mapView.onLowMemory ( );
    }

    @Override
    public void onPause() {
        super.onPause ( );
        mapView.onPause ( );
    }

    @Override
    public void onResume() {
        super.onResume ( );
        mapView.onResume ( );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState ( outState );
    }

    @Override
    public void onStart() {
        super.onStart ( );
        mapView.onStart ( );
    }

    @Override
    public void onStop() {
        super.onStop ( );
        mapView.onStop ( );
    }

    @Override
    public void onMapReady() {
        // Runs after onCreate registers this activity through setMapReadyListener. The marker
        // handler below returns false for every marker.
        mapView.showLocationView(113.456323,23.167132,10.0);
        mapView.setOnMarkerClickListener(new Map.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                return false;
            }
        });

    }
}
