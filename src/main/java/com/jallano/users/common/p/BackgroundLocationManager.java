/*
 * Drives an AMap location client that reports the device position while the app runs in the
 * background. init builds the client with transport, high-accuracy, 5-second, address-returning,
 * no-cache options and leaves it stopped. startBackgroundLocation turns on background mode with a
 * notification and starts fixes, stopBackgroundLocation reverses this, and destroy releases the
 * client. Each successful fix goes to DriverSummaryUploader as longitude and latitude strings.
 * Start, stop and destroy all use the static client, so init must run before them.
 */
package com.jallano.users.common.p;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.DriverSummaryUploader;
import com.jallano.users.common.R;

public class BackgroundLocationManager {
    /**
     * Only the first application passed in is stored; buildNotification reads it for the system
     * service, package name and context.
     */
    public static Application application;
    private static BackgroundLocationManager instance;
    /**
     * Replaced on every construction; the static methods always act on the newest client.
     */
    private static AMapLocationClient client;

    private static final String CHANNEL_NAME = "BackgroundLocation";
    private static NotificationManager notificationManager;
    static boolean channelCreated;

    /**
     * Error code 0 marks a successful fix, and its coordinates go to the uploader longitude first,
     * e.g. 120.15 and 30.28 become "120.15" and "30.28". Other codes are only logged, and a null
     * location is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtils.e("AmapError", "location Error111, ErrCode:"
                    + (amapLocation == null ? null : amapLocation.getErrorCode()));
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    DriverSummaryUploader.reportDriverSummary(String.valueOf(amapLocation.getLongitude()),String.valueOf(amapLocation.getLatitude()));
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getAddress());
                } else {
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());

                }
            }
        }
    };

    public BackgroundLocationManager(Application application) {
        if (BackgroundLocationManager.application == null) {
            BackgroundLocationManager.application = application;
        }
        client = new AMapLocationClient(application.getApplicationContext());
        client.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位场景，目前支持三种场景（签到、运动、出行），默认无场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);

        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置定位间隔。默认为2秒
        option.setInterval(5000);
        //可选，设置是否返回逆地理地址信息。默认是true
        option.setNeedAddress(true);
        // Network lookups give up after 20000 ms, while the interval set above asks for a fix
        // every 5000 ms.
        option.setHttpTimeOut(20000);
//可选，是否使用缓存定位，默认为true
        option.setLocationCacheEnable(false);
        if (null != client) {
            client.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            client.stopLocation();

        }
    }

    public static void init(Application application) {
        // Each call builds a new manager and a new client.
        instance = new BackgroundLocationManager(application);
    }

    public static void destroy() {
        client.onDestroy();
    }

    public static void startBackgroundLocation() {
        // 2001 is the id of the notification AMap shows while locating in the background. The stop
        // before start restarts the client so it runs in that mode.
        client.enableBackgroundLocation(2001, buildNotification());
        client.stopLocation();
        client.startLocation();
    }

    public static void stopBackgroundLocation() {
        client.stopLocation();
        // Passing true also removes the background notification.
        client.disableBackgroundLocation(true);
    }

    //根据android版本构建通知
    @SuppressLint("NewApi")
    private static Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= 26) {
            //Android 8.0及以上需要创建通知渠道
            if (notificationManager == null) {
                notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = application.getPackageName();
            // The channel, keyed by the package name, is created once per process; later calls
            // skip it through channelCreated and reuse the cached notificationManager.
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(application.getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(application.getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_my)
                .setContentTitle(AppUtils.getAppName())
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());

        // Below API 16 the older getNotification call is used instead of build().
        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            return builder.getNotification();
        }
        return notification;
    }

}
