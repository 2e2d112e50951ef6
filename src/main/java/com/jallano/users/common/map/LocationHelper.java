/*
 * Wraps an AMap location client that starts as soon as it is constructed and hands successful
 * fixes to a LocationCallback. Fixes with a nonzero error code are only logged, and the client
 * keeps requesting on its interval. After the first successful fix is delivered, the client is
 * stopped. The map, marker, camera and geocode listener methods do nothing, and onMarkerClick just
 * returns false, so onLocationChanged is the only method that does work.
 */
package com.jallano.users.common.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jallano.users.common.callback.LocationCallback;

public class LocationHelper implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private LocationCallback callback;

    /**
     * Location starts inside the constructor, so the callback can fire any time after this returns
     * and the caller needs no further call. The client runs until a fix with error code 0 arrives
     * or destroy is called.
     */
    public LocationHelper(Context context, LocationCallback _callback) {
        this.callback = _callback;
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);

        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //连续定位
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // In continuous mode this 20000 ms interval spaces repeated requests, which matters only
        // while fixes keep failing, since a success stops the client.
        locationOption.setInterval(20000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Releases the client and nulls the field, so a second call does nothing.
     */
    public void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Null results are ignored. The callback runs before stopLocation, so the client is stopped
     * right after the first successful fix reaches it. Any other error code is logged together
     * with its info text.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (callback != null) {
                    callback.onLocation(aMapLocation);
                }
                locationClient.stopLocation();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
