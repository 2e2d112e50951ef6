/*
 * A screen where the user picks a location on a 2D AMap map and returns it to the caller. The map
 * uses this activity as its LocationSource, so enabling my-location calls activate, which starts a
 * location client. The first successful fix seeds the selected point and address and then stops
 * updates. Tapping the map moves the camera, places a marker and starts an asynchronous
 * reverse-geocode whose result replaces the selected address. The select button returns the city,
 * address, latitude and longitude, but only once a location and a point both exist.
 */
package com.jallano.users.common.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jallano.users.common.R;
import com.jallano.users.common.util.LogUtils2;

/**
 * Registered under this ARouter path so it can be started by path. The listener interfaces it
 * implements are wired to the map and the geocoder in initMap.
 */
@Route(path = "/common/activity/SelectAddressActivity")
public class SelectAddressActivity extends AppCompatActivity implements
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener,
        LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {

    private MapView mapView;
    private AMap aMap;
    private Marker marker;
    private MarkerOptions markerOptions;

    private OnLocationChangedListener locationChangedListener;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private GeocodeSearch geocodeSearch;
    /**
     * The point handed back to the caller. The first good fix sets it, and each map tap sets it
     * again at once, before that tap's address has arrived.
     */
    private LatLng selectedLatLng;

    private String cityName;
    private String locationAddress;
    /**
     * The address handed back to the caller. It starts from the fix's address and is overwritten
     * by each successful reverse-geocode.
     */
    private String selectedAddress;

    /**
     * longitude and latitude hold the coordinates of the accepted fix.
     */
    private Double longitude, latitude, lat, lng;

    private String tempText;

    private TextView addressText;
    private EditText addressEdit;
    private Button selectButton;

    /**
     * The last location delivered, stored even when it carries an error code. It supplies the
     * returned city and gates both the select button and the city line in showAddress.
     */
    private AMapLocation mLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        initViews();
        // The MapView must receive onCreate, with the saved state, before getMap is called. The
        // other lifecycle callbacks forward onResume, onPause, onSaveInstanceState and onDestroy
        // to it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMap();
    }

    private void initViews() {
        mapView = findViewById(R.id.mapView);
        addressEdit = findViewById(R.id.etAddress);
        selectButton = findViewById(R.id.btnSelect);
        addressText = findViewById(R.id.tvAddress);

        findViewById(R.id.ivGps).setOnClickListener(v -> onLocateClick(v));

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city comes from the fix and the coordinates come from the selected point, so
                // if either is missing the tap is silently ignored.
                if (mLocation != null && selectedLatLng != null) {
                    LogUtils2.error("经纬度---地图  - latitude：" + selectedLatLng.latitude);
                    LogUtils2.error("经纬度---地图  - longitude：" + selectedLatLng.longitude);
                    Intent intent = new Intent();
                    intent.putExtra("city", mLocation.getCity());
                    intent.putExtra("address", selectedAddress);
                    // Coordinates are put as doubles under the keys la and lo, and the caller must
                    // read them back under those keys.
                    intent.putExtra("la", selectedLatLng.latitude);
                    intent.putExtra("lo", selectedLatLng.longitude);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    private void initMap() {
        geocodeSearch = new GeocodeSearch(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_navigation));
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.anchor(0.5f, 0.7f);
        aMap.setMyLocationStyle(myLocationStyle);
        // The camera starts at zoom level 19. Later camera moves in this class reuse whatever zoom
        // is current.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        UiSettings mapSettings = aMap.getUiSettings();
        // The map's own locate button is off; the ivGps view re-centres on the fix instead.
        mapSettings.setMyLocationButtonEnabled(false);
        mapSettings.setZoomControlsEnabled(false);
        // Enabling my-location makes the map call activate on the LocationSource set above, which
        // starts locating, so this call must come after setLocationSource.
        aMap.setMyLocationEnabled(true);
    }

    private void initPlaceholder() {

    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        // High-accuracy mode with address lookup, so each fix carries the address text used for
        // the first selection. Mock locations are refused and updates are requested every 20000
        // ms, but onLocationChanged stops the client after the first good fix.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(20000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */

    @Override
    public void deactivate() {
        // With the listener cleared, a late location callback falls into the toast branch instead
        // of updating the map.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is also released here in case deactivate did not run before destruction.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        // The fix is stored before any check, so even an error result makes mLocation non-null.
        this.mLocation = location;
        if (locationChangedListener != null && this.mLocation != null) {
            // An error code of 0 means success. A failed fix with the listener still set changes
            // nothing else and shows no toast.
            if (this.mLocation != null && this.mLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(this.mLocation);
                LatLng latLng = new LatLng(this.mLocation.getLatitude(), this.mLocation.getLongitude());
                selectedAddress = mLocation.getAddress();
                selectedLatLng = latLng;
                showAddress(mLocation.getAddress());
                locationAddress = mLocation.getAddress();
                longitude = this.mLocation.getLongitude();
                latitude = this.mLocation.getLatitude();
                // Stopping after the first good fix keeps later fixes from overwriting a point the
                // user has tapped.
                locationClient.stopLocation();
            }
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 地址逆向解析
     */
    @Override
    public void onMapClick(LatLng latLng) {
        LatLng latLng1 = new LatLng(latLng.latitude, latLng.longitude);

        if (!TextUtils.isEmpty(latLng1.toString())) {
            // Centres on the tapped point over 300 ms, keeping the current zoom with no tilt or
            // bearing.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLng.latitude, latLng.longitude),
                    aMap.getCameraPosition().zoom, 0, 0)), 300, null);
            showMarker(latLng, "", "");
            // The selected point changes now, but its address arrives later in
            // onRegeocodeSearched, so until then selectedAddress still holds the previous text.
            searchAddress(latLng1);
        } else {
            Toast.makeText(SelectAddressActivity.this, "拜访地址获取失败", 0);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        // Returning true consumes the tap, so the map skips its own marker-click handling.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is the search service's success code
        if (i == 1000 && regeocodeResult != null &&
                regeocodeResult.getRegeocodeAddress() != null &&
                regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
            // Only a complete result replaces the address. With any other code or an empty result,
            // the previous address and label stay.
            selectedAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            showAddress(selectedAddress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * These four callbacks are required by the listener interfaces. Camera moves, forward
     * geocoding and map loading trigger no work here.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onGeocodeSearched(final GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onMapLoaded() {
    }


    private void onLocateClick(View view) {
        // Before the first location callback there is no position to return to.
        if (mLocation == null) {
            return;
        }
        // Any running camera animation is stopped first so that it cannot override the re-centre.
        aMap.stopAnimation();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                aMap.getCameraPosition().zoom, 0, 0)), 300, null);
    }

    private void showAddress(String address) {
        if (mLocation == null) {
            // This placeholder shows when a tapped point's address comes back before any location
            // callback.
            addressText.setText("定位中... ");
        } else {
            // Shows the city and the address on two lines. The city comes from the device's fix
            // even when the tapped point lies in another city.
            addressText.setText(mLocation.getCity() + "\n" + address);
        }
    }

    private void showMarker(LatLng latLng, String text, String address) {
        // Only one marker exists at a time, because the previous one is removed before the new one
        // is added.
        if (marker != null) {
            marker.remove();
        }
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth() / 2;
        int height = wm.getDefaultDisplay().getHeight() / 2;
        markerOptions = new MarkerOptions();
        markerOptions.draggable(true);
        // The anchor places the coordinate 70% down the icon's height, matching the anchor of the
        // my-location icon.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                this.getResources(), R.drawable.ic_select_gps))).anchor(0.5f, 0.7f);
        marker = aMap.addMarker(markerOptions);
        marker.setPosition(latLng);
        marker.showInfoWindow();
        mapView.invalidate();
    }

    public void searchAddress(LatLng latLng) {
        selectedLatLng = latLng;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse-geocodes within a 500 m radius in AMap coordinates. The answer arrives in
        // onRegeocodeSearched, which initMap registered.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
}
