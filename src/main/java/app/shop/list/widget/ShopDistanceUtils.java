package app.shop.list.widget;

import android.util.Log;

public class ShopDistanceUtils {
    private static final String TAG = "ShopGetDistanceUtils";
    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param long1 第一点经度
     * @param lat1  第一点纬度
     * @param long2 第二点经度
     * @param lat2  第二点纬度
     * @return 返回距离 单位公里
     */
    public static double getDistance(double long1, double lat1, double long2,
                                     double lat2) {

        // 地球半径
        double R = 6378.137;
        // Takes longitude first, then latitude, the reverse of getBoundingBox.
        double a, b;
        lat1 = toRadians(lat1);
        lat2 = toRadians(lat2);
        a = lat1 - lat2;
        b = toRadians(long1) - toRadians(long2);
        // This is kilometres times 10000, rounded, so the distance is kept to 0.1 m before the
        // final conversion.
        double d=Math.round(2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b/2),2))) * R*10000);
        // Rounds to 0.1 km. For 1.23456 km, d = 12346, giving 1234.6 m, then 12.346, then 12, and
        // 1.2 is returned.
        return Math.round(d/10000*1000/100.0)/10.0;
    }   /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param long1 第一点经度
     * @param lat1  第一点纬度
     * @param long2 第二点经度
     * @param lat2  第二点纬度
     * @return 返回距离 单位米
     */
    public static double getDistanceMeters(double long1, double lat1, double long2,
                                           double lat2) {

        // 地球半径
        double R = 6378.137;
        double a, b;
        lat1 = toRadians(lat1);
        lat2 = toRadians(lat2);
        a = lat1 - lat2;
        b = toRadians(long1) - toRadians(long2);
        double d=Math.round(2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b/2),2))) * R*10000);
        // Metres to one decimal: d = 12346 returns 1234.6.
        return d/10000*1000;
    }

    /**
     * 转化为弧度(rad)
     */
    private static double toRadians(double d) {

        // Uses the class's PI, so results differ slightly from Math.toRadians.
        return d * PI / 180;
    }

    private static final double EARTH_RADIUS_KM = 6378.137;

    private static final double PI = 3.14159265;



    /**
     * 根据一个经纬度值和要得到的半径值，计算包含此圆的最小经纬度矩形
     *
     * @param lat      纬度值
     * @param lng      经度值
     * @param distance 要计算的半径 单位：米
     * @return 得到最小矩形的对角点的经纬度值 顺序：左小，右大
     */

    public static double[] getBoundingBox(double lat, double lng, int distance)

    {

        double d2r = (double) (PI / 180);//一度对应多少弧度

        double degree = (double) (8.985239722077549e-06 * distance);//半径对应的纬度差

        // The span grows as cos(lat) shrinks and becomes unbounded near the poles. At the equator,
        // 1000 m gives about 0.008985 degrees each way, matching degree.
        double random_degree = (double) (1.0 / (Math.cos(d2r * lat) * 111293.63611111112) * distance);//半径在该纬度上对应的经度差

        double minLat = lat - degree;

        double maxLat = lat + degree;

        double minLng = lng - random_degree;

        double maxLng = lng + random_degree;

        Log.e(TAG, "[" + minLat + "," + minLng + "," + maxLat + "," + maxLng + "]");//downLat,downLng,upLat,upLng

        // Order is minLat, minLng, maxLat, maxLng.
        return new double[]{minLat, minLng, maxLat, maxLng};//downLat,downLng,upLat,upLng

    }

}
