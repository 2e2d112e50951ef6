package com.jallano.users.news;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jallano.users.news";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.jallano.users.news";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
