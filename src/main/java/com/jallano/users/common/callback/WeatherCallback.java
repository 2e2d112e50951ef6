/*
 * Callback with two outcomes: a loaded TianQiBean, or the IOException that stopped loading.
 */
package com.jallano.users.common.callback;

import com.jallano.users.common.bean.TianQiBean;

import java.io.IOException;

/**
 * 天气回调
 */

public interface WeatherCallback {
    void onWeatherLoaded(TianQiBean tianQiBean);
    void onWeatherFailed(IOException e);
}
