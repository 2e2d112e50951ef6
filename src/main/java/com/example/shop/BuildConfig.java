package com.example.shop;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.shop";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "";
    public static final int VERSION_CODE = -1;
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "com.example.shop";
}
