/*
 * Exposes the rxhttp Constans base address under a second name for the Retrofit service.
 */
package com.jallano.users.common;

import com.jallano.users.common.rxhttp.Constans;

/**
 * Base URL of the WeChat-binding Retrofit service (WxLoginService). Ends with "/", as Retrofit
 * needs.
 */
public class Server {
    public static final String BASE_URL = Constans.BASE_URL;
}
