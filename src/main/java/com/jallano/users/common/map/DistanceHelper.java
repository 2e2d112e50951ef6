/*
 * Shows on a TextView the straight-line distance between the device's current position and a
 * target. The target is given either as an address string or as latitude and longitude strings.
 * For an address, a geocode search first resolves coordinates, and only after that is a
 * LocationHelper started. For coordinates, the LocationHelper starts at once. In both paths the
 * LocationHelper callback computes the distance and writes it, so the text is set some time after
 * the method has returned.
 */
package com.jallano.users.common.map;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jallano.users.common.callback.LocationCallback;

public class DistanceHelper {
    private GeocodeSearch geocodeSearch;
    /**
     * If the result code is not 1000 or no address matched, nothing is written and textView keeps
     * whatever it showed before.
     */
    public void showDistanceToAddress(Context context, final String address, final TextView textView) {
        new GeocodeSearch(context);
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(final GeocodeResult geocodeResult, int i) {
                // 地址未解析出坐标时结果列表为空
                if (i == 1000 && geocodeResult.getGeocodeAddressList() != null
                        && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                    // Only the first geocode match is used as the target, even when several are
                    // returned.
                    final LatLng target = new LatLng(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude(),
                            geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
                    new LocationHelper(context,new LocationCallback() {
                        @Override
                        public void onLocation(AMapLocation location) {
                            LatLng mLatLng1 = new LatLng(location.getLatitude(), location.getLongitude());
                            // Under 1000 metres the value is shown in metres, so 850.456 becomes
                            // "850.46m". Otherwise it is divided by 1000, so 2345 becomes
                            // "2.35km". String.format uses the default locale for the decimal
                            // sign.
                            Float distance = AMapUtils.calculateLineDistance(target, mLatLng1);
                            if (distance < 1000) {
                                String meter = String.format("%.2f", distance);
                                textView.setText(meter + "m");
                            } else {
                                String kilometer = String.format("%.2f", distance / 1000);
                                textView.setText(kilometer + "km");
                            }
                        }
                    });
                }
            }
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }
        });
        GeocodeQuery query = new GeocodeQuery(address, "");
        search.getFromLocationNameAsyn(query);
    }

    /**
     * latitude and longitude are parsed inside the location callback, so a non-numeric string
     * throws there rather than in this call.
     */
    public void showDistanceToCoords(Context context, final String latitude, final String longitude, final TextView textView) {
        new LocationHelper(context,new LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                LatLng mLatLng1 = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng target = new LatLng(Double.parseDouble(latitude),
                        Double.parseDouble(longitude));
                Float distance = AMapUtils.calculateLineDistance(target, mLatLng1);
                if (distance < 1000) {
                    String meter = String.format("%.2f", distance);
                    textView.setText(meter + "m");
                } else {
                    String kilometer = String.format("%.2f", distance / 1000);
                    textView.setText(kilometer + "km");
                }
            }
        });
    }

    public void clear(){
    }
}
