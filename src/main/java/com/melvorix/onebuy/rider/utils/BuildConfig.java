package com.melvorix.onebuy.rider.utils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvorix.onebuy.rider.utils";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 118;
  public static final String VERSION_NAME = "V1.1.8";
  public static final boolean ENABLE_DEBUG = false;
  public static final String appKeyPre = "xxxa";
}
