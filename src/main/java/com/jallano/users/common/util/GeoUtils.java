/*
 * Computes great-circle distance between two longitude/latitude points with the haversine formula
 * on a sphere of radius EARTH_RADIUS_KM, and builds a latitude/longitude box around a point for a
 * radius in metres. Both distance methods share the same angle computation and differ only in how
 * they round.
 */
package com.jallano.users.common.util;

import android.util.Log;

public class GeoUtils {
    private static final String TAG="GetDistanceUtils";
    /***
     * 地球半径
     */
    private static final double EARTH_RADIUS_KM = 6378.137;
    private static final double PI_APPROX=3.14159265;

    /**
     * 获取Geo的距离（保留一位小数）
     *
     * @param lng1  经度1
     * @param lat1  纬度1
     * @param lng2  经度2
     * @param lat2  纬度2
     * @return  两点之间的直线距离（千米）
     */
    public static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
        final double radLat1 = rad(lat1);
        final double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2
                * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        // Example: 12.34567 km becomes 123457, then 123457 / 10000 × 10 = 123.457 rounds to 123,
        // and 123 / 10 returns 12.3 km.
        double roundValue = Math.round(s * EARTH_RADIUS_KM * 10000);
        roundValue = Math.round(roundValue / 10000.0 * 1000.0 / 100.0);
        return roundValue / 10.0;
    }

    public static double distanceMeters(double lng1, double lat1, double lng2, double lat2) {
        final double radLat1 = rad(lat1);
        final double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2
                * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        double roundValue = Math.round(s * EARTH_RADIUS_KM * 10000);
        // Keeps four decimal places of kilometres, so 12.34567 km comes back as 12345.7 m, within
        // floating-point error.
        return (roundValue / 10000) * 1000;
    }

    private static double rad(double d) {
        return d * PI_APPROX / 180.0;
    }


    /**
     * 纬度方向 1 m ≈ 8.985239722077549E-06 度
     * 经度方向 1 m ≈ 1/(111293.63611111112 * cos(纬度)) 度
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param distance  距离（米）
     */
    public static double[] getBoundingBox(double latitude, double longitude, int distance) {
        double lat_top = latitude + 8.985239722077549E-06 * distance; // 上边

        double lat_bottom = latitude - 8.985239722077549E-06 * distance; // 下边

        // Degrees of longitude per metre, which grows as latitude moves toward ±90 because the
        // cosine shrinks.
        double meterPerKM = 1 / (111293.63611111112 * Math.cos(latitude * 0.017453292500000002));
        double lng_left = longitude - meterPerKM * distance;
        double lng_right = longitude + meterPerKM * distance;

        Log.e(TAG,"[" + lat_bottom + "," + lng_left + "," + lat_top + "," + lng_right + "]");
        // Order is bottom latitude, left longitude, top latitude, right longitude, matching the
        // logged text.
        return new double[]{lat_bottom,lng_left,lat_top,lng_right};


    }
}
