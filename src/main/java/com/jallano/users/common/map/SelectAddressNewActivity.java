/*
 * Map screen for picking an address; tapping a list item returns its city, address and coordinates
 * to the caller through setResult, then finishes. The list is filled from several sources: the
 * device location, a tapped map point, a typed keyword or a chosen input tip. Each of these leads
 * to a POI search. The map calls activate to start location, and the first good fix stores
 * currentAddress and searches POIs near that point. A map tap reverse-geocodes the point, which
 * also sets currentAddress and searches nearby. onPoiSearched rebuilds the list and puts
 * currentAddress first while hasCurrentLocation is set; keyword searches clear that flag.
 */
package com.jallano.users.common.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jallano.users.common.R;
import com.jallano.users.common.bean.AddressBean;
import com.jallano.users.common.adapter.AddressAdapter;
import com.jallano.users.common.adapter.TipAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller reads the extras "city", "address", "la" and "lo" from the result intent.
 */
@Route(path = "/common/activity/SelectAddressNewActivity")
public class SelectAddressNewActivity extends AppCompatActivity implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    private MapView mapView;
    private RelativeLayout topLayout;
    private TextView addressText;
    private ImageView backButton;
    private AMap aMap;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Holds the last fix passed to onLocationChanged. updateAddressText and moveToCurrentLocation
     * branch on whether it is null.
     */
    private AMapLocation currentLocation;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged forwards fixes to the map only
     * while this is non-null; otherwise it shows the failure toast.
     */
    private OnLocationChangedListener locationListener;
    private GeocodeSearch geocodeSearch;
    private AddressAdapter addressAdapter;
    private TipAdapter tipAdapter;
    private RecyclerView recyclerView;
    private RecyclerView tipRecyclerView;
    private ImageView searchButton;
    private Double longitude;
    private Double latitude;
    private String district;
    private Double savedLatitude;
    private Double savedLongitude;
    private String formattedAddress;
    private LatLng centerLatLng;//中心点
    private EditText addressEdit;

    private List<AddressBean> addressList = new ArrayList<>();
    private String address;
    private String city;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    /**
     * Nothing in this class changes it, so every search asks for page 0.
     */
    private int pageNum = 0;
    private Marker marker;
    private MarkerOptions markerOptions;
    private ImageView gpsButton;
    /**
     * While true, onPoiSearched puts currentAddress at the top of the list. Location fixes,
     * reverse geocodes and the GPS button set it; keyword searches clear it.
     */
    private boolean hasCurrentLocation = false;
    /**
     * Entry built from the latest device fix or reverse-geocoded tap; it is the list's first row
     * while hasCurrentLocation holds.
     */
    private AddressBean currentAddress;

    /**
     * 输入提示搜索
     *
     * @param keyword
     */
    private void requestTips(String keyword) {
        // 初始化请求
        InputtipsQuery inputquery = new InputtipsQuery(keyword, "");
        inputquery.setCityLimit(true);
        // A new Inputtips object is made for each request, and its results arrive in
        // onGetInputtips on this activity.
        Inputtips inputTips = new Inputtips(SelectAddressNewActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        //异步搜索
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // rCode is not checked, and a null or empty list leaves the tip list showing its previous
        // contents.
        if ((tipList != null) && (tipList.size() > 0)) {
            tipRecyclerView.setVisibility(View.VISIBLE);
            tipAdapter.setData(tipList);
        }
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it is not left open over the screen that
                // is returning.
                hideSoftInput();
                finish();
            }
        });
    }

    /**
     * 初始化地图基本信息
     */
    private void initMap() {
        //初始化地图搜索器
        geocodeSearch = new GeocodeSearch(this);

        //绑定事件
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        // Setting this activity as the LocationSource, together with setMyLocationEnabled below,
        // makes the map call activate and start location.
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_dingwei));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);
        // Uses the same anchor as the center marker icon in showCenterMarker.
        myLocationStyle.anchor(0.5F,0.7F);
        aMap.setMyLocationStyle(myLocationStyle);
        // Starts at zoom 19. Map taps and moveToCurrentLocation then keep whatever zoom is
        // current.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 初始化相关的view
     */
    private void initViews() {
        setStatusBarRedColor(Color.parseColor("#FF4644"));
        topLayout = findViewById(R.id.lin_top);
        backButton = findViewById(R.id.iv_back);
        searchButton = findViewById(R.id.img_search);
        addressEdit = findViewById(R.id.etAddress);
        mapView = findViewById(R.id.mapView);
        gpsButton = findViewById(R.id.ivGps);
        recyclerView = findViewById(R.id.recyclerView);
        tipRecyclerView = findViewById(R.id.recyclerViewTip);
        addressText = findViewById(R.id.tvAddress);

        addressAdapter = new AddressAdapter(SelectAddressNewActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);

        tipAdapter = new TipAdapter(SelectAddressNewActivity.this);
        tipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tipRecyclerView.setAdapter(tipAdapter);

        //响应定位按钮事件
        gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts currentAddress back at the head of the list and restarts location; the next
                // good fix runs the nearby POI search again.
                hasCurrentLocation = true;
                hideSoftInput();
                tipRecyclerView.setVisibility(View.GONE);
                locationClient.startLocation();
            }
        });

        addressAdapter.setOnItemClickListener(new AddressAdapter.OnAddressClickListener() {
            @Override
            public void onClick2(AddressBean addressBean) {
                if (null != addressBean) {
                    Intent intent = new Intent();
                    // The bean's country field carries the detail text, and it is returned as
                    // "address". That text is district, street and number for a device fix, the
                    // snippet for a POI, and the street for a reverse geocode.
                    String address = addressBean.getCountry();
                    String city = addressBean.getCity();
                    intent.putExtra("city", city);
                    intent.putExtra("address", address);
                    intent.putExtra("la", addressBean.getLat());
                    intent.putExtra("lo", addressBean.getLon());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input does nothing; otherwise the trimmed text becomes
                // the keyword.
                if (!TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                    searchPoi(addressEdit.getText().toString().trim());
                    hideSoftInput();
                    tipRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        tipAdapter.setOnItemClickListener(new TipAdapter.OnTipClickListener() {
            @Override
            public void onClick3(Tip tip) {
                // The keyword is the tip's district followed directly by its name, with no
                // separator.
                searchPoi(tip.getDistrict() + tip.getName());
                hideSoftInput();
                tipRecyclerView.setVisibility(View.GONE);
            }
        });

        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-blank change sends a tips request, so replies for earlier keystrokes
                // can also arrive. Clearing the text leaves the tip list as it is.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    requestTips(editable.toString().trim());
                }
            }
        });
    }

    /**
     * 设置沉侵状态栏
     *
     * @param color
     */
    private void setStatusBarRedColor(int color) {
        // Coloring the status bar needs API 21 (Lollipop); older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(color);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once my-location is enabled. Each call builds a new client with
        // continuous high-accuracy options, and onLocationChanged stops it after the first good
        // fix.
        this.locationListener = onLocationChangedListener;
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //连续定位
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // Requests are spaced 20000 ms apart while the client runs.
        locationOption.setInterval(20000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // Clearing locationListener makes any later fix show the failure toast instead of updating
        // the map.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Uses the focused view's window token. With no focused view it does nothing, and any
     * exception is swallowed.
     */
    public void hideSoftInput() {
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null && inputManager != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Order matters here. initViews must find mapView first, and mapView.onCreate must run before
     * getMap. initMap then enables my-location, which leads the map to call activate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_new);

        //初始化控件
        initViews();
        //绑定事件
        bindBackButton();

        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        mapView.onDestroy();
        //停止定位
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // On code 1000, reads the first nine geocode results and appends them to addressList
        // without clearing it, then refreshes the adapter.
        if (i == 1000) {
            for (int j = 0; j < 9; j++) {
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(j);
                AddressBean addressBean = new AddressBean(
                        geocodeAddress.getLatLonPoint().getLatitude(),
                        geocodeAddress.getLatLonPoint().getLongitude(),
                        geocodeAddress.getCity(),
                        geocodeAddress.getCountry(),
                        geocodeAddress.getProvince(),
                        geocodeAddress.getFormatAddress());
                addressList.add(addressBean);
            }
            addressAdapter.setData(addressList);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored before any check, so currentLocation can hold a failed fix.
        currentLocation = aMapLocation;
        if (locationListener != null && currentLocation != null) {
            // A fix with a nonzero error code is dropped without a message, and location keeps
            // running. The toast appears only when the map listener is null or the fix is null.
            if (currentLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(aMapLocation);
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                formattedAddress = aMapLocation.getAddress();
                updateAddressText(aMapLocation.getAddress());
                address = aMapLocation.getAddress();
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                city = aMapLocation.getCity();
                hasCurrentLocation = true;
                // The district, street and number go into the country slot and the AOI name into
                // the last slot. POI beans use those same slots for snippet and title.
                currentAddress = new AddressBean(
                        aMapLocation.getLatitude(),
                        aMapLocation.getLongitude(),
                        aMapLocation.getCity(),
                        aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum(),
                        aMapLocation.getProvince(),
                        aMapLocation.getAoiName());
                //搜索POI
                searchNearbyPois(latLonPoint);
                // Stopped after the first good fix; the GPS button starts it again.
                locationClient.stopLocation();
            }
            return;
        }
        Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LatLng latLng1 = new LatLng(latLng.latitude, latLng.longitude);
        if (!TextUtils.isEmpty(latLng1.toString())) {
            // Recentres over 300 ms at the current zoom, marks the point and reverse-geocodes it.
            // The list refreshes only when that reverse geocode and its nearby POI search both
            // return.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLng.latitude, latLng.longitude), aMap.getCameraPosition().zoom, 0, 0)), 300, null);
            showCenterMarker(latLng, "", "");
            reverseGeocode(latLng1);
        } else {
            Toast.makeText(this, "地址获取失败", 0);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the info window. Returning true consumes the click, so the map skips its default
        // marker handling.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // On code 1000 the list is rebuilt. After a map tap that finds 9 POIs, it shows the tapped
        // address followed by those 9, for 10 rows. A keyword search shows only its POIs, at most
        // 10.
        if (i == 1000) {
            //显示搜索结果
            addressList.clear();
            if (hasCurrentLocation) {
                addressList.add(currentAddress);
            }
            for (int j = 0; j < poiResult.getPois().size(); j++) {
                PoiItem poiItem = poiResult.getPois().get(j);
                AddressBean addressBean = new AddressBean(
                        poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getLatLonPoint().getLongitude(),
                        poiItem.getCityName(),
                        poiItem.getSnippet(),
                        poiItem.getProvinceName(),
                        poiItem.getTitle());
                addressList.add(addressBean);
            }
            addressAdapter.setData(addressList);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The coordinates are read from the query point, not from the returned address, so they
        // are exactly the point that was sent.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                formattedAddress = regeocodeResult.getRegeocodeAddress()
                        .getFormatAddress();
                double lantitude = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                double longitude = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                LatLonPoint latLonPoint = new LatLonPoint(lantitude, longitude);
                formattedAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                this.longitude = lantitude;
                this.latitude = longitude;
                city = regeocodeResult.getRegeocodeAddress().getCity();
                hasCurrentLocation = true;
                // Removes the province and city names from the formatted address. For example,
                // province P, city C and "PCRoad 1" leave "Road 1".
                String ads = regeocodeResult.getRegeocodeAddress().getFormatAddress().replace(regeocodeResult.getRegeocodeAddress().getProvince(), "")
                        .replace(regeocodeResult.getRegeocodeAddress().getCity(), "");
                currentAddress = new AddressBean(
                        lantitude,
                        longitude,
                        regeocodeResult.getRegeocodeAddress().getCity(),
                        regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet(),
                        regeocodeResult.getRegeocodeAddress().getCity(),
                        ads
                );
                // Its result will list currentAddress first, because hasCurrentLocation was just
                // set.
                searchNearbyPois(latLonPoint);
            }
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

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 根据指定关键字搜索poi
     */
    private void searchPoi(String keyword) {
        // Clearing hasCurrentLocation keeps the current address out of keyword results. Results
        // come back 10 per page.
        hasCurrentLocation = false;
        poiQuery = new PoiSearch.Query(keyword, "", "");
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(pageNum);
        //调用poi搜索
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 搜索附近POI
     *
     * @param latLonPoint
     */
    protected void searchNearbyPois(LatLonPoint latLonPoint) {
        // Searches in the stored city within a 500 m bound around the point. The page size of 9
        // leaves room for currentAddress, so the list holds at most 10 rows. A null point sends no
        // request.
        poiQuery = new PoiSearch.Query("", "", city);
        poiQuery.setPageSize(9);
        poiQuery.setPageNum(pageNum);
        if (latLonPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 500, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 定位中心
     *
     * @param view
     */
    private void moveToCurrentLocation(View view) {
        // Does nothing until a fix exists. stopAnimation cancels any camera move in progress
        // before a 300 ms move to the fix at the current zoom.
        if (currentLocation == null) {
            return;
        }
        aMap.stopAnimation();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLocation.getLatitude(),
                currentLocation.getLongitude()), aMap.getCameraPosition().zoom, 0, 0)), 300, null);
    }

    /**
     * 在指定位置添加标记
     *
     * @param latLng
     * @param title
     * @param snippet
     */
    private void showCenterMarker(LatLng latLng, String title, String snippet) {
        // Removes any previous marker first, so only the newest tapped point is marked.
        if (marker != null) {
            marker.remove();
        }
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth() / 2;
        int height = wm.getDefaultDisplay().getHeight() / 2;
        markerOptions = new MarkerOptions();
        markerOptions.draggable(true);
        markerOptions.icon(
                BitmapDescriptorFactory
                        .fromBitmap(
                                BitmapFactory.decodeResource(getResources(),
                                        R.drawable.ic_select_gps)))
                .anchor(0.5F,0.7F);
        marker = aMap.addMarker(markerOptions);
        marker.setPosition(latLng);
        marker.showInfoWindow();
        mapView.invalidate();
    }

    private void updateAddressText(String address) {
        // With no fix yet it shows the locating text and hides the list. Otherwise it hides the
        // text view, shows the list, and still writes the city and address into the hidden text.
        if (currentLocation == null) {
            recyclerView.setVisibility(View.GONE);
            addressText.setVisibility(View.VISIBLE);
            addressText.setText("定位中... ");
        } else {
            addressText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            addressText.setText(currentLocation.getCity() + "\n" + address);
        }
    }

    /**
     * 以坐标查询地址
     *
     * @param latLng
     */
    public void reverseGeocode(LatLng latLng) {
        // Stores the point as centerLatLng and asks for the address within 100 m, using AMap
        // coordinates. The answer arrives in onRegeocodeSearched.
        this.centerLatLng = latLng;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    };
}
