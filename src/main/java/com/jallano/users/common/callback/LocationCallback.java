/*
 * Callback interface that receives one AMapLocation result per onLocation call.
 */
package com.jallano.users.common.callback;

import com.amap.api.location.AMapLocation;

/**
 * 定位回调
 */

public interface LocationCallback {
    void onLocation(AMapLocation aMapLocation);
}
