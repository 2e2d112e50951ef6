/*
 * Connect, read and write timeouts in seconds. HttpClient reads them when it is constructed.
 */
package com.jallano.users.common.http3;

public class TimeoutConfig {
    public static int connectTimeout = 60;
    public static int readTimeout = 60;
    public static int writeTimeout = 60;
}
